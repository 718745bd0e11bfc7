/*
 * Obtains a push token from HmsInstanceId on a background thread and hands it to
 * FeatureFlags.uploadToken on the main thread, all through one shared instance. register needs a
 * configured HmsAppConfig.appId. If no Activity has been given yet, register queues a one-shot
 * task that initActivity runs at once, or that the main handler runs after 10 seconds. A token is
 * kept in the static cachedToken, so a later register can upload it without fetching again, unless
 * FeatureFlags reports the token as already synced. Failed fetches are retried through the main
 * handler with growing delays, at most three times for the life of the instance.
 */
package com.xiaomi.assemble.control;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.mipush.sdk.AbstractPushManager;
import com.xiaomi.mipush.sdk.FeatureFlags;

import java.lang.ref.WeakReference;

/**
 * 华为Push管理器，通过HMS获取Token，并交由小米PushSDK上传。
 *
 * 使用说明：
 *           调用 {@link #initActivity(Activity)} 提供Activity上下文，
 *           然后调用 HmsPushManager.newInstance(context).register()。
 *           若注册时尚未提供Activity，注册会被缓存，提供Activity后执行，或10秒后强制执行。
 */
public class HmsPushManager implements AbstractPushManager {
    private static final String TAG = "ASSEMBLE_PUSH-hpm";

    /**
     * Created lazily by newInstance with double-checked locking; it is volatile so other threads
     * see a fully built object.
     */
    private static volatile HmsPushManager instance;
    //毫秒
    private static final int[] retryDelays = {2 * 1000, 4 * 1000, 8 * 1000};

    /**
     * 缓存的TokenResult
     */
    private static volatile String cachedToken;
    /**
     * Application context, so the singleton holds no Activity; it is used for uploads and flag
     * checks.
     */
    private Context appContext;
    /**
     * Weak, so the Activity can be collected. Once it is set, register stops queueing even if the
     * Activity is gone, and getContext falls back to appContext.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Bound to the main looper, so retries, queued registers and off-thread uploads all run on the
     * main thread; unregister clears everything posted to it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while a register waits for an Activity; while set, register does not queue a
     * second task.
     */
    private Runnable pendingRegister;
    /**
     * 当前已重连的次数
     */
    private int retryCount;

    private HmsPushManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Uploads the token already on hand or, when none has arrived yet, starts a new fetch.
     */
    private void uploadCachedToken() {
        if (TextUtils.isEmpty(cachedToken)) {
            //再获取一次
            fetchToken();
        } else {
            uploadToken(appContext, cachedToken);
        }
    }

    /**
     * 获取重连时间，超出范围时取最后一个
     */
    private long getRetryDelay(int retryIndex) {
        // Example: index 0 gives 2000 ms, index 2 gives 8000 ms, and any index from 3 upward stays
        // at 8000 ms.
        return retryIndex < retryDelays.length ? retryDelays[retryIndex] : retryDelays[retryDelays.length - 1];
    }


    /**
     * 提供Activity上下文，如有缓存的注册则立即执行
     */
    public static void initActivity(Activity activity) {
        if (activity == null) {
            Log.w(TAG, "init activity is null.");
            return;
        }
        // Uses the shared instance, so the Activity is attached to the same object that register
        // used.
        HmsPushManager manager = HmsPushManager.newInstance(activity.getApplicationContext());
        manager.activityRef = new WeakReference<>(activity);
        if (manager.pendingRegister != null) {
            Log.i(TAG, "init activity, consume cache register.");
            Runnable task = manager.pendingRegister;
            // Removed from the handler first so the 10-second timeout does not also fire;
            // RunOnceTask would ignore a second run anyway.
            mainHandler.removeCallbacks(task);
            manager.pendingRegister = null;
            // Runs the queued register on the caller's thread.
            task.run();
        }
    }

    private Context getContext() {
        // Returns the Activity while it is still reachable, otherwise the application context.
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        return appContext;
    }

    /**
     * 在子线程中获取HMS Token，失败时按需重试
     */
    private void fetchToken() {
        // Each call, including each retry, starts its own thread, and the result or error is
        // handled on that thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.i(TAG, "Hms get token call");
                    String token = HmsInstanceId.getInstance(getContext()).getToken(HmsAppConfig.appId, "HCM");
                    MifiLog.d(TAG, "Hms get token call success! " + token);
                    // An empty token is neither cached nor uploaded, and it does not trigger a
                    // retry.
                    if (!TextUtils.isEmpty(token)) {
                        HmsPushManager.uploadToken(appContext, token);
                    }
                } catch (ApiException e) {
                    Log.w(TAG, "getToken failed.", e);
                    int statusCode = e.getStatusCode();
                    // Every ApiException records its code and marks a token retry as pending; a
                    // later uploadToken clears that mark.
                    FeatureFlags.recordError("HmsGetTokenError", statusCode);
                    FeatureFlags.setPendingTokenRetry(true);
                    //错误码为907135003时不重试
                    if (statusCode != 907135003 && FeatureFlags.isRetryEnabled(appContext)) {
                        //重试最多不超过3次
                        if (retryCount < 3) {
                            // Passes the index before the increment, so retries wait 2, 4, then 8
                            // seconds. retryCount is never reset, so the limit of three lasts for
                            // the life of the instance.
                            scheduleRetry(retryCount++);
                        } else {
                            Log.i(TAG, "Hms connect fail, but retry too many times, stop retry");
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * 尝试重链接
     */
    private void scheduleRetry(int retryIndex) {
        long delay = getRetryDelay(retryIndex);
        Log.i(TAG, "Hms connect fail, retryIndex: " + retryIndex + " delay:" + delay);
        // Posted on the main handler so unregister can cancel a waiting retry; the fetch itself
        // still runs on a fresh thread.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //重新获取Token
                fetchToken();
            }
        }, delay);
    }

    /**
     * 已同步过则不上传；否则缓存TokenResult，并在主线程上传
     */
    static void uploadToken(final Context context, final String token) {
        // Once the token is synced, it is neither cached nor sent, so cachedToken keeps whatever
        // value it held before.
        if (FeatureFlags.isTokenSynced(context)) {
            Log.w(TAG, "upload token forbidden, because it is synced.");
            return;
        }
        // Cached before the upload so a later register can resend it without calling HMS.
        cachedToken = token;
        FeatureFlags.setPendingTokenRetry(false);
        // Callers may be on any thread. Off the main thread, the upload is posted to the main
        // handler; on the main thread, it runs at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FeatureFlags.uploadToken(context, token);
                }
            });
        } else {
            FeatureFlags.uploadToken(context, token);
        }
    }

    public static HmsPushManager newInstance(Context context) {
        // Later calls return the first instance and ignore their context.
        if (instance == null) {
            synchronized (HmsPushManager.class) {
                if (instance == null) {
                    instance = new HmsPushManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void register() {
        Log.i(TAG, "register version: 30000000");
        // Without an app id, nothing is queued or fetched; the call only logs.
        if (TextUtils.isEmpty(HmsAppConfig.appId)) {
            Log.w(TAG, "Fail: not config hms app id.");
        } else if (activityRef == null) {
            Log.w(TAG, "Fail: cache register, after should call HmsPushConfig.configActivity(Activity).");
            // A repeat register while one is queued adds nothing; the existing task still runs
            // once.
            if (pendingRegister == null) {
                pendingRegister = new RunOnceTask() {
                    @Override
                    void onTimeout() {
                        Log.i(TAG, "timeout, force call register.");
                        uploadCachedToken();
                    }
                };
                // If initActivity is not called within 10 seconds, the task runs with the
                // application context as getContext's result.
                mainHandler.postDelayed(pendingRegister, 10000L);
            }
        } else {
            uploadCachedToken();
        }
    }

    @Override
    public void unregister() {
        Log.i(TAG, "unregister");
        // Drops every pending retry, queued register and posted upload on the shared handler; a
        // fetch thread that is already running is not stopped.
        mainHandler.removeCallbacksAndMessages(null);
        FeatureFlags.setPendingTokenRetry(false);
    }

    /**
     * Lets onTimeout run only on the first run, whether the run comes from the handler or from
     * initActivity.
     */
    abstract static class RunOnceTask implements Runnable {
        boolean executed;

        @Override
        public void run() {
            if (executed) {
                return;
            }
            executed = true;
            onTimeout();
        }

        abstract void onTimeout();
    }
}
