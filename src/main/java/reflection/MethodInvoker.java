/*
 * Wraps one reflected method, looked up once by name and parameter types and made accessible. It
 * is then called as often as needed, with the result taken as void, int or Object. Lookup failures
 * are rethrown as NoSuchMethodException and invocation failures as ReflectionException, so callers
 * handle one exception type per stage.
 */
package reflection;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.reflect.NoSuchMethodException;
import com.miui.supportlite.reflect.ReflectionException;

import java.lang.reflect.Method;

public class MethodInvoker {
    private Method method;

    private MethodInvoker() {
    }

    public static MethodInvoker create(Class<?> clazz, String methodName, Class<?> returnType, Class<?>... argsType) throws NoSuchMethodException {
        AppMethodBeat.x(56311);
        MethodInvoker invoker = new MethodInvoker();
        try {
            // getDeclaredMethod searches only the given class, not its superclasses. Any lookup
            // failure, including one from setAccessible, becomes NoSuchMethodException.
            invoker.method = clazz.getDeclaredMethod(methodName, argsType);
            invoker.method.setAccessible(true);
        } catch (Exception e) {
            NoSuchMethodException exception = new NoSuchMethodException(e);
            AppMethodBeat.B(56311);
            throw exception;
        }
        AppMethodBeat.B(56311);
        return invoker;
    }

    public void invokeVoid(Class<?> clazz, Object object, Object... args) {
        AppMethodBeat.x(56319);
        try {
            // object may be null for a static method. Exceptions thrown by the target arrive
            // wrapped in InvocationTargetException and are wrapped again here.
            method.invoke(object, args);
        } catch (Exception e) {
            ReflectionException exception = new ReflectionException(e);
            AppMethodBeat.B(56319);
            throw exception;
        }
        AppMethodBeat.B(56319);
    }

    public int invokeInt(Class<?> clazz, Object object, Object... args) throws IllegalArgumentException {
        AppMethodBeat.x(56360);
        int result;
        try {
            // A null or non-Integer return fails the unboxing or cast inside the try, so it too
            // surfaces as ReflectionException.
            result = (Integer) method.invoke(object, args);
        } catch (Exception e) {
            ReflectionException exception = new ReflectionException(e);
            AppMethodBeat.B(56360);
            throw exception;
        }
        AppMethodBeat.B(56360);
        return result;
    }

    public Object invokeObject(Class<?> clazz, Object object, Object... args) throws IllegalArgumentException {
        AppMethodBeat.x(56392);
        Object result;
        try {
            result = method.invoke(object, args);
        } catch (Exception e) {
            ReflectionException exception = new ReflectionException(e);
            AppMethodBeat.B(56392);
            throw exception;
        }
        AppMethodBeat.B(56392);
        return result;
    }
}
