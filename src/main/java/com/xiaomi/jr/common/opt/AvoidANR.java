package com.xiaomi.jr.common.opt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that AvoidANRAspect runs off the main thread, waiting at most timeout()
 * milliseconds for it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AvoidANR {
    long timeout() default 500;
}
