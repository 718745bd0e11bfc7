/*
 * Helpers for the guard screens: they reset the wrong-attempt counters, decide whether a scene is
 * protected, shake an error hint, and run account credential confirmation. confirmCredentials
 * marks GuardManager as suspended before it starts ConfirmCredentials, and onConfirmResult clears
 * that flag after the caller's callback runs, so the two calls form a pair. The static initializer
 * builds the join-point static part that onConfirmResult wraps, together with the message, in a
 * GuardUtilsLogClosure. It hands this to MifiLogAspect's around advice, and the closure's run
 * calls logMessage.
 */
package com.xiaomi.jr.guard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.ConfirmCredentials;
import com.xiaomi.jr.common.utils.Callback;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.guard.lockpattern.LockPatternUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.fingerprint4.FingerprintAttemptStore;
import app.fingerprint4.FingerprintSettings;

public class GuardUtils {
  /**
   * Describes the MifiLog.d call site. It is set once by initPointcuts from the static
   * initializer, which runs before any static method can use it.
   */
  private static JoinPoint.StaticPart logPointcut;

  public static void confirmCredentials(Activity activity, Bundle bundle, Callback<ConfirmCredentials.ConfirmResult> callback) {
    AppMethodBeat.enter(39519);
    // Suspended stays true until onConfirmResult runs. If ConfirmCredentials never calls back,
    // nothing here clears it.
    GuardManager.getInstance().setSuspended(true);
    ConfirmCredentials.confirm(activity, bundle, result -> onConfirmResult(callback, result));
    AppMethodBeat.exit(39519);
  }

  public static void initGuard(Context context) {
    AppMethodBeat.enter(39503);
    // Clears both the pattern and the fingerprint wrong-attempt records, so a lockout from either
    // one ends.
    LockPatternUtils.resetWrongAttempts(context);
    FingerprintAttemptStore.clearWrongAttempts(context);
    AppMethodBeat.exit(39503);
  }

  public static boolean isLockPatternEnabled(Context context, String scene) {
    AppMethodBeat.enter(39498);
    // A scene counts as protected when fingerprint or pattern is on for it. Fingerprint is checked
    // first, and the pattern check is skipped when it is true.
    boolean enabled = FingerprintSettings.isFingerprintEnabledAndAvailable(context, scene) || LockPatternUtils.isPatternEnabled(context, scene);
    AppMethodBeat.exit(39498);
    return enabled;
  }

  static final void logMessage(String message, String[] options, JoinPoint joinPoint) {
    AppMethodBeat.enter(39536);
    MifiLog.d(message, options);
    AppMethodBeat.exit(39536);
  }

  private static void onConfirmResult(Callback callback, ConfirmCredentials.ConfirmResult confirmResult) {
    try {
      AppMethodBeat.enter(39530);
      String[] options = new String[0];
      // The call site is static, so the join point has a null this and a null target.
      JoinPoint joinPoint = Factory.makeJP(logPointcut, null, null, "confirmCredentials callback called, in GuardUtils. ", options);
      MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new GuardUtilsLogClosure(new Object[]{"confirmCredentials callback called, in GuardUtils. ", options, joinPoint}).linkClosureAndJoinPoint(0));
      // The callback runs before suspension is cleared. If it throws, sneakyThrow rethrows the
      // exception and setSuspended(false) is skipped.
      callback.onResult(confirmResult);
      GuardManager.getInstance().setSuspended(false);
      AppMethodBeat.exit(39530);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static void showErrorHint(TextView textView, CharSequence charSequence) {
    AppMethodBeat.enter(39512);
    // A null view or null text returns without changing anything.
    if (textView == null || charSequence == null) {
      AppMethodBeat.exit(39512);
      return;
    }
    Animation loadAnimation = AnimationUtils.loadAnimation(textView.getContext(), R.anim.error_hint_shake);
    textView.setText(charSequence);
    // Clearing the running animation first lets a repeated hint restart the shake from the
    // beginning.
    textView.clearAnimation();
    textView.startAnimation(loadAnimation);
    AppMethodBeat.exit(39512);
  }

  private static void initPointcuts() {
    AppMethodBeat.enter(39544);
    Factory factory = new Factory("GuardUtils.java", GuardUtils.class);
    // Signature of MifiLog.d(String, String[]), the call that the log aspect wraps.
    logPointcut = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 54);
    AppMethodBeat.exit(39544);
  }

  // Rethrows a throwable from the woven advice without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    AppMethodBeat.enter(39534);
    initPointcuts();
    AppMethodBeat.exit(39534);
  }
}
