/*
 * Supplies CustomHttpDataSource instances to NetworkDataSourceFactory, picking the constructor by
 * whether a socket factory is passed.
 */
package com.branovex.android.network;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class DefaultHttpDataSourceProvider implements HttpDataSourceProvider {
    @Override
    public HttpDataSource createHttpDataSource(String userAgent, Map<String, String> requestProperties, TransferListener listener, NetworkConfiguration configuration, int type) {
        // requestProperties becomes the data source's URI query parameters, not its HTTP request
        // properties.
        return new CustomHttpDataSource(userAgent, requestProperties, listener, configuration, type);
    }

    @Override
    public HttpDataSource createHttpDataSource(String userAgent, Map<String, String> requestProperties, TransferListener listener, NetworkConfiguration configuration, int type, SSLSocketFactory sslSocketFactory) {
        return new CustomHttpDataSource(userAgent, requestProperties,listener, configuration, type, sslSocketFactory);
    }
}
