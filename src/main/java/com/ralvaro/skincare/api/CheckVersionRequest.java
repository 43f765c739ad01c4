package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.HttpMethod;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * Declared GET, overriding the POST default; it has no query fields.
 */
@ApiEndpoint(path="/checkVersion.do")
@HttpMethod(method="GET")
public class CheckVersionRequest extends ApiRequest {
}
