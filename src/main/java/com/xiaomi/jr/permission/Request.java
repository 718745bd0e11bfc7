/*
 * Represents one permission request, configured through chained setters and run by execute.
 * execute first rejects location permissions given in a bad order, then adds the permissions tied
 * to the feature and asks PermissionUtil which permissions in both sets are still ungranted. When
 * none are missing, it posts onGranted to the main thread. Otherwise it registers itself in
 * ObjectIdRegistry and starts PermissionActivity with the missing permissions, the feature, the
 * scene and its hash code. In invisible mode, a non-null result from filterSensitivePermissions
 * diverts either branch to CustomizedSnippets instead.
 */
package com.xiaomi.jr.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.PermissionUtils2;

import app.lifecycle.ObjectIdRegistry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class Request {
    private Context context;
    private Callback callback;
    private String[] permissions;

    //功能标识，用来取得该功能附带申请的非必要权限
    private String feature;
    private String scene;

    private PermissionUIDelegate uiDelegate;

    /**
     * This is the only factory, since the constructor is private; every Request starts with just a
     * context and null in every other field.
     */
    public static Request create(Context context) {
        AppMethodBeat.x(86246);
        Request request = new Request();
        request.context = context;
        AppMethodBeat.B(86246);
        return request;
    }

    private Request() {
    }

    /**
     * Static join points for the two order-error log calls, built once by initJoinPoints from the
     * static initializer.
     */
    private static JoinPoint.StaticPart locationOrderErrorPointBefore;
    private static JoinPoint.StaticPart locationOrderErrorPointAfter;

    private static void initJoinPoints() {
        AppMethodBeat.x(86424);
        Factory factory = new Factory("Request.java", Request.class);
        locationOrderErrorPointBefore = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 155);
        locationOrderErrorPointAfter = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 164);
        AppMethodBeat.B(86424);
    }

    /**
     * Logs the first ordering error through MifiLogAspect and returns false. Background location
     * must follow at least one fine or coarse location entry, and no fine or coarse entry may come
     * after it. Examples: {FINE, BACKGROUND} passes; {BACKGROUND, FINE} fails at BACKGROUND
     * because the fine count is still 0; {FINE, BACKGROUND, COARSE} fails at COARSE. A null array
     * passes.
     */
    private static boolean checkPermissionOrder(String[] permissions) {
        try {
            AppMethodBeat.x(86385);
            if (permissions == null) {
                AppMethodBeat.B(86385);
                return true;
            }
            int accessFindLocationIndex = 0;
            int accessBackgroundLocationIndex = 0;
            for (String permission : permissions) {
                // Permissions outside the location group match no case and are ignored.
                switch (permission) {
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        if (accessBackgroundLocationIndex != 0) {
                            String[] tags = new String[0];
                            JoinPoint point = Factory.makeJP(locationOrderErrorPointAfter, null, null,
                                    "Invalid permission sequence: ACCESS_BACKGROUND_LOCATION is not the last one in Location group",
                                    tags);
                            MifiLogAspect aspect = MifiLogAspect.aspectOf();
                            Object[] state = {"Invalid permission sequence: ACCESS_BACKGROUND_LOCATION is not the last one in Location group",
                                    tags, point};
                            aspect.aroundCallAutoTaggedMifiLog(new RequestLogAfterCallInvoker(state).linkClosureAndJoinPoint(0));
                            AppMethodBeat.B(86385);
                            return false;
                        }
                        accessFindLocationIndex++;
                        break;
                    case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                        if (accessFindLocationIndex == 0) {
                            String[] tags = new String[0];
                            JoinPoint point = Factory.makeJP(locationOrderErrorPointBefore, null, null,
                                    "Invalid permission sequence: ACCESS_BACKGROUND_LOCATION can't be the first one in Location group",
                                    tags);
                            MifiLogAspect aspect = MifiLogAspect.aspectOf();
                            Object[] state = {"Invalid permission sequence: ACCESS_BACKGROUND_LOCATION can't be the first one in Location group",
                                    tags, point};
                            aspect.aroundCallAutoTaggedMifiLog(new RequestLogBeforeCallInvoker(state).linkClosureAndJoinPoint(0));
                            AppMethodBeat.B(86385);
                            return false;
                        }
                        accessBackgroundLocationIndex++;
                        break;
                }
            }
            AppMethodBeat.B(86385);
            return true;
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the body unchanged, including checked ones from the
            // aspect call.
            throw sneakyThrow(throwable);
        }
    }

    public void execute() {
        AppMethodBeat.x(86332);
        // A bad order ends the request silently, and neither callback method is called.
        if (!checkPermissionOrder(permissions)) {
            AppMethodBeat.B(86332);
            return;
        }

        //获取feature对应权限
        String[] permissionsPresentFeature = null;
        if (feature != null) {
            permissionsPresentFeature = PermissionFrequencyController.getPresentFeatures(context, feature);
            // Feature permissions are order-checked on their own, not together with the requested
            // ones.
            if (!checkPermissionOrder(permissionsPresentFeature)) {
                AppMethodBeat.B(86332);
                return;
            }
        }

        //获取入参权限中未授权的权限
        String[] necessaryPermissions = PermissionUtil.getUngrantedPermissions(context, permissions);

        //获取到feature对应的权限中未授权的权限
        String[] unnecessaryPermissions = null;

        if (permissionsPresentFeature != null) {
            unnecessaryPermissions = PermissionUtil.getUngrantedPermissions(context, permissionsPresentFeature);
        }

        //如果入参和feature对应的权限都已经授权
        if (isEmptyArray(necessaryPermissions) && isEmptyArray(unnecessaryPermissions)) {
            // Both arrays count as empty when null or zero-length, so a null feature result leaves
            // nothing extra to request.
            if (PermissionUtils2.isInvisibleMode()) {
                String[] fakeGrantedPermissions = PermissionUtils2.filterSensitivePermissions(permissions);
                if (fakeGrantedPermissions != null) {
                    CustomizedSnippets.execSnippet(2, context, callback, fakeGrantedPermissions);
                    AppMethodBeat.B(86332);
                    return;
                }
            }

            if (callback != null) {
                // Posting delays onGranted to the main thread even when execute already runs
                // there, so the callback never fires inside execute. With a null callback, nothing
                // is posted.
                mainHandler.post(() -> notifyGranted());
            }
        } else {//如果有任何一个权限没有允许
            // When filterSensitivePermissions returns non-null, execSnippet receives the callback
            // and that array, and no page is started here.
            if (PermissionUtils2.isInvisibleMode()) {
                String[] fakeGrantedPermissions = PermissionUtils2.filterSensitivePermissions(permissions);
                if (fakeGrantedPermissions != null) {
                    CustomizedSnippets.execSnippet(2, context, callback, fakeGrantedPermissions);
                    AppMethodBeat.B(86332);
                    return;
                }
            }

            //注册本对象
            ObjectIdRegistry.register(this, context);

            //将未授权的权限传给权限页面，由权限页面去申请权限
            Intent intent = new Intent();
            intent.setClass(context, PermissionActivity.class);
            // Each permission list is added only when it is non-empty; feature and scene are
            // always added, even when null.
            if (!isEmptyArray(necessaryPermissions)) {
                intent.putExtra("necessary_permissions", necessaryPermissions);
            }
            if (!isEmptyArray(unnecessaryPermissions)) {
                intent.putExtra("unnecessary_permissions", unnecessaryPermissions);
            }
            intent.putExtra("feature", feature);
            intent.putExtra("scene", scene);
            // The id is this object's hashCode; the object itself was registered just above.
            intent.putExtra("request_object_id", hashCode());
            // Starting an Activity from a non-Activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK, and the platform rejects the start without it.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        AppMethodBeat.B(86332);
    }

    private static boolean isEmptyArray(String[] permissions) {
        return permissions == null || permissions.length == 0;
    }

    public Request setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public Request setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public Callback getCallback() {
        return callback;
    }

    public PermissionUIDelegate getUiDelegate() {
        return uiDelegate;
    }

    public Request setUiDelegate(PermissionUIDelegate uiDelegate) {
        this.uiDelegate = uiDelegate;
        return this;
    }

    public Request setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public Request setScene(String scene) {
        this.scene = scene;
        return this;
    }

    /**
     * Runs on the main thread through mainHandler; execute checked that callback is non-null
     * before posting.
     */
    private void notifyGranted() {
        AppMethodBeat.x(86393);
        callback.onGranted();
        AppMethodBeat.B(86393);
    }

    private static Handler mainHandler;

    static {
        AppMethodBeat.x(86398);
        // Join points are built before checkPermissionOrder can use them. The handler binds to the
        // main looper whichever thread loads the class.
        initJoinPoints();
        mainHandler = new Handler(Looper.getMainLooper());
        AppMethodBeat.B(86398);
    }

    /**
     * Logs at error level; the parameter order matches the state arrays built in
     * checkPermissionOrder.
     */
    static final void logBeforeCall(String msg, String[] tags, JoinPoint point) {
        AppMethodBeat.x(86404);
        MifiLog.e(msg, tags);
        AppMethodBeat.B(86404);
    }

    static final void logAfterCall(String msg, String[] tags, JoinPoint point) {
        AppMethodBeat.x(86406);
        MifiLog.e(msg, tags);
        AppMethodBeat.B(86406);
    }

    /**
     * Throws its argument as is. The unchecked generic cast lets a checked Throwable pass without
     * a throws clause, and the RuntimeException return type lets callers write throw
     * sneakyThrow(t) to end a branch.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * execute posts onGranted to the main thread, while nothing in this class calls onDenied.
     */
    public interface Callback {
        /**
         * 所有所需的系统权限都已授权
         */
        void onGranted();

        /**
         * 有被拒绝的权限
         *
         * @param deniedPermission 被拒绝的权限
         */
        void onDenied(String[] deniedPermission);
    }
}
