/*
 * Event carrying a single int position, fixed at construction and read with getPosition().
 */
package vn.com.mimenix.cliptv.events;

public class PositionEvent {

    private int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
