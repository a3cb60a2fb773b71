package vn.com.mimenix.clipvn.object;

/**
 * The account returned by quick register, which also carries the new password's hash.
 */
public class AccountPassObject extends VegaIDAccountObject {
}
