/*
 * AspectJ around-closure: when run, it unpacks the captured aspect instance, fragment and join
 * point and passes them to AccessibilityUtils2.runAroundBody, wraps that call in AppMethodBeat
 * enter/exit markers, and returns null.
 */
package app.fragment.trace;

import androidx.fragment.app.Fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;

public class FragmentProceedCall extends  org.aspectj.runtime.internal.AroundClosure {
    @Override
    public  java.lang.Object run( java.lang.Object[] args) {
        AppMethodBeat.i(87152);
        Object[] state = this.state;
        // state holds the aspect instance, the advised fragment and the join point
        AccessibilityUtils2.runAroundBody(( AccessibilityUtils2 )state[0], ( Fragment )state[1], ( JoinPoint )state[2]);
        AppMethodBeat.o(87152);
        return null;
    }

    public FragmentProceedCall( java.lang.Object[] args) {
        super(args);
    }
}
