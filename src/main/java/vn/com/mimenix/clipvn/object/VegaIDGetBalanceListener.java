package vn.com.mimenix.clipvn.object;

public interface VegaIDGetBalanceListener {
    /**
     * Receives the balance request: code, message and the Vxu total.
     */
    void onResult(int code, String message, int total);
}
