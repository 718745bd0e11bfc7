package com.jalvirex.mobile.account.idscaner.requests;

import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.network.ResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uploads an ID-card photo to the account-opening server at the parameters' "url": a multipart
 * form with every other parameter as a field and the file at "filePath" under "fileUploadKey"
 * (default "file"). The JSON answer, or the failure, reaches the listener on the main thread.
 */
public class UploadOcrFileRequest implements Runnable {
    private static final String BOUNDARY = "----tkOcrUpload";
    private final Map<String, String> params;
    private final ResponseListener<JSONObject> listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadOcrFileRequest(Map<String, String> params, ResponseListener<JSONObject> listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params.get("url")).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                for (Map.Entry<String, String> field : params.entrySet()) {
                    if (field.getValue() == null || "url".equals(field.getKey())) {
                        continue;
                    }
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                            + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
                }
                String key = params.get("fileUploadKey") == null ? "file" : params.get("fileUploadKey");
                File file = new File(params.get("filePath"));
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key + "\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            final JSONObject response = new JSONObject(body.toString("UTF-8"));
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResponse(response);
                }
            });
        } catch (final Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onErrorResponse(e);
                }
            });
        }
    }
}
