/*
 * Shows a document inside this screen with the TBS reader, or hands it to an external app.
 * onCreate checks whether the SDK is initialized; if not, it shows loading and starts
 * initialization, and a weakly held callback later re-runs openDocumentFromIntent on the main
 * thread. That method turns the intent into a cache path. It downloads http URLs on a background
 * thread unless a cached copy exists, and opens file URIs directly. openLocalFile rechecks the
 * SDK: it uses the embedded reader when ready, otherwise it starts the system viewer and closes.
 * documentUri tracks the URI granted to an external app, so onDestroy can revoke it.
 */
package com.xiaomi.jr.app.doc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.base.view.LoadingErrorView;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.AppUtils;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.Callback;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.http.download.FileDownloader;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.scaffold.BaseActivity;
import com.xiaomi.jr.scaffold.file.FileCacheUtils;
import com.xiaomi.jr.scaffold.file.FileProviderUtils;
import com.xiaomi.jr.ui.ActionBarUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class DocumentViewerActivity extends BaseActivity {
    /**
     * Strong reference to the pending init callback, kept for the screen's lifetime and cleared in
     * onDestroy.
     */
    private WeakActivityCallback resultCallback;
    /**
     * Created lazily on the first successful open and reused on reload; stopped in onDestroy.
     */
    private TbsReaderView readerView;
    /**
     * Latest URI granted to an external viewer; a newer grant overwrites it.
     */
    private Uri documentUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_viewer);

        setTitle(" ");
        initQbSdk();
    }

    /**
     * 初始化TBS文档阅读SDK
     */
    private void initQbSdk() {
        boolean inited = QbSdkInitializer.isInited(getApplicationContext());
        if (MifiLog.enabled) {
            MifiLog.d("qbSdkInited: " + inited + ". canLoad="
                    + QbSdk.canLoadX5(getApplicationContext())
                    + ", coreInit=" + QbSdk.isTbsCoreInited());
        }

        if (inited) {
            openDocumentFromIntent();
        } else {
            showLoading();
            resultCallback = new WeakActivityCallback(this);
            QbSdkInitializer.init(getApplicationContext(), 10_000, resultCallback);
        }
    }

    private void openDocumentFromIntent() {
        Intent intent = getIntent();
        Uri fileUri = intent.getData();
        // Without data nothing is opened, and any loading view shown earlier stays visible.
        if (fileUri == null) {
            MifiLog.e("No document url specified!");
            return;
        }

        String fileUriStr = fileUri.toString();

        // 文档名
        String fileName = intent.getStringExtra("file_name");
        if (!TextUtils.isEmpty(fileName)) {
            // Only the last path segment is kept, so "docs/../report.pdf" becomes "report.pdf" and
            // the name cannot leave the cache directory.
            fileName = new File(fileName).getName();
        }
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            // Empty, "." or ".." names fall back to a name guessed from the URI.
            fileName = URLUtil.guessFileName(fileUriStr, null, null);
        }

        // The cache path depends only on the file name, so two URLs with the same name share one
        // cached file.
        String localFilePath = FileCacheUtils.getCacheFilePath(getApplicationContext(), fileName);

        // 远程文件，先下载
        if (fileUriStr.startsWith("http")) {
            File localFile = new File(localFilePath);
            // A file already cached from an earlier download or retry is opened without
            // downloading again.
            if (localFile.exists()) {
                openLocalFile(localFilePath);
            } else {
                downloadFile(fileUriStr, localFilePath);
            }
        } else if ("file".equals(fileUri.getScheme())) {
            openLocalFile(fileUri.getPath());
        }
    }

    @Override
    protected void onDestroy() {
        if (readerView != null) {
            readerView.onStop();
        }
        if (documentUri != null) {
            // Revokes the grant recorded by openWithSystemViewer, if one is still tracked.
            FileProviderUtils.revokeUriPermission(this, documentUri);
        }
        resultCallback = null;
        super.onDestroy();
    }

    @Override
    public void reload() {
        // Used by retry; re-resolves the intent, so a file downloaded meanwhile opens from the
        // cache.
        openDocumentFromIntent();
    }

    /**
     * 打开文档
     */
    private void openLocalFile(String filePath) {
        // Checked again because the init callback reloads whether or not initialization succeeded.
        // After a failed init the file goes to the system viewer.
        if (QbSdkInitializer.isInited(getApplicationContext())) {
            // 初始化预览View
            initReaderView();

            // 设置参数
            Bundle params = new Bundle();
            params.putString("filePath", filePath);

            String tbsTempDir = createTbsTempDir();
            // The temp directory is optional; without it the reader gets only the file path.
            if (tbsTempDir != null) {
                params.putString("tempPath", tbsTempDir);
            } else {
                MifiLog.w("create tbs temp directory failed.");
            }

            // 不是已知类型文件，忽略打开动作
            if (readerView.preOpen(getFileExtension(filePath), false)) {
                readerView.openFile(params);
            }

            // 显示Options菜单
            Uri fileUri = FileProviderUtils.getUriForFile(getApplicationContext(), filePath);
            // "More" reopens the file in an external app through a FileProvider URI; "save" copies
            // it to public storage.
            ActionBarUtils.setActionBar(this, null, null,
                    R.drawable.ic_menu_more, view -> onMoreMenuClick(fileUri, view),
                    R.drawable.ic_menu_save, view -> onSaveMenuClick(filePath, view));
        } else {
            Uri uri = FileProviderUtils.getUriForFile(getApplicationContext(), filePath);
            openWithSystemViewer(uri);
            // This screen has nothing to show once the external viewer takes over; the viewer
            // keeps its grant after this screen closes.
            documentUri = null;
            finish();
        }

    }

    private void onMoreMenuClick(Uri docUri, View view) {
        openWithSystemViewer(docUri);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSaveMenuClick(String filePath, View view) {
        saveFile(filePath);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 初始化TbsReaderView，用于显示文档
     */
    private void initReaderView() {
        if (readerView == null) {
            ViewGroup wrapper = (ViewGroup) findViewById(R.id.doc_reader_wrapper);
            // The listener only logs reader events.
            readerView = new TbsReaderView(this, (action, value, extra) -> {
                MifiLog.d("params: " + action + ", " + value + ", " + extra);
            });

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            wrapper.addView(readerView, lp);
        }
    }

    /**
     * 返回TBS临时目录
     */
    private String createTbsTempDir() {
        File tbsTemp = new File(getFilesDir(), "tbs_temp");
        if (!tbsTemp.exists()) {
            // Creates one directory level under the app's private files dir; null tells the caller
            // to skip tempPath.
            if (!tbsTemp.mkdir()) return null;
        }

        return tbsTemp.getAbsolutePath();
    }

    /**
     * 获取文件扩展名
     */
    private String getFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int lastDotIndex = fileName.lastIndexOf('.');
        if (lastDotIndex < 0) {
            return "";
        }
        // Example: "report.v2.pdf" gives "pdf"; "README" and "x." both give "".
        return fileName.substring(lastDotIndex + 1);
    }

    /**
     * 下载远程文档。在后台线程下载完成后在主线程中打开这个文件
     */
    private void downloadFile(String fileUriStr, String fileName) {
        // The fileName parameter here holds the full cache path built in openDocumentFromIntent.
        MifiLog.d("Downloading file " + fileUriStr + " to " + fileName);
        showLoading();
        // Clears the error state of an earlier failed attempt before a retry.
        resetErrorView();

        // 在后台线程下载文件，下载完成后，在UI线程打开这个本地文件
        ThreadUtils.executeWithCallback(
                () -> downloadFileSync(fileUriStr, fileName),
                (success) -> onDownloadResult(fileName, fileUriStr, success)
        );
    }

    /**
     * Runs on the background thread; its Boolean is passed unchanged to onDownloadResult.
     */
    private static Boolean downloadFileSync(String fileUriStr, String fileName) throws Exception {
        return FileDownloader.download(fileUriStr, fileName);
    }

    private void onDownloadResult(String fileName, String fileUriStr, Boolean success) {
        // Activity已不在正常使用状态，不处理
        if (!ActivityChecker.isActivityAvailable(this)) {
            return;
        }

        // A failed download gives null.
        if (Boolean.TRUE.equals(success)) {
            hideLoading();
            openLocalFile(fileName);
        } else {
            MifiLog.e("Download file " + fileUriStr + " failed");
            // Shows the error view with a retry button; retry goes through reload and may download
            // again.
            showLoadError();
        }
    }

    /**
     * 使用其它程序打开文档。避免FileUriExposedException，必须使用 FileProvider 处理 "file://" 路径
     */
    private void openWithSystemViewer(Uri docUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Reuses the MIME type from the launching intent, so the external app gets the type passed
        // to launch.
        intent.setDataAndType(docUri, getIntent().getType());

        // 先授权，再start activity处理本地文件uri
        FileProviderUtils.grantUriPermission(docUri, this, intent);

        // 用于DocumentViewerActivity销毁时回收授权资源
        documentUri = docUri;

        // A false return means no app could take the intent; the user gets a toast instead.
        if (!DeeplinkUtils.startActivity(this, intent)) {
            Utils.showToast(
                    this,
                    getResources().getString(R.string.document_viewer_not_found),
                    Toast.LENGTH_LONG);
        }
    }

    /**
     * 保存文件到"文档"目录
     */
    @NeedPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    private void saveFile(String srcPath) {
        if (srcPath == null) {
            return;
        }

        // Example: prefix "p" and source "/cache/report.pdf" give "<Documents>/p_report.pdf".
        String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        String prefix = AppUtils.getSavedFilePrefix(getApplicationContext());

        File src = new File(srcPath);
        String destPath = downloadDir + File.separator + prefix + "_" + src.getName();

        FileUtils.copyFile(srcPath, destPath);
        // The toast shows the destination path after the copy.
        Utils.showToast(this, getString(R.string.download_to_folder_hint) + destPath, Toast.LENGTH_LONG);
    }

    private void showLoadError() {
        LoadingErrorView errorView = (LoadingErrorView) findViewById(R.id.page_error_view);
        errorView.setRetryButton(R.string.retry, this::onRetryClick);
        errorView.setVisibility(View.VISIBLE);
    }

    private void onRetryClick(View view) {
        reload();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void resetErrorView() {
        ((LoadingErrorView) findViewById(R.id.page_error_view)).reset();
    }

    private void showLoading() {
        findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        findViewById(R.id.loading_view).setVisibility(View.GONE);
    }

    /**
     * SDK初始化结束后，重新加载文档
     */
    private static final class WeakActivityCallback implements Callback<Object> {
        /**
         * The SDK init can outlive the screen; a weak reference lets a closed activity be
         * collected.
         */
        private WeakReference<DocumentViewerActivity> activityRef;

        public WeakActivityCallback(DocumentViewerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onResult(Object result) {
            // Casts the result but does not use its value; any result leads to a reload.
            handleResult((Boolean) result);
        }

        public void handleResult(Boolean result) {
            if (activityRef.get() == null) {
                return;
            }

            if (!ActivityChecker.isActivityAvailable(activityRef.get())) {
                return;
            }

            // Posted to the main thread because reloadDocumentView touches views and opens the
            // document.
            ThreadUtils.postToMain(this::reloadDocumentView);
        }

        private void reloadDocumentView() {
            // Checked again because the activity can be collected between posting and running.
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().hideLoading();
            activityRef.get().openDocumentFromIntent();
        }
    }

    /**
     * Entry point. Builds a VIEW intent with the document URI and MIME type.
     * FLAG_ACTIVITY_NEW_TASK lets non-activity contexts start it.
     */
    public static void launch(Context context, String uri, String contentType, String fileName) {
        Intent intent = new Intent(context, DocumentViewerActivity.class);
        intent.setAction(Intent.ACTION_VIEW);

        Uri fileUri = Uri.parse(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(fileUri, contentType);

        // The stored name is cleaned again in openDocumentFromIntent before use.
        intent.putExtra("file_name", URLUtil.guessFileName(uri, fileName, contentType));
        context.startActivity(intent);
    }
}
