/*
 * Field annotation kept at runtime that names the form entry a field maps to; the name is empty
 * when omitted.
 */
package com.ralvaro.skincare.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指定http form表单内容
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FormField {
	String name() default "";
}
