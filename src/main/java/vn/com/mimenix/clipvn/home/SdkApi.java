package vn.com.mimenix.clipvn.home;

/**
 * Another name of VegaIdSdkApi: its enums and static calls are VegaIdSdkApi's own.
 */
public class SdkApi extends VegaIdSdkApi {
}
