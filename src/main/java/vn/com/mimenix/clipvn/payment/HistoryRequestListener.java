/*
 * Turns the server time into a getHistory request for a HistoryLoader. onResult first saves the
 * time on the loader, since both request_time and the loader's sign read it. It then sends the
 * signed data with the paging values, a fixed mode and a fixed service id. The reply goes to the
 * callback the loader was built with.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class HistoryRequestListener implements OnTimeListener {

    final HistoryLoader owner;

    HistoryRequestListener(HistoryLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String time) {
        this.owner.requestTime = time;
        final ApiRequest request = new ApiRequest("getHistory",
                new ResponseTypeResolver(), owner.activity,
                owner.requestOwner);
        NameValuePair clientKey = NameValuePair.of("client_key",
                VegaSdkManager.getInstance().clientKey);
        NameValuePair data = NameValuePair.of("data",
                owner.buildData(true));
        NameValuePair requestTime = NameValuePair.of("request_time",
                this.owner.requestTime);
        NameValuePair sign = NameValuePair.of("sign",
                this.owner.sign(owner.buildData(false)));
        NameValuePair acesstoken = NameValuePair.of("access_token",
                PrefsStore.getAccessToken(owner.activity));
        NameValuePair offset = NameValuePair.of("offset", this.owner.offset);
        NameValuePair limit = NameValuePair.of("limit", this.owner.limit);
        NameValuePair mode = NameValuePair.of("mode", "client");
        // The service id is a fixed literal here, not read from the SDK configuration.
        NameValuePair service_id = NameValuePair.of("service_id", "200024");
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        // The order here differs from construction order; request_time is passed last.
        request.setParams(RequestManager.buildParams(clientKey, data, mode,
                offset, limit, service_id, sign,acesstoken,requestTime));
        request.execute(this.owner.responseListener);

    }
}
