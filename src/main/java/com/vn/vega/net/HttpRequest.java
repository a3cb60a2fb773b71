package com.vn.vega.net;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * The request helper under the names the screens use; all run through request.ApiRequest.
 */
public class HttpRequest {

    public static class ApiRequest<T> extends com.vn.vega.net.request.ApiRequest<T> {
    }

    public static class Builder<T> extends com.vn.vega.net.request.ApiRequest<T> {
    }

    public interface ResponseCallback<T> extends com.vn.vega.net.request.ResponseCallback<T> {
    }

    /**
     * Callback that takes the answer as its raw JSON text, and an error as its HTTP status (-1
     * when there was no answer).
     */
    public abstract static class ApiCallback implements com.vn.vega.net.request.ResponseCallback<Object> {
        public abstract void onSuccess(String response);

        public abstract void onError(int errorCode);

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish(Object response) {
            onSuccess(bodyOf(response));
        }

        @Override
        public void onError(Throwable e) {
            onError(e instanceof HttpException ? ((HttpException) e).code() : -1);
        }

        static String bodyOf(Object response) {
            if (response == null || response instanceof String) {
                return (String) response;
            }
            if (response instanceof ResponseBody) {
                try {
                    return ((ResponseBody) response).string();
                } catch (IOException e) {
                    return null;
                }
            }
            return new Gson().toJson(response);
        }
    }
}
