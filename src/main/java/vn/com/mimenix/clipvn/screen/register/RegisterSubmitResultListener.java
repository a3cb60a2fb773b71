/*
 * Timestamp callback for the RegisterFragment form: builds a SaltRequest in mode 1 from the
 * fragment's stored username, password and extra values, then executes it.
 */
package vn.com.mimenix.clipvn.screen.register;

import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class RegisterSubmitResultListener implements OnTimeListener {
    final RegisterFragment fragment;

    RegisterSubmitResultListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String time) {
        SaltRequest saltRequest = new SaltRequest(fragment.activity);
        saltRequest.setRequestMode(1);
        saltRequest.setAccountId(fragment.usernameValue);
        saltRequest.setUsername(fragment.usernameValue);
        saltRequest.setTimestamp(time);
        saltRequest.setPassword(fragment.passwordValue);
        saltRequest.setExtraText(fragment.extraValue);
        // Optional fields are added only when filled: the birthday alone, and cmtDate and
        // cmtAddress only together with a non-empty cmtCode. birthdayValue and cmtCodeValue must
        // be non-null here, since isEmpty is called on them.
        if (!fragment.birthdayValue.isEmpty())
            saltRequest.setBirthday(fragment.birthdayValue);
        if (!fragment.cmtCodeValue.isEmpty()) {
            saltRequest.setCmtCode(fragment.cmtCodeValue);
            saltRequest.setCmtDate(fragment.cmtDateValue);
            saltRequest.setCmtAddress(fragment.cmtAddressValue);
        }
        saltRequest.execute();
    }
}
