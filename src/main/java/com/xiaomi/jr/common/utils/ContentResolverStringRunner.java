/*
 * Wraps a Settings.Secure.getString call as an AspectJ around-closure. run ignores its args
 * parameter and reads the ContentResolver and the setting name from the state array given to the
 * constructor.
 */
package com.xiaomi.jr.common.utils;

import android.content.ContentResolver;
import android.provider.Settings;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the original advised call.
public class ContentResolverStringRunner extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(12222);
        Object[] state = this.state;
        // state[0] must be a ContentResolver and state[1] a String, or the casts throw
        // ClassCastException.
        String result = Settings.Secure.getString((ContentResolver) state[0], (String) state[1]);
        AppMethodBeat.B(12222);
        return result;
    }

    public ContentResolverStringRunner(Object[] state) {
        super(state);
    }
}
