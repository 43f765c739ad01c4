/*
 * Class annotation kept at runtime that names an HTTP method as a string, which is "POST" when the
 * attribute is omitted.
 */
package com.ralvaro.skincare.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * http请求方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface HttpMethod {
	String method() default "POST";
}
