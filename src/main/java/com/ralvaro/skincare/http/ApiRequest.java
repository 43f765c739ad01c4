package com.ralvaro.skincare.http;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FileField;
import com.ralvaro.skincare.annotation.FileUpload;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.HttpMethod;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Base of every request. The path, the method and the parameters are read from the annotations of
 * the subclass and of its fields.
 */
public abstract class ApiRequest {

	/**
	 * Endpoint path from @ApiEndpoint, without a leading "/".
	 */
	String getPath() {
		ApiEndpoint endpoint = getClass().getAnnotation(ApiEndpoint.class);
		String path = endpoint == null ? "" : endpoint.path();
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		return path;
	}

	/**
	 * "GET" or "POST" (the default).
	 */
	String getMethod() {
		HttpMethod method = getClass().getAnnotation(HttpMethod.class);
		return method == null ? "POST" : method.method().toUpperCase();
	}

	boolean isMultipart() {
		Multipart multipart = getClass().getAnnotation(Multipart.class);
		return this instanceof BaseMultipartRequest || (multipart != null && multipart.enabled());
	}

	/**
	 * Puts every annotated, non-null field of this class and its superclasses into query (from
	 * @QueryParam), form (from @FormField) or files (@FileUpload: part name to file value).
	 */
	void collectParams(Map<String, String> query, Map<String, String> form, List<Object[]> files) {
		for (Class<?> cls = getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				QueryParam queryParam = field.getAnnotation(QueryParam.class);
				FormField formField = field.getAnnotation(FormField.class);
				FileField fileField = field.getAnnotation(FileField.class);
				boolean isFile = field.isAnnotationPresent(FileUpload.class);
				if (queryParam == null && formField == null && !(isFile || fileField != null)) {
					continue;
				}
				Object value;
				try {
					field.setAccessible(true);
					value = field.get(this);
				} catch (IllegalAccessException e) {
					continue;
				}
				if (value == null) {
					continue;
				}
				String name = field.getName();
				if (fileField != null && fileField.name().length() > 0) {
					name = fileField.name();
				} else if (queryParam != null && queryParam.name().length() > 0) {
					name = queryParam.name();
				} else if (formField != null && formField.name().length() > 0) {
					name = formField.name();
				}
				if (isFile || fileField != null) {
					String fileName = fileField != null && fileField.filename().length() > 0 ? fileField.filename() : null;
					if (value instanceof Collection) {
						for (Object item : (Collection<?>) value) {
							if (item != null) {
								files.add(new Object[] { name, item, fileName });
							}
						}
					} else {
						files.add(new Object[] { name, value, fileName });
					}
				} else if (queryParam != null) {
					query.put(name, String.valueOf(value));
				} else {
					form.put(name, String.valueOf(value));
				}
			}
		}
	}
}
