package com.vn.vega.base.model;

import java.util.List;

/**
 * An envelope whose data is a list.
 */
public class VegaObjectList<T> extends VegaObject<List<T>> {
    public List<T> getList() {
        return getData();
    }
}
