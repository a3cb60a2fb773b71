/*
 * Holds one API response envelope that Gson fills from the JSON keys named in the SerializedName
 * annotations: a numeric code, a data payload kept as a raw JSON string, a message, a response
 * time and a sign. Callers check isSuccess first, then call getData(Class) to parse the payload
 * into a typed object when they need it.
 */
package vn.com.mimenix.clipvn.object;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiObject implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private String data;
    @SerializedName("message")
    private String message;
    @SerializedName("response_time")
    private String responseTime;
    @SerializedName("sign")
    private String sign;
    /**
     * Has no SerializedName annotation; callers attach any object to the response through setTag.
     */
    private Object tag;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public String getSign() {
        return sign;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Only code 0 counts as success. A response with no code key leaves the int at its default 0,
     * so it also counts as success.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }


    /**
     * Parses the stored data string as JSON into cls using a new Gson instance. Returns null when
     * data is null or empty, and also when parsing throws, because the exception is caught with
     * nothing done.
     */
    public <T> T getData(Class<T> cls) {
        try {
            if (!TextUtils.isEmpty(data) && data != null) return new Gson().fromJson(data, cls);
        } catch (Exception e) {
        }
        return null;
    }
}
