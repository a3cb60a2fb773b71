/*
 * A list item that carries a response's data string, code and message; isSuccess treats code 0 as
 * success. When Gson builds these items, for example in NativeBaseResponseObject.toList, it fills
 * the private fields from JSON keys that match their names.
 */
package vn.com.mimenix.clipvn.object;

import vn.com.mimenix.projectbase.model.ContentItem;

public class NativeObject extends ContentItem {
    private String data;
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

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

}
