package com.xiaomi.mirec.utils;

/**
 * 读取系统属性（android.os.SystemProperties 不是公开接口，经反射调用）
 */
public class SystemProperties {

    /**
     * The property's value, or "" when it is unset or cannot be read.
     */
    public static String get(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Object value = clazz.getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
