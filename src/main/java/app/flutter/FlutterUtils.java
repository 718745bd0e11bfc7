/*
 * Registers Flutter plugins on an engine by finding and calling
 * `GeneratedPluginRegistrant.registerWith(FlutterEngine)` through reflection. If that fails, it
 * sends a warning through `MifiLogAspect`. The aspect gets a `JoinPoint` built from
 * `logStaticPart` and a `FlutterCallClosure` whose body is `logWarning`. The static initializer
 * fills `logStaticPart` at class load, so it is ready before `registerPlugins` can run.
 */
package app.flutter;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FlutterUtils {

    /**
     * Automatically register all plugins for the given {@link FlutterEngine}.
     */
    public static void registerPlugins(@NonNull FlutterEngine flutterEngine) {
        // Catches any `Throwable`, including one from the logging path, and rethrows the same
        // object through `sneakyThrow` so checked exceptions escape without a `throws` clause.
        try {
            AppMethodBeat.x(7502);
            try {
                Class<?> generatedPluginRegistrantClass = GeneratedPluginRegistrant.class;
                // Looks the method up by name and exact parameter type; if it is absent,
                // `NoSuchMethodException` lands in the catch below.
                Method registrationMethod = generatedPluginRegistrantClass.getDeclaredMethod(
                        "registerWith",
                        FlutterEngine.class);
                // Passes a null receiver because `registerWith` is invoked as a static method;
                // anything it throws arrives wrapped in `InvocationTargetException`.
                registrationMethod.invoke(null, flutterEngine);
            } catch (Exception e) {
                String message = "Tried to automatically register plugins with FlutterEngine ("
                        + flutterEngine + ") but could not find and invoke the GeneratedPluginRegistrant.";
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(logStaticPart, null, null, message, options);
                MifiLogAspect aspectOf = MifiLogAspect.aspectOf();
                // These arguments are in the same order as `logWarning`'s parameters.
                Object[] closureArgs = {message, options, joinPoint};
                aspectOf.aroundCallAutoTaggedMifiLog(new FlutterCallClosure(closureArgs).linkClosureAndJoinPoint(0));
            }
            AppMethodBeat.B(7502);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Set once by the static initializer and read by every failed registration.
     */
    private static JoinPoint.StaticPart logStaticPart;

    static {
        AppMethodBeat.x(7504);
        initJoinPoints();
        AppMethodBeat.B(7504);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(7514);
        Factory factory = new Factory("FlutterUtils.java", FlutterUtils.class);
        // Describes a call to `MifiLog.w(String, String[])` returning void, with parameters named
        // `message` and `options`.
        logStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 27);
        AppMethodBeat.B(7514);
    }

    // Body of the MifiLog.w call, run by the aspect through FlutterCallClosure.
    static final void logWarning(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(7508);
        MifiLog.w(message, options);
        AppMethodBeat.B(7508);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to `T` is erased, so the original throwable is thrown unchanged; the return
        // type lets callers write `throw sneakyThrow(...)`.
        throw (T) thrown;
    }
}
