package vn.com.mimenix.clipvn.screen;

/**
 * Names the type parameter of the register email confirmation.
 */
class ConfirmEmailRegisterRequest {
    static final String PARAM_TYPE = "type";
}
