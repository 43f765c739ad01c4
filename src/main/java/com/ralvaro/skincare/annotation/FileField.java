/*
 * Field annotation kept at runtime that attaches a name and a filename string to a field, both
 * empty when omitted.
 */
package com.ralvaro.skincare.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FileField {
	String name() default "";
	String filename() default "";
}
