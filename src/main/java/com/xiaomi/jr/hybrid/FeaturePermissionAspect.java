/*
 * Wraps every method that carries FeatureNeedPermission, takes one HybridContext and returns a
 * HybridResponse, so that its body runs only after a permission request is granted. The advice
 * builds the permission list and hands it to PermissionManager with a callback, then returns
 * HybridResponse.EMPTY at once. The real method runs later from onGranted, and its result is
 * dropped. onDenied answers the feature with a permission-denied response instead. One aspect
 * instance is created in the static initializer and handed out by aspectOf.
 */
package com.xiaomi.jr.hybrid;

import android.os.Build;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.hybrid.annotation.FeatureNeedPermission;
import com.xiaomi.jr.permission.PermissionHolder;
import com.xiaomi.jr.permission.PermissionManager;
import com.xiaomi.jr.permission.Request;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class FeaturePermissionAspect {
    /**
     * Set once by the static initializer; stays null if construction threw.
     */
    public static FeaturePermissionAspect ajc$perSingletonInstance;
    /**
     * Holds the error from a failed construction so aspectOf can report it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    static {
        AppMethodBeat.x(56997);
        try {
            ajc$postClinit();
        } catch (Throwable th) {
            ajc$initFailureCause = th;
        }
        AppMethodBeat.B(56997);
    }

    private static void ajc$postClinit() {
        AppMethodBeat.x(56994);
        ajc$perSingletonInstance = new FeaturePermissionAspect();
        AppMethodBeat.B(56994);
    }

    public static FeaturePermissionAspect aspectOf() {
        AppMethodBeat.x(56989);
        FeaturePermissionAspect featurePermissionAspect = ajc$perSingletonInstance;
        if (featurePermissionAspect != null) {
            AppMethodBeat.B(56989);
            return featurePermissionAspect;
        }
        // Reached only when construction in the static initializer failed; the stored cause
        // travels with the exception.
        NoAspectBoundException noAspectBoundException = new NoAspectBoundException("com.xiaomi.jr.hybrid.FeaturePermissionAspect", ajc$initFailureCause);
        AppMethodBeat.B(56989);
        throw noAspectBoundException;
    }

    @Around("execFeatureNeedPermissionMethod() && @annotation(annotation)")
    public HybridResponse aroundExecFeatureNeedPermissionMethod(final ProceedingJoinPoint pjp, FeatureNeedPermission annotation) {
        AppMethodBeat.x(56932);
        // The pointcut fixes the signature to a single HybridContext parameter, so args[0] is the
        // context used below for the URL and for replies.
        final Object[] args = pjp.getArgs();
        String[] permissions = getPermissions(args, annotation.value());
        // The request receives the feature URL with its query removed. The callback may fire after
        // this advice has already returned.
        PermissionManager.performRequest(PermissionManager.getCurrentContext(), permissions, null, UrlUtils2.stripQuery(((HybridContext) args[0]).getFeature().getUrl()), new Request.Callback() {
            public void onGranted() {
                AppMethodBeat.x(56904);
                try {
                    // Runs the original feature method with the same arguments. Its HybridResponse
                    // is ignored, and any throwable is only printed, so a failure here sends no
                    // reply.
                    pjp.proceed(args);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                AppMethodBeat.B(56904);
            }

            public void onDenied(String[] permissions) {
                AppMethodBeat.x(56910);
                HybridContext context = (HybridContext) args[0];
                String action = FeatureResponder.getFeatureName(context);
                // The reply goes through FeatureResponder because the original caller has already
                // received EMPTY.
                FeatureResponder.respond(context, new HybridResponse.PermissionDeniedResponse(PermissionManager.getCurrentContext(), permissions));
                AppMethodBeat.B(56910);
            }
        });
        // Returned to the caller immediately, before the permission outcome is known.
        HybridResponse hybridResponse = HybridResponse.EMPTY;
        AppMethodBeat.B(56932);
        return hybridResponse;
    }

    /**
     * Merges the annotation's permissions with those of any PermissionHolder argument into the
     * array passed to the permission request.
     */
    private String[] getPermissions(Object[] args, String[] staticPermissions) {
        AppMethodBeat.x(56986);
        int i = 0;
        // before Android 13 the media permissions are replaced by the legacy storage permissions
        if (staticPermissions != null && staticPermissions.length > 0 && (Build.VERSION.SDK_INT < 33 || PermissionManager.getCurrentContext().getApplicationInfo().targetSdkVersion < 33)) {
            String[] expandedPermissions = staticPermissions;
            // The SDK check short-circuits, so the current context is read only on API 33 or
            // later. Matching entries are overwritten in the passed array itself, and each match
            // copies it with one extra slot for WRITE_EXTERNAL_STORAGE. Only one write entry is
            // ever appended: READ_MEDIA_IMAGES plus READ_MEDIA_VIDEO become READ_EXTERNAL_STORAGE
            // twice, followed by WRITE_EXTERNAL_STORAGE.
            for (int index = 0; index < staticPermissions.length; index++) {
                if (staticPermissions[index].equals("android.permission.READ_MEDIA_IMAGES") || staticPermissions[index].equals("android.permission.READ_MEDIA_VIDEO") || staticPermissions[index].equals("android.permission.READ_MEDIA_AUDIO")) {
                    staticPermissions[index] = "android.permission.READ_EXTERNAL_STORAGE";
                    expandedPermissions = Arrays.copyOf(staticPermissions, staticPermissions.length + 1);
                    expandedPermissions[expandedPermissions.length - 1] = "android.permission.WRITE_EXTERNAL_STORAGE";
                }
            }
            staticPermissions = expandedPermissions;
        }
        // With no arguments the static list is returned as is, duplicates included.
        if (args == null || args.length == 0) {
            AppMethodBeat.B(56986);
            return staticPermissions;
        }
        // The set merges dynamic and static entries and drops duplicates, but the original order
        // is lost.
        Set<String> allPermissions = new HashSet<>();
        for (Object arg : args) {
            if (arg != null && (arg instanceof PermissionHolder)) {
                String[] dynamicPermissions = ((PermissionHolder) arg).permissions;
                if (dynamicPermissions != null && dynamicPermissions.length > 0) {
                    for (String permission : dynamicPermissions) {
                        allPermissions.add(permission);
                    }
                }
            }
        }
        if (staticPermissions != null && staticPermissions.length > 0) {
            int length = staticPermissions.length;
            while (i < length) {
                allPermissions.add(staticPermissions[i]);
                i++;
            }
        }
        // Example: a holder with CAMERA and a static list of CAMERA and READ_EXTERNAL_STORAGE
        // yield two entries, in set order.
        String[] result = allPermissions.toArray(new String[allPermissions.size()]);
        AppMethodBeat.B(56986);
        return result;
    }

    /**
     * Matches executions of methods that carry the annotation, return HybridResponse and take only
     * a HybridContext. The advice binds the annotation itself so it can read its value.
     */
    @Pointcut("execution(@com.xiaomi.jr.hybrid.annotation.FeatureNeedPermission com.xiaomi.jr.hybrid.HybridResponse *(com.xiaomi.jr.hybrid.HybridContext))")
    private void execFeatureNeedPermissionMethod() {
    }

    /**
     * True once the static initializer has created the instance.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
}
