/*
 * Multipart request to checkAuth.do that has no fields and no Builder, so it is created directly.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path="checkAuth.do")
@Multipart(enabled=true)
public class CheckAuthRequest extends ApiRequest {

}
