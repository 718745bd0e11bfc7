/*
 * Starts app downloads through an external download service and fans its progress broadcasts out
 * to per-package listeners. start() registers the caller's callback, records the package's ad stat
 * extra, registers a broadcast receiver on first use, and binds the service or reuses a live
 * binding to hand over a Bundle of start parameters. Each tracked package keeps its latest
 * DownloadResult in downloadResultMap; the receiver handles only packages found there, updates the
 * map, notifies listeners and sends ad stats. A negative code or an install success drops the
 * package, and once none is tracked the receiver is unregistered and the service unbound.
 */
package com.xiaomi.mirec.download;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.LruCache;

import com.xiaomi.mirec.statistics.ADStatHelper;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.PackageUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App下载安装管理类
 * 提供下载结果的观察能力
 */
public class AppDownloadInstallManager implements AppDownloadInterface {
    /**
     * Listeners per package name; an entry is removed once its list empties.
     */
    private Map<String, List<Consumer<DownloadResult>>> responseMap = new ConcurrentHashMap<>();
    /**
     * Latest result per tracked package; presence here makes the receiver handle a package's
     * broadcasts and lets destroyResource tear it down.
     */
    private Map<String, DownloadResult> downloadResultMap = new ConcurrentHashMap<>();
    /**
     * Resolved once when the class loads, so the application context must be available by then.
     */
    private static final String SENDER_PACKAGE_NAME = ApplicationStatus.getApplicationContext().getPackageName();
    private AppDownloadReceiver mAppDownloadReceiver;
    /**
     * Ad stat extra per package, holding at most 20 packages; once an entry is evicted, later
     * stats for that package are skipped.
     */
    private LruCache<String, String> packageExMap = new LruCache<>(20);

    /**
     * Listener and stat extra are stored before binding so the first broadcast finds both; the
     * receiver is created once and shared by all packages.
     */
    @Override
    public void start(String packageName, String appClientId, String appSignature, String nonce, String ref, String apkChannel, String sourcePackage, String adExtra, Consumer<DownloadResult> callback) {
        // 先注册
        registerDownloadResultListener(packageName, callback);
        // 注册打点
        packageExMap.put(packageName, adExtra);
        // 注册下载结果广播
        if (mAppDownloadReceiver == null) {
            mAppDownloadReceiver = new AppDownloadReceiver();
            IntentFilter filter = new IntentFilter("com.xiaomi.market.DOWNLOAD_INSTALL_RESULT");
            ApplicationStatus.getApplicationContext().registerReceiver(mAppDownloadReceiver, filter);
        }

        // 组装start()方法所需参数
        JSONObject extraQueryParams = buildExtraQueryParams(apkChannel);
        // apkChannel is added to the bundle as JSON only when it is non-empty.
        final Bundle args = buildStartParams(packageName, ref, appClientId, appSignature, nonce, extraQueryParams);
        // 绑定服务，执行下载
        if (mServiceConnection == null || !mIsBind) {
            // Binding is asynchronous: the download itself is started later, in
            // onServiceConnected.
            if (bindDownloadService(args, packageName)) {
                register(packageName, new DownloadResult(1, packageName));
            } else {
                // The package is registered even on failure so destroyResource, which ignores
                // untracked packages, removes it and, if it was the only one, unregisters the
                // receiver.
                register(packageName, new DownloadResult(1, packageName));
                destroyResource(packageName);
                try {
                    // The caller learns of the failure through code -102, after which its listener
                    // is removed.
                    callback.accept(new DownloadResult(-102, packageName));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                unRegisterDownloadResultListener(packageName, callback);
            }
        } else {
            //服务已绑，直接执行下载
            try {
                // Registered before the call so the receiver does not ignore broadcasts for this
                // package.
                register(packageName, new DownloadResult(1, packageName));
                performDownload(args);
            } catch (RemoteException e) {
                // On a remote failure the package is dropped and the caller gets code -102; unlike
                // the bind failure, the listener stays registered.
                destroyResource(packageName);
                try {
                    callback.accept(new DownloadResult(-102, packageName));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void pause(String packageName, Consumer<DownloadResult> callback) {
    }

    @Override
    public void resume(String packageName, String nonce, Consumer<DownloadResult> callback) {
    }

    @Override
    public DownloadResult getDownloadResult(String packageName) {
        // A tracked package returns its latest stored result; an untracked one that is installed
        // gets a fresh code 102 result, otherwise null.
        if (downloadResultMap.containsKey(packageName)) {
            return downloadResultMap.get(packageName);
        } else {
            if (PackageUtils.isPackageInstalled(packageName)) {//检查该包是否安装成功状态
                return new DownloadResult(102, packageName);
            }
        }
        return null;
    }

    @Override
    public void registerDownloadResultListener(String packageName, Consumer<DownloadResult> callback) {
        // contains keeps a callback from being added twice, so it is notified once per update.
        if (!responseMap.containsKey(packageName)) {
            responseMap.put(packageName, new ArrayList<>());
        }
        List<Consumer<DownloadResult>> callbackList = responseMap.get(packageName);
        if (!callbackList.contains(callback)) {
            callbackList.add(callback);
        }
        // Replays the current state to the new listener at once, e.g. an already installed package
        // yields code 102 immediately.
        DownloadResult downloadResult = getDownloadResult(packageName);
        if (downloadResult != null) {
            try {
                callback.accept(downloadResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unRegisterDownloadResultListener(String packageName, Consumer<DownloadResult> resultListener) {
        // Unknown packages or listeners are ignored.
        if (!responseMap.containsKey(packageName)) {
            return;
        }
        List<Consumer<DownloadResult>> callbackList = responseMap.get(packageName);
        if (!callbackList.contains(resultListener)) {
            return;
        }
        callbackList.remove(resultListener);
        // Dropping the empty list keeps containsKey true only for packages that still have
        // listeners.
        if (callbackList.size() == 0) {
            responseMap.remove(packageName);
        }
    }

    private ServiceConnection mServiceConnection;
    private boolean mIsBind;

    private void performDownload(Bundle startParams) throws RemoteException {
    }

    private Bundle buildStartParams(String packageName, String ref, String appClientId, String appSignature, String nonce, JSONObject extraQueryParams) {
        // show_cta is always true, and senderPackageName is this app's own package.
        Bundle startParams = new Bundle();
        startParams.putString("packageName", packageName);
        startParams.putString("ref", ref);
        startParams.putString("appClientId", appClientId);
        startParams.putString("appSignature", appSignature);
        startParams.putString("senderPackageName", SENDER_PACKAGE_NAME);
        startParams.putString("nonce", nonce);
        startParams.putBoolean("show_cta", true);
        if (extraQueryParams != null) {
            startParams.putString("extra_query_params", extraQueryParams.toString());
        }
        return startParams;
    }

    private JSONObject buildExtraQueryParams(String apkChannel) {
        // A null or empty channel yields null, so buildStartParams omits extra_query_params.
        if (TextUtils.isEmpty(apkChannel)) {
            return null;
        }
        JSONObject extraQueryParams = new JSONObject();
        try {
            extraQueryParams.put("ext_apkChannel", apkChannel);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return extraQueryParams;
    }

    private boolean bindDownloadService(final Bundle args, String packageName) {
        // Each bind replaces the previous connection object.
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                try {
                    performDownload(args);
                } catch (RemoteException e) {
                    destroyResource(packageName);
                    DownloadResult result = new DownloadResult();
                    result.code = AppDownloadProxy.CODE_START_FAILED;
                    result.packageName = packageName;
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing the flag makes the next start() bind again instead of reusing the lost
                // connection.
                mIsBind = false;
            }
        };
        Intent intent = new Intent("com.xiaomi.market.service.AppDownloadService");
        Intent explicitIntent = createExplicitFromImplicitIntent(ApplicationStatus.getApplicationContext(), intent);
        // 找不到唯一的下载服务时无法绑定
        if (explicitIntent == null) {
            mIsBind = false;
            mServiceConnection = null;
            return false;
        }
        // bindService's return value becomes the bound flag; false means no connection callback
        // will arrive.
        mIsBind = ApplicationStatus.getApplicationContext().bindService(explicitIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        return mIsBind;
    }

    /**
     * 将隐式Intent转换为显式
     *
     * @param context
     * @param implicitIntent
     * @return 无法唯一解析到服务时返回null
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        // Zero matches and several matches both return null, so an ambiguous action is never
        // bound.
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        if (resolveInfo != null && resolveInfo.size() == 1) {
            ResolveInfo serviceInfo = resolveInfo.get(0);
            String packageName = serviceInfo.serviceInfo.packageName;
            String className = serviceInfo.serviceInfo.name;
            ComponentName component = new ComponentName(packageName, className);
            // The copy keeps the original's action and extras, with only the component added.
            Intent explicitIntent = new Intent(implicitIntent);
            explicitIntent.setComponent(component);
            return explicitIntent;
        }
        return null;
    }

    private void destroyResource(String packageName) {
        // Empty or untracked package names do nothing, so teardown is driven only by tracked
        // packages.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (!downloadResultMap.containsKey(packageName)) {
            return;
        }
        downloadResultMap.remove(packageName);
        // The receiver and binding are shared, so both are released only after the last tracked
        // package is removed.
        if (mAppDownloadReceiver != null && downloadResultMap.size() == 0) {
            ApplicationStatus.getApplicationContext().unregisterReceiver(mAppDownloadReceiver);
            mAppDownloadReceiver = null;
        }
        if (mServiceConnection != null && downloadResultMap.size() == 0) {
            ApplicationStatus.getApplicationContext().unbindService(mServiceConnection);
            mServiceConnection = null;
            mIsBind = false;
        }
    }

    private class AppDownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getStringExtra("packageName");
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            // Broadcasts for packages not started here, or already finished, are ignored.
            if (!downloadResultMap.containsKey(packageName)) {
                return;
            }
            // Missing extras default to 0.
            int code = intent.getIntExtra("errorCode", 0); // result code
            int progress = intent.getIntExtra("progress", 0); // 下载进度
            DownloadResult downloadResult = new DownloadResult();
            downloadResult.code = code;
            downloadResult.progress = progress;
            downloadResult.packageName = packageName;
            // For an in-progress errorCode the status extra picks the stored code: 0 and unknown
            // values mean downloading, -3 paused, -4 installing.
            if (code == AppDownloadProxy.CODE_DOWNLOADING) {
                int status = intent.getIntExtra("status", 0); // errorCode为5时代表下载状态
                downloadResult.code = statusToCode(status);
            } else if (code == AppDownloadProxy.CODE_DOWNLOAD_FAIL || code == AppDownloadProxy.CODE_INSTALL_FAIL) {
                // Only download and install failures get a message from the reason; other codes
                // leave msg unset.
                int reason = intent.getIntExtra("reason", 0); // errorCode为-2或-3时错误原因
                downloadResult.msg = reasonToMsg(reason);
            }

            updateDownloadResult(packageName, downloadResult);
            // Stats use the raw errorCode, not the status-mapped code stored above.
            dotDownloadResult(packageName, code);
            // Any negative code or an install success ends tracking for the package.
            if (code < 0 || code == AppDownloadProxy.CODE_INSTALL_SUCCESS) {
                destroyResource(packageName);
            }
        }
    }

    private void dotDownloadResult(String packageName, int code) {
        // No stored extra, e.g. after eviction from the LRU cache, means no stats are sent.
        String extra = packageExMap.get(packageName);
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        switch (code) {
            case AppDownloadProxy.CODE_DOWNLOAD_START:
                ADStatHelper.adStartDownload(extra);
                break;
            case AppDownloadProxy.CODE_DOWNLOAD_SUCCESS:
                ADStatHelper.adDownloadSuccess(extra);
                break;
            case AppDownloadProxy.CODE_DOWNLOAD_FAIL:
                ADStatHelper.adDownloadFail(extra);
                break;
            case AppDownloadProxy.CODE_INSTALL_START:
                ADStatHelper.adDownloadInstallStart(extra);
                break;
            case AppDownloadProxy.CODE_INSTALL_SUCCESS:
                ADStatHelper.adDownloadInstallSuccess(extra);
                // Install success is the last stat for the package, so its extra is released.
                packageExMap.remove(packageName);
                break;
            case AppDownloadProxy.CODE_INSTALL_FAIL:
                ADStatHelper.adDownloadInstallFail(extra);
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites any earlier result for the package.
     */
    private void register(String packageName, DownloadResult downloadResult) {
        downloadResultMap.put(packageName, downloadResult);
    }

    private int statusToCode(int status) {
        int code;
        switch (status) {
            case 0:
                code = AppDownloadProxy.CODE_DOWNLOADING;
                break;
            case -3:
                code = AppDownloadProxy.CODE_DOWNLOADING_PAUSE;
                break;
            case -4:
                code = AppDownloadProxy.CODE_INSTALLING;
                break;
            default:
                code = AppDownloadProxy.CODE_DOWNLOADING;
                break;
        }
        return code;
    }

    /**
     * Unlisted reasons give an empty string; 6, 7 and 8 share one message.
     */
    private String reasonToMsg(int reason) {
        String msg = "";
        switch (reason) {
            case 2:
                msg = "无法通过下载管理器";
                break;
            case 3:
                msg = "下载被删除";
                break;
            case 4:
                msg = "下载失败";
                break;
            case 5:
                msg = "安装包校验失败";
                break;
            case 11:
                msg = "空间不足安装失败";
                break;
            case 16:
                msg = "空间不足下载失败";
                break;
            case 18:
                msg = "签名不一致";
                break;
            case 19:
                msg = "被安装应用正在前台运行, 需要延迟安装";
                break;
            case 21:
                msg = "安装包被恶意替换";
                break;
            case 28:
                msg = "连接失败";
                break;
            case 6:
            case 7:
            case 8:
                msg = "安装包解析失败";
        }
        return msg;
    }

    private void updateDownloadResult(String packageName, DownloadResult downloadResult) {
        //put最新下载结果到downloadResultMap
        downloadResultMap.put(packageName, downloadResult);
        //取到注册过的所有监听
        List<Consumer<DownloadResult>> callbackList = responseMap.get(packageName);
        if (callbackList == null) {
            return;
        }
        // Walking from the end lets remove(len) drop null listeners without shifting indices still
        // to visit; with three entries and a null at index 1, the order is 2, removal at 1, then
        // 0.
        for (int len = callbackList.size() - 1; len >= 0; len--) {
            //倒序遍历，便于移除空监听
            Consumer<DownloadResult> downloadResultConsumer = callbackList.get(len);
            if (downloadResultConsumer == null) {
                callbackList.remove(len);
            } else {
                try {
                    // A throwing listener is printed and does not stop the others from being
                    // notified.
                    downloadResultConsumer.accept(downloadResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // If every listener was null, the package's entry is removed.
        if (callbackList.size() == 0) {
            responseMap.remove(packageName);
        }
    }
}
