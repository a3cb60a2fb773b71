/*
 * Empty interface that the account request builders implement as a common type.
 */
package vn.com.mimenix.clipvn.account;

public interface AccountRequest {}
