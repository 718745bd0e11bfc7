/*
 * Lets AspectJ around advice proceed into debugLogBody. run ignores its args, casts the four state
 * slots by position (client, String, String array, JoinPoint) and returns null, so the packing
 * order must match.
 */
package app.permission.hook;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that forwards the captured arguments to the woven method body.
public class PermissionArrayInvoker extends AroundClosure {
	public PermissionArrayInvoker(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		AppMethodBeat.x(35094);
		Object[] state = this.state;
		WebViewChromeClient.debugLogBody(
				(WebViewChromeClient) state[0],
				(String) state[1],
				(String[]) state[2],
				(JoinPoint) state[3]);
		AppMethodBeat.B(35094);
		return null;
	}

}
