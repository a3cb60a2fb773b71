/*
 * Creates HTTP data sources for NetworkDataSourceFactory, which calls the second method only when
 * it has built a custom TLS socket factory.
 */
package com.branovex.android.network;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public interface HttpDataSourceProvider {
    HttpDataSource createHttpDataSource(String userAgent, Map<String, String> requestProperties, TransferListener listener, NetworkConfiguration configuration, int type);

    HttpDataSource createHttpDataSource(String userAgent, Map<String, String> requestProperties, TransferListener listener, NetworkConfiguration configuration, int type, SSLSocketFactory sslSocketFactory);
}
