/*
 * Mutable status record passed to download listeners: a status code from AppDownloadProxy, a
 * percentage, the package name and, on success, the downloaded file path.
 */
package com.xiaomi.mirec.download;

public class DownloadResult {
    public int code;
    public int progress;
    public String msg;
    public String packageName;
    public String filePath;


    public DownloadResult() {

    }
    public DownloadResult(int downloadStatus,String packageName) {
        this.code = downloadStatus;
        this.packageName= packageName;
    }
    @Override
    public String toString() {
        return "code = " + code + ", progress = " + progress +
                ", msg = " + msg +", packageName = " +packageName;
    }
}
