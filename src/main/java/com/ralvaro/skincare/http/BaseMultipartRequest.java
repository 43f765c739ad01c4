package com.ralvaro.skincare.http;

/**
 * Base of the requests that upload files: {@link HttpClient} always sends them as
 * multipart/form-data, with each @FileUpload field (a Uri, File or path, or a list of them) as a
 * file part.
 */
public abstract class BaseMultipartRequest extends ApiRequest {
}
