/*
 * Event for steps in the payment flow, such as selecting a package, closing a payment suggestion
 * or reporting PAYMENT_SUCCESS. The type is required. The payload is optional and stays null when
 * the one-argument constructor is used, so receivers must check it before casting.
 */
package vn.com.mimenix.cliptv.events;

public class PaymentEvent {

    private PaymentEventType type;
    private Object data;

    public PaymentEvent(PaymentEventType type) {
        this.type = type;
    }

    public PaymentEvent(PaymentEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public PaymentEventType getType() {
        return type;
    }


    public enum PaymentEventType {
        SELECT__TELCO_PACKAGE, SELECT_PACKAGE, CHANGEPACKAGEVEGA,CLOSE_SUGGEST_PAYMENT,CLOSE_SUGGEST_PAYMENT_HOME_FOR_EXTEND,CANCEL_PACKAGE,
        CLOSE_SUGGEST_PAYMENT_ACCOUNT_FOR_EXTEND, PAYMENT_SUCCESS;
    }

}
