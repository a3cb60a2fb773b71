/*
 * Event holding one int value, which is read through getValue().
 */
package vn.com.mimenix.cliptv.events;

public class ValueEvent {

    private int value;

    public int getValue() {
        return value;
    }

}
