package com.xiaomi.jr.permission;

import com.xiaomi.jr.common.utils.MifiLog;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;

/**
 * Reflective calls of platform methods that a device's API level may lack: a missing method is
 * found as null, and invoking null or a failing method does nothing and gives null.
 */
public class PermissionGate {

    public static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException | SecurityException e) {
                // look in the superclass
            }
        }
        MifiLog.d("PermissionGate", "no method " + name + " in " + cls.getName());
        return null;
    }

    public static Object invokeMethod(Method method, Object receiver, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(receiver, args);
        } catch (Exception e) {
            MifiLog.d("PermissionGate", "invoke " + method.getName() + " failed: " + e);
            return null;
        }
    }

    static final void logMessage(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }
}
