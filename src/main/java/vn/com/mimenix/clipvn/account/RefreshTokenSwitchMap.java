/*
 * Holds a static table indexed by TypeRefreshToken ordinal, in which six constants map to 1
 * through 6 in the order they are assigned below and every other entry stays 0.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.TypeRefreshToken;

class RefreshTokenSwitchMap {
	/**
	 * The table is sized to values().length, so a constant added to the enum keeps slot value 0
	 * unless a block assigns it.
	 */
	static final int $SwitchMap$vn$com$vega$clipvn$object$TypeRefreshToken[] = new int[TypeRefreshToken.values().length];

	static {
		// Each assignment has its own try, so a missing constant (NoSuchFieldError) skips only its
		// own slot and leaves the others set.
		try {
			$SwitchMap$vn$com$vega$clipvn$object$TypeRefreshToken[TypeRefreshToken.VGSDK_EXP_AUTO_LOGIN
			                .ordinal()] = 1;
		} catch (NoSuchFieldError nosuchfielderror) {
		} try {
			$SwitchMap$vn$com$vega$clipvn$object$TypeRefreshToken[TypeRefreshToken.VGSDK_EXP_GET_ACCOUNT
			                .ordinal()] = 2;
		} catch (NoSuchFieldError nosuchfielderror1) {
		} try {
			$SwitchMap$vn$com$vega$clipvn$object$TypeRefreshToken[TypeRefreshToken.VGSDK_EXP_GET_BALANCE
			                .ordinal()] = 3;
		} catch (NoSuchFieldError nosuchfielderror2) {
		} try {
			$SwitchMap$vn$com$vega$clipvn$object$TypeRefreshToken[TypeRefreshToken.VGSDK_EXP_PAYMENT
			                .ordinal()] = 4;
		} catch (NoSuchFieldError nosuchfielderror3) {
		} try {
			$SwitchMap$vn$com$vega$clipvn$object$TypeRefreshToken[TypeRefreshToken.VGSDK_EXP_PROFILE
			                .ordinal()] = 5;
		} catch (NoSuchFieldError nosuchfielderror4) {
		} try {
			$SwitchMap$vn$com$vega$clipvn$object$TypeRefreshToken[TypeRefreshToken.VGSDK_EXP_VERIFY_ACCOUNT
			                .ordinal()] = 6;
		} catch (NoSuchFieldError nosuchfielderror5) {
		}
	}
}
