package com.xiaomi.jr.hybrid.annotation;

import com.xiaomi.jr.hybrid.FeatureUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a feature method that pages may call; its param is parsed from json into paramClazz.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Action {
    Class<?> paramClazz() default Void.class;

    FeatureUtil.Mode mode() default FeatureUtil.Mode.SYNC;
}
