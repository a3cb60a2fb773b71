package vn.com.mimenix.clipvn.helper;

import java.io.Serializable;

/**
 * Adds nothing beyond Serializable. Implementing it only makes a type Serializable.
 */
public interface Persistable extends Serializable {
    /*no methods/pure java marker interface*/
}
