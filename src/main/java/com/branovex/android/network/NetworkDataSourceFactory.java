/*
 * Builds an HTTP data source for a source type through PlayerSDK's network stack, then wraps it in
 * an ExtendedDataSource tied to the player. The TLS socket factory comes from PlayerSDK's key
 * store when one is set. The header map goes to the stack, where CustomHttpDataSource turns it
 * into URI query parameters. The request properties become HTTP request properties. Timeouts and
 * other settings come from the player's network configuration, or the SDK-wide one when no player
 * is given.
 */
package com.branovex.android.network;

import android.content.Context;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.player.PlayerController;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * Creates HTTP data sources that use the network configuration of the player and are wrapped
 * into an {@link ExtendedDataSource}.
 */
public class NetworkDataSourceFactory implements HeaderDataSourceFactory {
    private Context context;
    private TransferListener transferListener;
    /**
     * Read by getHeaders and createDataSource; a null map counts as empty.
     */
    private android.support.v4.util.SimpleArrayMap<String, String> headers;
    private android.support.v4.util.SimpleArrayMap<String, String> requestProperties;
    private PlayerController player;
    private NetworkConfiguration networkConfiguration;

    private String userAgent;

    public NetworkDataSourceFactory(Context context, TransferListener listener, PlayerController player) {
        super();
        this.context = context;
        this.transferListener = listener;
        this.player = player;
        if (player == null) {
            // Without a player the SDK-wide configuration is used; otherwise the player's
            // configuration is captured once here.
            networkConfiguration = SdkConsts.networkConfiguration;
        } else {
            networkConfiguration = player.getNetworkConfig();
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns a fresh HashMap on each call, so callers can change it without touching this
        // factory; null yields an empty immutable map.
        if (headers == null) {
            return Collections.emptyMap();
        } else {
            HashMap<String, String> result = new HashMap<>();
            for (int i = 0; i < headers.size(); i++) {
                result.put(headers.keyAt(i), headers.valueAt(i));
            }
            return result;
        }
    }

    @Override
    public Map<String, String> getRequestProperties() {
        if (requestProperties == null) {
            return Collections.emptyMap();
        } else {
            HashMap<String, String> result = new HashMap<>();
            for (int i = 0; i < requestProperties.size(); i++) {
                result.put(requestProperties.keyAt(i), requestProperties.valueAt(i));
            }
            return result;
        }
    }

    protected String getUserAgent() {
        // Built on first use and cached, so every data source from this factory sends the same
        // string.
        if (userAgent == null) {
            userAgent = new UserAgentBuilder().toString();
        }
        return userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return createDataSource(2);
    }


    @Override
    public DataSource createDataSource(int type) {
        KeyStore keyStore = PlayerSDK.keyStore;
        SSLSocketFactory sslSocketFactory = null;
        HttpDataSource httpDataSource;
        if (keyStore != null) {
            // we have custom trust managers, lets create a custom socket factory
            sslSocketFactory = CustomX509TrustManager.createSocketFactory(keyStore);
        }
        // A null factory, whether from no key store or from a failed creation, selects the
        // overload without a socket factory.
        if (sslSocketFactory != null) {
            httpDataSource = PlayerSDK.networkStack.createHttpDataSource(getUserAgent(), getHeaders(), transferListener, networkConfiguration, type, sslSocketFactory);
        } else {
            httpDataSource = PlayerSDK.networkStack.createHttpDataSource(getUserAgent(), getHeaders(), transferListener, networkConfiguration, type);
        }
        // These are set after creation, so they become HTTP request properties rather than query
        // parameters.
        if (requestProperties != null) {
            for (int i = 0; i < requestProperties.size(); i++) {
                httpDataSource.setRequestProperty(requestProperties.keyAt(i), requestProperties.valueAt(i));
            }
        }

        // ModifierDataSourceFactory reaches this HTTP source through the wrapper's upstreamSource
        // field to rewrite its headers.
        return new ExtendedDataSource(context, transferListener, httpDataSource, player);
    }
}
