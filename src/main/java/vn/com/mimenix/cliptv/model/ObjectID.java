package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

/**
 * Base of the models that carry a server id.
 */
public class ObjectID implements Serializable, Cloneable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
