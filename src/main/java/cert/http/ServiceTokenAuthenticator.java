/*
 * Answers OkHttp authentication challenges by fetching a service token and, if one comes back,
 * resending the request. authenticate builds a join point and a state array, then runs
 * retryRequest through UncheckedExceptionAspect by way of AuthenticatorClosure. staticPart, made
 * in the static block, describes authenticate's execution to that aspect.
 */
package cert.http;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.common.opt.UncheckedException;
import com.xiaomi.jr.common.opt.UncheckedExceptionAspect;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ServiceTokenAuthenticator implements Authenticator {

    private Context context;

    public ServiceTokenAuthenticator(Context context) {
        AppMethodBeat.enter(21349);
        // Keeps the application context, which lives for the whole process, because the
        // authenticator is held by the shared client.
        this.context = context.getApplicationContext();
        AppMethodBeat.exit(21349);
    }

    @UncheckedException
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        AppMethodBeat.enter(21365);
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, route, response);
        UncheckedExceptionAspect aspect = UncheckedExceptionAspect.aspectOf();
        Object[] state = {this, route, response, joinPoint};
        // 经 UncheckedExceptionAspect 环绕执行 retryRequest
        Request request = (Request) aspect.aroundExecUncheckedExceptionMethod(new AuthenticatorClosure(state).linkClosureAndJoinPoint(69648));
        AppMethodBeat.exit(21365);
        return request;
    }

	static final Request retryRequest(ServiceTokenAuthenticator authenticator, Route route, Response response, JoinPoint joinPoint) {
		AppMethodBeat.enter(21375);
		String httpUrl = response.request().url().toString();
		// The token is looked up for the URL of the challenged request. A null token makes this
		// return null, which OkHttp takes as giving up, so the caller receives the 401 response.
		if (XiaomiAccountManager.getInstance().getServiceToken(authenticator.context, httpUrl, "idcard_verifier_401") != null) { // 获取成功则重试请求
			// Resends an unchanged copy of the challenged request; this method adds no token
			// header itself.
			Request request = response.request().newBuilder().build();
			AppMethodBeat.exit(21375);
			return request;
		} else {
			AppMethodBeat.exit(21375);
			return null;
		}
	}

	static {
		AppMethodBeat.enter(21366);
		initStaticPart();
		AppMethodBeat.exit(21366);
	}

	private static JoinPoint.StaticPart staticPart;

	private static void initStaticPart() {
		AppMethodBeat.enter(21384);
		Factory factory = new Factory("ServiceTokenAuthenticator.java", ServiceTokenAuthenticator.class);
		staticPart=factory.makeSJP("method-execution",factory.makeMethodSig("1", "authenticate", "com.xiaomi.jr.cert.http.ServiceTokenAuthenticator", "okhttp3.Route:okhttp3.Response", "route:response", "java.io.IOException", "okhttp3.Request"),33);
		AppMethodBeat.exit(21384);
	}
}
