/*
 * Once a request time arrives, builds a RegisterRequest from the owning callback's request fields
 * and registers, using the earlier response's data as the phone number.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.list.ApiResponse;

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
        RegisterRequest request = new RegisterRequest(owner.owner.activity);
        request.setUsername(owner.owner.username);
        // A non-empty phone is passed to setGender; a null or empty phone skips the call.
        if (owner.owner.phone != null && !owner.owner.phone.isEmpty()) {
            request.setGender(owner.owner.phone);
        }
        // The locale only gates these calls: when it is non-empty, the cmt code, date and address
        // fill the city, country and zip code.
        if (owner.owner.locale != null &&!owner.owner.locale.isEmpty()) {
            request.setCity(owner.owner.cmtCode);
            request.setCountry(owner.owner.cmtDate);
            request.setZipCode(owner.owner.cmtAddress);
        }
        request.setPassword(owner.owner.password);
        request.setRequestTime(requestTime);
        request.setNickname(owner.owner.nickname);
        request.setPhoneNumber(response.data);
        request.setEmail(owner.owner.email);
        // cmtAddress is also sent as the address, whatever the locale.
        request.setAddress(owner.owner.cmtAddress);
        request.setBirthday(owner.owner.birthday);
        request.setFullName(owner.owner.fullName);
        request.register();
    }
}
