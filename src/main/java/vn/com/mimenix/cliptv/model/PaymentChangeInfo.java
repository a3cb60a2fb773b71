/*
 * Pairs the current and the new PaymentPackage with a note string, as a plain holder set and read
 * through its accessors with no logic between them.
 */
package vn.com.mimenix.cliptv.model;

public class PaymentChangeInfo {
    /**
     * Both packages are held by reference; the setters assign the given objects without copying
     * them.
     */
    private PaymentPackage current_package;
    private PaymentPackage new_package;

    public String getNote() {
        return note;
    }

    public void setCurrent_package(PaymentPackage current_package) {
        this.current_package = current_package;
    }

    public void setNew_package(PaymentPackage new_package) {
        this.new_package = new_package;
    }

    public void setNote(String note) {
        this.note = note;
    }

    private String note;

    public PaymentPackage getCurrent_package() {
        return current_package;
    }

    public PaymentPackage getNew_package() {
        return new_package;
    }
}
