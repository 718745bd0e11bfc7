/*
 * Lets AspectJ around advice proceed into infoLogBody. run ignores its args, casts the four state
 * slots in order (client, String, String array, JoinPoint) and returns null, so the packing order
 * must match.
 */
package app.permission.hook;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that forwards the captured arguments to the woven method body.
public class PermissionQueryInvoker extends AroundClosure {
	public PermissionQueryInvoker(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		AppMethodBeat.x(35141);
		Object[] state = this.state;
		WebViewChromeClient.infoLogBody(
				(WebViewChromeClient) state[0],
				(String) state[1],
				(String[]) state[2],
				(JoinPoint) state[3]);
		AppMethodBeat.B(35141);
		return null;
	}

}
