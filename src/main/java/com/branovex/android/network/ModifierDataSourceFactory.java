/*
 * Wraps another header-aware factory so that every request from its data sources passes through a
 * list of interceptors before opening. The interceptors share one DataSpecModifier seeded with the
 * source type, the URI and the delegate's request properties. Afterwards the modified URI goes
 * into the opened spec, and the modified headers replace the upstream's HTTP request properties.
 * With no interceptors the delegate's source is returned unwrapped.
 */
package com.branovex.android.network;

import android.net.Uri;

import com.branovex.utils.Logger;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is a wrapper data source factory, which wraps all delegated calls
 * of all the registered modifiers accordingly. All the modifiers are applied
 * for every request when the data-source is opened.
 */
public class ModifierDataSourceFactory implements HeaderDataSourceFactory {
    private final HeaderDataSourceFactory delegate;
    private final int sourceType;
    /**
     * Interceptors run in list order; null and empty both mean no wrapping.
     */
    private final List<RequestInterceptor> modifiers;
    private final NetworkConfiguration configuration;

    public ModifierDataSourceFactory(HeaderDataSourceFactory delegate, int sourceType, List<RequestInterceptor> modifiers, NetworkConfiguration configuration) {
        this.delegate = delegate;
        this.sourceType = sourceType;
        this.modifiers = modifiers;
        this.configuration = configuration;
    }

    @Override
    public Map<String, String> getHeaders() {
        return delegate.getHeaders();
    }

    @Override
    public Map<String, String> getRequestProperties() {
        return delegate.getRequestProperties();
    }

    @Override
    public DataSource createDataSource() {
        return createDataSource(sourceType);
    }

    @Override
    public DataSource createDataSource(int type) {
        // Without interceptors a wrapper would add nothing, so the plain delegate source is
        // returned.
        if (modifiers == null || modifiers.size() == 0) {
            Logger.warn("ModifierFactory", "No active player controller found, delegating without modifications");
            return delegate.createDataSource(sourceType);
        } else {
            // The request properties are read once here, so the header seed reflects the delegate
            // as it is at creation time.
            return new ModifyingDataSource(delegate.createDataSource(sourceType), sourceType, modifiers, getRequestProperties());
        }
    }

    /**
     * close, getUri and read go straight to the upstream; only open rewrites the request.
     */
    static class ModifyingDataSource implements DataSource {
        private final DataSource upstream;
        private final int sourceType;
        private final List<RequestInterceptor> modifiers;
        /**
         * These are the seed headers for the modifier; null is replaced by an empty map at open
         * time.
         */
        private final Map<String, String> headers;

        ModifyingDataSource(DataSource upstream, int sourceType,
                            List<RequestInterceptor> modifiers,
                            Map<String, String> headers) {
            this.upstream = upstream;
            this.sourceType = sourceType;
            this.modifiers = modifiers;
            this.headers = headers;
        }

        @Override
        public void close() throws IOException {
            upstream.close();
        }

        @Override
        public Uri getUri() {
            return upstream.getUri();
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            // The factory already checks for interceptors, but this class can also be built
            // directly, so open checks again.
            if (modifiers == null || modifiers.size() == 0) {
                Logger.warn("ModifierFactory", "No active player controller found, delegating without modification");
                return upstream.open(dataSpec);
            } else {
                // create modifier
                DataSpecModifier modifier = new DataSpecModifier(sourceType, dataSpec.uri, headers == null ? new HashMap<String, String>() : headers);
                // Every interceptor gets the same modifier, so each sees the URI and headers left
                // by the ones before it.
                for (RequestInterceptor interceptor : modifiers) {
                    interceptor.intercept(modifier);
                }
                // Only an HttpDataSource upstream, or the one an ExtendedDataSource wraps, gets the
                // modified headers. All its request properties are cleared first, so a property an
                // interceptor removed is not sent.
                DataSource http = upstream instanceof ExtendedDataSource ? ((ExtendedDataSource) upstream).upstreamSource : upstream;
                // Other upstream types get no header change, but they still receive the modified
                // URI below.
                if (http instanceof HttpDataSource) {
                    HttpDataSource httpDataSource = (HttpDataSource) http;
                    // replace all request properties with the headers of the modifier
                    if (modifier.headers != null) {
                        // Reached only when the modifier holds a header map; a null map leaves the
                        // existing properties in place.
                        httpDataSource.clearAllRequestProperties();
                        for (Map.Entry<String, String> prop : modifier.headers.entrySet()) {
                            httpDataSource.setRequestProperty(prop.getKey(), prop.getValue());
                        }
                    }
                }

                // modify data spec
                DataSpec modifiedDataSpec = new DataSpec(modifier.getUri(), dataSpec.postBody, dataSpec.absoluteStreamPosition,
                        dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags);

                // delegate
                return upstream.open(modifiedDataSpec);
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            return upstream.read(buffer, offset, readLength);
        }
    }
}
