/*
 * Intercepts calls to void methods marked with NeedPermission and runs them only once a permission
 * request settles. The advice builds the permission list from the annotation and from any
 * PermissionHolder argument. It hands that list to PermissionManager with a callback and proceeds
 * with the original call from that callback, so the call site can return before the method runs.
 * If the method's last parameter is a GrantState array, the advice fills it with the outcome and
 * also proceeds on denial; otherwise a denial skips the call. One instance is created in the
 * static initializer and returned by aspectOf.
 */
package com.xiaomi.jr.permission;

import android.Manifest;
import android.os.Build;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class PermissionAspect {
    @Around("call(@com.xiaomi.jr.permission.NeedPermission void *(..)) && @annotation(annotation)")
    public void aroundCallNeedPermissionMethod(final ProceedingJoinPoint joinPoint, NeedPermission annotation) {
        AppMethodBeat.x(84536);
        // setResult later changes this same args array and then passes it to proceed, so the
        // intercepted method sees the filled GrantState array.
        final Object[] args = joinPoint.getArgs();
        String[] permissions = getPermissions(args, annotation.value());

        //判断最后一个参数是否是GrantState[]
        final boolean hasReturnValue =
                ((MethodSignature) joinPoint.getSignature()).getParameterTypes().length > 0
                        && ((MethodSignature) joinPoint.getSignature()).getParameterTypes()[((MethodSignature) joinPoint.getSignature()).getParameterTypes().length - 1] == GrantState[].class;
        // Example: for void pick(PermissionHolder h, GrantState[] out), hasReturnValue is true and
        // out is overwritten before each proceed. Exceptions thrown by the intercepted method
        // inside the callback are printed, not passed back to the caller.
        PermissionManager.requestPermissions(PermissionManager.getCurrentContext(), permissions, new Request.Callback() {
            @Override
            public void onGranted() {
                AppMethodBeat.x(84482);
                if (hasReturnValue) {
                    // Status 1 with a null denied list marks a full grant.
                    setResult(args, 1, null);
                }
                try {
                    joinPoint.proceed(args);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                AppMethodBeat.B(84482);
            }

            @Override
            public void onDenied(String[] deniedPermission) {
                AppMethodBeat.x(84495);
                // Without a GrantState parameter the denied call is dropped, and the annotated
                // method never runs.
                if (hasReturnValue) {
                    // Status 2 carries the permissions reported as denied.
                    setResult(args, 2, deniedPermission);
                    try {
                        joinPoint.proceed(args);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                AppMethodBeat.B(84495);
            }

            private void setResult(Object[] args, int status, String[] deniedPermission) {
                AppMethodBeat.x(84505);
                GrantState grantState = new GrantState();
                grantState.status = status;
                grantState.deniedPermission = deniedPermission;
                // Replaces whatever the caller passed in the last slot with a new one-element
                // array. Index length-1 is valid only because hasReturnValue confirmed that the
                // parameter exists.
                args[args.length - 1] = new GrantState[]{grantState};
                AppMethodBeat.B(84505);
            }
        });
        AppMethodBeat.B(84536);
    }

    /**
     * Returns the union of the annotation permissions and those of every PermissionHolder
     * argument, deduplicated through a HashSet, so the result order is not defined. With no
     * arguments, the possibly rewritten annotation array is returned as is: its order is kept, and
     * it may be null.
     */
    private String[] getPermissions(Object[] args, String[] annotationPermissions) {
        AppMethodBeat.x(84591);
        //系统版本或targetSdkVersion低于Tiramisu时，把媒体权限换成存储权限
        if (annotationPermissions != null && annotationPermissions.length > 0
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || PermissionManager.getCurrentContext().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.TIRAMISU)) {
            String[] replacedPermissions = annotationPermissions;
            // Each media permission is rewritten in place to READ_EXTERNAL_STORAGE, and a copy one
            // element longer gets WRITE_EXTERNAL_STORAGE appended. Example: {READ_MEDIA_IMAGES,
            // CAMERA} becomes {READ_EXTERNAL_STORAGE, CAMERA, WRITE_EXTERNAL_STORAGE}. With two
            // media entries the later copy wins, so WRITE is added once while READ appears twice
            // until the set merges it.
            for (int i = 0; i < annotationPermissions.length; i++) {
                if (annotationPermissions[i].equals(Manifest.permission.READ_MEDIA_IMAGES)
                        || annotationPermissions[i].equals(Manifest.permission.READ_MEDIA_VIDEO)
                        || annotationPermissions[i].equals(Manifest.permission.READ_MEDIA_AUDIO)) {
                    annotationPermissions[i] = Manifest.permission.READ_EXTERNAL_STORAGE;
                    replacedPermissions = Arrays.copyOf(annotationPermissions, annotationPermissions.length + 1);
                    replacedPermissions[replacedPermissions.length - 1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }
            }
            annotationPermissions = replacedPermissions;
        }
        if (args == null || args.length == 0) {
            AppMethodBeat.B(84591);
            return annotationPermissions;
        }
        Set<String> permissionSet = new HashSet<>();
        // Null or non-holder arguments are skipped, and so are holders whose permissions array is
        // null or empty.
        for (Object o : args) {
            if (o == null || !(o instanceof PermissionHolder)) {
                continue;
            }
            String[] permissionsInArgs = ((PermissionHolder) o).permissions;
            if (permissionsInArgs != null && permissionsInArgs.length > 0) {
                for (String permission : permissionsInArgs) {
                    permissionSet.add(permission);
                }
            }
        }
        if (annotationPermissions != null && annotationPermissions.length > 0) {
            for (String permission : annotationPermissions) {
                permissionSet.add(permission);
            }
        }
        String[] permissions = permissionSet.toArray(new String[permissionSet.size()]);
        AppMethodBeat.B(84591);
        return permissions;
    }

    /**
     * Static accessor that runs the private getPermissions on the given aspect instance.
     */
    public static String[] ajc$inlineAccessMethod$com_xiaomi_jr_permission_PermissionAspect$com_xiaomi_jr_permission_PermissionAspect$getPermissions(PermissionAspect aspect,
            Object[] args, String[] annotationPermissions) {
        AppMethodBeat.x(84606);
        String[] permissions = aspect.getPermissions(args, annotationPermissions);
        AppMethodBeat.B(84606);
        return permissions;
    }

    public static PermissionAspect ajc$perSingletonInstance;
    private static Throwable initFailureCause;

    private static void postClinit() {
        AppMethodBeat.x(84602);
        ajc$perSingletonInstance = new PermissionAspect();
        AppMethodBeat.B(84602);
    }

    static {
        AppMethodBeat.x(84603);
        // A failure while creating the instance is stored rather than thrown, so class loading
        // still succeeds and aspectOf can report the cause later.
        try {
            postClinit();
        } catch (Throwable e) {
            initFailureCause = e;
        }
        AppMethodBeat.B(84603);
    }

    /**
     * Returns the single instance, or throws NoAspectBoundException carrying the stored creation
     * failure when no instance exists.
     */
    public static PermissionAspect aspectOf() {
        AppMethodBeat.x(84598);
        if (ajc$perSingletonInstance == null) {
            NoAspectBoundException exception = new NoAspectBoundException("com.xiaomi.jr.permission.PermissionAspect", initFailureCause);
            AppMethodBeat.B(84598);
            throw exception;
        }
        AppMethodBeat.B(84598);
        return ajc$perSingletonInstance;
    }

    /**
     * True only if the static initializer created the instance.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
}
