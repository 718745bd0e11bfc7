/*
 * Holds a single process-wide static boolean that is false until some code assigns it.
 */
package com.xiaomi.jr.common.utils;

public class GlobalFlags {
    public static boolean enabled;
}
