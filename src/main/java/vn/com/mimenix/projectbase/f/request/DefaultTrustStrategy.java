/*
 * Trust strategy handed to the HTTPS socket factory that RequestManager builds; isTrusted returns
 * false for every chain and auth type, so this class never accepts a chain by itself.
 */
package vn.com.mimenix.projectbase.f.request;

import java.security.cert.X509Certificate;

class DefaultTrustStrategy implements cz.msebera.android.httpclient.conn.ssl.TrustStrategy {

    final RequestManager owner;

    DefaultTrustStrategy(RequestManager owner) {
        this.owner = owner;
    }

    /**
     * Leaves the certificate check to the default trust managers.
     */
    @Override
    public boolean isTrusted(X509Certificate[] chain, String authType) {
        return false;
    }

}
