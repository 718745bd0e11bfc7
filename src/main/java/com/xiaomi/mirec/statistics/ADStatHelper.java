/*
 * Static entry points that turn ad events into AdTrackingServer.trackAdSingle calls, tagging each
 * with one action constant and the ad's ex value. View and click calls go through a Bundle that
 * also carries monitor URLs, so those URLs are pinged after the server report is sent. Every other
 * event passes no extra properties and no URLs. AdTrackingServer drops reports whose ex is empty,
 * so callers need a non-empty ex.
 */
package com.xiaomi.mirec.statistics;

import android.os.Bundle;

import java.util.ArrayList;

public class ADStatHelper implements ADConstants {

    //用户操作
    //展示
    public static void adView(String ex, ArrayList<String> viewUrls) {
        Bundle bundle = new Bundle();
        bundle.putString("action", ACTION_VIEW);
        bundle.putString("ex", ex);
        // A null list stays absent in the Bundle, and then no monitor pings happen.
        bundle.putStringArrayList("monitorUrls", viewUrls);
        AdTrackingServer.trackAdSingle(bundle);
    }

    //点击
    public static void adClick(String ex, ArrayList<String> clickUrls) {
        Bundle bundle = new Bundle();
        bundle.putString("action", ACTION_CLICK);
        bundle.putString("ex", ex);
        bundle.putStringArrayList("monitorUrls", clickUrls);
        AdTrackingServer.trackAdSingle(bundle);
    }

    //点击广告上的button
    public static void adClickButton(String ex, ArrayList<String> clickUrls) {
        Bundle bundle = new Bundle();
        bundle.putString("action", ACTION_CLICK);
        bundle.putString("ex", ex);
        // Ends up as a btn property in the event body, next to _action_ and ex.
        bundle.putString("btn", "button");
        bundle.putStringArrayList("monitorUrls", clickUrls);
        AdTrackingServer.trackAdSingle(bundle);
    }

    //不喜欢 dislike
    public static void adDislike(String ex) {
        // Dislike is in no filter, so every call with a non-empty ex is reported.
        AdTrackingServer.trackAdSingle(ACTION_DISLIKE, ex, null);
    }

    //下载上报
    //开始下载
    public static void adStartDownload(String ex) {
        // Download and install events are reported once per action and ex pair; later calls with
        // the same pair are dropped.
        AdTrackingServer.trackAdSingle(ACTION_APP_START_DOWNLOAD, ex, null);
    }

    //下载成功
    public static void adDownloadSuccess(String ex) {
        AdTrackingServer.trackAdSingle(ACTION_APP_DOWNLOAD_SUCCESS, ex, null);
    }

    //下载失败
    public static void adDownloadFail(String ex) {
        AdTrackingServer.trackAdSingle(ACTION_APP_DOWNLOAD_FAIL, ex, null);
    }

    //取消下载
    public static void adDownloadCancel(String ex) {
        AdTrackingServer.trackAdSingle(ACTION_APP_DOWNLOAD_CANCEL, ex, null);
    }

    //开始安装
    public static void adDownloadInstallStart(String ex) {
        AdTrackingServer.trackAdSingle(ACTION_APP_INSTALL_START, ex, null);
    }

    //安装成功
    public static void adDownloadInstallSuccess(String ex) {
        AdTrackingServer.trackAdSingle(ACTION_APP_INSTALL_SUCCESS, ex, null);
    }

    //安装失败
    public static void adDownloadInstallFail(String ex) {
        AdTrackingServer.trackAdSingle(ACTION_APP_INSTALL_FAIL, ex, null);
    }

    //开始启动
    public static void adDownloadLaunchStart(String ex) {
        // Launch and deeplink events are outside the duplicate filter, so repeated calls are each
        // reported.
        AdTrackingServer.trackAdSingle(ACTION_APP_LAUNCH_START, ex, null);
    }

    //启动成功
    public static void adDownloadLaunchSuccess(String ex) {
        AdTrackingServer.trackAdSingle(ACTION_APP_LAUNCH_SUCCESS, ex, null);
    }

    //启动失败
    public static void adDownloadLaunchFail(String ex) {
        AdTrackingServer.trackAdSingle(ACTION_APP_LAUNCH_FAIL, ex, null);
    }

    //开始启动
    public static void adDeepLinkLaunchStart(String ex) {
        AdTrackingServer.trackAdSingle(ACTION_APP_DEEPLINK_LAUNCH_START, ex, null);
    }

    //启动成功
    public static void adDeepLinkLaunchSuccess(String ex) {
        AdTrackingServer.trackAdSingle(ACTION_APP_DEEPLINK_LAUNCH_SUCCESS, ex, null);
    }

    //启动失败
    public static void adDeepLinkLaunchFail(String ex) {
        AdTrackingServer.trackAdSingle(ACTION_APP_DEEPLINK_LAUNCH_FAIL, ex, null);
    }

}
