/*
 * Single entry point for app downloads: a lazily created singleton that picks its backing
 * AppDownloadInterface implementation once, in the private constructor, from the DeviceUtils
 * platform check. Every call except start is forwarded unchanged. start first asks PackageUtils
 * whether the package is installed; if it is, start answers the caller's listener directly with
 * CODE_HAS_INSTALLED, without registering it or calling the backing implementation. The class also
 * defines the status, progress and error constants that results carry.
 */
package com.xiaomi.mirec.download;

import com.xiaomi.mirec.utils.DeviceUtils;
import com.xiaomi.mirec.utils.PackageUtils;

import io.reactivex.functions.Consumer;

public class AppDownloadProxy implements AppDownloadInterface {
    /**
     * Values overlap across prefixes (CODE_DENIED and PROGRESS_STATUS_INSTALLING are both -4,
     * CODE_EXISTS and PROGRESS_STATUS_PENDING are both -1), so a bare int must be read against one
     * group only.
     */
    public static final int CODE_DENIED = -4;

    /**
     * Every progress status except NONE is negative, which keeps it apart from a 0 to 100
     * percentage; NONE shares 0 with an empty bar.
     */
    public static final int PROGRESS_STATUS_NONE = 0;
    public static final int PROGRESS_STATUS_PENDING = -1;
    //在后台下载中,
    public static final int PROGRESS_STATUS_DOWNLOADING = -2;

    public static final int PROGRESS_STATUS_PAUSED = -3;
    public static final int PROGRESS_STATUS_INSTALLING = -4;
    public static final int PROGRESS_STATUS_CONNECTING = -5;
    /**
     * Operation-failure codes sit at -101 and below, away from the small negative codes.
     */
    public static final int CODE_PAUSE_FAILED = -101;
    public static final int CODE_START_FAILED = -102;
    public static final int CODE_RESUME_FAILED = -103;
    public static final int CODE_ALREADY_NEW = -5;
    public static final int CODE_CTA_REFUSE  =-6;//流量确认弹框中拒绝流量下载（仅在非wifi下触发）

    /**
     * Negative CODE values mark failures or refusals; 1 to 5 follow a package from download start
     * to install success, and 102 to 106 add states such as installed, pending and paused.
     */
    public static final int CODE_EXISTS = -1; // 应用已经存在
    public static final int CODE_DOWNLOAD_FAIL = -2;
    public static final int CODE_INSTALL_FAIL = -3;

    public static final int CODE_UNKNOW = 0; // 未知
    public static final int CODE_DOWNLOAD_START = 1; // 开始下载
    public static final int CODE_DOWNLOAD_SUCCESS = 2; // 下载成功
    public static final int CODE_INSTALL_START = 3; // 开始安装
    public static final int CODE_INSTALL_SUCCESS = 4; // 安装成功
    public static final int CODE_DOWNLOADING = 5; //下载中
    public static final int CODE_HAS_INSTALLED = 102; // 已经安装
    public static final int CODE_DOWNLOAD_PENDING = 103; //下载等待
    public static final int CODE_DOWNLOAD_CONNECTING = 104; //下载中连接中
    public static final int CODE_DOWNLOADING_PAUSE = 105; //暂停下载
    public static final int CODE_INSTALLING = 106;//正在安装


    //  错误码
    public static final int ERROR_UNKOWN = 0;
    //文件不完整
    public static final int ERROR_CONNECT_NO_FIT_FAIL = 1;
    //开始下载失败
    public static final int ERROR_DOWNLOAD_START_FAIL = 2;
    //下载被删除
    public static final int ERROR_DOWNLOAD_DELETED = 3;
    //下载失败
    public static final int ERROR_DOWNLOAD_FAIL = 4;
    //文件hash错误
    public static final int ERROR_INSTALL_HASH_FAIL = 5;

    //解析不了文件
    public static final int ERROR_INSTALL_PARSE_FAIL = 6;
    //包名不一致
    public static final int ERROR_INSTALL_INCONSISTENT_FAIL = 7;
    //文件效验失败 签名错误
    public static final int ERROR_INSTALL_VERIFICATION_FAIL = 8;
    //依赖库没找到
    public static final int ERROR_INSTALL_MISSING_SHARED_LIBRARY = 9;
    //sdcard不可用
    public static final int ERROR_INSTALL_SDCARD_NOT_AVAILABLE = 10;
    //存储不足
    public static final int ERROR_INSTALL_STORAGE_NOT_ENOUGH = 11;
    //补丁安装失败
    public static final int ERROR_INSTALL_PATCH_FAILED = 12;
    //安装时默认返回错误
    public static final int ERROR_INSTALL_DEFAULT_FAIL = 13;
    //系统应用签名不匹配
    public static final int ERROR_SYSTEM_APP_SIGN_NOT_MATCH = 14;
    //删除已有包名失败
    public static final int ERROR_REMOVE_PACKAGE_FAILED = 15;
    //空间不足
    public static final int ERROR_NO_ENOUGH_SPACE = 16;
    //安装应用失败
    public static final int ERROR_INSTALL_COMMIT_FAIL = 17;
    //一致性签名
    public static final int ERROR_INSTALL_INCONSISTENT_CERTIFICATES = 18;
    //安装包延迟下载
    public static final int ERROR_INSTALL_DELAYED = 19;
    //替换应用失败
    public static final int ERROR_INSTALL_FAIL_REPLACE_PKG = 21;
    //安装失败
    public static final int ERROR_INSTALL_FAIL_KILLED = 22;
    //从网络下安装空IP
    public static final int ERROR_EMPTY_BACKUP_IP = 24;
    //连接失败
    public static final int ERROR_CONNECT_FAIL = 28;




    /**
     * Set once in the constructor and never reassigned; all listener and result state lives in
     * this implementation, not in the proxy.
     */
    private AppDownloadInterface appDownloadInterface;

    /**
     * Holder idiom: the JVM initializes Holder, and so builds the proxy, on the first getInstance
     * call, and class initialization runs that creation once even across threads.
     */
    private static class Holder {
        private static AppDownloadProxy instance = new AppDownloadProxy();
    }

    public static AppDownloadProxy getInstance() {
        return AppDownloadProxy.Holder.instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance; the platform check chooses
     * between AppDownloadInstallManager and AppDownloadManager.
     */
    private AppDownloadProxy() {
        if (DeviceUtils.isMIUI()) {
            appDownloadInterface = new AppDownloadInstallManager();
        } else {
            appDownloadInterface = new AppDownloadManager();
        }
    }

    @Override
    public void start(String packageName, String title, String icon, String apkhash, String size, String downloadUrl, String schema, String commands, Consumer<DownloadResult> downloadResultListener) {
        // 应用已安装则不下载
        if (PackageUtils.isPackageInstalled(packageName)) {
            // In the installed case the listener is not registered and gets no later updates; if
            // it throws, the exception is logged and start still returns.
            try {
                downloadResultListener.accept(new DownloadResult(CODE_HAS_INSTALLED, packageName));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        appDownloadInterface.start(packageName, title, icon, apkhash, size, downloadUrl, schema, commands, downloadResultListener);
    }

    @Override
    public DownloadResult getDownloadResult(String packageName) {
        // Unlike start, this runs no installed check here, so the answer comes wholly from the
        // backing implementation.
        return appDownloadInterface.getDownloadResult(packageName);
    }

    @Override
    public void pause(String packageName,Consumer<DownloadResult> downloadResultListener) {
        appDownloadInterface.pause(packageName,downloadResultListener);
    }

    @Override
    public void resume(String packageName, String url,Consumer<DownloadResult> downloadResultListener) {
        appDownloadInterface.resume(packageName,url,downloadResultListener);
    }

    @Override
    public void registerDownloadResultListener(String packageName, Consumer<DownloadResult> response) {
        appDownloadInterface.registerDownloadResultListener(packageName, response);
    }

    @Override
    public void unRegisterDownloadResultListener(String packageName, Consumer<DownloadResult> response) {
        appDownloadInterface.unRegisterDownloadResultListener(packageName, response);
    }
}
