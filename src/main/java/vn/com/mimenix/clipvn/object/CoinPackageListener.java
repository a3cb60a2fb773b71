/*
 * Callback that reports the product id of a chosen coin package.
 */
package vn.com.mimenix.clipvn.object;

public interface CoinPackageListener {
    void onCoinPackageListener(String productId);
}
