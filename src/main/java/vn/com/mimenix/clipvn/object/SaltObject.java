package vn.com.mimenix.clipvn.object;

import vn.com.mimenix.projectbase.model.ApiError;

/**
 * The authorize/salt reply; its data is the salt string, read from the response itself.
 */
public class SaltObject extends ApiError {
}
