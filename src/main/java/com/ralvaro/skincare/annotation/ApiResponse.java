/*
 * Class annotation kept at runtime for response types, holding one wrapped flag that stays false
 * unless set explicitly.
 */
package com.ralvaro.skincare.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记响应类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ApiResponse {
	boolean wrapped() default false;
}
