package vn.com.mimenix.projectbase.model;

import java.io.Serializable;

/**
 * Base type of every object parsed from an answer's data.
 */
public class ApiError implements Serializable {
}
