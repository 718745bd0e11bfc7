/*
 * A process-wide holder of two OkHttp clients that share one disk cache, one WebView-backed cookie
 * jar and the caller's DNS, differing only in whether HTTP and HTTPS redirects are followed. init
 * must run before getInstance. The first init wins, and later calls with another context or DNS
 * are ignored. If called before init, getInstance only logs an error and returns null.
 */
package web.network;

import android.content.Context;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class OkHttpClientProvider {

  private final OkHttpClient noRedirectClient;

  private final OkHttpClient redirectClient;

  private static OkHttpClientProvider instance;

  public static synchronized OkHttpClientProvider getInstance(){

    AppMethodBeat.x(9966);
    if (instance == null) {
      Log.e("OkHttpClientProvider","Must be initialized before calling getIntance()");
    }
    OkHttpClientProvider okHttpClientProvider = instance;
    AppMethodBeat.B(9966);
    return okHttpClientProvider;
  }

  public static void init(Context context, Dns dns) {
    AppMethodBeat.x(9961);
    if (instance == null) {
      instance = new OkHttpClientProvider(context, dns);
    }
    AppMethodBeat.B(9961);
  }

  private OkHttpClientProvider(Context context, Dns dns) {
    AppMethodBeat.x(9984);
    // The cache lives in a fixed subfolder of the app's cache directory.
    String path = context.getCacheDir() + File.separator + "YPWebView_OkHttp";
    // 100 * 1024 * 1024 = 104,857,600 bytes, the cache's maximum size before entries are evicted.
    Cache cache = new Cache(new File(path),100 * 1024 * 1024);
    // One jar serves both clients, so cookies saved through one are sent by the other, since both
    // go through the WebView CookieManager.
    WebViewCookieJar cookieJar = new WebViewCookieJar();
    // With redirects off, 3xx responses come back to the caller with their Location header instead
    // of being fetched automatically.
    noRedirectClient = new OkHttpClient.Builder()
            .dns(dns)
            .retryOnConnectionFailure(true)
            .cache(cache)
            .cookieJar(cookieJar)
            .followSslRedirects(false)
            .followRedirects(false)
            .connectTimeout(20, TimeUnit.SECONDS) //连接超时时长
            .readTimeout(20, TimeUnit.SECONDS) //读取超时时长
            .writeTimeout(20, TimeUnit.SECONDS) //写入超时时长
            .build();

    // This client follows redirects, including HTTP to HTTPS switches, and returns the final
    // response.
    redirectClient = new OkHttpClient.Builder()
            .dns(dns)
            .retryOnConnectionFailure(true)
            .cache(cache)
            .cookieJar(cookieJar)
            .followSslRedirects(true)
            .followRedirects(true)
            .connectTimeout(20, TimeUnit.SECONDS) //连接超时时长
            .readTimeout(20, TimeUnit.SECONDS) //读取超时时长
            .writeTimeout(20, TimeUnit.SECONDS) //写入超时时长
            .build();
    AppMethodBeat.B(9984);
  }

  public OkHttpClient getRedirectClient() {
    return redirectClient;
  }

  public OkHttpClient getNoRedirectClient() {
    return noRedirectClient;
  }
}
