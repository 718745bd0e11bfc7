/*
 * Drives the download button of an app ad. It reads the app name, package and download count from
 * a news item and inflates the download row into a given LinearLayout. As download results arrive,
 * it redraws a ProgressTextView. Results registered under the package name with AppDownloadProxy
 * reach AppDownloadListener, which passes them through setDownloadInfo to refreshDownloadInfo.
 * addViewToParent must run before any result is handled, because refreshDownloadInfo writes to the
 * view it finds. Background color and padding may be set before or after binding: they are stored
 * and reapplied on each bind.
 */
package com.xiaomi.mirec.list_componets.ad_view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.download.AppDownloadProxy;
import com.xiaomi.mirec.download.DownloadResult;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.utils.StringUtil;
import com.xiaomi.mirec.utils.ToastHelper;
import com.xiaomi.mirec.view.ProgressTextView;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class AppDownloadViewHolder {

    private Context context;
    private String appName;
    private String filePath;
    private String packageName;
    private int downloadCount;
    /**
     * Last download code seen. Because it starts at 0, the first result counts as new, and so may
     * toast, unless its own code is also 0.
     */
    private int code = 0;
    /**
     * Last progress from a result, drawn only by the states that keep partial progress:
     * downloading, paused, pause failed and resume failed.
     */
    private int progress;
    private AppDownloadListener appDownloadListener;
    private ProgressTextView progressTextView;
    /**
     * The layout the row was last inflated into. It is null until addViewToParent runs, so until
     * then the style setters only store their values.
     */
    private LinearLayout parentLayout;

    private ImageView deleteImg;

    /**
     * For the padding, -1 means "not set": its setter ignores negative values, so it stays -1 until
     * a non-negative value is given. The color is marked as set by appDownloadWrapperBgColorSet.
     */
    private int appDownloadWrapperBgColor = -1;
    private boolean appDownloadWrapperBgColorSet = false;
    private int appDownloadWrapperPadding = -1;

    public AppDownloadViewHolder(Context context, NormalNewsItem newsVo) {
        this.context = context;
        initData(newsVo);
    }

    /**
     * Copies only the displayed fields and does not reset code or progress, so the state from
     * earlier results stays until new ones arrive.
     */
    public void initData(NormalNewsItem newsVo) {
        appName = newsVo.getAppName();
        packageName = newsVo.getPackageName();
        downloadCount = newsVo.getTotalDownloadNum();
    }

    public void addViewToParent(LinearLayout parent) {

        parentLayout = parent;
        LinearLayout parentView = parent;
        parentView.setVisibility(View.VISIBLE);
        // Clears the parent first, so binding the same parent again replaces the row instead of
        // stacking a second one.
        parentView.removeAllViews();
        // With a non-null root, inflate attaches the layout and returns the root itself, so the
        // lookups below search the whole parent.
        View childView = View.inflate(context, R.layout.item_ad_app_download, parentView);

        TextView tvAppName = childView.findViewById(R.id.tv_app_name);
        TextView tvAppInfo = childView.findViewById(R.id.tv_app_info);
        View horizontalDivider = childView.findViewById(R.id.horizontalDivider);
        tvAppName.setText(appName);

        String downloadNum = StringUtil.getDownloadNum(downloadCount);
        // An empty count string hides the info text and divider as INVISIBLE, so they keep their
        // space and the row does not shift.
        if (TextUtils.isEmpty(downloadNum)) {
            tvAppInfo.setVisibility(View.INVISIBLE);
            horizontalDivider.setVisibility(View.INVISIBLE);
        } else {
            tvAppInfo.setVisibility(View.VISIBLE);
            horizontalDivider.setVisibility(View.VISIBLE);
            tvAppInfo.setText(String.format("%s人下载", downloadNum));
        }

        progressTextView = childView.findViewById(R.id.tv_download);
        deleteImg = childView.findViewById(R.id.btnBottomDelete);
        // Reapplies styling chosen before this bind: the color only if its setter was called, and
        // the padding only if it is no longer -1.
        if (appDownloadWrapperBgColorSet) {
            setAppDownloadWrapperBgColor(appDownloadWrapperBgColor);
        }
        setAppDownloadWrapperPadding(appDownloadWrapperPadding);

    }

    /**
     * Called for each result the listener forwards. Only a new code may show a toast: the result
     * a bind shows again, from the cache or the registration, only redraws the button.
     */
    public void setDownloadInfo(int code, int progress, String msg, String filePath) {
        // Example: with code 0 stored, a failure result is new and may toast; a second result with
        // the same failure code only redraws.
        boolean isNewCode = code != this.code;
        this.code = code;
        this.progress = progress;
        this.filePath = filePath;
        refreshDownloadInfo(isNewCode, msg);
    }

    public void registerDownloadListener() {
        // Reuses one listener per holder, so registering twice hands the proxy the same instance.
        if (appDownloadListener == null) {
            appDownloadListener = new AppDownloadListener(this);
        }
        AppDownloadProxy.getInstance().registerDownloadResultListener(packageName, appDownloadListener);
    }

    public void unRegisterDownloadListener() {
        if (appDownloadListener != null) {
            AppDownloadProxy.getInstance().unRegisterDownloadResultListener(packageName, appDownloadListener);
            // Dropped after unregistering, so the next register creates a fresh listener.
            appDownloadListener = null;
        }
    }

    /**
     * Maps the stored code to button text and progress, and needs progressTextView, which
     * addViewToParent sets. Only CODE_EXISTS and the two failure codes can toast, and the failures
     * only with a non-empty msg. Codes not listed fall to default and leave the button as it was.
     */
    public void refreshDownloadInfo(boolean isShowToast, String msg) {
        switch (code) {
            case AppDownloadProxy.CODE_EXISTS: {
                if (isShowToast) {
                    ToastHelper.toast(R.string.task_download_exists);
                }
                progressTextView.setText(context.getString(R.string.text_download_now));
                progressTextView.setProgress(0);
                break;
            }
            case AppDownloadProxy.CODE_UNKNOW:
            case AppDownloadProxy.CODE_DENIED:
            case AppDownloadProxy.CODE_CTA_REFUSE:
            case AppDownloadProxy.CODE_START_FAILED: {
                progressTextView.setText(context.getString(R.string.text_download_now));
                progressTextView.setProgress(0);
                break;
            }
            // Keeps the partial progress on the bar while the text offers to download again.
            case AppDownloadProxy.CODE_RESUME_FAILED: {
                progressTextView.setText(context.getString(R.string.text_download_now));
                progressTextView.setProgress(progress);
                break;
            }
            case AppDownloadProxy.CODE_DOWNLOAD_START: {
                progressTextView.setText(context.getString(R.string.downloading));
                progressTextView.setProgress(0);
                break;
            }
            case AppDownloadProxy.CODE_DOWNLOADING: {
                progressTextView.setText(context.getString(R.string.downloading));
                progressTextView.setProgress(progress);
                break;
            }
            case AppDownloadProxy.CODE_DOWNLOADING_PAUSE:
            case AppDownloadProxy.CODE_PAUSE_FAILED: {
                progressTextView.setText(context.getString(R.string.continue_downloading));
                progressTextView.setProgress(progress);
                break;
            }
            case AppDownloadProxy.CODE_DOWNLOAD_SUCCESS: {
                progressTextView.setText(context.getString(R.string.text_download_success));
                progressTextView.setProgress(100);
                break;
            }
            case AppDownloadProxy.CODE_INSTALL_START:
            case AppDownloadProxy.CODE_INSTALLING: {
                progressTextView.setText(context.getString(R.string.text_installing));
                progressTextView.setProgress(100);
                break;
            }
            case AppDownloadProxy.CODE_DOWNLOAD_FAIL: {
                progressTextView.setText(context.getString(R.string.text_download_now));
                progressTextView.setProgress(0);
                if (isShowToast && (!TextUtils.isEmpty(msg))) {
                    ToastHelper.toast(msg);
                }
                break;
            }
            // The text offers a new download but the bar stays at 100, whereas a download failure
            // resets it to 0.
            case AppDownloadProxy.CODE_INSTALL_FAIL: {
                progressTextView.setText(context.getString(R.string.text_download_now));
                progressTextView.setProgress(100);
                if (isShowToast && (!TextUtils.isEmpty(msg))) {
                    ToastHelper.toast(msg);
                }
                break;
            }
            case AppDownloadProxy.CODE_INSTALL_SUCCESS:
            case AppDownloadProxy.CODE_ALREADY_NEW:
            case AppDownloadProxy.CODE_HAS_INSTALLED: {
                progressTextView.setText(context.getString(R.string.text_open));
                progressTextView.setProgress(100);
                break;
            }
            default:
                break;
        }
    }


    /**
     * Any ARGB color value is accepted, including negative ones.
     * @param appDownloadWrapperBgColor
     */
    public void setAppDownloadWrapperBgColor(int appDownloadWrapperBgColor) {
        // Marked as set before anything else, so a color given before binding is reapplied by
        // addViewToParent.
        this.appDownloadWrapperBgColorSet = true;
        this.appDownloadWrapperBgColor = appDownloadWrapperBgColor;
        if (null != parentLayout) {
            parentLayout.setBackgroundColor(appDownloadWrapperBgColor);
        }
    }

    /**
     * Negative values are ignored.
     * @param appDownloadWrapperPadding
     */
    public void setAppDownloadWrapperPadding(int appDownloadWrapperPadding) {
        if (appDownloadWrapperPadding < 0) return;
        this.appDownloadWrapperPadding = appDownloadWrapperPadding;
        if (null != parentLayout) {
            // The same value is used on all four sides.
            parentLayout.setPadding(appDownloadWrapperPadding,appDownloadWrapperPadding,appDownloadWrapperPadding,appDownloadWrapperPadding);
        }
    }


    /**
     * Passes proxy results on to the holder. The holder is held weakly, so the registration alone
     * does not keep it alive; once it is collected, accept drops each result.
     */
    public static class AppDownloadListener implements Consumer<DownloadResult> {
        private WeakReference<AppDownloadViewHolder> newsVoWeakRef;

        public AppDownloadListener(AppDownloadViewHolder holder) {
            newsVoWeakRef = new WeakReference<>(holder);
        }

        @Override
        public void accept(DownloadResult r) {
            AppDownloadViewHolder holder = newsVoWeakRef.get();
            if (holder != null) {
                holder.setDownloadInfo(r.code,r.progress, r.msg,r.filePath);
            }
        }
    }

    public int getCode() {
        return code;
    }

    public String getPackageName() {
        return packageName;
    }

    public AppDownloadListener getAppDownloadListener() {
        return appDownloadListener;
    }

    public String getFilePath() {
        return filePath;
    }

    public ProgressTextView getProgressTextView() {
        return progressTextView;
    }

    public ImageView getDeleteImg() {
        return deleteImg;
    }
}
