package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.list.ApiResponse;

/**
 * Runs with a fresh request time and sends a RegisterRequest built from the owner's fields plus
 * the data of the earlier response
 */
class SubmitRequestListener implements OnTimeListener {
    final ActionResultCallback owner;
    final ApiResponse response;

    SubmitRequestListener(ActionResultCallback owner, ApiResponse response) {
        super();
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onResult(String requestTime) {
        RegisterRequest request = new RegisterRequest(owner.owner.mobile);
        request.setUsername(owner.owner.nickname);
        // Optional fields are set only when non-empty; the three setters under locale are applied
        // together, and only when locale is non-empty
        if (owner.owner.phone != null && !owner.owner.phone.isEmpty()) {
            request.setGender(owner.owner.phone);
        }
        if (owner.owner.locale != null &&!owner.owner.locale.isEmpty()) {
            request.setCity(owner.owner.locale);
            request.setCountry(owner.owner.verified);
            request.setZipCode(owner.owner.registerListener);
        }
        request.setPassword(owner.owner.sessionId);
        request.setRequestTime(requestTime);
        request.setNickname(owner.owner.birthday);
        request.setPhoneNumber(response.data);
        request.setEmail(owner.owner.activity);
        request.setAddress(owner.owner.callback);
        request.setBirthday(owner.owner.deviceKey);
        request.setFullName(owner.owner.requestTime);
        request.register();
    }
}
