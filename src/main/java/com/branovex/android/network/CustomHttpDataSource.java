/*
 * Extends the library HTTP data source in three ways. Every configured header entry is appended to
 * the request URI as a query parameter. Responses rejected with status 307 or 308 are followed to
 * their Location target, with the same parameters appended, for up to 20 hops. Closing a
 * connection that still has bytes left first reads them away within a configured time limit.
 * open() tags the thread's traffic and calls the library open; on an invalid response code it
 * hands the exception to followRedirect, which either opens the new target or rethrows.
 */
package com.branovex.android.network;

import android.net.TrafficStats;
import android.net.Uri;

import com.branovex.utils.Logger;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

class CustomHttpDataSource extends DefaultHttpDataSource {
    /**
     * These entries are sent as URI query parameters, not as HTTP headers. Null or empty leaves
     * the URI unchanged.
     */
    private final Map<String, String> requestHeaders;
    /**
     * Supplies the per-source-type connect and read timeouts at construction, and the drain time
     * limit used by close().
     */
    private final NetworkConfiguration networkConfiguration;

    CustomHttpDataSource(String userAgent, Map<String, String> requestHeaders,
            TransferListener listener, NetworkConfiguration networkConfiguration, int sourceType) {
        super(userAgent, null, listener,
                networkConfiguration.getConnectionTimeoutMs(sourceType),
                networkConfiguration.getReadTimeoutMs(sourceType));
        this.requestHeaders = requestHeaders;
        this.networkConfiguration = networkConfiguration;
    }

    /**
     * Follows the redirect in a rejected response and returns the length from opening the target.
     * It rethrows e unchanged when the status is not 307 or 308, when there is not exactly one
     * Location header, or when the original URI is not a valid URL. open() relies on getting that
     * same exception object back to end its loop.
     */
    private long followRedirect(InvalidResponseCodeException e, DataSpec dataSpec) throws
            HttpDataSourceException {
        int responseCode = e.responseCode;
        // Only 307 and 308 redirects are followed here
        if (responseCode == 307 || responseCode == 308) {
            List<String> locations = e.headerFields.get("Location");
            if (locations != null && locations.size() == 1) {
                try {
                    final URL originalUrl = new URL(dataSpec.uri.toString());
                    final URL redirectUrl;
                    try {
                        // A relative location is resolved against the original URL; for example, a
                        // location of c against a URL ending in /a/b gives one ending in /a/c.
                        redirectUrl = handleRedirect(originalUrl, locations.get(0));
                    } catch (IOException ioException) {
                        throw new HttpDataSourceException("Unable to connect to " +
                                dataSpec.uri.toString(),
                                ioException, dataSpec, HttpDataSourceException.TYPE_OPEN);
                    }
                    // The target URL replaces the request URI, so the header entries are appended
                    // again as query parameters, as open() does for the first request.
                    final Uri.Builder uriBuilder = Uri.parse(redirectUrl.toString()).buildUpon();
                    if (requestHeaders != null && requestHeaders.size() > 0) {
                        for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                            uriBuilder.appendQueryParameter(header.getKey(), header.getValue());
                        }
                    }
                    // This calls the library open rather than this class's open, so a further
                    // redirect surfaces as a new InvalidResponseCodeException for open()'s loop.
                    // Body, positions, length, key and flags are carried over.
                    return super.open(new DataSpec(uriBuilder.build(), dataSpec.postBody,
                            dataSpec.absoluteStreamPosition,
                            dataSpec.position, dataSpec.length, dataSpec.key,
                            dataSpec.flags));
                } catch (MalformedURLException exception) {
                    Logger.error("CustomHttpDataSource", "Unable to parse URL from from data-spec uri: "
                            + dataSpec.uri);
                    throw e;
                }
            }
        }
        throw e;
    }

    /**
     * Resolves location against originalUrl and allows only http and https targets. A null
     * location or any other scheme raises ProtocolException, which followRedirect reports as an
     * open failure.
     */
    private static URL handleRedirect(URL originalUrl, String location) throws IOException {
        if (location == null) {
            throw new ProtocolException("Null location redirect");
        }
        URL url = new URL(originalUrl, location);
        String protocol = url.getProtocol();
        if (!"https".equals(protocol) && !"http".equals(protocol)) {
            throw new ProtocolException("Unsupported protocol redirect: " + protocol);
        }
        return url;
    }

    @Override
    public void close() throws HttpDataSourceException {
        HttpURLConnection connection = getConnection();
        // Drains only when a positive number of bytes is still expected, a connection exists and a
        // positive drain limit is configured. Reading the rest of the body lets the connection be
        // reused, as the log messages below state; otherwise closing goes straight to the library.
        if (bytesRemaining() > 0 && connection != null && networkConfiguration.drainConnectionTimeoutMs > 0)  {
            // Clears the thread's interrupt flag so the draining reads can run; the flag is
            // restored afterwards.
            final boolean wasInterrupted = Thread.interrupted();
            if (wasInterrupted) {
                Logger.debug("CustomHttpDataSource","Trying to drain connection on interrupted thread!");
            }
            final long start  = System.currentTimeMillis();
            byte[] buffer = new byte[8192];
            try {
                InputStream is = connection.getInputStream();
                boolean drained = true;
                // Reads until end of stream and checks the time only after each read returns, so
                // one slow read can exceed the limit. With a 500 ms limit, a read ending at 520 ms
                // stops the drain and marks it as not drained.
                while (is.read(buffer) != -1) {
                    long now = System.currentTimeMillis();
                    if ((now - start) > networkConfiguration.drainConnectionTimeoutMs) {
                        drained = false;
                        break;
                    }
                }
                if (!drained) {
                    Logger.info("CustomHttpDataSource", "Unable to drain the connection in time. The connection will likely not be reused! Time: " + (System.currentTimeMillis() - start) + "ms");
                } else {
                    Logger.debug("CustomHttpDataSource", "Successfully drained the open connection in " + (System.currentTimeMillis() - start) + "ms");
                }
            } catch (IOException e) {
                Logger.error("CustomHttpDataSource", "Error while draining closed connection.", e);
            }
            if (wasInterrupted) {
                // Puts back the interrupt that was cleared before draining, so callers still see
                // it.
                Thread.currentThread().interrupt();
            }
        }
        // Runs after draining whether it finished, timed out or failed with an IOException.
        super.close();
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        final DataSpec appendedDataSpec;
        // Copies the spec with the header entries appended as query parameters; when there are
        // none, the original spec is used as it is.
        if (requestHeaders != null && requestHeaders.size() > 0) {
            final Uri.Builder builder = dataSpec.uri.buildUpon();
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            appendedDataSpec = new DataSpec(builder.build(), dataSpec.postBody,
                    dataSpec.absoluteStreamPosition, dataSpec.position, dataSpec.length,
                    dataSpec.key, dataSpec.flags);
        } else {
            appendedDataSpec = dataSpec;
        }

        int redirectAttempts = 0;
        try {
            // Tags only threads that have no non-negative tag yet, and only with ids that fit in
            // an int.
            if (TrafficStats.getThreadStatsTag() < 0) {
                // tag the traffic of this thread with its id
                final long threadId = Thread.currentThread().getId();
                if (threadId < Integer.MAX_VALUE) {
                    TrafficStats.setThreadStatsTag((int) threadId);
                }
            }
            return super.open(appendedDataSpec);
        } catch (InvalidResponseCodeException previousException) {
            while (true) {
                // Gives up after 20 followed redirects by rethrowing the latest exception.
                if (redirectAttempts >= 20) {
                    throw previousException;
                }
                redirectAttempts++;
                try {
                    return this.followRedirect(previousException, previousException.dataSpec);
                } catch (InvalidResponseCodeException exception) {
                    // Getting the same object back means followRedirect declined to follow it, so
                    // the loop ends.
                    if (previousException == exception) {
                        throw previousException;
                    } else {
                        previousException = exception;
                    }
                }
            }
        }
    }

    /**
     * Works like the first constructor, except that the library opens HTTPS connections with the
     * given socket factory.
     */
    CustomHttpDataSource(String userAgent, Map<String, String> requestHeaders,
            TransferListener listener, NetworkConfiguration networkConfiguration, int sourceType, SSLSocketFactory sslSocketFactory) {
        super(userAgent, null, listener,
                networkConfiguration.getConnectionTimeoutMs(sourceType),
                networkConfiguration.getReadTimeoutMs(sourceType), sslSocketFactory);
        this.requestHeaders = requestHeaders;
        this.networkConfiguration = networkConfiguration;
    }
}
