/*
 * Drives the app update flow: it asks the server for update info over Retrofit, optionally shows
 * UpdateDialogFragment, downloads the APK with MifiFileDownloader and installs it through
 * ApkInstaller. All state is static and shared across calls: the current downloader and its
 * listener, the id of the last started download, and the app delegate the dialog later uses to
 * exit. downloadApk checks the download id first, so a finished file is installed again and a
 * running download is not restarted.
 */
package com.xiaomi.jr.appupdate;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.base.IAppDelegate;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.http.download.MifiFileDownloader;

import app.http2.GlobalHolder;

import com.xiaomi.jr.http.model.ApiResponse;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 更新管理类
 */
public class UpdateManager {
    private static MifiFileDownloader.DownloadListener downloadListener;
    private static MifiFileDownloader downloader;
    /**
     * -1 means no download was started or the last start failed. The id is kept after completion,
     * which lets downloadApk reinstall the finished file instead of downloading it again.
     */
    private static long downloadId = -1;
    /**
     * Set by each requestUpdateInfo call and read by UpdateDialogFragment through getDelegate when
     * a forced update exits the app.
     */
    private static IAppDelegate delegate;

    /**
     * 检查更新
     *
     * @param activity    宿主
     * @param appDelegate 应用代理
     * @param checkType   更新类型
     */
    public static void checkUpdate(Activity activity, IAppDelegate appDelegate, int checkType) {
        AppMethodBeat.x(4394);
        // Fire-and-forget check: no listener is passed, and the dialog is shown when the server
        // returns usable info.
        requestUpdateInfo(activity, appDelegate, checkType, null, true);
        AppMethodBeat.B(4394);
    }

    /**
     * result is true only when the response carried info with a non-empty address and message.
     * updateInfo may still be non-null when result is false, if the data lacked either field.
     */
    public interface CheckUpdateResultListener {
        void onCheckUpdateResult(boolean result, AppUpdateInfo updateInfo);
    }

    public static void requestUpdateInfo(Context context, IAppDelegate appDelegate, int checkType,
                                         WeakReference<CheckUpdateResultListener> listenerRef, boolean showDialog) {
        AppMethodBeat.x(4405);
        // The callback uses only the application context, never the caller's context.
        Context appContext = context.getApplicationContext();
        // Stored before the request starts so the dialog can reach it through getDelegate.
        delegate = appDelegate;
        GlobalHolder.getInstance().create(MifiUpdateApi.class).getAppUpdateInfo(checkType).enqueue
                (new Callback<ApiResponse<AppUpdateInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<AppUpdateInfo>> call, Response<ApiResponse<AppUpdateInfo>> response) {
                AppMethodBeat.x(4340);
                AppUpdateInfo updateInfo = null;
                boolean checkUpdateResult = false;
                if (response.isSuccessful()) {
                    ApiResponse<AppUpdateInfo> apiResponse = response.body();
                    if (apiResponse != null) {
                        updateInfo = apiResponse.getData();
                        if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getAddress()) &&
                                !TextUtils.isEmpty(updateInfo.getUpgradeMessage())) {
                            // With showDialog false, the caller learns the result only through the
                            // listener.
                            if (showDialog) {
                                showUpdateDialog(appContext, appDelegate, updateInfo, checkType);
                            }
                            checkUpdateResult = true;
                        }
                    }
                }
                // The listener is held weakly; if it has already been collected, the result is
                // dropped.
                if (null != listenerRef && null != listenerRef.get()) {
                    listenerRef.get().onCheckUpdateResult(checkUpdateResult, updateInfo);
                }
                AppMethodBeat.B(4340);
            }

            @Override
            public void onFailure(Call<ApiResponse<AppUpdateInfo>> call, Throwable t) {
                AppMethodBeat.x(4347);
                // A network or conversion failure reports false with no info.
                if (null != listenerRef && null != listenerRef.get()) {
                    listenerRef.get().onCheckUpdateResult(false, null);
                }
                AppMethodBeat.B(4347);
            }
        });
        AppMethodBeat.B(4405);
    }

    /**
     * 安装 apk
     */
    private static void installApkAsync(final Context context, long downloadId) {
        AppMethodBeat.x(4454);
        // getApkPath resolves the downloaded file's path, and its result is handed to installApk
        // through the ThreadUtils callback.
        ThreadUtils.executeWithCallback(() -> getApkPath(context, downloadId), apkPath -> installApk(context,
                apkPath));
        AppMethodBeat.B(4454);
    }

    /**
     * 当前 id 是否为下载 apk 下载完成的 id
     * 检查是否已经下载完成，防止重复下载
     */
    public static boolean isDownloadComplete(Context context) {
        AppMethodBeat.x(4450);
        if (downloadId != -1) {
            // queryProgress gives three ints: pieces downloaded, total pieces, and the
            // DownloadManager status. For example, {100, 100, STATUS_SUCCESSFUL} counts as
            // complete; null or any other length counts as not complete.
            int[] params = MifiFileDownloader.queryProgress(context, downloadId);
            if (params != null && params.length == 3) {
            int pcount = params[0];
            int psize = params[1];
            int downloadStatus = params[2];
            if (pcount == psize && downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                AppMethodBeat.B(4450);
                return true;
              }
            }
        }
        AppMethodBeat.B(4450);
        return false;
    }

    public static boolean isDownloading(Context context) {
        AppMethodBeat.x(4439);
        if (downloadId != -1) {
            int[] params = MifiFileDownloader.queryProgress(context, downloadId);
            if (params != null && params.length == 3) {
            int pcount = params[0];
            int psize = params[1];
            int downloadStatus = params[2];
            // Only a running download with pieces left counts; for example, {40, 100,
            // STATUS_RUNNING} is true. A paused or pending download gives false, so downloadApk
            // would start a new one.
            if (pcount < psize && downloadStatus == DownloadManager.STATUS_RUNNING) {
                AppMethodBeat.B(4439);
                return true;
              }
            }
        }
        AppMethodBeat.B(4439);
        return false;
    }

    private static String getApkPath(Context context, long id) throws Exception {
        AppMethodBeat.x(4466);
        String apkPath = MifiFileDownloader.getDownloadPath(context, id);
        AppMethodBeat.B(4466);
        return apkPath;
    }

    private static void installApk(Context context, String apkPath) {
        AppMethodBeat.x(4462);
        // An empty path is only logged, and nothing is installed.
        if (!TextUtils.isEmpty(apkPath)) {
            ApkInstaller.install(context, apkPath);
        } else {
            MifiLog.w("UpdateManager", "apkPath is empty");
        }
        AppMethodBeat.B(4462);
    }

    public static void showUpdateDialog(Context context, IAppDelegate appDelegate, AppUpdateInfo updateInfo, int checkType) {
        AppMethodBeat.x(4413);
        UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(UpdateDialogFragment.KEY_UPDATE_INFO, updateInfo);
        bundle.putInt(UpdateDialogFragment.KEY_CHECK_TYPE, checkType);
        updateDialogFragment.setArguments(bundle);
        // Not cancelable, so back presses cannot close the dialog; its buttons decide what
        // happens.
        updateDialogFragment.setCancelable(false);
        // Display goes through the delegate's dialog delegate, with the given context and the tag
        // update dialog.
        appDelegate.getDialogDelegate().showDialog(context, updateDialogFragment, "update dialog");
        AppMethodBeat.B(4413);
    }

    /**
     * 更新弹框点击 “马上更新” 或者已经下载完成，展示下载中提示调用此方法
     */
    public static void downloadApk(Context context, String address) {
        AppMethodBeat.x(4425);
        final Context appContext = context.getApplicationContext();
        // Order matters: a finished download is installed from the existing file, and a running
        // one only gets a toast. Only otherwise does a new download replace the old downloader.
        if (isDownloadComplete(appContext)) {
            installApkAsync(appContext, downloadId);
            AppMethodBeat.B(4425);
            return;
        }
        if (isDownloading(appContext)) {
            Utils.showToast(appContext, R.string.app_update_download_tip, Toast.LENGTH_LONG);
            AppMethodBeat.B(4425);
            return;
        }
        // Releases any previous downloader before creating a new one.
        if (downloader != null) {
            downloader.release();
            downloader = null;
        }
        downloader = new MifiFileDownloader(appContext);
        String title = appContext.getString(R.string.app_name) + ".apk";
        downloadListener = new MifiFileDownloader.DownloadListener() {
            @Override
            public void onDownloadProgressUpdate(long downloadId, int numberOfPiecesDownloaded, int totalPieces, int
                    downloadStatus) {
                // do nothing
            }

            @Override
            public void onDownloadComplete(long downloadId, String uri, String localPath) {
                AppMethodBeat.x(4366);
                // Both completion and timeout release the shared downloader and clear it, but
                // leave downloadId as it is.
                downloader.release();
                downloader = null;
                // Installs using the id reported by the callback.
                installApkAsync(appContext, downloadId);
                AppMethodBeat.B(4366);
            }

            @Override
            public void onDownloadTimeout(long downloadId) {
                AppMethodBeat.x(4371);
                downloader.release();
                downloader = null;
                MifiLog.w("UpdateManager", "Download timeout");
                AppMethodBeat.B(4371);
            }
        };
        // Returns -1 when the download could not be started, which selects the failure toast
        // below.
        downloadId = downloader.download(address,
                title, downloadListener, null, 0, true, false, false, true);

        Utils.showToast(appContext, downloadId != -1 ? R.string.app_update_download_tip :
                R.string.app_update_download_failed, Toast.LENGTH_LONG);
        AppMethodBeat.B(4425);
    }

    /**
     * Null until requestUpdateInfo has run.
     */
    public static IAppDelegate getDelegate(){
        return delegate;
    }
}
