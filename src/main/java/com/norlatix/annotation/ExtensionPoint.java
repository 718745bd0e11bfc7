/*
 * Source-only package annotation declaring an extension point by required id, with optional scheme
 * and name; repeats are collected into ExtensionPoints.
 */
package com.norlatix.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(ExtensionPoints.class)
@Target(ElementType.PACKAGE)
@Retention(RetentionPolicy.SOURCE)
public @interface ExtensionPoint {
    String id();
    String scheme() default "";
    String name() default "";
}
