/*
 * Stand-in for the APM method tracer whose calls a build step inserted into the code (the real
 * tracer is not served). It keeps no trace: each form that the code calls returns at once.
 */
package com.selrerio.apm.trace.core;

public final class AppMethodBeat {
    private AppMethodBeat() {
    }

    public static void i(int methodId) { }
    public static void o(int methodId) { }
    public static void x(int methodId) { }
    public static void B(int methodId) { }
    public static void enter(int methodId) { }
    public static void exit(int methodId) { }
    public static void in(int methodId) { }
    public static void out(int methodId) { }
    public static void methodIn(int methodId) { }
    public static void methodOut(int methodId) { }
    public static void methodEnter(int methodId) { }
    public static void methodExit(int methodId) { }

    public static void at(Object owner, boolean hasFocus) { }
    public static void n(Object owner, boolean hasFocus) { }
    public static void windowFocusChanged(Object owner, boolean hasFocus) { }
    public static void onFocusChanged(Object owner, boolean hasFocus) { }
    public static void trackWindowFocus(Object owner, boolean hasFocus) { }
    public static void onWindowFocus(Object owner, boolean hasFocus) { }
}
