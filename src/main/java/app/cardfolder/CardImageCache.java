/*
 * Returns a card image's decrypted bytes for an image id, reading an encrypted copy from app
 * storage first and otherwise downloading it over one shared OkHttp client. getImage checks the
 * cache file and decrypts it with the caller's key. It falls back to fetchImage when the file is
 * missing or decryption yields null. A downloaded body is written to disk as received and only
 * then decrypted, so the cache holds the server's encrypted bytes, not plain images.
 */
package app.cardfolder;

import android.content.Context;

import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.common.utils.Utils;

import app.cloudconfig.CloudFlags;

import app.http2.ClientConfigurer;
import app.http2.CookieStorage;
import cert.http.ServiceTokenAuthenticator;

import crypto.CipherUtil;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Card images fetched by image id, cached on disk in encrypted form.
 */
public class CardImageCache {

    /**
     * Chosen once at class load from the staging flag; each request adds the image id as a query
     * parameter.
     */
    private static final String imageUrl = (CloudFlags.staging
                                            ? "http://staging.api.example/"
                                            : "https://api.example/")
            + "cf/app/credential/getImage";

    private static String cacheDir = "card_image_cache";
    private static String keyPrefix = "card_image_key_";

    private static OkHttpClient httpClient;

    /**
     * A null result here is treated by getImage as a cache miss, which triggers a fresh download.
     */
    private static byte[] loadCachedImage(Context context, String name, String imageKey) {
        File file = FileUtils.getFile(context, cacheDir + File.separator + name);
        return CipherUtil.decrypt(FileUtils.readBytes(file), imageKey);
    }

    private static void saveCachedImage(Context context, String name, byte[] data) {
        File file = FileUtils.getFile(context, cacheDir + File.separator + name);
        FileUtils.writeBytes(file, data);
    }

    /**
     * Returns null on a non-successful status, a missing body or any exception. The response is
     * closed in finally on every path, including after its body has been read.
     */
    private static byte[] fetchImage(Context context, String name) {
        OkHttpClient httpClient = getHttpClient(context);
        Response response = null;
        try {
            String api = UrlUtils2.appendQueryParameterIfAbsent(imageUrl, "imageId", name);
            Request request = new Request.Builder().url(api).get().build();
            response = httpClient.newCall(request).execute();
            if (response != null && response.isSuccessful() && response.body() != null) {
                return response.body().bytes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.closeSafely(response);
        }
        return null;
    }

    /**
     * Double-checked lazy creation: the first caller's context builds the authenticator and cookie
     * storage, and contexts passed later are ignored.
     */
    private static OkHttpClient getHttpClient(Context context) {
        if (httpClient == null) {
            synchronized (CardImageCache.class) {
                if (httpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .authenticator(new ServiceTokenAuthenticator(context))
                            .cookieJar(new CookieStorage(context));
                    ClientConfigurer.configure(builder, null);
                    httpClient = builder.build();
                }
            }
        }
        return httpClient;
    }

    /**
     * Only checks that the file exists; an empty or unreadable file still counts and is caught by
     * the null check in getImage.
     */
    private static boolean isCached(Context context, String name) {
        File file = new File(context.getFilesDir(), cacheDir + File.separator + name);
        return file.exists();
    }

    /**
     * Returns null only when there is no usable cached copy and the download also fails.
     */
    public static byte[] getImage(Context context, String name, String imageKey) {
        if (isCached(context, name)) {
            byte[] cachedImage = loadCachedImage(context, name, imageKey);
            if (cachedImage != null) {
                return cachedImage;
            }
        }

        byte[] image = fetchImage(context, name);
        if (image != null) {
            // Saved before decrypting; the return value of the write is not checked, so a failed
            // write only means the next call downloads again.
            saveCachedImage(context, name, image);
            return CipherUtil.decrypt(image, imageKey);
        }
        return null;
    }
}
