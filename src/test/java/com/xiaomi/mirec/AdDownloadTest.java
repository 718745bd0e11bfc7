package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.xiaomi.mirec.activity.AppStoreActivity;
import com.xiaomi.mirec.activity.MainActivity;
import com.xiaomi.mirec.download.AppDownloadProxy;
import com.xiaomi.mirec.download.DownloadResult;
import com.xiaomi.mirec.list_componets.ad_view.AppDownloadViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import backend.AppTestBase;
import backend.MirecApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feed's ad app download: a download ad in the feed opens its store page, whose download button
 * downloads the app the ad points at and hands it to the installer.
 */
public class AdDownloadTest extends AppTestBase {

    private static View findRow(View view, String title) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.tvTitle);
                if (text != null && title.contentEquals(text.getText())) {
                    return list.getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRow(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void adClickOpensStorePageThatDownloadsTheApp() throws Exception {
        // The system creates the manifest's providers at start; Robolectric leaves them to the test.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        Application app = MirecTestSupport.initSdk();
        // The device's storage: OkDownload checks the free space before it writes.
        ShadowStatFs.registerStats(app.getExternalCacheDir(), 100000, 100000, 100000);
        byte[] apk = new byte[50000];
        Arrays.fill(apk, (byte) 7);
        Map<String, Object> ad = MirecTestSupport.article("ad1", "an app to try");
        ad.put("adId", 42);
        ad.put("template", "2.4");
        ad.put("ex", "ad-42");
        ad.put("appName", "Try App");
        ad.put("packageName", "com.example.tryapp");
        ad.put("actionUrl", MirecApi.publishApp("com.example.tryapp", apk));
        MirecApi.publish("21e356894c2542289a589d1365b31d64", ad);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] row = new View[1];
        MirecTestSupport.await(() -> {
            View root = main.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            row[0] = findRow(root, "an app to try");
            return row[0] != null;
        });
        // The feed filters a click that comes soon after the last one, which an earlier test may have made.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofHours(1));
        row[0].performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AppStoreActivity.class.getName(), opened.getComponent().getClassName());

        AppStoreActivity store = Robolectric.buildActivity(AppStoreActivity.class, opened).setup().get();
        store.findViewById(R.id.tv_download).performClick();
        DownloadResult result = AppDownloadProxy.getInstance().getDownloadResult("com.example.tryapp");
        assertEquals(AppDownloadProxy.CODE_DOWNLOAD_START, result.code);

        // The download lands in the app's external cache and the system's installer is asked to open it.
        MirecTestSupport.await(() -> AppDownloadProxy.getInstance().getDownloadResult("com.example.tryapp").code
                == AppDownloadProxy.CODE_DOWNLOAD_SUCCESS);
        File file = new File(AppDownloadProxy.getInstance().getDownloadResult("com.example.tryapp").filePath);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(file.getName(), install.getData().getLastPathSegment());
    }

    @Test
    public void aFailedDownloadShownAgainOnItsRowIsToldOnce() throws Exception {
        Application app = MirecTestSupport.initSdk();
        com.xiaomi.mirec.model.NormalNewsItem ad = new com.xiaomi.mirec.model.NormalNewsItem();
        ad.setAppName("Other App");
        ad.setPackageName("com.example.otherapp");
        AppDownloadViewHolder row = new AppDownloadViewHolder(app, ad);
        row.addViewToParent(new android.widget.LinearLayout(app));
        AppDownloadViewHolder.AppDownloadListener listener = new AppDownloadViewHolder.AppDownloadListener(row);
        DownloadResult failed = new DownloadResult(AppDownloadProxy.CODE_DOWNLOAD_FAIL, "com.example.otherapp");
        failed.msg = "下载失败";
        int shown = ShadowToast.shownToastCount();
        // The failure as the app store reports it, with its reason.
        listener.accept(failed);
        // The row bound again: its registration and the cache hand it the same result.
        listener.accept(failed);
        row.setDownloadInfo(failed.code, failed.progress, failed.msg, failed.filePath);
        MirecTestSupport.await(() -> true);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }
}
