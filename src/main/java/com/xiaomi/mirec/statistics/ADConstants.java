/*
 * Action names sent as "_action_" in ad event reports, plus the key placed in each event's inner
 * header. ADStatHelper maps each ad event to one of these constants, and AdTrackingServer groups
 * the download and install ones for duplicate filtering.
 */
package com.xiaomi.mirec.statistics;

public interface ADConstants {
    //后端统计
    String CONFIG_KEY = "xiangkan_release";
    //用户操作  1. view、2. click、3. dislike
    String ACTION_VIEW = "VIEW";
    /**
     * Sent both for a click on the ad and for a click on its button; the button case adds a btn
     * property to the event.
     */
    String ACTION_CLICK = "CLICK";
    String ACTION_DISLIKE = "DISLIKE";
    //客户端下载回传监控 1. 开始下载（预下载）
    String ACTION_APP_START_DOWNLOAD = "APP_START_DOWNLOAD";
    //2. 下载完成（点击下载后，后台自动下载成功）
    String ACTION_APP_DOWNLOAD_SUCCESS = "APP_DOWNLOAD_SUCCESS";
    //3. 下载失败（点击下载后，下载失败）
    String ACTION_APP_DOWNLOAD_FAIL = "APP_DOWNLOAD_FAIL";
    //4. 取消下载
    String ACTION_APP_DOWNLOAD_CANCEL = "APP_DOWNLOAD_CANCEL";
    //5. 开始安装
    String ACTION_APP_INSTALL_START = "APP_INSTALL_START";
    //6. 安装成功
    String ACTION_APP_INSTALL_SUCCESS = "APP_INSTALL_SUCCESS";
    //7. 安装失败
    String ACTION_APP_INSTALL_FAIL = "APP_INSTALL_FAIL";
    //8. 开始启动应用(带包名)
    String ACTION_APP_LAUNCH_START = "APP_LAUNCH_START_PACKAGENAME";
    //9. 启动应用成功(带包名)
    String ACTION_APP_LAUNCH_SUCCESS = "APP_LAUNCH_SUCCESS_PACKAGENAME";
    //10. 启动应用失败(带包名)
    String ACTION_APP_LAUNCH_FAIL = "APP_LAUNCH_FAIL_PACKAGENAME";
    //11. 开始启动应用（带deeplink）
    String ACTION_APP_DEEPLINK_LAUNCH_START = "APP_LAUNCH_START_DEEPLINK";
    //12. 成功启动应用(带deeplink)
    String ACTION_APP_DEEPLINK_LAUNCH_SUCCESS = "APP_LAUNCH_SUCCESS_DEEPLINK";
    //13. 启动应用失败(带deeplink)
    String ACTION_APP_DEEPLINK_LAUNCH_FAIL = "APP_LAUNCH_FAIL_DEEPLINK";

}
