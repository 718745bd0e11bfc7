/*
 * Handles ACTION_USER_PRESENT broadcasts for GuardManager. It reports the broadcast to
 * PushAutoTrackHelper, then looks up the scene of the current or default guard data. If that
 * scene's lock pattern is on and no GuardActivity is showing, it starts the guard at once when the
 * app is in the foreground. Otherwise it sets forceGuard and clears checked, so the next resume
 * guards regardless of the interval. Each message goes through a join point and a closure so
 * MifiLogAspect can run the matching static method, which passes it to MifiLog.d.
 */
package com.xiaomi.jr.guard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import app.lifecycle.AppForegroundMonitor;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserPresentReceiver extends BroadcastReceiver {
	/**
	 * Static parts for the three MifiLog.d call sites, built once when the class loads, before any
	 * broadcast arrives.
	 */
	private static JoinPoint.StaticPart broadcastLogPart;
	private static JoinPoint.StaticPart userPresentLogPart;
	private static JoinPoint.StaticPart visibilityLogPart;

	final GuardManager guardManager;

	static {
		initStaticParts();
	}

	UserPresentReceiver(GuardManager guardManager) {
		super();
		this.guardManager = guardManager;
	}

	private static void initStaticParts() {
		Factory factory = new Factory("GuardManager.java", UserPresentReceiver.class);
		broadcastLogPart = factory.makeSJP("method-call",
				factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
						"message:options", "", "void"), 85);
		userPresentLogPart = factory.makeSJP("method-call",
				factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
						"message:options", "", "void"), 90);
		visibilityLogPart = factory.makeSJP("method-call",
				factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
						"message:options", "", "void"), 93);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
			String action = intent.getAction();
			String message = "broadcast " + action;
			String[] options = new String[0];
			JoinPoint joinPoint = Factory.makeJP(broadcastLogPart, this, null, message, options);
			MifiLogAspect aspect = MifiLogAspect.aspectOf();
			Object[] state = {this, message, options, joinPoint};
			aspect.aroundCallAutoTaggedMifiLog(new LogBroadcastClosure(state).linkClosureAndJoinPoint(4096));

			// Any action is recorded, but only ACTION_USER_PRESENT, the one GuardManager registers
			// for, leads to guarding.
			if (Intent.ACTION_USER_PRESENT.equals(action)) {
				// Both guardData reads come from the current GuardActivity if one exists, else
				// from the default data.
				String scene =  GuardManager.guardData().getString("pattern_scene");
				int guardRequestCode = GuardManager.guardData().getInt(
						"GUARD_REQUEST_CODE_KEY");
				String sceneMessage = "BroadcastReceiver ACTION_USER_PRESENT guardScene " + scene;
				String[] sceneOptions = new String[0];
				JoinPoint sceneJoinPoint = Factory.makeJP(userPresentLogPart, this, null, sceneMessage, sceneOptions);
				MifiLogAspect sceneAspect = MifiLogAspect.aspectOf();
				Object[] sceneState = {this, sceneMessage, sceneOptions, sceneJoinPoint};
				sceneAspect.aroundCallAutoTaggedMifiLog(new LogUserPresentClosure(sceneState).linkClosureAndJoinPoint(4096));
				if (GuardUtils.isLockPatternEnabled(context, scene)) {
					boolean visible = AppForegroundMonitor.isForeground();
					String visibleMessage = "handle ACTION_USER_PRESENT: app " + (visible ? "visible" : "invisible");
					String[] visibleOptions = new String[0];
					JoinPoint visibleJoinPoint = Factory.makeJP(visibilityLogPart, this, null, visibleMessage, visibleOptions);
					MifiLogAspect visibleAspect = MifiLogAspect.aspectOf();
					Object[] visibleState = {this, visibleMessage, visibleOptions, visibleJoinPoint};
					visibleAspect.aroundCallAutoTaggedMifiLog(new LogVisibleClosure(visibleState).linkClosureAndJoinPoint(4096));
					// While GuardActivity is showing nothing more happens, so an unlock never
					// stacks a second guard.
					if (!guardManager.isGuardActivityShowing()) {
						if (visible) {
							// startGuard falls back to the last resumed activity, since this
							// context is not an Activity, and does nothing if none is available.
							guardManager.startGuard(context, scene, guardRequestCode);
						} else {
							// 应用不可见时，下次 resume 时强制检查
							guardManager.forceGuard = true;
							// Together with forceGuard, this sends the next resume through the
							// first-check branch and skips the interval comparison.
							guardManager.checked = false;
						}
					}
				}
			}
		} catch (Throwable throwable) {
			// Rethrows the same throwable unchanged, without a throws clause.
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Targets of LogBroadcastClosure, LogUserPresentClosure and LogVisibleClosure; each passes
	 * message and options to MifiLog.d.
	 */
	static final void logBroadcastAction(UserPresentReceiver receiver, String message, String[] options, JoinPoint joinPoint) {
		MifiLog.d(message, options);
	}

	static final void logUserPresentScene(UserPresentReceiver receiver, String message, String[] options, JoinPoint joinPoint) {
		MifiLog.d(message, options);
	}

	static final void logVisibleState(UserPresentReceiver receiver, String message, String[] options, JoinPoint joinPoint) {
		MifiLog.d(message, options);
	}

	// 不声明受检异常地重新抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
