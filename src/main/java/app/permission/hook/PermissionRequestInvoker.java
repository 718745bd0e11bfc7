/*
 * Lets AspectJ around advice proceed into requestPermissionsForPageBody. run ignores its args and
 * casts four state slots in order: two clients, the PermissionRequest and the JoinPoint. It
 * returns null, and because it declares Throwable, anything the body throws reaches the advice.
 */
package app.permission.hook;

import android.webkit.PermissionRequest;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that forwards the captured arguments to the woven method body.
public class PermissionRequestInvoker extends AroundClosure {
	public PermissionRequestInvoker(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		AppMethodBeat.x(35064);
		Object[] state = this.state;
		WebViewChromeClient.requestPermissionsForPageBody(
				(WebViewChromeClient) state[0],
				(WebViewChromeClient) state[1],
				(PermissionRequest) state[2],
				(JoinPoint) state[3]);
		AppMethodBeat.B(35064);
		return null;
	}

}
