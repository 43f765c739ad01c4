/*
 * Class-level annotation kept at runtime, so reflection can read the request path string it
 * carries; the path is empty when omitted.
 */
package com.ralvaro.skincare.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * http请求路径
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ApiEndpoint {
	String path() default "";
}
