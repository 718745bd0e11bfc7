/*
 * Class-retained type annotation giving an entry a required id, an optional extension point, an
 * export flag (default true) and a result flag.
 */
package com.norlatix.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Entry {
    String id();
    String extensionPoint() default "";
    boolean isExported() default true;
    boolean needReturnResult() default false;
}
