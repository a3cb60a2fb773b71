package vn.com.mimenix.clipvn.screen;

/**
 * The screen ConfirmEmailRegisterFragment starts to resend or confirm the register email, with
 * the mode under VegaIDActivityBase.INTENT_TYPE. Nothing else of it is called.
 */
public class ResendActivity extends VegaIDActivityBase {
}
