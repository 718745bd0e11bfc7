/*
 * Renders a throwable's full stack trace, causes included, as text by printing it into a
 * StringWriter.
 */
package com.xiaomi.mirec.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtil {

    public static String throwableToString(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
