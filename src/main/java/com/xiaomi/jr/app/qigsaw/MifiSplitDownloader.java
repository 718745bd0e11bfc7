/*
 * Downloads a split's files through HttpDownloader and calls the callback once every started
 * download of that call has completed. Requests with an empty path or a path starting with
 * "assets" are skipped. The remaining download count is shared by all the listeners of one
 * startDownload call. The three maps are keyed by split id and hold the call's ids and listener,
 * so cancelDownloadSync can cancel the whole session and clear the entries.
 */
package com.xiaomi.jr.app.qigsaw;

import android.content.Context;
import android.text.TextUtils;

import com.iqiyi.android.qigsaw.core.splitdownload.DownloadCallback;
import com.iqiyi.android.qigsaw.core.splitdownload.DownloadRequest;
import com.iqiyi.android.qigsaw.core.splitdownload.Downloader;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.http.download.HttpDownloader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each split's download requests to HttpDownloader and remembers the download ids and
 * one listener per split id, so cancelDownloadSync can stop the downloads.
 */
public class MifiSplitDownloader implements Downloader {
    private static final String TAG = "Split:MifiDownloader";

    /**
     * Keyed by split id; only the id of the last download started for that split, which
     * cancelDownloadSync uses to tell whether the split still has downloads registered.
     */
    private Map<Integer, Long> mDownloadIds = new LinkedHashMap<>();
    /**
     * Keyed by split id; the listener of the split's last started request, overwritten on each
     * request and removed together with the other maps.
     */
    private Map<Integer, HttpDownloader.DownloadListener> mDownloadListeners = new LinkedHashMap<>();
    /**
     * Keyed by split id; every download id started by the split's latest session.
     */
    private final Map<Integer, List<Long>> mAllDownloadIds = new LinkedHashMap<>();

    /**
     * Lock for the three maps and for the listeners' remaining counter; every access to the maps
     * in this class happens while holding it.
     */
    private final Object mSyncObj = new Object();

    private HttpDownloader mDownloader;

    public MifiSplitDownloader(Context context) {
        mDownloader = new HttpDownloader(context);
    }

    @Override
    public long getDownloadSizeThresholdWhenUsingMobileData() {
        // 100 MB
        return 104857600L;
    }

    @Override
    public boolean isDeferredDownloadOnlyWhenUsingWifiData() {
        return true;
    }

    @Override
    public void startDownload(final int splitId, List<DownloadRequest> downloadRequests, final DownloadCallback callback) {
        MifiLog.d(TAG, "start download:" + splitId);
        // A new list for each call, stored under the split id so cancelDownloadSync can cancel
        // every id of this session; a later call for the same split replaces it.
        final List<Long> sessionIds = new ArrayList<>();
        // An array so the anonymous listeners can change one shared count; it starts at the number
        // of requests that will actually be downloaded.
        final int[] remaining = {0};
        // Uses the same test as the loop below, so the count equals the number of listeners
        // created; for example, three requests where one path starts with "assets" give 2.
        for (DownloadRequest pending : downloadRequests) {
            String pendingPath = pending.b();
            if (!TextUtils.isEmpty(pendingPath) && !pendingPath.startsWith("assets")) {
                remaining[0]++;
            }
        }
        for (DownloadRequest request : downloadRequests) {
            String filePath = request.b();
            if(TextUtils.isEmpty(filePath) || filePath.startsWith("assets")) {
                continue;
            }

            HttpDownloader.DownloadListener downloadListener = new HttpDownloader.DownloadListener() {
                @Override
                public void onDownloadComplete(long downloadTag, String apkPath, String etag) {
                    MifiLog.d(TAG, "DownloadComplete:" + apkPath);
                    synchronized (mSyncObj) {
                        // Only the last completion goes on: with remaining at 2, the first
                        // completion leaves 1 and returns, and the second leaves 0 and continues.
                        if (--remaining[0] != 0) {
                            return;
                        }
                    }
                    if(callback != null) {
                        callback.a();
                    }

                    // Drops the split's entries once all of its downloads have finished, so a
                    // later cancelDownloadSync finds nothing and returns false.
                    synchronized (mSyncObj) {
                        mDownloadIds.remove(splitId);
                        mDownloadListeners.remove(splitId);
                        mAllDownloadIds.remove(splitId);
                    }
                }

                @Override
                public void onDownloadStarted(long downloadTag) {
                }

                @Override
                public void onDownloadFailed(long downloadTag, int status, int errorCode, int httpStatusCode) {
                    // Passes the failure status to callback.a(status); remaining and the maps are
                    // left as they are.
                    if(callback != null) {
                        callback.a(status);
                    }
                }
            };
            long id = mDownloader.download(filePath, request.d(), downloadListener, request.c(), 0, false, true);
            // Records the new id. mDownloadIds and mDownloadListeners keep only the latest
            // request's values, while sessionIds collects the ids of every request.
            synchronized (mSyncObj) {
                sessionIds.add(id);
                mDownloadIds.put(splitId, id);
                mDownloadListeners.put(splitId, downloadListener);
                mAllDownloadIds.put(splitId, sessionIds);
            }
        }
    }

    @Override
    public void deferredDownload(int splitId, List<DownloadRequest> downloadRequests, DownloadCallback callback, boolean wifiOnly) {
        // wifiOnly is not used; a deferred download starts immediately, the same way a normal one
        // does.
        startDownload(splitId, downloadRequests, callback);
    }

    @Override
    public boolean cancelDownloadSync(int splitId) {
        synchronized (mSyncObj) {
            long id = -1;
            // id stays -1 when the split has no record, and the method then returns false.
            if(mDownloadIds.containsKey(splitId)) {
                id = mDownloadIds.get(splitId).longValue();
            }
            if(id > 0) {
                // Cancels every id recorded for the split's latest session in one call, not only
                // the single id held in mDownloadIds.
                List<Long> ids = mAllDownloadIds.remove(splitId);
                long[] cancelIds = new long[ids.size()];
                for (int i = 0; i < cancelIds.length; i++) {
                    cancelIds[i] = ids.get(i);
                }
                mDownloader.cancel(cancelIds);

                mDownloadIds.remove(splitId);
                mDownloadListeners.remove(splitId);
                return true;
            }
        }
        return false;
    }
}
