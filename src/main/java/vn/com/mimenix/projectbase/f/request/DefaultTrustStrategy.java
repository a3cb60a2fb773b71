package vn.com.mimenix.projectbase.f.request;

import java.security.cert.X509Certificate;

/**
 * Used only when RequestManager builds an HTTPS queue for an https base URL.
 */
class DefaultTrustStrategy implements e.a.a.a.e.d.h_2 {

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
