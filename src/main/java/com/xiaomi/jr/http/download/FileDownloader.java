package com.xiaomi.jr.http.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a url into a file at once (call it off the main thread). The file appears only when
 * the whole body arrived.
 */
public class FileDownloader {
    private static final OkHttpClient sClient = new OkHttpClient();

    public static boolean download(String url, String filePath) throws IOException {
        File target = new File(filePath);
        File part = new File(filePath + ".part");
        try (Response response = sClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return true;
    }
}
