/*
 * Keeps one process-wide list of payment packages so that screens can share it. One caller stores
 * the list with setPaymentPackages, and others read it back through the lazily created instance.
 * The list is held by reference and is null until it is first set.
 */
package vn.com.mimenix.cliptv.base;

import java.util.List;

import vn.com.mimenix.cliptv.model.PaymentPackage;

public class PaymentPackageHolder {

    private static PaymentPackageHolder instance;

    private List<PaymentPackage> paymentPackages;

    public static PaymentPackageHolder getInstance() {
        if (instance == null) {
            instance = new PaymentPackageHolder();
        }
        return instance;
    }

    public List<PaymentPackage> getPaymentPackages() {
        return paymentPackages;
    }

    public void setPaymentPackages(List<PaymentPackage> paymentPackages) {
        this.paymentPackages = paymentPackages;
    }
}
