/*
 * Hybrid actions that show or clear an overlay view for a points task in the current activity.
 * show either displays the view at once, or first fetches the task's configuration from the
 * server. For the gas code outside the task center, it may register an IslandRunnable in
 * IslandRegistry and report completion only after viewTime seconds of silence. IslandRegistry is
 * the shared state: the report goes out only if the code is still registered when the delay ends,
 * and the server's reply decides whether the runnable runs or is unregistered. remove tears down
 * the view and drops the registration, and all view work is posted to the main thread.
 */
package com.xiaomi.jr.feature.island;

import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.miui.supportlite.app.Activity;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import java.lang.ref.WeakReference;

import app.http2.MifiHttpCallback;
import com.xiaomi.jr.http.model.ApiResponse;

/**
 * 灵动岛
 */

@Feature("DynamicIsland")
public class DynamicIsland extends BaseFeature {

    private final static String TAG = "DynamicIsland";
    /**
     * Only this task code can take the delayed, server-decided path in show.
     */
    private static final String TASK_CODE_GAS = "view_gas";
    /**
     * showNotice value meaning the view should be shown; any other value means it should not.
     */
    private static final int TASK_CONFIG_SHOW = 1;

    /**
     * 静默统计时长之后执行操作
     *
     * @param params 业务参数
     * @return runnable
     */
    private Runnable afterSilentCountRunnable(final Activity activity, final DynamicNoticeParam params) {
        // Runs on the main handler after the silent delay. params is the same object the
        // registered runnable will show, so the server's url and point count are written into it
        // first.
        return () -> {
            String code = params.taskCode;
            // remove() unregistered this code before the silent time ended, so nothing is reported.
            if (IslandRegistry.findCallback(code) == null) {
                return;
            }

            MifiHttpCallback<ApiResponse<DynamicNoticeParam>> callback = new MifiHttpCallback<ApiResponse<DynamicNoticeParam>>(activity) {
                @Override
                public void onSuccess(ApiResponse<DynamicNoticeParam> response) {
                    // activityRef belongs to the callback base class; when it is null or cleared,
                    // the activity is gone and the reply is dropped.
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    }
                    activityRef.get().runOnUiThread(() -> {
                        //根据code获取管理的runnable
                        if (response.getData() != null && response.getData().showNotice == TASK_CONFIG_SHOW) {
                            // The registry is checked again because remove may have run while the
                            // request was in flight.
                            IslandRunnable runnable = IslandRegistry.findCallback(code);
                            if (runnable == null) {
                                return;
                            }

                            //赋值返回的url/taskPointCount
                            params.taskTargetUrl = response.getData().taskTargetUrl;
                            params.taskPointCount = response.getData().taskPointCount;
                            runnable.setParam(params);
                            // run() is called directly because this block is already on the UI
                            // thread.
                            runnable.run();

                        } else {
                            IslandRegistry.unregisterCallback(code);
                        }
                    });
                }

            };

            // Only onSuccess is overridden, so a failed request is left to the base callback and
            // the code stays registered.
            ApiHolder2.getApi().taskFinish(code, params.from).enqueue(callback);
        };
    }

    @Action(paramClazz = DynamicNoticeParam.class)
    public HybridResponse show(final HybridContext<DynamicNoticeParam> context) {
        Activity activity = (Activity) FeatureResponder.getActivity(context);
        // Without a task code there is nothing to register or show, so the call is rejected before
        // anything is posted.
        if (context.getData() == null || TextUtils.isEmpty(context.getData().taskCode)) {
            return new HybridResponse.InvalidParamResponse(context, "params invalid");
        }
        final DynamicNoticeParam params = context.getData();
        String action = params.taskType;
        String code = params.taskCode;
        String from = params.from;

        // The gas code enters this branch whatever its taskType is; other codes need "visit".
        if ("visit".equals(action) || TASK_CODE_GAS.equals(code)) {
            ApiHolder2.getApi().getViewTaskConfig(code).enqueue(new MifiHttpCallback<ApiResponse<TaskConfigParam>>(activity) {
                @Override
                public void onSuccess(ApiResponse<TaskConfigParam> response) {
                    // An unsuccessful or empty reply ends the call silently, without a log.
                    if (!response.isSuccess() || response.getData() == null) {
                        return;
                    }
                    int stayTime = response.getData().viewTime;
                    // viewTime is stored before it is validated, so params keeps it even when the
                    // reply is rejected.
                    params.viewTime = stayTime;
                    // Zero passes; a negative time or a nonzero code stops here. For example,
                    // viewTime 5 gives a 5000 ms delay below.
                    if (response.getCode() != 0 || stayTime < 0) {
                        MifiLog.w(TAG, "params invalid code = " + response.getCode() + ", viewTime = " + stayTime);
                        return;
                    }
                    final IslandRunnable runnable = new IslandRunnable(activity);
                    Handler handler = ThreadUtils.getMainHandler();
                    // The gas code coming from "taskcenter" skips the silent timer and is always
                    // shown at once, in the else branch, as a visit.
                    if (TASK_CODE_GAS.equals(code) && !"taskcenter".equals(from)) {
                        if (response.getData().showNotice == TASK_CONFIG_SHOW) {
                            //直接展示
                            params.taskType = "visit";
                            runnable.setParam(params);
                            handler.post(runnable);
                        } else {
                            //静默计时结束后上报任务完成
                            params.taskType = "notify";
                            // Registration must come before the delayed task, because that task
                            // returns early when the code is not registered; calling remove within
                            // the delay cancels the report.
                            IslandRegistry.registerCallback(code, runnable);
                            // The long multiplier keeps large viewTime values from overflowing int
                            // milliseconds.
                            handler.postDelayed(afterSilentCountRunnable(activity, params), stayTime * 1000L);
                        }
                    } else {
                        if (TASK_CODE_GAS.equals(code)) {
                            params.taskType = "visit";
                        }
                        runnable.setParam(params);
                        handler.post(runnable);
                    }
                }
            });
        } else if ("notify".equals(action)) {
            int count = params.taskPointCount;
            // A notify shows only when there are points; 0 or less is logged and nothing is shown.
            // Any other taskType with a code other than the gas code does nothing at all.
            if (count > 0) {
                //处理展示逻辑
                IslandRunnable runnable = new IslandRunnable(activity);
                runnable.setParam(params);
                ThreadUtils.getMainHandler().post(runnable);
            } else {
                MifiLog.w(TAG, "params invalid taskPointCount = " + count);
            }
        }

        // Returns at once; any display happens later on the main handler.
        return HybridResponse.EMPTY;
    }

    @Action(paramClazz = DynamicNoticeParam.class)
    public HybridResponse remove(final HybridContext<DynamicNoticeParam> context) {
        Activity activity = (Activity) FeatureResponder.getActivity(context);
        if (context.getData() == null) {
            return new HybridResponse.InvalidParamResponse(context, "params invalid");
        }
        // View removal and registry changes run on the UI thread, matching where views are added
        // and where the registry is read back.
        activity.runOnUiThread(() -> {
            String code = context.getData().taskCode;
            // The view is found by task code, so only an island shown for this code is removed.
            DynamicIslandView dynamicView = IslandRegistry.findIslandByKey(code);
            if (dynamicView != null) {
                dynamicView.removeSelf();
            }
            IslandRegistry.unregisterCallback(code);
        });
        return HybridResponse.EMPTY;
    }

    /**
     * Replaces the activity's island view with one built from param. It holds the activity weakly,
     * so a queued or registered runnable does not keep a finished activity alive.
     */
    public static class IslandRunnable implements Runnable {
        private final WeakReference<Activity> activityRef;
        private DynamicNoticeParam param;

        public IslandRunnable(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            Activity activity = activityRef.get();
            // Without a prior setParam, or once the activity has been collected, run does nothing.
            if (activity == null || param == null) {
                return;
            }
            DynamicIslandView dynamicView = IslandRegistry.findIsland(activity);
            // At most one island per activity: any existing one is removed before the new one is
            // added.
            if (dynamicView != null) {
                dynamicView.removeSelf();
            }
            dynamicView = new DynamicIslandView(activity);
            dynamicView.updateViewWithData(param);
            // Assumes the activity's content view is a ViewGroup.
            dynamicView.addTo((ViewGroup) activity.getContentView());
        }

        public void setParam(DynamicNoticeParam param) {
            // Replaces the previous param; the last call before run wins.
            this.param = param;
        }
    }
}
