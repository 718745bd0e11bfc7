/*
 * Decides whether an in-app online push message may be shown over the current screen, and sorts
 * message button ids into top or bottom. canShowOnlineMessage reads the top activity name from
 * MiFiAppLifecycle and refuses when the name contains any of a fixed set of screen names, such as
 * scanner, face verification, permission, guard, guide, splash, ID card and code pay. It logs each
 * refusal through the MifiLogAspect around-advice, using the join point prepared in the static
 * initializer. The two button checks are exact matches against fixed id lists.
 */
package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.splash.SplashActivity;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.guard.GuardActivity;
import com.xiaomi.jr.idcardverifier.IDCardVerifyActivity;
import com.xiaomi.jr.permission.PermissionActivity;
import com.xiaomi.jr.qrcodescanner.activity.ScanEntryActivity;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PushUtils {
    /**
     * Ids accepted by isBottomButton; the ids accepted by isTopButton are in topButtonIds.
     */
    private static final String[] bottomButtonIds = {"ol_bottom_btn", "ol_bottom", "ol_bottom_left", "ol_bottom_left_btn"};
    private static JoinPoint.StaticPart canNotShowPoint;
    private static final String[] topButtonIds = {"top", "ol_top_left", "ol_top"};

    static {
        AppMethodBeat.x(8589);
        initJoinPoints();
        AppMethodBeat.B(8589);
    }

    private PushUtils() {
    }

    public static boolean canShowOnlineMessage() throws Throwable {
        AppMethodBeat.x(8581);
        String topActivityName = MiFiAppLifecycle.get().getTopActivityName();
        // An unknown top activity counts as showable.
        if (topActivityName == null) {
            AppMethodBeat.B(8581);
            return true;
        }
        // These are substring matches, so a name that merely contains a listed name, such as one
        // ending in ScanEntryActivityV2, also blocks the message.
        if (!topActivityName.contains(ScanEntryActivity.class.getSimpleName()) && !topActivityName.contains("com.webank.facelight.ui") && !topActivityName.contains("com.aliyun.aliyunface.ui") && !topActivityName.contains("VerifierActivity") && !topActivityName.contains(PermissionActivity.class.getSimpleName()) && !topActivityName.contains(GuardActivity.class.getSimpleName()) && !topActivityName.contains("GuideActivity") && !topActivityName.contains(SplashActivity.class.getSimpleName()) && !topActivityName.contains(IDCardVerifyActivity.class.getSimpleName()) && !topActivityName.contains("CodePayActivity")) {
            AppMethodBeat.B(8581);
            return true;
        }
        // Only the refusing path writes a log line; the state order must match the casts in
        // CanShowMessageClosure.run.
        String[] options = new String[0];
        JoinPoint joinPoint = Factory.makeJP(canNotShowPoint, null, null, "can not show online message.", options);
        MifiLogAspect aspect = MifiLogAspect.aspectOf();
        Object[] closureState = {"can not show online message.", options, joinPoint};
        aspect.aroundCallAutoTaggedMifiLog(new CanShowMessageClosure(closureState).linkClosureAndJoinPoint(0));
        AppMethodBeat.B(8581);
        return false;
    }

    static final void logDebugAround(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(8591);
        MifiLog.d(message, options);
        AppMethodBeat.B(8591);
    }

    public static boolean isTopButton(String buttonIdToFind) {
        AppMethodBeat.x(8552);
        boolean found = false;
        for (String buttonId : topButtonIds) {
            // equals is called on the list entry, so a null argument gives false instead of
            // throwing.
            if (buttonId.equals(buttonIdToFind)) {
                found = true;
                break;
            }
        }
        AppMethodBeat.B(8552);
        return found;
    }

    public static boolean isBottomButton(String buttonIdToFind) {
        AppMethodBeat.x(8560);
        boolean found = false;
        for (String buttonId : bottomButtonIds) {
            // The same exact, case-sensitive match as isTopButton: "ol_bottom_btn" matches, while
            // "OL_BOTTOM" and null do not.
            if (buttonId.equals(buttonIdToFind)) {
                found = true;
                break;
            }
        }
        AppMethodBeat.B(8560);
        return found;
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(8595);
        Factory factory = new Factory("PushUtils.java", PushUtils.class);
        canNotShowPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 79);
        AppMethodBeat.B(8595);
    }
}
