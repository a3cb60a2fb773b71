package com.vn.vega.net.client;

import com.vn.vega.net.ApiClient;

/**
 * The ApiClient builder under the name the login screens import.
 */
public class ApiClientBuilder extends ApiClient.ApiClientBuilder {
}
