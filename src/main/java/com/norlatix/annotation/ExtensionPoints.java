/*
 * Source-only package-level container that holds repeated ExtensionPoint declarations, as Java's
 * repeatable annotation mechanism requires.
 */
package com.norlatix.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PACKAGE)
@Retention(RetentionPolicy.SOURCE)
public @interface ExtensionPoints {
    ExtensionPoint[] value();
}
