/*
 * Lets hybrid pages check and request Android permissions through the "Permission" feature. Both
 * actions turn the page's group keys into permission names through getPermissions, which drops
 * background location. checkPermission answers at once with a boolean. requestPermission returns
 * EMPTY straight away and sends a PermissionResult later through FeatureResponder, when the
 * PermissionManager callback fires. The page URL without its query is passed as the scene.
 */
package com.xiaomi.jr.feature.permission;

import android.Manifest;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.permission.PermissionManager;
import com.xiaomi.jr.permission.PermissionUtil;
import com.xiaomi.jr.permission.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 权限处理
 */
@Feature("Permission")
public class Permission extends BaseFeature {

    /**
     * Joins each key's entry in PERMISSION_GROUPS into one array, in key order, keeping
     * duplicates; keys are looked up exactly as the page sent them.
     */
    private static String[] getPermissions(String[] keys) {
        AppMethodBeat.x(50358);
        List<String> permissions = new ArrayList<>();

        for (String key : keys) {
            permissions.addAll(PermissionUtil.toList(HybridResponse.PermissionDeniedResponse.PERMISSION_GROUPS.get(key)));
        }

        // removeAll drops every copy of background location, so no group ever checks or requests
        // it here.
        permissions.removeAll(Collections.singleton(Manifest.permission.ACCESS_BACKGROUND_LOCATION));

        String[] result = permissions.toArray(new String[permissions.size()]);
        AppMethodBeat.B(50358);
        return result;
    }

    /**
     * 权限校验
     */
    @Action(paramClazz = String.class)
    public HybridResponse checkPermission(final HybridContext<String> hybrid) {
        AppMethodBeat.x(50336);
        // The single key is wrapped in an array so the group expansion is shared with
        // requestPermission.
        final String[] permissions = getPermissions(new String[] { hybrid.getData() });
        // Stops at the first missing permission; if the key expands to no permissions, the loop is
        // skipped and the result is true.
        for (String permission : permissions) {
            if (!PermissionUtil.hasPermission(FeatureResponder.getActivity(hybrid), permission)) {
                HybridResponse response = new HybridResponse(false);
                AppMethodBeat.B(50336);
                return response;
            }
        }

        HybridResponse response = new HybridResponse(true);
        AppMethodBeat.B(50336);
        return response;
    }

    /**
     * 权限申请
     */
    @Action(paramClazz = String[].class)
    public HybridResponse requestPermission(final HybridContext<String[]> hybrid) {
        AppMethodBeat.x(50347);
        final String[] permissions = getPermissions(hybrid.getData());

        // Query parameters are stripped from the feature URL, so calls from one page with
        // different parameters report the same scene.
        String scene = UrlUtils2.stripQuery(hybrid.getFeature().getUrl());
        PermissionManager.performRequest(FeatureResponder.getActivity(hybrid), permissions, null, scene, new Request.Callback() {
            @Override
            public void onGranted() {
                AppMethodBeat.x(50288);
                PermissionResult result = new PermissionResult();
                result.grantAll = true;
                sendResult(result);
                AppMethodBeat.B(50288);
            }

            @Override
            public void onDenied(String[] denied) {
                AppMethodBeat.x(50299);
                PermissionResult result = new PermissionResult();
                // The reported list comes from findDeniedPermissions run against the activity, not
                // from a direct copy of the callback's denied array.
                List<String> deniedList = HybridResponse.PermissionDeniedResponse.findDeniedPermissions(FeatureResponder.getActivity(hybrid), denied);
                result.denied = deniedList.toArray(new String[deniedList.size()]);
                sendResult(result);
                AppMethodBeat.B(50299);
            }

            private void sendResult(PermissionResult result) {
                AppMethodBeat.x(50304);
                HybridResponse response = new HybridResponse(result);
                FeatureResponder.sendResponse(hybrid, response);
                AppMethodBeat.B(50304);
            }
        });
        // The real answer reaches the page later through sendResult, so the synchronous return
        // carries no data.
        HybridResponse empty = HybridResponse.EMPTY;
        AppMethodBeat.B(50347);
        return empty;
    }

    /**
     * On grant only grantAll is set and denied stays null; on denial only denied is set and
     * grantAll stays false.
     */
    private static class PermissionResult {
        @SerializedName("grantAll")
        public boolean grantAll;
        @SerializedName("denied")
        public String[] denied;
    }
}
