package com.xiaomi.mirec.download;

import io.reactivex.functions.Consumer;

/**
 *App下载安装接口
 */

public interface AppDownloadInterface {

    /**
     * 带进度通知的下载启动接口
     *
     * @param packageName 目标app包名
     * @param appClientId
     * @param appSignature
     * @param nonce       调用端随机生成的数
     * @param ref       参照物,可以传空字符串
     * @param apkChannel
     * @param sourcePackage
     * @param adExtra   打点参数
     * @param callBack 下载进度回调
     */
    void start(String packageName, String appClientId, String appSignature, String nonce, String ref, String apkChannel, String sourcePackage, String adExtra, Consumer<DownloadResult> callBack);

    /**
     * 下载暂停接口
     *
     * @param packageName 目标app包名
     */
    void pause(String packageName, Consumer<DownloadResult> resultListener);

    /**
     * 下载重启接口
     *
     * @param packageName 目标app包名
     */
    void resume(String packageName, String nonce, Consumer<DownloadResult> resultListener);

    /**
     * 获取最近一次的下载进度回调
     * packageName App包名
     *
     * @return 如果没有下载记录且未安装，则返回null
     */
    DownloadResult getDownloadResult(String packageName);

    /**
     * 注册下载监听
     *
     * @param packageName    App的包名
     * @param resultListener 监听回调函数
     */
    void registerDownloadResultListener(String packageName, Consumer<DownloadResult>  resultListener);

    /**
     * 反注册下载监听
     *
     * @param packageName    App的包名
     * @param resultListener 监听回调函数
     */
    void unRegisterDownloadResultListener(String packageName, Consumer<DownloadResult> resultListener);
}
