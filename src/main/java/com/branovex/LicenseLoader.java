package com.branovex;

/**
 * Provides the player license that is sent with every playback registration.
 */
public interface LicenseLoader {

    /**
     * @return the license data
     * @throws Exception if no license is available
     */
    byte[] getLicenseData() throws Exception;
}
