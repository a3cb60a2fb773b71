package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

/**
 * A row's saved scroll position: x is the first visible item, y its offset.
 */
public class PosStore implements Serializable {

    private int x;
    private int y;

    public PosStore(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
