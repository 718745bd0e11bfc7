/*
 * Closure whose run passes a Context, a Method and a JoinPoint from its stored state to
 * IdentifierManager.invokeIdProviderMethod.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReflectionAroundClosure extends AroundClosure {
    @Override
    public Object run(Object[] _aroundClosureState) {
        AppMethodBeat.x(14314);
        // Reads the array given to the constructor, not run's argument; slots 0 to 2 must hold
        // those types or the casts throw.
        Object[] state = this.state;
        String result =  IdentifierManager.invokeIdProviderMethod((Context) state[0], (Method) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(14314);
        return result;
    }

    public ReflectionAroundClosure(Object[] _aroundClosureState) {
        super(_aroundClosureState);
    }
}
