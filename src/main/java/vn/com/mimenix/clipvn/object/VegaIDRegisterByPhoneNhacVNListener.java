/*
 * Declares no methods, so any class can implement it unchanged.
 */
package vn.com.mimenix.clipvn.object;

public interface VegaIDRegisterByPhoneNhacVNListener {
}
