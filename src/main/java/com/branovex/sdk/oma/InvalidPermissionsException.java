package com.branovex.sdk.oma;

/**
 * Thrown by the native OMA codec when the license does not permit decrypting a sample. The
 * message tells why, for example "License Expired".
 */
public class InvalidPermissionsException extends RuntimeException {

    public InvalidPermissionsException(String message) {
        super(message);
    }
}
