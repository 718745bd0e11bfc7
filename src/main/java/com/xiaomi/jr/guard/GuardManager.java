/*
 * Decides when the guard screen is started. ResumeInterceptor and StopInterceptor, registered by
 * the constructor, feed resumes into checkAndGuard and clear the checked flag on stops, while
 * UserPresentReceiver reacts to screen unlocks. The fields checked, forceGuard, guardShown and
 * lastVerifiedTime are shared state. A stop in the background clears checked, the next resume
 * compares the elapsed time with VERIFY_INTERVAL, and startGuard opens GuardActivity at most once
 * until reset clears guardShown. checkScene registers or unregisters the unlock receiver through
 * an aspect-wrapped call, while setSuspended and setUserEnvironment let callers block or exempt
 * activities.
 */
package com.xiaomi.jr.guard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.xiaomi.jr.account.ConfirmCredentials;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.lifecycle.Interceptor;
import com.xiaomi.jr.common.lifecycle.InterceptorManager;
import com.xiaomi.jr.common.opt.UncheckedException;
import com.xiaomi.jr.common.opt.UncheckedExceptionAspect;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.guard.lockpattern.LockPatternUtils;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 单例，决定何时拉起保护界面 GuardActivity。
 * 通过 WeakReference 持有最近 resume 的 Activity。
 */
public class GuardManager {
	/**
	 * Describes the execution of monitorKeyguardEvent for the join point that method builds.
	 */
	private static JoinPoint.StaticPart monitorKeyguardEventPart;
	private static final GuardManager instance;

	static {
		initStaticParts();
		// Created after initStaticParts, so the static part exists before the constructor or any
		// later call needs it.
		instance = new GuardManager();
	}

	/**
	 * Written by ResumeInterceptor on each resume it handles; weak, so a destroyed activity can
	 * still be collected. Null until the first resume.
	 */
	WeakReference<Activity> activityRef;

	private boolean suspended; // 挂起状态，由 setSuspended 控制
	boolean checked; // 本次进入前台后是否已做过检查
	boolean forceGuard; // 下次检查时忽略时间间隔，强制拉起保护界面

	/**
	 * Makes toggleUnlockReceiver idempotent, so repeated calls neither register nor unregister the
	 * receiver twice.
	 */
	private boolean receiverRegistered;
	/**
	 * Latch set by startGuard and cleared only by reset, so GuardActivity is started at most once
	 * per reset.
	 */
	private boolean guardShown;

	private Handler handler;

	private UserEnvironment userEnvironment;

	// 两次验证之间的最短间隔，5 分钟
	private static final long VERIFY_INTERVAL = 300000L;

	/**
	 * Starts at -VERIFY_INTERVAL so the first interval test passes: for any elapsed time t, t -
	 * (-300000) is at least 300000.
	 */
	private long lastVerifiedTime;

	/**
	 * A single instance is reused, so unregistering removes the same object that was registered.
	 */
	private final BroadcastReceiver userPresentReceiver;

	private Interceptor resumeInterceptor;
	private Interceptor stopInterceptor;

	private GuardManager() {
		handler = new Handler(Looper.getMainLooper());
		userPresentReceiver = new UserPresentReceiver(this);
		resumeInterceptor = new ResumeInterceptor(this);
		stopInterceptor = new StopInterceptor(this);
		lastVerifiedTime = -VERIFY_INTERVAL;

		InterceptorManager.getInstance()
				.addInterceptor(Interceptor.Stage.RESUME, resumeInterceptor)
				.addInterceptor(Interceptor.Stage.STOP, stopInterceptor);
	}

	/**
	 * Builds the static part naming monitorKeyguardEvent(Context, boolean) with parameter names
	 * context and moniter.
	 */
	private static void initStaticParts() {
		Factory factory = new Factory("GuardManager.java", GuardManager.class);
		monitorKeyguardEventPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "monitorKeyguardEvent", "com.xiaomi.jr.guard.GuardManager",
						"android.content.Context:boolean", "context:moniter", "", "void"), 136);
	}

	/**
	 * Returns the context itself when it is an Activity. Otherwise it returns the last resumed
	 * activity if ActivityChecker still finds it available, or null, in which case startGuard does
	 * nothing.
	 */
	private Activity resolveActivity(Context context) {
		if (context instanceof Activity) {
			return (Activity) context;
		}

		// 非 Activity 的 context 时，使用最近 resume 的 Activity
		if (activityRef != null) {
			Activity activity = activityRef.get();
			if (ActivityChecker.isActivityAvailable(activity)) {
				return activity;
			}
		}
		return null;
	}

	// 当前 GuardActivity 的数据，没有则取默认数据
	static Bundle guardData() {
		GuardActivity activity = GuardActivity.getCurrent();
		Bundle data = activity != null ? activity.getGuardData() : GuardActivity.getDefaultGuardData();
		return data;
	}

	/**
	 * Starts GuardActivity unless the manager is suspended, no activity can be resolved, or the
	 * guardShown latch is already set. The page view is tracked just before the start.
	 */
	final void startGuard(Context context, String scene, int requestCode) {
	    Utils.ensureOnMainThread();
		if (isSuspended()) {
			return;
		}

		Activity activity = resolveActivity(context);
		if (activity == null) {
			return;
		}

		if (!guardShown) {
			guardShown = true;

			UnlockTracker.trackUnlockPageView(GuardActivity.class.getName());
			GuardActivity.startGuardActivity(activity, scene, requestCode);
		}
	}
	
	final boolean isGuardActivityShowing() {
		return GuardActivity.getCurrent() != null;
	}

	@UncheckedException
	private void monitorKeyguardEvent(Context context, boolean moniter) {
		JoinPoint joinPoint = Factory.makeJP(monitorKeyguardEventPart, this, this, context,
				Conversions.booleanObject(moniter));
		UncheckedExceptionAspect aspect = UncheckedExceptionAspect.aspectOf();
		Object[] state = {this, context, Conversions.booleanObject(moniter), joinPoint};
		// Runs toggleUnlockReceiver inside UncheckedExceptionAspect's around advice.
		// RegisterUnlockClosure unpacks the state array by index, so the order this, context,
		// flag, join point must stay as it is.
		aspect.aroundExecUncheckedExceptionMethod(new RegisterUnlockClosure(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Registers for ACTION_USER_PRESENT when moniter is true and unregisters when it is false.
	 * Each step runs only when receiverRegistered shows the opposite state, so duplicate calls do
	 * nothing.
	 */
	static final void toggleUnlockReceiver(GuardManager guardManager, Context context, boolean moniter,
			JoinPoint joinPoint) {
		if (moniter) {
			if (!guardManager.receiverRegistered) {
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(Intent.ACTION_USER_PRESENT);

				Utils.registerReceiver(context, guardManager.userPresentReceiver, intentFilter);
				guardManager.receiverRegistered = true;
			}
		} else {
			if (guardManager.receiverRegistered) {
				context.getApplicationContext().unregisterReceiver(guardManager.userPresentReceiver);
				guardManager.receiverRegistered = false;
			}
		}
	}

	// GuardActivity 自身 resume 时，视为已完成检查
	private void markFirstResume() {
		// Only the first GuardActivity resume after checked was cleared counts. It drops any
		// pending forceGuard and restarts the interval from now.
		if (!checked) {
			forceGuard = false;
			recordVerifyTime();
			checked = true;
		}
	}

	final void recordVerifyTime() {
		lastVerifiedTime = SystemClock.elapsedRealtime();
	}
	
	/**
	 * With no UserEnvironment set, nothing is excluded.
	 */
	private boolean isExcluded(Activity activity, String scene) {
		return userEnvironment != null  && userEnvironment.shouldNotGuard(activity, scene);
	}

	/**
	 * @return 当前 Activity 是否已被 finish
	 */
	public boolean checkAndGuard(Activity activity, String scene, int requestCode) {
		// GuardActivity itself is never guarded; its resume only marks the check as done.
		if (activity instanceof GuardActivity) {
			markFirstResume();
		} else {
			if (isExcluded(activity, scene)) {
				return false;
			}

			// While suspended, any activity other than the credential-confirm screen is finished.
			if (isSuspended() && !ConfirmCredentials.isConfirmActivity(activity)) {
				activity.finish();
				return true;
			}

			// With GuardActivity already up, startGuard is called again, but the guardShown latch
			// stops a second start until reset.
			if (isGuardActivityShowing()) {
				startGuard(activity, scene, requestCode);
				return false;
			}

			// This is the first resume since checked was cleared. The guard starts only if the
			// scene's lock pattern is on and forceGuard is set or VERIFY_INTERVAL has passed. For
			// example, 1,000,000 minus 800,000 is 200,000, which is below 300,000, so no guard
			// starts.
			if (!checked) {
				if (GuardUtils.isLockPatternEnabled(activity, scene)) {
					if (forceGuard || SystemClock.elapsedRealtime() - lastVerifiedTime >= VERIFY_INTERVAL) {
						startGuard(activity, scene, requestCode);
						forceGuard = false;
					}
				}
				// Set even when no guard started, so later resumes in the same foreground stay in
				// the else branch.
				checked = true;
			} else {
				// After the first check, only resumes whose scene is not "app", such as
				// card_folder, call startGuard again.
				if (!"app".equals(scene)) {
					startGuard(activity, scene, requestCode);
				}
			}
		}
		return false;
	}

	/**
	 * Called by the launcher screen once the home shows, after its first resume: the unlock
	 * receiver follows the scenes' settings, the app scene is checked now, and the interceptors
	 * check every later resume.
	 */
	public void attach(Activity activity) {
		checkScene(activity);
		checkAppGuard(activity);
	}

	// 任一场景开启了手势密码时监听解锁广播
	public void checkScene(Context context) {
		// The card_folder scene is looked up only when the app scene is off. Either scene being
		// enabled keeps the receiver registered.
		boolean open = GuardUtils.isLockPatternEnabled(context, "app");
		if (!open) {
			open = GuardUtils.isLockPatternEnabled(context, GuardScenes.SCENE_CARD_FOLDER);
		}

		if (open) {
			monitorKeyguardEvent(context, true);
		} else {
			monitorKeyguardEvent(context, false);
		}
	}

	/**
	 * Clears both preference files and deletes the lock pattern key files through
	 * LockPatternUtils.
	 */
	public void clearGuardPrefs(Context context) {
		SharedPrefsUtils.clearPrefs(context, "mifi_pattern_pref");
		SharedPrefsUtils.clearPrefs(context, "fingerprint");
		LockPatternUtils.deleteKeyFiles(context);
	}

	/**
	 * @param activity
	 * @return 当前 Activity 是否已被 finish
	 */
	public boolean checkAppGuard(Activity activity) {
		// 应用启动的 Guard 请求码为 -1
		return checkAndGuard(activity, "app", -1);
	}

	public static GuardManager getInstance() {
		return instance;
	}
	
	/**
	 * Lets the host app exempt an activity and scene pair. checkAndGuard consults it first for any
	 * activity that is not GuardActivity.
	 */
	public interface UserEnvironment {
		boolean shouldNotGuard(Activity activity, String scene);
	}

	private boolean isSuspended() {
		return suspended;
	}

	/**
	 * Clears the guardShown latch so the next startGuard can open GuardActivity again.
	 */
	void reset() {
		this.guardShown = false;
	}

	Handler getHandler() {
		return handler;
	}

	/**
	 * While true, checkAndGuard finishes activities other than the confirm screen, and startGuard
	 * returns at once.
	 */
	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	public void setUserEnvironment(UserEnvironment userEnvironment) {
		this.userEnvironment = userEnvironment;
	}
}
