/*
 * Mutable name/value holder that of() fills in; RequestManager.buildParams turns a series of these
 * into an ordered parameter map.
 */
package vn.com.mimenix.projectbase.f.request;

public class NameValuePair {

    public String name;
    public String value;

    public static NameValuePair of(String name, String value) {
        NameValuePair pair = new NameValuePair();
        pair.name = name;
        pair.value = value;
        return pair;
    }

}
