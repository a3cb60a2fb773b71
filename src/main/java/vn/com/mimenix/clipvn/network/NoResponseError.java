/*
 * A RequestError with only the implicit constructor, so networkResponse is always null.
 */
package vn.com.mimenix.clipvn.network;

public class NoResponseError extends RequestError {
}
