/*
 * Null-returning wrapper around the library's reflective invokeMethod: a null target or any thrown
 * exception gives null, and the exception is logged.
 */
package app.util;

import android.util.Log;

public class ReflectUtils2 {

  public static <T> T invokeMethod(
      Object obj,
      Class<T> typeClass,
      String methodName,
      Class<?>[] paramClasses,
      Object... params) {
    if (obj == null) {
      return null;
    }
    try {
      return (T) com.xiaomi.jr.common.utils.ReflectUtils2.invokeMethod(obj, typeClass, methodName, paramClasses, params);
    } catch (Exception e) {
      Log.e("ReflectClass", "Failed to call method:" + methodName, e);
    }
    return null;
  }
}
