/*
 * Marks a router method with its path; runtime retention keeps the mark readable by reflection,
 * and the target limits it to methods.
 */
package com.xiaomi.mirec.Router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由方法的路径，如 "/newsDetail"；{@link com.xiaomi.mirec.Router.BaseRouterHandler} 通过反射查找
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UriRequest {
    String value();
}
