package com.xiaomi.jr.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A void method that runs only once these permissions are granted (PermissionAspect asks for
 * them first; a trailing GrantState[] parameter gets the result).
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NeedPermission {
    String[] value() default {};
}
