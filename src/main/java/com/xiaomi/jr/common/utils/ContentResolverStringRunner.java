package com.xiaomi.jr.common.utils;

import android.content.ContentResolver;
import android.provider.Settings;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the original advised call.
public class ContentResolverStringRunner extends AroundClosure {
    /**
     * Reads this.state, not the argument: index 0 is the resolver, index 1 the key, index 2 the
     * join point.
     */
    @Override
    public Object run(Object[] state) {
        AppMethodBeat.x(12222);
        Object[] state2 = this.state;
        String m_method = Settings.Secure.getString((ContentResolver) state2[0], (String) state2[1]);
        AppMethodBeat.B(12222);
        return m_method;
    }

    public ContentResolverStringRunner(Object[] state) {
        super(state);
    }
}
