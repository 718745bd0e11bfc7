/*
 * Static handlers reached through the consume router host, run after a page reports an outcome
 * such as a withdrawal. Two of them return a JSON string telling the caller what to do next; the
 * caller receives it wrapped in an Optional. withdrawSuccess first looks through the tracked
 * activities for the income web page and opens it when none is found. showPushGuideDialog only
 * shows a dialog and returns nothing, so its caller always gets an empty Optional.
 */
package com.xiaomi.mirec.Router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.mirec.Router.annotation.UriRequest;
import com.xiaomi.mirec.activity.CommonWebViewActivity;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.Constants;
import com.xiaomi.mirec.utils.IntentUtil;
import com.xiaomi.mirec.view.dialog.PushGuideDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费事件，比如带了具体回传动作的状态提现成功，
 * 最后返回的结果为字符串类型，可以根据这个值执行之后的操作
 */
public class ConsumeConfig {

    //default finish current page
    @UriRequest("/commitWithdraw")
    public static String commit(Context pContext, Uri pUri) {
        // Result is {"action":"finish","dialog_type":1}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "finish");
            jsonObject.put("dialog_type", 1);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only if the JSON build fails; the caller then receives a present Optional
        // holding "", not an empty one.
        return "";
    }

    private static List<String> tabList = new ArrayList<>();

    static {
        tabList.add("newsTab");
        tabList.add("videoTab");
        tabList.add("taskTab");
        tabList.add("topicTab");
        tabList.add("mineTab");
    }

    @UriRequest("/withdrawSuccess")
    public static String withdrawSuccess(Context context, Uri uri) {

        //如果没有找到 收益页面,需要重新跳转
        if (!hasIncomeWebPageInTask()) {
            // Started before the result is returned, so the income page already exists when the
            // caller finishes its own page.
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("page_title", "我的现金");
            intent.putExtra("url", Constants.getUrlHost() + "#page=income");
            intent.putExtra("show_title", false);
            intent.putExtra("show_common_tip_dialog", true);
            IntentUtil.startActivity(context, intent);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "finish");
            // Type 2 tells the caller this came from withdrawSuccess rather than from
            // commitWithdraw, which sends 1.
            jsonObject.put("dialog_type", 2);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    @UriRequest("/showPushGuideDialog")
    public static void showPushGuideDialog(Context context, Uri uri) {
        Context temp = context;
        // The dialog needs an Activity context; otherwise the last focused tracked activity is
        // used, and with none the call does nothing.
        if (!(context instanceof Activity)) {
            temp = ApplicationStatus.getLastTrackedFocusedActivity();
            if (temp == null) {
                return;
            }
        }
        Context dialogContext = temp;
        // Posted to the Android main thread, because dialogs must be shown there and the router
        // may be invoked from another thread.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                PushGuideDialog dialog = new PushGuideDialog(dialogContext);
                dialog.show();
            }

        });
    }

    private static boolean hasIncomeWebPageInTask() {
        List<WeakReference<Activity>> activities = ApplicationStatus.getRunningActivities();

        if (activities == null) {
            return false;
        }

        String incomeUrl = Constants.getUrlHost() + "#page=income";

        // Walks the list from its end back to its start, skipping references whose activity has
        // already been collected.
        for (int i = activities.size() - 1; i >= 0; i--) {
            WeakReference<Activity> activityRef = activities.get(i);

            Activity activity = activityRef.get();
            if (activity == null) {
                continue;
            }

            if (activity instanceof CommonWebViewActivity) {
                String url = ((CommonWebViewActivity) activity).getUrl();
                // A substring test, so a URL such as host + "#page=income&x=1" still counts as the
                // income page.
                if (!TextUtils.isEmpty(url) && url.contains(incomeUrl)) {
                    return true;
                }
            }
        }

        return false;

    }
}
