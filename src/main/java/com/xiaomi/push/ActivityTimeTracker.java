package com.xiaomi.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * Reports each resume/pause pair of an activity as one upload, using whole seconds for both times.
 */
public class ActivityTimeTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Android Context - An Android Application Context
     */
    private Context context;

    /**
     * 活动名称
     */
    private String activityName;

    /**
     * Activity 活跃时间戳
     */
    private String resumeTime;

    /**
     * Activity 活跃时间追踪器，用于记录用户的活动活跃时间
     * @param context
     *        Android application context
     * @param resumeTime
     *        activity Resume 时间
     */
    public ActivityTimeTracker(Context context, String resumeTime) {
        this.context = context;
        this.resumeTime = resumeTime;
    }

    /**
     * 上报当前监听到的活动信息
     * @param activityInfo
     *        活动信息
     */
    private void reportActivity(String activityInfo) {
        AppMethodBeat.x(18008);
        UploadDataItem item = new UploadDataItem();
        item.setData(activityInfo);
        item.setTimestamp(System.currentTimeMillis());
        item.setType(UploadDataType.ActivityActiveTimeStamp);
        // The same context also supplies the package name in onActivityPaused.
        DataUploader.upload(context, item);
        AppMethodBeat.B(18008);
    }

    /**
     * Called when an Android Activity is onPause
     * @param activity
     *        A Android activity
     */
    @Override
    public void onActivityPaused(Activity activity) {
        AppMethodBeat.x(17998);
        String className = activity.getLocalClassName();
        // 判断activity className,resumeTime为不为空
        if (TextUtils.isEmpty(resumeTime) || TextUtils.isEmpty(className)) {
            AppMethodBeat.B(17998);
            return;
        }
        activityName = "";
        // 判断activity name属性
        if (!TextUtils.isEmpty(activityName) && !TextUtils.equals(activityName, className)) {
            resumeTime = "";
            AppMethodBeat.B(17998);
            return;
        }
        // The format is package|className:resumeSeconds,pauseSeconds, for example
        // pkg|MainActivity:100,160.
        String activityInfo = context.getPackageName() + "|" + className + ":" + resumeTime + "," + String.valueOf(System.currentTimeMillis() / 1000);
        reportActivity(activityInfo);
        // Clearing resumeTime means a second pause without a new resume reports nothing.
        resumeTime = "";
        activityName = "";
        AppMethodBeat.B(17998);
    }

    /**
     * Called when an Android Activity is onResumed
     * @param activity
     *        A Android activity
     */
    @Override
    public void onActivityResumed(Activity activity) {
        AppMethodBeat.x(17979);
        // An existing name is kept. A new name is taken only when the field is empty.
        if (TextUtils.isEmpty(activityName)) {
            activityName = activity.getLocalClassName();
        }
        // Whole seconds, so the value matches the pause time in the report.
        resumeTime= String.valueOf(System.currentTimeMillis() / 1000);
        AppMethodBeat.B(17979);
    }

    /**
     * Called when an Android Activity is onCreated
     * @param activity
     *        A Android activity
     * @param savedInstanceState
     *        A bundle param
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * Called when an Android Activity is onStarted
     * @param activity
     *        A Android activity
     */
    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
