package vn.com.mimenix.clipvn;

/**
 * Another name of VegaSdkManager: getInstance and the keys are VegaSdkManager's own.
 */
public class SdkConfig extends VegaSdkManager {
}
