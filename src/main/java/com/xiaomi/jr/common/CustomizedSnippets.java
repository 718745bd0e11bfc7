/*
 * Keeps a static registry of callbacks keyed by int and runs them by key. execSnippet returns null
 * when no callback is registered under the key. It also returns null when the callback throws an
 * Exception. In that case it logs a warning whose options are replaced by the caller's source file
 * name. The static initializer builds the log join point and the SparseArray before any register
 * or exec call.
 */
package com.xiaomi.jr.common;

import android.util.SparseArray;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Customized snippets are sandbox codes with log support.
 *
 */
public class CustomizedSnippets {
    private static SparseArray<Snippet> snippets;

    public interface Snippet {
        Object exec(Object... args);
    }

    /**
     * A second registration under the same key replaces the first one, following SparseArray.put.
     */
    public static void registerSnippet(int key, Snippet snippet) {
        AppMethodBeat.x(10482);
        snippets.put(key, snippet);
        AppMethodBeat.B(10482);
    }

    public static Object execSnippet(int key, Object... args) {
        AppMethodBeat.x(10509);
        Snippet snippet = snippets.get(key);
        // An unknown key skips execution and falls through to return null.
        if (snippet != null) {
            Object result;
            try {
                result = snippet.exec(args);
            } catch (Exception e) {
                String errorMsg = "snippet execution error: " + e.getMessage();
                String[] options = new String[]{};
                // The join point's arguments are {errorMsg, e, options}, the order
                // logWarningWithSource reads back by index.
                JoinPoint joinPoint = Factory.makeJP(logPoint, null, null, new Object[]{errorMsg, e, options});
                logWarningWithSource(errorMsg, e, options, joinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
                AppMethodBeat.B(10509);
                return null;
            }
            AppMethodBeat.B(10509);
            return result;
        }
        AppMethodBeat.B(10509);
        return null;
    }

    private static void logWarning(String message, Throwable e, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(10520);
        MifiLog.w(message, e, options);
        AppMethodBeat.B(10520);
    }

    private static JoinPoint.StaticPart logPoint;

    static {
        AppMethodBeat.x(10513);
        initLogPoint();
        snippets = new SparseArray<>();
        AppMethodBeat.B(10513);
    }

    private static void initLogPoint() {
        AppMethodBeat.x(10554);
        Factory factory = new Factory("CustomizedSnippets.java", CustomizedSnippets.class);
        logPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w",
                "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:java.lang.Throwable:[Ljava.lang.String;",
                "message:t:options", "", "void"), 26);
        AppMethodBeat.B(10554);
    }

    // Replaces the log options with the caller's source file name before logging
    private static void logWarningWithSource(String message, Throwable e, String[] options, JoinPoint joinPoint, MifiLogAspect mifiLogAspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(10547);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args == null || args.length <= 0) {
            AppMethodBeat.B(10547);
            return;
        }
        String sourceFile = proceedingJoinPoint.getSourceLocation().getFileName();
        sourceFile = sourceFile.substring(0, sourceFile.lastIndexOf('.'));

        // The last argument is the options array, which is replaced in the join point's argument
        // array.
        args[args.length - 1] = new String[]{sourceFile};
        logWarning((String) args[0], (Throwable) args[1], (String[]) args[2], proceedingJoinPoint);
        AppMethodBeat.B(10547);
    }
}
