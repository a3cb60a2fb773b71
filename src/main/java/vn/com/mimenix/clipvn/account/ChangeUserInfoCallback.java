package vn.com.mimenix.clipvn.account;

import android.util.Log;

import com.google.gson.Gson;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ChangeUserInfoCallback extends ObjectCallback {
	final RegisterRequest owner;

	ChangeUserInfoCallback(RegisterRequest paramRegisterRequest) {
		this.owner = paramRegisterRequest;
	}

	@Override
	public void onError(String paramString) {
		this.owner.activity.dismissProgress();
		this.owner.activity.logContentSelected("13", "CHANGE-USER-INFORMATION-ERROR", "ACCOUNT-INFORMATION");
	}

	@Override
	public void onResult2(boolean paramBoolean, ApiError paramApiError, ApiResponse paramApiResponse) {
		this.owner.activity.dismissProgress();
		Log.e("change user info", paramApiResponse.toString());
		if (paramBoolean) {
			this.owner.activity.logContentSelected("14", "CHANGE-USER-INFORMATION-SUCCESS", "ACCOUNT-INFORMATION");
			VegaIDAccountObject account = new Gson().fromJson(paramApiResponse.data, VegaIDAccountObject.class);
			VegaSdkManager.getInstance().account = account;
			return;
		}
		this.owner.activity.logContentSelected("13", "CHANGE-USER-INFORMATION-ERROR", "ACCOUNT-INFORMATION");
	}
}
