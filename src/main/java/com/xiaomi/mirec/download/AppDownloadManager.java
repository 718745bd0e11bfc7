/*
 * Drives APK downloads through OkDownload and sends status changes to per-package listeners. start
 * saves the package's stat key and the URL-to-package mapping, builds a task that writes into the
 * external cache directory, publishes a start result and enqueues the task. A shared listener maps
 * each callback's URL back to a package, turns the callback into a DownloadResult, stores it as
 * the latest state and notifies every registered consumer. Statistics are reported for start,
 * success and failure only when a stat key was supplied. A finished file is handed to
 * AppUtil.installApk.
 */
package com.xiaomi.mirec.download;

import android.text.TextUtils;
import android.util.LruCache;

import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.liulishuo.okdownload.DownloadTask;
import com.xiaomi.mirec.statistics.ADStatHelper;
import com.xiaomi.mirec.utils.AppUtil;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.PackageUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用下载管理类
 */

public class AppDownloadManager implements AppDownloadInterface {
    /**
     * Resolved once, when the class loads, so the application context must already be set before
     * this class is first used; OkDownload chooses the file name inside this directory.
     */
    private static final String TARGET_APK_DIR = ApplicationStatus.getApplicationContext().getExternalCacheDir() + File.separator;

    /**
     * Holds at most 20 package-to-stat-key entries; an evicted or missing key only silences
     * statistics and does not stop a download.
     */
    private LruCache<String, String> packageExMap = new LruCache<>(20);

    //已下载数据 key:packageName
    private Map<String/*packageName*/, DownloadResult> downloadResultMap = new ConcurrentHashMap<>();
    //接受结果的监听者key:packageName
    private Map<String/*packageName*/, List<Consumer<DownloadResult>>> responseMap = new ConcurrentHashMap<>();

    /**
     * Every callback resolves its package through this map, which is capped at 20; once an older
     * URL is evicted, that task's callbacks find no package and are dropped.
     */
    private LruCache<String, String> urlToPackage = new LruCache<>(20);
    /**
     * Latest task per package, replaced on each start; pause and resume act only on the task
     * stored here.
     */
    private Map<String/*packageName*/, DownloadTask> downloadTaskMap = new HashMap<>();
    /**
     * One listener instance serves all tasks, so each callback first turns the task URL back into
     * a package name.
     */
    private DownloadListener3 downloadListener3 = new DownloadListener3() {
        @Override
        protected void started(DownloadTask task) {
        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            String packageName = urlToPackage.get(task.getUrl());
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            DownloadResult downloadResult = new DownloadResult(AppDownloadProxy.CODE_DOWNLOADING, packageName);
            // Percent from bytes, computed in long before the int cast: 512 of 2048 bytes gives
            // 25, and an unknown or zero total reports 0 instead of dividing by zero.
            downloadResult.progress = totalLength > 0 ? (int) (currentOffset * 100 / totalLength) : 0;
            updateDownloadResult(packageName, downloadResult);
            dotDownloadResult(packageName, AppDownloadProxy.CODE_DOWNLOADING);
        }

        @Override
        protected void completed(DownloadTask task) {
            String packageName = urlToPackage.get(task.getUrl());
            // A file is required as well, because its path is published and passed to the
            // installer below.
            if (TextUtils.isEmpty(packageName) || task.getFile() == null) {
                return;
            }
            DownloadResult downloadResult = new DownloadResult(AppDownloadProxy.CODE_DOWNLOAD_SUCCESS, packageName);
            downloadResult.filePath = task.getFile().toString();
            updateDownloadResult(packageName, downloadResult);
            dotDownloadResult(packageName, AppDownloadProxy.CODE_DOWNLOAD_SUCCESS);
            //安装apk
            AppUtil.installApk(task.getFile().toString());
        }

        @Override
        protected void canceled(DownloadTask task) {
            String packageName = urlToPackage.get(task.getUrl());
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            DownloadResult downloadResult = new DownloadResult(AppDownloadProxy.CODE_DOWNLOADING_PAUSE, packageName);
            // Keeps the last percentage only when the previous state was downloading, so a paused
            // bar stays where it was; pausing from any other state reports 0.
            if (downloadResultMap.get(packageName) != null && downloadResultMap.get(packageName).code == AppDownloadProxy.CODE_DOWNLOADING) {
                downloadResult.progress = downloadResultMap.get(packageName).progress;
            }
            updateDownloadResult(packageName, downloadResult);
            dotDownloadResult(packageName, AppDownloadProxy.CODE_DOWNLOADING_PAUSE);
        }

        @Override
        protected void error(DownloadTask task, Exception e) {
            String packageName = urlToPackage.get(task.getUrl());
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            // The failure result carries no progress or message, and the exception is not passed
            // to listeners.
            DownloadResult downloadResult = new DownloadResult(AppDownloadProxy.CODE_DOWNLOAD_FAIL, packageName);
            updateDownloadResult(packageName, downloadResult);
            dotDownloadResult(packageName, AppDownloadProxy.CODE_DOWNLOAD_FAIL);
        }

        @Override
        protected void warn(DownloadTask task) {

        }

        @Override
        public void retry(DownloadTask task, com.liulishuo.okdownload.core.cause.ResumeFailedCause cause) {

        }
    };

    @Override
    public void start(String packageName, String appName, String icon, String desc, String category, String version, String url, String packageEx, Consumer<DownloadResult> downloadResultListener) {
        // Registering first replays any stored result for this package to the listener before the
        // new start state arrives.
        registerDownloadResultListener(packageName, downloadResultListener);
        packageExMap.put(packageName, packageEx);
        // Both lookups must be filled before enqueue, since every callback depends on them to find
        // the package.
        urlToPackage.put(url, packageName);

        DownloadTask task = getDownloadTask(url);
        downloadTaskMap.put(packageName, task);
        // Published before enqueue, so listeners see the start state ahead of any progress
        // callback.
        updateDownloadResult(packageName, new DownloadResult(AppDownloadProxy.CODE_DOWNLOAD_START, packageName));
        dotDownloadResult(packageName, AppDownloadProxy.CODE_DOWNLOAD_START);
        task.enqueue(downloadListener3);
    }

    private DownloadTask getDownloadTask(String url) {
        // Builds a fresh task on each call; progress callbacks are throttled to at most one every
        // 10 ms.
        return new DownloadTask.Builder(url, new File(TARGET_APK_DIR))
                .setMinIntervalMillisCallbackProcess(10)
                .build();
    }

    @Override
    public DownloadResult getDownloadResult(String packageName) {
        // A stored result wins over the installed check, so a package downloaded here keeps
        // reporting its last download state after installation; null means nothing is known.
        if (downloadResultMap.containsKey(packageName)) {
            return downloadResultMap.get(packageName);
        } else if (PackageUtils.isPackageInstalled(packageName)) {
            return new DownloadResult(AppDownloadProxy.CODE_HAS_INSTALLED, packageName);
        } else {
            return null;
        }
    }

    @Override
    public void pause(String packageName, Consumer<DownloadResult> downloadResultListener) {
        // Registering also replays the current state; cancel ends in the canceled callback, which
        // publishes the paused result.
        registerDownloadResultListener(packageName, downloadResultListener);
        DownloadTask task = downloadTaskMap.get(packageName);
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void resume(String packageName, String url, Consumer<DownloadResult> downloadResultListener) {
        registerDownloadResultListener(packageName, downloadResultListener);
        // With no stored task for this package, nothing is enqueued and the listener only gets the
        // replay.
        DownloadTask task = downloadTaskMap.get(packageName);
        if (task != null) {
            task.enqueue(downloadListener3);
        }
    }

    @Override
    public void registerDownloadResultListener(String packageName, Consumer<DownloadResult> response) {
        // contains compares with equals, so registering the same consumer twice still gives one
        // notification per update.
        if (!responseMap.containsKey(packageName)) {
            responseMap.put(packageName, new ArrayList<Consumer<DownloadResult>>());
        }
        List<Consumer<DownloadResult>> responses = responseMap.get(packageName);
        if (!responses.contains(response)) {
            responses.add(response);
        }
        // 有下载信息，则进行返回
        DownloadResult downloadResult = getDownloadResult(packageName);
        // Immediate replay lets a late subscriber show the current state; an exception from the
        // consumer is printed and swallowed.
        if (downloadResult != null) {
            try {
                response.accept(downloadResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unRegisterDownloadResultListener(String packageName, Consumer<DownloadResult> response) {
        //不能清除downloadResultMap
        if (!responseMap.containsKey(packageName)) {
            return;
        }
        List<Consumer<DownloadResult>> responses = responseMap.get(packageName);
        if (!responses.contains(response)) {
            return;
        }
        responses.remove(response);
        // The empty list is dropped; the next registration creates a new one.
        if (responses.size() == 0) {
            responseMap.remove(packageName);
        }
    }

    private void updateDownloadResult(String packageName, DownloadResult downloadResult) {
        // Stored before notifying, so a listener registered later can still read this state.
        downloadResultMap.put(packageName, downloadResult);
        List<Consumer<DownloadResult>> responses = responseMap.get(packageName);
        if (responses == null) {
            return;
        }
        //倒序遍历,有需要则移除
        for (int i = responses.size() - 1; i >= 0; i--) {
            Consumer<DownloadResult> response = responses.get(i);
            // Walking backward keeps indexes valid while nulls are removed: for [a, null, b], b is
            // notified, the null at index 1 is dropped, then a is notified.
            if (response == null) {
                responses.remove(i);
                continue;
            }
            // A throwing consumer is logged and does not stop the others from being notified.
            try {
                response.accept(downloadResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (responses.size() == 0) {
            responseMap.remove(packageName);
        }
    }

    private void dotDownloadResult(String packageName, int code) {
        String packageEx = packageExMap.get(packageName);
        if (TextUtils.isEmpty(packageEx)) {
            return;
        }
        // Only the codes listed below produce a statistic; the downloading and pause codes match
        // no case and report nothing.
        switch (code) {
            case AppDownloadProxy.CODE_DOWNLOAD_START:
                ADStatHelper.adStartDownload(packageEx);
                break;
            case AppDownloadProxy.CODE_DOWNLOAD_SUCCESS:
                ADStatHelper.adDownloadSuccess(packageEx);
                break;
            case AppDownloadProxy.CODE_DOWNLOAD_FAIL:
                ADStatHelper.adDownloadFail(packageEx);
                break;
            case AppDownloadProxy.CODE_INSTALL_START:
                ADStatHelper.adDownloadInstallStart(packageEx);
                break;
            case AppDownloadProxy.CODE_INSTALL_SUCCESS:
                ADStatHelper.adDownloadInstallSuccess(packageEx);
                // The stat key is removed after install success, so this package reports nothing
                // more until start stores a key again.
                packageExMap.remove(packageName);
                break;
            case AppDownloadProxy.CODE_INSTALL_FAIL:
                ADStatHelper.adDownloadInstallFail(packageEx);
                break;
        }
    }
}
