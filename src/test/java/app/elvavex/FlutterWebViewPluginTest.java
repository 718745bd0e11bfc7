/*
 * Starts the home activity from its launch intent, ticks and accepts the consent dialog it shows,
 * and waits for the Flutter fragment to come up. It then calls the "flutter_webview_plugin"
 * channel through the fragment's Dart executor. Before launch, the tab link opens the home
 * activity again. After launch, the web fragment tagged "flutter_web_fragment" is visible with the
 * url loaded and its height scaled to pixels, and the same tab link opens the second Flutter
 * activity. hide and show then flip the view between GONE and VISIBLE.
 */
package app.elvavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.jr.app.MiFinanceActivity;
import com.xiaomi.jr.app.NewEngineFlutterActivity;
import com.xiaomi.jr.app.ProductApp;
import com.xiaomi.jr.app.flutter.MiFiFlutterFragment;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.scaffold.R;
import com.xiaomi.jr.web.WebFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.misc.AppConstants;
import backend.AppTestBase;
import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * The Flutter home's "flutter_webview_plugin" channel: launch lays the web page over the home at
 * the given place and loads the url; hide and show toggle it. Until then a tab link reuses the home.
 */
@Config(application = ProductApp.class)
public class FlutterWebViewPluginTest extends AppTestBase {
    private static final String CHANNEL = "flutter_webview_plugin";

    /**
     * Opens the bills tab deeplink, asserts that it was handled, and returns the intent it started
     * so that callers can compare the target class.
     */
    private static Intent openTab() {
        assertTrue(DeeplinkUtils.openDeeplink(RuntimeEnvironment.getApplication(), null, AppConstants.TAB_PAGE_URL + "?page=bills"));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launchLaysTheWebPageOverTheFlutterHome() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MiFinanceActivity> controller = Robolectric.buildActivity(MiFinanceActivity.class, launch).setup();
        controller.windowFocusChanged(true);
        // The looper is idled for three seconds before the consent dialog is read, and for ten
        // more after agreeing, before the Flutter fragment is looked up.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog consent = ShadowDialog.getLatestDialog();
        ((CheckBox) consent.findViewById(R.id.agreement_checkbox)).setChecked(true);
        consent.findViewById(R.id.button1).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        MiFinanceActivity home = controller.get();
        MiFiFlutterFragment flutter = (MiFiFlutterFragment) home.getSupportFragmentManager().findFragmentById(R.id.flutter_container);
        DartExecutor dart = flutter.getFlutterEngine().getDartExecutor();

        // The plugin's web fragment stays hidden until a page is launched: a tab page link reuses
        // the home on top, and once the web page lies over it opens the second Flutter container.
        assertEquals(MiFinanceActivity.class.getName(), openTab().getComponent().getClassName());

        String url = "https://www.portal.example/loan/home";
        Map<String, Object> rect = new HashMap<>();
        // The rect gives left, top and height but no width. Height is in logical pixels, so the
        // check below expects 300 times density, rounded: 600 at a density of 2.
        rect.put("left", 0);
        rect.put("top", 100);
        rect.put("height", 300);
        Map<String, Object> args = new HashMap<>();
        args.put("url", url);
        args.put("rect", rect);
        DartExecutor.Reply reply = dart.call(CHANNEL, "launch", args);
        ShadowLooper.idleMainLooper();

        // A reply with no error code means the channel handled launch.
        assertTrue(reply.replied);
        assertEquals(null, reply.errorCode);
        WebFragment web = (WebFragment) home.getSupportFragmentManager().findFragmentByTag("flutter_web_fragment");
        assertTrue(ElvaVexManager.isWebFragmentVisible(home));
        assertEquals(NewEngineFlutterActivity.class.getName(), openTab().getComponent().getClassName());
        assertEquals(url, shadowOf(web.getWebView()).getLastLoadedUrl());
        float density = home.getResources().getDisplayMetrics().density;
        assertEquals((int) (300 * density + 0.5f), web.getView().getLayoutParams().height);

        // hide and show are checked without idling the looper, so the test expects them to act on
        // the view at once.
        dart.call(CHANNEL, "hide", null);
        assertEquals(View.GONE, web.getView().getVisibility());
        dart.call(CHANNEL, "show", null);
        assertEquals(View.VISIBLE, web.getView().getVisibility());

    }
}
