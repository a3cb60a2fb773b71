package com.vn.vega.base.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The answer envelope of the APIs: {code, message, data}; code 0 is success.
 */
public class VegaObject<T> implements Serializable {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The envelope as JSON.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
