/*
 * Turns taps on an ad card into actions. downloadApp reads the status code last recorded by the
 * card's AppDownloadViewHolder and picks one step: start, resume or pause a download, install a
 * finished file, open an installed app, or show a toast that the task already exists. openAdDetail
 * handles a tap on the card body and opens an installed app, the app store page, a deep link or a
 * web page. Both share the private openApp, which tries the ad's deep link first and then falls
 * back to launching the package, reporting each attempt through ADStatHelper. Both cast the
 * object's data to NormalNewsItem.
 */
package com.xiaomi.mirec.list_componets.ad_view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.activity.AppStoreActivity;
import com.xiaomi.mirec.activity.CommonWebViewActivity;
import com.xiaomi.mirec.download.AppDownloadProxy;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.statistics.ADStatHelper;
import com.xiaomi.mirec.utils.AppUtil;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.IntentUtil;
import com.xiaomi.mirec.utils.PackageUtils;
import com.xiaomi.mirec.utils.ToastHelper;
import com.xiaomi.mirec.view.ProgressTextView;

import java.util.ArrayList;

public class AdClickHelper {
    public static void downloadApp(AdViewObject adViewObject){
        // AdViewObject's constructor creates the download holder only for download ads, so any
        // other type returns here before the holder is used.
        if(adViewObject.getAdType() != AdViewObject.AD_TYPE_APP_DOWNLOAD){
            return;
        }
        NormalNewsItem item = (NormalNewsItem) adViewObject.getData();
        String ex = item.getEx();
        ArrayList<String> clickMonitorUrls = item.getClickMonitorUrls();
        String appPkgName = item.getPackageName();

        AppDownloadViewHolder appDownloadViewHolder = adViewObject.getAppDownloadViewHolder();
        int code = appDownloadViewHolder.getCode();
        // Codes not listed in the switch do nothing. Every failed, refused or unknown state
        // restarts the download from the beginning with the full app parameters.
        switch (code) {
            case AppDownloadProxy.CODE_CTA_REFUSE:
            case AppDownloadProxy.CODE_RESUME_FAILED:
            case AppDownloadProxy.CODE_START_FAILED:
            case AppDownloadProxy.CODE_DENIED:
            case AppDownloadProxy.CODE_INSTALL_FAIL:
            case AppDownloadProxy.CODE_DOWNLOAD_FAIL:
            case AppDownloadProxy.CODE_UNKNOW:
                // The button click is reported only before actions that start something: a new
                // download, opening the app, reinstall fallback or the exists toast. Pause and
                // resume are not reported.
                ADStatHelper.adClickButton(ex,clickMonitorUrls);
                //开始下载
                AppDownloadProxy.getInstance().start(item.getPackageName(),
                        item.getAppClientId(),
                        item.getAppSignature(),
                        item.getNonce(),
                        item.getAppRef(),
                        item.getAppChannel(),
                        item.getActionUrl(),
                        item.getEx(),
                        appDownloadViewHolder.getAppDownloadListener());
                break;

            case AppDownloadProxy.CODE_DOWNLOADING_PAUSE:
                //暂停中，继续下载
                AppDownloadProxy.getInstance().resume(
                        appPkgName,
                        ex,
                        appDownloadViewHolder.getAppDownloadListener());
                break;
            // A failed pause is handled like an active download, so tapping again retries the
            // pause.
            case AppDownloadProxy.CODE_PAUSE_FAILED:
            case AppDownloadProxy.CODE_DOWNLOADING:
                //下载中，暂停下载
                AppDownloadProxy.getInstance().pause(
                        appPkgName,
                        appDownloadViewHolder.getAppDownloadListener());
                break;

            case AppDownloadProxy.CODE_HAS_INSTALLED:
            case AppDownloadProxy.CODE_INSTALL_SUCCESS:
                ADStatHelper.adClickButton(ex,clickMonitorUrls);
                //拉起应用，如果打开失败，走下载流程，按钮上显示“立即下载”
                if(!openApp(item, appPkgName)){
                    ProgressTextView progressTextView = appDownloadViewHolder.getProgressTextView();
                    progressTextView.setText(adViewObject.getContext().getString(R.string.text_download_now));
                    progressTextView.setProgress(0);
                    AppDownloadProxy.getInstance().start(item.getPackageName(),
                            item.getAppClientId(),
                            item.getAppSignature(),
                            item.getNonce(),
                            item.getAppRef(),
                            item.getAppChannel(),
                            item.getActionUrl(),
                            item.getEx(),
                            appDownloadViewHolder.getAppDownloadListener());
                }
                break;

            case AppDownloadProxy.CODE_DOWNLOAD_SUCCESS:

                //使用缓存目录位置文件安装，安装失败则重新下载
                if (!TextUtils.isEmpty(appDownloadViewHolder.getFilePath())) {
                    boolean ok = AppUtil.installApk(appDownloadViewHolder.getFilePath());
                    if (!ok) {
                        ADStatHelper.adClickButton(ex, clickMonitorUrls);
                        AppDownloadProxy.getInstance().start(item.getPackageName(),
                                item.getAppClientId(),
                                item.getAppSignature(),
                                item.getNonce(),
                                item.getAppRef(),
                                item.getAppChannel(),
                                item.getActionUrl(),
                                item.getEx(),
                                appDownloadViewHolder.getAppDownloadListener());
                    }
                }
                break;
            // The task is already in the download list, so only a toast is shown. It uses the
            // application context because no context is passed in.
            case AppDownloadProxy.CODE_EXISTS:
                ADStatHelper.adClickButton(ex, clickMonitorUrls);
                //已在下载列表
                ToastHelper.toast(ApplicationStatus.getApplicationContext().getString(R.string.task_download_exists));
                break;
        }
    }

    /**
     * The ad click is reported once for every ad type before branching. An installed download ad
     * opens its app and falls back to the app store page if that fails. Any other download status
     * goes straight to the app store page. A website ad tries its deep link and falls back to its
     * action URL in a web view.
     */
    public static void openAdDetail(AdViewObject adViewObject, Context context){
        int type = adViewObject.getAdType();
        AppDownloadViewHolder appDownloadViewHolder = adViewObject.getAppDownloadViewHolder();
        NormalNewsItem normalNewsItem = (NormalNewsItem) adViewObject.getData();
        ADStatHelper.adClick(normalNewsItem.getEx(), normalNewsItem.getClickMonitorUrls());
        if (type == AdViewObject.AD_TYPE_APP_DOWNLOAD){
            if(appDownloadViewHolder.getCode() == AppDownloadProxy.CODE_HAS_INSTALLED || appDownloadViewHolder.getCode() == AppDownloadProxy.CODE_INSTALL_SUCCESS){
                // Takes the package name from the holder, whereas downloadApp passes the item's
                // package name.
                if(!openApp(normalNewsItem,appDownloadViewHolder.getPackageName())){
                    ProgressTextView progressTextView = appDownloadViewHolder.getProgressTextView();
                    //打开应用失败后，按钮上显示“立即下载”
                    progressTextView.setText(context.getString(R.string.text_download_now));
                    progressTextView.setProgress(0);
                    AppStoreActivity.start(context,normalNewsItem);
                }
            } else {
                AppStoreActivity.start(context, normalNewsItem);
            }
        } else if (type == AdViewObject.AD_TYPE_WEBSITE) {
            String deeplink = normalNewsItem.getDeeplink();
            if (!TextUtils.isEmpty(deeplink)) {
                ADStatHelper.adDeepLinkLaunchStart(normalNewsItem.getEx());
                // The boolean from openDeepLink picks the success or fail stat event. On failure
                // the action URL is opened instead, so the tap still leads to a page.
                boolean res = IntentUtil.openDeepLink(context, Uri.parse(deeplink));
                if (res) {
                    ADStatHelper.adDeepLinkLaunchSuccess(normalNewsItem.getEx());
                } else {
                    ADStatHelper.adDeepLinkLaunchFail(normalNewsItem.getEx());
                    CommonWebViewActivity.startActivity(context, "广告详情页", normalNewsItem.getActionUrl(), false);
                }
            } else {
                CommonWebViewActivity.startActivity(context, "广告详情页", normalNewsItem.getActionUrl(), false);
            }
        }
    }

    /**
     * Tries the deep link only when one is set, and launches the package by name only if the deep
     * link is absent or failed. Each attempt reports a start event, then a success or fail event.
     * Example: an empty deep link and an uninstalled package skip the deep-link stats, report a
     * package launch start and fail, and return false.
     */
    private static boolean openApp(NormalNewsItem item, String pkgName){
        boolean ok = false;
        Context context = ApplicationStatus.getApplicationContext();
        String ex = item.getEx();
        if(!TextUtils.isEmpty(item.getDeeplink())) {
            ADStatHelper.adDeepLinkLaunchStart(ex);
            ok = IntentUtil.openDeepLink(context, Uri.parse(item.getDeeplink()));
            if (ok) {
                ADStatHelper.adDeepLinkLaunchSuccess(ex);
            }
            else {
                ADStatHelper.adDeepLinkLaunchFail(ex);
            }
        }

        if (!ok) {
            ADStatHelper.adDownloadLaunchStart(ex);
            ok = PackageUtils.openApp(pkgName);
            if (ok) {
                ADStatHelper.adDownloadLaunchSuccess(ex);
            }
            else {
                ADStatHelper.adDownloadLaunchFail(ex);
            }
        }
        return ok;
    }
}
