/*
 * Wraps a Retrofit instance and creates service interfaces from it. ApiClientBuilder collects the
 * base URL and a logging switch. build then assembles an OkHttp client with 30-second connect and
 * read timeouts and the optional log interceptor, plus a Gson converter and an RxJava call
 * adapter. The nested Builder, ApiRequest and ResponseCallback only add names for types defined
 * elsewhere.
 */
package com.vn.vega.net;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A Retrofit client (Gson answers, rx.Observable or Call results) for one base URL.
 */
public class ApiClient {
    private final Retrofit retrofit;

    /**
     * Package-private, so outside this package a client comes only from build.
     */
    ApiClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }

    public <S> S createService(Class<S> service) {
        return create(service);
    }

    public static class ApiClientBuilder {
        private String baseUrl;
        private boolean logging;

        public ApiClientBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ApiClientBuilder setLoggingEnabled(boolean logging) {
            this.logging = logging;
            return this;
        }

        public ApiClientBuilder setDebug(boolean debug) {
            return setLoggingEnabled(debug);
        }

        /**
         * baseUrl must be set first; Retrofit rejects a null URL and one whose path does not end
         * in "/".
         */
        public ApiClient build() {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
            if (logging) {
                // Added as an application interceptor, so each call is logged once even when
                // OkHttp follows redirects.
                client.addInterceptor(new LogInterceptor());
            }
            return new ApiClient(new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build());
        }
    }

    public static class Builder extends ApiClientBuilder {
    }

    public static class ApiRequest<T> extends com.vn.vega.net.request.ApiRequest<T> {
    }

    public interface ResponseCallback<T> extends com.vn.vega.net.request.ResponseCallback<T> {
    }

    /**
     * Logs each request line and its answer status.
     */
    static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Log.d("ApiClient", "--> " + request.method() + " " + request.url());
            // If proceed throws, the exception passes through, so a failing call logs only its
            // request line.
            Response response = chain.proceed(request);
            Log.d("ApiClient", "<-- " + response.code() + " " + request.url());
            return response;
        }
    }
}
