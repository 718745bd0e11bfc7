/*
 * Runs the start flow under ProductApp, the app's own Application, instead of the test app.
 * Activities are built with Robolectric and moved along by idling the main looper for fixed spans
 * of simulated time. Dialogs are taken as the latest one shown, and started screens are read from
 * the application's shadow. Consent is read from CtaStore and from its shared preference. The
 * update check is triggered by a release that StartApi publishes with the highest possible
 * version.
 */
package com.xiaomi.jr.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.jr.app.flutter.MiFiFlutterFragment;
import com.xiaomi.jr.app.splash.SplashActivity;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.deeplink.CustomDeeplinkProxyActivity;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.scaffold.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.cta.CtaStore;
import app.misc.AppConstants;
import backend.AppTestBase;
import backend.StartApi;

/**
 * The first run, as the launcher starts it under the app's Application: the splash shows the
 * consent dialog; agreeing stores the consent and leads to the Flutter home. Before the consent,
 * another screen (here a link's) is replaced by the consent splash, and goes ahead once after it.
 */
@Config(application = ProductApp.class)
public class LauncherTest extends AppTestBase {

    @Test
    public void splashAsksForConsentThenShowsTheHome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ProductApp);
        // The launcher intent must name MiFinanceActivity, so the test starts what the launcher
        // would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MiFinanceActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<MiFinanceActivity> controller = Robolectric.buildActivity(MiFinanceActivity.class, launch).setup();
        controller.windowFocusChanged(true);
        // 3 s of looper time for the splash to put up the consent dialog.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MiFinanceActivity home = controller.get();
        // The splash is shown in the home activity's splash_container, not as a separate screen.
        assertEquals(View.VISIBLE, home.findViewById(R.id.splash_container).getVisibility());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());
        assertFalse(CtaStore.isPassed());

        ((CheckBox) consent.findViewById(R.id.agreement_checkbox)).setChecked(true);
        // The test ticks the agreement checkbox, then agrees with button1; 10 s of looper time
        // lets the home load.
        consent.findViewById(R.id.button1).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        assertTrue(CtaStore.isPassed());
        // Consent is also persisted as pass_cta_v2 in the user_settings preferences.
        assertTrue(SharedPrefsUtils.getBoolean(app, "user_settings", "pass_cta_v2"));
        assertEquals(View.GONE, home.findViewById(R.id.splash_container).getVisibility());
        // After consent the splash hides and a MiFiFlutterFragment fills flutter_container.
        assertEquals(View.VISIBLE, home.findViewById(R.id.flutter_container).getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.flutter_container) instanceof MiFiFlutterFragment);
    }

    @Test
    public void aHomeLinkWhileTheConsentIsAskedKeepsTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MiFinanceActivity> controller = Robolectric.buildActivity(MiFinanceActivity.class,
                new Intent(app, MiFinanceActivity.class)).setup();
        // Consent is never given here; a new intent carrying the home URL arrives while the
        // consent is pending, and the splash must stay visible.
        controller.newIntent(new Intent(app, MiFinanceActivity.class).putExtra("url", AppConstants.HOME_URL));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.splash_container).getVisibility());
    }

    @Test
    public void closingAnEarlierHomeLeavesTheNewHomesLaterStartStepsGoing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Consent is given up front, so both homes skip the consent dialog.
        CtaStore.markPassed(app);
        // Integer.MAX_VALUE as the version makes the release newer than any build, so an update
        // dialog is expected.
        StartApi.publishRelease(Integer.MAX_VALUE, "https://updates.example/app/mifi.apk", "0a1b", "Faster cards", false);
        ActivityController<MiFinanceActivity> first = Robolectric.buildActivity(MiFinanceActivity.class,
                new Intent(app, MiFinanceActivity.class)).setup();
        first.windowFocusChanged(true);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ActivityController<MiFinanceActivity> second = Robolectric.buildActivity(MiFinanceActivity.class,
                new Intent(app, MiFinanceActivity.class)).setup();
        second.windowFocusChanged(true);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // By now the second home has left its splash.
        assertEquals(View.GONE, second.get().findViewById(R.id.splash_container).getVisibility());

        // The earlier home is destroyed; the update dialog, tagged "update dialog", must still
        // appear on the second home.
        first.pause().stop().destroy();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Polls up to 200 times at 25 ms with looper idling until the dialog fragment exists.
        for (int i = 0; i < 200 && second.get().getSupportFragmentManager().findFragmentByTag("update dialog") == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("the update check still runs", second.get().getSupportFragmentManager().findFragmentByTag("update dialog"));
    }

    @Test
    public void aLinkBeforeConsentWaitsForTheConsentSplashAndGoesAheadOnce() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "norlatix://walletapp?id=norlatix.info";
        // Before any consent, opening this custom-scheme link starts the proxy activity.
        assertTrue(DeeplinkUtils.openDeeplink(app, null, url));
        Intent link = shadowOf(app).getNextStartedActivity();
        // Creating the proxy doesn't open the link: it finishes and starts SplashActivity flagged
        // by_cta_intercept, while AppCTAManager.currentIntent holds the proxy intent.
        CustomDeeplinkProxyActivity proxy = Robolectric.buildActivity(CustomDeeplinkProxyActivity.class, link).create().get();

        assertTrue(proxy.isFinishing());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("by_cta_intercept", false));
        assertEquals(link, AppCTAManager.currentIntent);
        assertNull("the link waits for the consent", shadowOf(app).getNextStartedActivity());

        // The consent is given on the intercepting splash, as on the first run.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, splash).setup();
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog consent = ShadowDialog.getLatestDialog();
        ((CheckBox) consent.findViewById(R.id.agreement_checkbox)).setChecked(true);
        consent.findViewById(R.id.button1).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // After agreeing, the held intent is started again, and creating that proxy now opens the
        // link as a VIEW with the original URL.
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomDeeplinkProxyActivity.class.getName(), again.getComponent().getClassName());
        Robolectric.buildActivity(CustomDeeplinkProxyActivity.class, again).create();
        Intent wallet = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wallet.getAction());
        assertEquals(url, wallet.getDataString());
        // No further start is queued after that.
        assertNull("the link goes ahead once", shadowOf(app).getNextStartedActivity());
    }
}
