/*
 * Offers, once per stored preference, to move the app's launcher icon out of the home launcher's
 * recommend folder, or to add a pinned shortcut from the fallback dialog. promptMoveAppIcon sets
 * the preference flag and passes the work to ThreadUtils.execute. That work resolves the app's
 * main launcher component and asks the launcher provider whether it sits in the recommend folder.
 * If the provider gives no answer, the favorites table is read instead, comparing the app's
 * container with the recommend folder's id. Either branch posts a dialog through
 * BaseActivity.postForeground, and each button handler records a stat event. Error logs and the
 * shortcut body go through AspectJ around advice, using static join-point parts built once in the
 * static initializer.
 */
package com.xiaomi.jr;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.notify.StatTracker;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.eid.R;
import com.miui.supportlite.app.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.opt.AvoidANR;
import com.xiaomi.jr.common.opt.AvoidANRAspect;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.DeviceUtils2;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.dialog.ConfirmDialogHelper;
import com.xiaomi.jr.scaffold.BaseActivity;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MiuiHomeUtils {
    /**
     * Content-provider authority of the launcher settings; isAppInRecommendFolder calls its
     * "isInRecommendFolder" method on it, and favoritesUri is built from it.
     */
    private static final Uri launcherAuthorityUri = Uri.parse("content://com.miui.home.launcher.settings");
    /**
     * Favorites table under the same authority, the authority string plus "/favorites", read by
     * both cursor lookups in the fallback path.
     */
    private static final Uri favoritesUri = Uri.parse(launcherAuthorityUri.toString() + "/favorites");
    /**
     * Static join-point parts: one per logging call site plus one for the shortcut method. All
     * stay null until initAspectJoinPoints runs, and Factory.makeJP reads them each time a log or
     * shortcut call happens.
     */
    private static JoinPoint.StaticPart illegalAccessLogPoint;
    private static JoinPoint.StaticPart invocationTargetLogPoint;
    private static JoinPoint.StaticPart noSuchMethodLogPoint;
    private static JoinPoint.StaticPart classNotFoundLogPoint;
    private static JoinPoint.StaticPart exceptionLogPoint;
    private static JoinPoint.StaticPart addShortcutPoint;
    /**
     * AvoidANR annotation taken from h's own declaration, looked up by reflection on the first
     * call and reused afterwards.
     */
    private static Annotation avoidAnrAnnotation;
    private static JoinPoint.StaticPart mainLauncherMissingLogPoint;

    static {
        AppMethodBeat.x(371);
        // Must run before any method here builds a join point, because every makeJP call reads one
        // of the static parts assigned there.
        initAspectJoinPoints();
        AppMethodBeat.B(371);
    }

    public static void promptMoveAppIcon(Activity activity) {
        AppMethodBeat.x(277);
        // Returns without touching the preference when the device check fails or the activity is
        // unavailable, so a later call can still prompt.
        if (!DeviceUtils2.isMiui()) {
            AppMethodBeat.B(277);
            return;
        }
        if (!ActivityChecker.isActivityAvailable(activity)) {
            AppMethodBeat.B(277);
            return;
        }
        // The flag is written before the background check starts, so the prompt is tried at most
        // once. Even if no launcher component is found, or the app is not in the folder, every
        // later call stops here.
        if (SharedPrefsUtils.getBoolean(activity, "user_settings", "confirm_to_move_app_icon")) {
            AppMethodBeat.B(277);
            return;
        }
        SharedPrefsUtils.putBoolean(activity, "user_settings", "confirm_to_move_app_icon", true);
        promptMoveViaThread(activity);
        AppMethodBeat.B(277);
    }

    private static void promptMoveViaThread(Activity activity) {
        AppMethodBeat.x(135);
        // The provider and package queries are handed to ThreadUtils.execute instead of running
        // inline; showing a dialog is later posted back through BaseActivity.postForeground.
        ThreadUtils.execute(() -> checkLauncherAndMove(activity));
        AppMethodBeat.B(135);
    }

    private static void checkLauncherAndMove(Activity activity) {
        try {
            AppMethodBeat.x(365);
            Context appContext = activity.getApplicationContext();
            String launcherComponent = findMainLauncherComponent(appContext);
            // No launcher activity for this package means there is no component to move, so the
            // failure is logged through MifiLogAspect's around advice and the flow ends.
            if (TextUtils.isEmpty(launcherComponent)) {
                // MifiLog.e woven through MifiLogAspect
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(mainLauncherMissingLogPoint, null, null,
                        "Can not get main launcher component name", options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {"Can not get main launcher component name", options, joinPoint};
                aspect.aroundCallAutoTaggedMifiLog(
                        new MiuiHomeLauncherMissingLogClosure(state).linkClosureAndJoinPoint(0));
                AppMethodBeat.B(365);
                return;
            }
            // Three outcomes. Null means the provider gave no answer (no client, no bundle, or an
            // exception) and triggers the favorites-table fallback. True leads to the move dialog,
            // and false ends silently.
            Boolean isInFolder = isAppInRecommendFolder(appContext, launcherComponent);
            if (isInFolder == null) {
                checkRecommendFolderFallback(activity);
                AppMethodBeat.B(365);
                return;
            }
            if (isInFolder) {
                showMoveDialogOnForeground(activity, launcherComponent);
            }
            AppMethodBeat.B(365);
        } catch (Throwable thrown) {
            // isAppInRecommendFolder declares Throwable; sneakyThrow rethrows whatever escapes,
            // unchanged, so this method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    private static String findMainLauncherComponent(Context context) {
        AppMethodBeat.x(268);
        PackageManager packageManager = context.getPackageManager();
        String mainIcon = null;
        // Queries every activity handling MAIN with category LAUNCHER and keeps the first one in
        // this app's package. For example, package com.example.app with activity
        // com.example.app.Main yields "com.example.app/.Main". Returns null if nothing matches or
        // the query returns null.
        Intent mainIntent = new Intent("android.intent.action.MAIN", null);
        mainIntent.addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> appList = packageManager.queryIntentActivities(mainIntent, 0);
        if (appList != null) {
            Iterator<ResolveInfo> it = appList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ResolveInfo info = it.next();
                if (TextUtils.equals(info.activityInfo.packageName, context.getPackageName())) {
                    ActivityInfo activity = info.activityInfo;
                    mainIcon = new ComponentName(activity.packageName, activity.name).flattenToShortString();
                    break;
                }
            }
        }
        AppMethodBeat.B(268);
        return mainIcon;
    }

    private static Boolean isAppInRecommendFolder(Context context, String componentName) throws Throwable {
        AppMethodBeat.x(193);
        try {
            // Keeps the checked exceptions caught below declared as thrown by this block
            if (false) {
                throw (IllegalAccessException) null;
            }
            if (false) {
                throw (InvocationTargetException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // acquireContentProviderClient returns null when the authority cannot be resolved;
            // bundle then stays null and the method returns null.
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(launcherAuthorityUri);
            Bundle bundle = null;
            if (client != null) {
                Bundle arg = new Bundle();
                arg.putString("componentName", componentName);
                bundle = client.call("isInRecommendFolder", null, arg);
            }
            if (bundle == null) {
                AppMethodBeat.B(193);
                return null;
            }
            // A bundle without "result_boolean" reads as false, so only a missing bundle or an
            // exception makes the caller fall back.
            Boolean result = Boolean.valueOf(bundle.getBoolean("result_boolean"));
            AppMethodBeat.B(193);
            return result;
        } catch (IllegalAccessException e) {
            // Each MifiLog.e below is woven through MifiLogAspect
            String message = "IllegalAccessException in isAppInRecommendFolder - " + e;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(illegalAccessLogPoint, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new MiuiHomeIllegalAccessLogClosure(state).linkClosureAndJoinPoint(0));
        } catch (InvocationTargetException e) {
            String message = "InvocationTargetException in isAppInRecommendFolder - " + e;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(invocationTargetLogPoint, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new MiuiHomeInvocationTargetLogClosure(state).linkClosureAndJoinPoint(0));
        } catch (NoSuchMethodException e) {
            String message = "NoSuchMethodException in isAppInRecommendFolder - " + e;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(noSuchMethodLogPoint, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new MiuiHomeNoSuchMethodLogClosure(state).linkClosureAndJoinPoint(0));
        } catch (ClassNotFoundException e) {
            String message = "ClassNotFoundException in isAppInRecommendFolder - " + e;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(classNotFoundLogPoint, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new MiuiHomeClassNotFoundLogClosure(state).linkClosureAndJoinPoint(0));
        } catch (Exception e) {
            // Any other exception, including one thrown by the provider call itself, is logged the
            // same way and falls through to return null.
            String message = "Exception in isAppInRecommendFolder - " + e;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(exceptionLogPoint, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new MiuiHomeExceptionLogClosure(state).linkClosureAndJoinPoint(0));
        }
        // Reached only after a catch block has logged; the null result sends checkLauncherAndMove
        // to checkRecommendFolderFallback.
        AppMethodBeat.B(193);
        return null;
    }

    private static void checkRecommendFolderFallback(Activity activity) {
        AppMethodBeat.x(201);
        // Looks up the recommend folder by the launcher's title resource name; -1 means no such
        // row or a failed query. The app's row counts as inside the folder only when its container
        // (ids[1]) equals that id. With folder id 12, a row {40, 12} shows the legacy dialog,
        // while {40, 7} does nothing.
        long recommendFolderId = findFavoriteIdByTitle(activity, "com.miui.home:string/default_folder_title_recommend");
        if (recommendFolderId != -1) {
            long[] ids = findFavoriteIdAndContainer(activity, activity.getPackageName());
            if (ids != null && ids[1] == recommendFolderId) {
                showLegacyDialogOnForeground(activity);
            }
        }
        AppMethodBeat.B(201);
    }

    private static long findFavoriteIdByTitle(Context context, String title) {
        AppMethodBeat.x(223);
        Cursor cursor = null;
        try {
            // Selects only the _id column of rows whose title equals the argument; the first row
            // wins and any further rows are ignored.
            cursor = context.getContentResolver().query(favoritesUri, new String[]{"favorites._id"}, "title=?", new String[]{title}, null);
            if (cursor != null && !cursor.isClosed()) {
                cursor.moveToPosition(-1);
                if (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    // Every exit closes the cursor if it is still open; the repeated checks only
                    // decide whether close is needed before returning.
                    if (cursor == null || cursor.isClosed()) {
                        AppMethodBeat.B(223);
                        return id;
                    }
                    cursor.close();
                    AppMethodBeat.B(223);
                    return id;
                }
                if (cursor.isClosed()) {
                    AppMethodBeat.B(223);
                    return -1;
                }
                cursor.close();
                AppMethodBeat.B(223);
                return -1;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                AppMethodBeat.B(223);
                return -1;
            }
            AppMethodBeat.B(223);
            return -1;
        } catch (Exception e) {
            // Any Exception, for example a SecurityException from the provider, yields -1 just
            // like a missing row. Other Throwables close the cursor and propagate.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                AppMethodBeat.B(223);
                return -1;
            }
            AppMethodBeat.B(223);
            return -1;
        } catch (Throwable t) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            AppMethodBeat.B(223);
            throw t;
        }
    }

    private static long[] findFavoriteIdAndContainer(Context context, String packageName) {
        AppMethodBeat.x(255);
        Cursor cursor = null;
        try {
            // Reads every favorites row, because the match is made on the stored intent text
            // rather than through a selection clause.
            cursor = context.getContentResolver().query(favoritesUri, new String[]{"favorites._id", "favorites.container", "favorites.intent"}, null, null, null);
            if (cursor != null && !cursor.isClosed()) {
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    String intentJson = cursor.getString(2);
                    // Substring match on "package/" inside the intent text. For package com.a, an
                    // intent containing "com.a/.Main" matches, but "com.ab/.Main" does not. The
                    // first match returns {_id, container}; no match returns null.
                    if (!TextUtils.isEmpty(intentJson) && intentJson.contains(packageName + "/")) {
                        long[] result = {cursor.getLong(0), cursor.getLong(1)};
                        if (cursor == null || cursor.isClosed()) {
                            AppMethodBeat.B(255);
                            return result;
                        }
                        cursor.close();
                        AppMethodBeat.B(255);
                        return result;
                    }
                }
                if (cursor.isClosed()) {
                    AppMethodBeat.B(255);
                    return null;
                }
                cursor.close();
                AppMethodBeat.B(255);
                return null;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                AppMethodBeat.B(255);
                return null;
            }
            AppMethodBeat.B(255);
            return null;
        } catch (Exception e) {
            // A failed query gives null, the same result as no match, so
            // checkRecommendFolderFallback shows nothing.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                AppMethodBeat.B(255);
                return null;
            }
            AppMethodBeat.B(255);
            return null;
        } catch (Throwable t) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            AppMethodBeat.B(255);
            throw t;
        }
    }

    private static void showMoveDialogOnForeground(Activity activity, String launcherComponent) {
        AppMethodBeat.x(282);
        // Only a BaseActivity can defer the dialog through postForeground; any other activity gets
        // no dialog at all.
        if (!ActivityChecker.isActivityAvailable(activity)) {
            AppMethodBeat.B(282);
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).postForeground(() -> showMoveDialog(activity, launcherComponent));
        }
        AppMethodBeat.B(282);
    }

    private static void showMoveDialog(Activity activity, String launcherComponent) {
        AppMethodBeat.x(334);
        // Checked again because this runs as the posted task, after the earlier check in
        // showMoveDialogOnForeground has already passed.
        if (!ActivityChecker.isActivityAvailable(activity)) {
            AppMethodBeat.B(334);
            return;
        }
        // Positive and negative clicks go to onMoveToDesktopConfirmed and onMoveDialogCancelled.
        // The lambda captures launcherComponent, so the broadcast names the same component the
        // provider was asked about.
        ConfirmDialogHelper.showConfirmDialog(activity, activity.getString(2131886411), null, false, activity.getString(17039370), activity.getString(17039360), (dialog, which) -> onMoveToDesktopConfirmed(activity, launcherComponent, dialog, which), (dialog, which) -> onMoveDialogCancelled(activity, dialog, which), "move_app_icon_dialog");
        AppMethodBeat.B(334);
    }

    @SensorsDataInstrumented
    private static void onMoveToDesktopConfirmed(Activity activity, String launcherComponent, DialogInterface dialog, int id) {
        AppMethodBeat.x(348);
        showToast(activity, activity.getString(2131888820));
        // Asks the launcher by broadcast to move the icon. The extra carries the short flattened
        // name from findMainLauncherComponent, e.g. "com.example.app/.Main".
        Intent broadcastIntent = new Intent("com.miui.home.ACTION_MOVE_TO_DESKTOP");
        broadcastIntent.putExtra("componentName", launcherComponent);
        activity.sendBroadcast(broadcastIntent);
        // Hands the clicked dialog and button id to the analytics helper after the app's own stat
        // event and broadcast.
        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
        AppMethodBeat.B(348);
    }

    private static void showLegacyDialogOnForeground(Activity activity) {
        AppMethodBeat.x(291);
        if (!ActivityChecker.isActivityAvailable(activity)) {
            AppMethodBeat.B(291);
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).postForeground(() -> showLegacyMoveDialog(activity));
        }
        AppMethodBeat.B(291);
    }

    @SensorsDataInstrumented
    private static void onMoveDialogCancelled(Activity activity, DialogInterface dialog, int id) {
        AppMethodBeat.x(338);
        // Both cancel handlers record the same string, so the stat event does not tell the two
        // dialogs apart.
        showToast(activity, activity.getString(2131888818));
        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
        AppMethodBeat.B(338);
    }

    private static void showLegacyMoveDialog(Activity activity) {
        AppMethodBeat.x(313);
        if (!ActivityChecker.isActivityAvailable(activity)) {
            AppMethodBeat.B(313);
            return;
        }
        // Unlike the confirm dialog, the positive button here requests a launcher shortcut through
        // onMoveAppIconConfirmed instead of broadcasting a move. The dialog is shown through
        // DialogManager under its own tag.
        DialogManager.showDialog(new AlertDialog.Builder(activity).setCancelable(false).setMessage(2131886411).setNegativeButton(17039360, (dialog, which) -> onLegacyDialogCancelled(activity, dialog, which)).setPositiveButton(17039370, (dialog, which) -> onMoveAppIconConfirmed(activity, dialog, which)).create(), activity, "move_app_icon_dialog_legacy");
        AppMethodBeat.B(313);
    }

    @SensorsDataInstrumented
    private static void onLegacyDialogCancelled(Activity activity, DialogInterface dialog, int id) {
        AppMethodBeat.x(325);
        showToast(activity, activity.getString(2131888818));
        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
        AppMethodBeat.B(325);
    }

    @SensorsDataInstrumented
    private static void onMoveAppIconConfirmed(Activity activity, DialogInterface dialog, int id) {
        AppMethodBeat.x(317);
        // Records the confirm string first, then requests the shortcut through h, and tracks the
        // click last.
        showToast(activity, activity.getString(2131888819));
        h(activity);
        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
        AppMethodBeat.B(317);
    }

    private static void showToast(Context context, String message) {
        AppMethodBeat.x(303);
        // Records a stat event under a fixed event name with the given text as its value; this
        // helper makes no other call.
        StatTracker.trackEvent(context, context.getString(2131888775), message);
        AppMethodBeat.B(303);
    }

    // Adds the launcher shortcut; the body (createLauncherShortcut) runs through AvoidANRAspect
    @AvoidANR
    private static void h(Context context) {
        try {
            AppMethodBeat.x(300);
            // The closure state holds the context and this join point, and the linked closure is
            // the ProceedingJoinPoint handed to AvoidANRAspect's around advice.
            JoinPoint joinPoint = Factory.makeJP(addShortcutPoint, null, null, context);
            AvoidANRAspect aspect = AvoidANRAspect.aspectOf();
            Object[] state = {context, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new MiuiHomeAddShortcutClosure(state).linkClosureAndJoinPoint(65536);
            Annotation annotation = avoidAnrAnnotation;
            if (annotation == null) {
                // The lookup names method "h" with a single Context parameter. Renaming h or
                // changing its parameters makes getDeclaredMethod throw NoSuchMethodException,
                // which sneakyThrow rethrows. The cache is a plain static field, so concurrent
                // first calls may each do the lookup and store the same annotation.
                annotation = MiuiHomeUtils.class.getDeclaredMethod("h", Context.class).getAnnotation(AvoidANR.class);
                avoidAnrAnnotation = annotation;
            }
            aspect.aroundExecAvoidANRMethod(proceedingJoinPoint, (AvoidANR) annotation);
            AppMethodBeat.B(300);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void createLauncherShortcut(Context context, JoinPoint joinPoint) {
        AppMethodBeat.x(416);
        // setPackage limits the launch intent to this app, so the shortcut resolves to the app's
        // own MAIN/LAUNCHER activity.
        Intent shortcutIntent = new Intent("android.intent.action.MAIN");
        shortcutIntent.addCategory("android.intent.category.LAUNCHER");
        shortcutIntent.setPackage(context.getPackageName());
        // From API 26, the pin request goes through ShortcutManager with the package name as the
        // shortcut id; if pinning is unsupported, nothing happens. Older releases send the
        // INSTALL_SHORTCUT broadcast with "duplicate" set to false.
        if (Build.VERSION.SDK_INT >= 26) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                shortcutManager.requestPinShortcut(new ShortcutInfo.Builder(context, context.getPackageName()).setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher)).setShortLabel(context.getString(R.string.app_name)).setIntent(shortcutIntent).build(), null);
            }
        } else {
            Intent addShotCutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            addShotCutIntent.putExtra("android.intent.extra.shortcut.NAME", context.getString(R.string.app_name));
            addShotCutIntent.putExtra("duplicate", false);
            addShotCutIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
            addShotCutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context, R.mipmap.ic_launcher));
            context.sendBroadcast(addShotCutIntent);
        }
        AppMethodBeat.B(416);
    }

    // Bodies of the woven MifiLog.e calls
    static final void illegalAccessLogBody(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(375);
        MifiLog.e(message, options);
        AppMethodBeat.B(375);
    }

    static final void mainLauncherMissingLogBody(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(422);
        MifiLog.e(message, options);
        AppMethodBeat.B(422);
    }

    static final void invocationTargetLogBody(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(378);
        MifiLog.e(message, options);
        AppMethodBeat.B(378);
    }

    static final void noSuchMethodLogBody(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(384);
        MifiLog.e(message, options);
        AppMethodBeat.B(384);
    }

    static final void classNotFoundLogBody(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(394);
        MifiLog.e(message, options);
        AppMethodBeat.B(394);
    }

    static final void exceptionLogBody(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(398);
        MifiLog.e(message, options);
        AppMethodBeat.B(398);
    }

    private static void initAspectJoinPoints() {
        AppMethodBeat.x(442);
        // One Factory for this class; the static parts it makes are stored in fields and reused on
        // every later log or shortcut call.
        Factory factory = new Factory("MiuiHomeUtils.java", MiuiHomeUtils.class);
        // The five catch-block log points and the launcher-missing point share the
        // MifiLog.e(String, String[]) signature. They differ only in the final location argument,
        // which keeps each call site's static part distinct.
        illegalAccessLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 122);
        invocationTargetLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 124);
        noSuchMethodLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 126);
        classNotFoundLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 128);
        exceptionLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 130);
        // The shortcut point is an execution join point rather than a call, used by the AvoidANR
        // advice in h; its signature lists addShortcut(Context) returning void.
        addShortcutPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "addShortcut", "com.xiaomi.jr.MiuiHomeUtils", "android.content.Context", "context", "", "void"), 289);
        mainLauncherMissingLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 78);
        AppMethodBeat.B(442);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so the cast compiles and the
        // original throwable is thrown unchanged. The RuntimeException return type only lets
        // callers write throw sneakyThrow(...); the method itself never returns.
        throw (T) thrown;
    }
}
