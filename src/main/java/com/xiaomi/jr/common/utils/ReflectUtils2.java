package com.xiaomi.jr.common.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection over hidden platform members. Lookups search the class and its superclasses and make
 * the member accessible; every failure gives null instead of an exception.
 */
public class ReflectUtils2 {
    private static final String TAG = "ReflectUtils2";

    public static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException | RuntimeException e) {
                // look in the superclass
            }
        }
        return null;
    }

    public static Field getField(Class<?> cls, String name) {
        return findField(cls, name);
    }

    public static Object getFieldValue(Field field, Object target) {
        try {
            return field == null ? null : field.get(target);
        } catch (IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    /**
     * A null target reads a static field.
     */
    public static Object getFieldValue(Class<?> cls, String name, Object target) {
        return getFieldValue(findField(cls, name), target);
    }

    /**
     * The method of obj's class, or of obj itself when it is a Class.
     */
    public static Method getMethod(Object obj, String name, Class<?>... paramTypes) {
        Class<?> cls = obj instanceof Class ? (Class<?>) obj : obj.getClass();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, paramTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException | RuntimeException e) {
                // look in the superclass
            }
        }
        return null;
    }

    public static Object invoke(Method method, Object target, Object... args) {
        try {
            return method == null ? null : method.invoke(target, args);
        } catch (Exception e) {
            Log.w(TAG, "invoke " + method + " failed", e);
            return null;
        }
    }

    /**
     * Calls cls's method name with paramTypes (null for none) on target (null for a static
     * method).
     */
    public static Object invokeMethod(Class<?> cls, String name, Class<?>[] paramTypes, Object target, Object... args) {
        return invoke(getMethod(cls, name, paramTypes == null ? new Class<?>[0] : paramTypes), target, args);
    }

    /**
     * Calls obj's method name and casts the result to typeClass.
     */
    @SuppressWarnings("unchecked")
    public static <T> T invokeMethod(Object obj, Class<T> typeClass, String name, Class<?>[] paramTypes, Object... args) {
        return (T) invokeMethod(obj.getClass(), name, paramTypes, obj, args);
    }
}
