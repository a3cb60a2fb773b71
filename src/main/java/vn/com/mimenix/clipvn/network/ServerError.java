/*
 * A RequestError that may carry the NetworkResponse; the no-argument form leaves it null.
 */
package vn.com.mimenix.clipvn.network;

public class ServerError extends RequestError {
    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
        super();
    }
}
