/*
 * Builds a TLS socket factory whose trust decisions combine the platform's default trust managers
 * with managers built from a supplied key store. A server chain is accepted if any default manager
 * accepts it, or failing that, if any manager from the supplied store does. Client chains are
 * checked against the default managers only. The accepted issuers are the union of both lists.
 */
package com.branovex.android.network;

import com.branovex.utils.Logger;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class CustomX509TrustManager implements X509TrustManager {
    /**
     * Initialising the trust manager factory with a null key store yields the platform default
     * managers. This initializer runs before the constructor body.
     */
    private final ArrayList<X509TrustManager> systemTrustManagers = loadTrustManagers(null);
    private final ArrayList<X509TrustManager> customTrustManagers;

    private CustomX509TrustManager(KeyStore keyStore) {
        customTrustManagers = loadTrustManagers(keyStore);
    }

    public static SSLSocketFactory createSocketFactory(KeyStore keyStore) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Only a trust manager is installed; the key managers and the random source are left
            // to their defaults.
            sslContext.init(null, new TrustManager[]{new CustomX509TrustManager(keyStore)}, null);
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException exception) {
            Logger.error("CustomX509TrustManager", "Error creating SSL socket factory: " + exception.getMessage());
            // A null result makes NetworkDataSourceFactory fall back to a data source without a
            // custom socket factory.
            return null;
        }
    }

    /**
     * Returns only the X509 managers from the default-algorithm factory for keyStore. If the
     * algorithm or the key store fails, a warning is logged and the list is empty, not null.
     */
    private ArrayList<X509TrustManager> loadTrustManagers(KeyStore keyStore) {
        final ArrayList<X509TrustManager> trustManagers = new ArrayList<>();
        try {
            TrustManagerFactory instance = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            instance.init(keyStore);
            for (TrustManager trustManager : instance.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    trustManagers.add((X509TrustManager) trustManager);
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException exception) {
            Logger.warn("CustomX509TrustManager", "Error getting trust managers: " + exception.getMessage());
        }
        return trustManagers;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        CertificateException firstException = null;
        for (X509TrustManager trustManager : systemTrustManagers) {
            try {
                trustManager.checkClientTrusted(chain, authType);
                return;
            } catch (CertificateException exception) {
                if (firstException == null) {
                    firstException = exception;
                }
            }
        }
        // Throws the first rejection seen; with no managers at all, a bare CertificateException is
        // thrown.
        throw firstException != null ? firstException : new CertificateException();
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        CertificateException firstException = null;
        for (X509TrustManager trustManager : systemTrustManagers) {
            try {
                trustManager.checkServerTrusted(chain, authType);
                return;
            } catch (CertificateException exception) {
                if (firstException == null) {
                    firstException = exception;
                }
            }
        }
        // These managers are reached only when no default manager accepted the chain.
        for (X509TrustManager trustManager : customTrustManagers) {
            try {
                trustManager.checkServerTrusted(chain, authType);
                return;
            } catch (CertificateException exception) {
                if (firstException == null) {
                    firstException = exception;
                }
            }
        }
        // The first rejection comes from a default manager if there is one, so its reason wins
        // over the custom store's.
        throw firstException != null ? firstException : new CertificateException();
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        ArrayList<X509Certificate> issuers = new ArrayList<>();
        for (X509TrustManager trustManager : systemTrustManagers) {
            issuers.addAll(Arrays.asList(trustManager.getAcceptedIssuers()));
        }
        for (X509TrustManager trustManager : customTrustManagers) {
            issuers.addAll(Arrays.asList(trustManager.getAcceptedIssuers()));
        }
        // Issuers present in both lists appear twice.
        return issuers.toArray(new X509Certificate[issuers.size()]);
    }

}
