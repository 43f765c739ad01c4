/*
 * Class annotation with no attributes, kept at runtime so that whether a type carries it can be
 * checked through reflection.
 */
package com.ralvaro.skincare.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ApiMarker {
}
