/*
 * saveImage hands the work to save on an IO thread and reports the result as a toast on the main
 * thread. save picks the app's pictures folder and names the file by the MD5 of the source string.
 * It then either downloads an http or https URL with OkHttp or copies a local path, overwriting
 * any earlier copy. Any exception thrown in save ends in the failure toast.
 */
package com.xiaomi.mirec.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;


import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 保存图片到相册目录：网络图片先下载，本地图片直接复制
 */
public class SaveImageUtils {

    public static void saveImage(Context context, String urlOrPath) {
        if (TextUtils.isEmpty(urlOrPath)) {
            ToastHelper.toast("图片保存失败");
            return;
        }
        // The background work captures only the application context, so a finishing activity is
        // not kept alive by it.
        Context appContext = context.getApplicationContext();
        Observable.fromCallable(() -> save(appContext, urlOrPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> ToastHelper.toast("图片已保存"),
                        throwable -> ToastHelper.toast("图片保存失败"));
    }

    static File save(Context context, String urlOrPath) throws Exception {
        // App-specific external storage needs no storage permission; when it is unavailable, a
        // Pictures folder in internal storage is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        FileUtils.createOrExistsDir(dir);
        // The same source string always maps to the same name, so saving an image twice replaces
        // the first file rather than adding a second one.
        File target = new File(dir, "mirec_" + MD5.MD5_32(urlOrPath) + ".jpg");
        // Only these two prefixes mean download; anything else is read as a local path.
        if (urlOrPath.startsWith("http://") || urlOrPath.startsWith("https://")) {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(urlOrPath).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    // Non-2xx responses fail here, so the failure toast shows instead of an error
                    // page being saved.
                    throw new IllegalStateException("download failed: " + response.code());
                }
                try (InputStream in = response.body().byteStream()) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } else {
            String path = urlOrPath.startsWith("file://") ? urlOrPath.substring("file://".length()) : urlOrPath;
            Files.copy(new File(path).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return target;
    }
}
