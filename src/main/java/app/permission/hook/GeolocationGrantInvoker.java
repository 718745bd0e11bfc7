/*
 * Lets AspectJ around advice proceed into getLocationBody. run ignores its args and casts six
 * state slots by position: two WebViewChromeClient references, a String, a Callback, a GrantState
 * array and the JoinPoint. It then returns null, so the slot order must match how the state was
 * packed.
 */
package app.permission.hook;

import android.webkit.GeolocationPermissions;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.permission.GrantState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that forwards the captured arguments to the woven method body.
public class GeolocationGrantInvoker extends AroundClosure {
	public GeolocationGrantInvoker(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		AppMethodBeat.x(35047);
		Object[] state = this.state;
		WebViewChromeClient.getLocationBody(
				(WebViewChromeClient) state[0],
				(WebViewChromeClient) state[1],
				(String) state[2],
				(GeolocationPermissions.Callback) state[3],
				(GrantState[]) state[4],
				(JoinPoint) state[5]);
		AppMethodBeat.B(35047);
		return null;
	}

}
