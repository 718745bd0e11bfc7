/*
 * Holds the context and join point in state and passes them to
 * MiuiHomeUtils.createLauncherShortcut.
 */
package com.xiaomi.jr;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure.
 * @see MiuiHomeUtils#createLauncherShortcut(Context, JoinPoint)
 */
public class MiuiHomeAddShortcutClosure extends AroundClosure {
    public MiuiHomeAddShortcutClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its own args and always returns null.
        Object[] state = this.state;
        MiuiHomeUtils.createLauncherShortcut((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
