/*
 * Lazily created singleton that requests a list of URL strings from a server API and, through
 * WhiteListCallback, adds them to ScannerManager. When the class loads, it first passes two fixed
 * URLs to ScannerManager.addTrustedUrl. fetchWhiteList only enqueues an asynchronous Retrofit
 * call, so the results arrive later on the callback.
 */
package scan.whitelist;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.scanwhitelist.ScanPayWhiteListApi;
import com.xiaomi.jr.qrcodescanner.ScannerManager;

import app.http2.GlobalHolder;

public class ScanPayWhiteListDownloader {
    static {
        AppMethodBeat.x(8932);
        ScannerManager.addTrustedUrl("https://qr.95516.com/");
        ScannerManager.addTrustedUrl("https://trade.checkout.example/");
        AppMethodBeat.B(8932);
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ScanPayWhiteListDownloader instance;
    private ScanPayWhiteListApi whiteListApi;

    public static ScanPayWhiteListDownloader getInstance() {
        ScanPayWhiteListDownloader scanPayWhiteListDownloader;
        AppMethodBeat.x(8913);
        if (instance == null) {
            synchronized (ScanPayWhiteListDownloader.class) {
                if (instance == null) {
                    instance = new ScanPayWhiteListDownloader();
                }
            }
        }
        scanPayWhiteListDownloader = instance;
        AppMethodBeat.B(8913);
        return scanPayWhiteListDownloader;
    }

    public void fetchWhiteList(Context context) {
        AppMethodBeat.x(8926);
        getWhiteListApi().getWhiteList().enqueue(new WhiteListCallback(this));
        AppMethodBeat.B(8926);
    }

    private ScanPayWhiteListDownloader() {
    }

    /**
     * The Retrofit service is created on first use through GlobalHolder and reused for later
     * fetches.
     */
    private ScanPayWhiteListApi getWhiteListApi() {
        AppMethodBeat.x(8919);
        if (this.whiteListApi == null) {
            this.whiteListApi = GlobalHolder.getInstance().create(ScanPayWhiteListApi.class);
        }
        ScanPayWhiteListApi scanPayWhiteListApi = this.whiteListApi;
        AppMethodBeat.B(8919);
        return scanPayWhiteListApi;
    }
}
