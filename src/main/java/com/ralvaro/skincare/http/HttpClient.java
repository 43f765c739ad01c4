package com.ralvaro.skincare.http;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.annotation.ApiResponse;
import com.ralvaro.skincare.api.ErrorResponse;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends an {@link ApiRequest} to the server (base URL from the string resource api_base_url) and
 * reads the JSON answer into the response class. Error answers and failed connections come back as
 * {@link ApiException}.
 */
public class HttpClient {
	private static final String TAG = "HttpClient";
	private static final String CHARSET = "UTF-8";
	private static final String BOUNDARY = "----SkincareFormBoundary7MA4YWxkTrZu0gW";

	private static HttpClient instance = null;

	private final Context context;
	private final String baseUrl;

	private HttpClient(Context context) {
		this.context = context;
		this.baseUrl = context.getString(R.string.api_base_url);
	}

	public static synchronized HttpClient getInstance(Context context) {
		if (instance == null) {
			Context appContext = context.getApplicationContext();
			instance = new HttpClient(appContext != null ? appContext : context);
		}
		return instance;
	}

	/**
	 * Sends the request and parses the answer: the "data" object for a class marked
	 * {@code @ApiResponse(wrapped = true)}, else the whole object.
	 */
	public <T> T execute(ApiRequest request, Class<T> responseClass) throws ApiException {
		String body = send(request);
		try {
			JSONObject json = JSON.parseObject(body);
			if (json == null) {
				return null;
			}
			ErrorResponse error = json.toJavaObject(ErrorResponse.class);
			if (error.getError() != 0) {
				throw new ApiException(error.getError(), error.getErrorString());
			}
			ApiResponse marker = responseClass.getAnnotation(ApiResponse.class);
			if (marker != null && marker.wrapped()) {
				JSONObject data = json.getJSONObject("data");
				return data == null ? null : data.toJavaObject(responseClass);
			}
			return json.toJavaObject(responseClass);
		} catch (JSONException e) {
			Logger.log(TAG, "bad answer from " + request.getPath() + ": " + e);
			throw new ApiException(-1, context.getString(R.string.network_not_avilable));
		}
	}

	private String send(ApiRequest request) throws ApiException {
		Map<String, String> query = new LinkedHashMap<String, String>();
		Map<String, String> form = new LinkedHashMap<String, String>();
		List<Object[]> files = new ArrayList<Object[]>();
		request.collectParams(query, form, files);
		String sessionKey = UserPreferences.getInstance().getSessionKey();
		if (sessionKey != null) {
			query.put("sessionKey", sessionKey);
		}
		String method = request.getMethod();
		boolean get = "GET".equals(method);
		if (get) {
			query.putAll(form);
		}
		String url = baseUrl + request.getPath();
		HttpURLConnection conn = null;
		try {
			if (!query.isEmpty()) {
				url += "?" + encode(query);
			}
			Logger.log(TAG, method + " " + url);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod(method);
			if (!get) {
				byte[] body;
				if (request.isMultipart()) {
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
					body = multipart(form, files);
				} else {
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
					body = encode(form).getBytes(CHARSET);
				}
				conn.setDoOutput(true);
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				Logger.log(TAG, "HTTP " + status + " from " + url);
				throw new ApiException(-1, context.getString(R.string.network_not_avilable));
			}
			return new String(readAll(conn.getInputStream()), CHARSET);
		} catch (IOException e) {
			Logger.log(TAG, "request to " + url + " failed: " + e);
			throw new ApiException(-1, context.getString(R.string.network_not_avilable));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
					.append(URLEncoder.encode(entry.getValue(), CHARSET));
		}
		return sb.toString();
	}

	private byte[] multipart(Map<String, String> form, List<Object[]> files) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, String> entry : form.entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"\r\nContent-Type: text/plain; charset=" + CHARSET + "\r\n\r\n").getBytes(CHARSET));
			out.write(entry.getValue().getBytes(CHARSET));
			out.write("\r\n".getBytes(CHARSET));
		}
		for (Object[] file : files) {
			Object value = file[1];
			InputStream in;
			String fileName;
			if (value instanceof Uri) {
				Uri uri = (Uri) value;
				fileName = uri.getLastPathSegment();
				if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
					in = new FileInputStream(uri.getPath());
				} else {
					in = context.getContentResolver().openInputStream(uri);
				}
			} else {
				File f = value instanceof File ? (File) value : new File(String.valueOf(value));
				fileName = f.getName();
				in = new FileInputStream(f);
			}
			if (file[2] != null) {
				fileName = (String) file[2];
			}
			if (fileName == null) {
				fileName = "file";
			}
			String type = URLConnection.guessContentTypeFromName(fileName);
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file[0]
					+ "\"; filename=\"" + fileName + "\"\r\nContent-Type: "
					+ (type != null ? type : "application/octet-stream") + "\r\n\r\n").getBytes(CHARSET));
			out.write(readAll(in));
			out.write("\r\n".getBytes(CHARSET));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes(CHARSET));
		return out.toByteArray();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("no stream");
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
