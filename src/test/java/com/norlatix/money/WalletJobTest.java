package com.norlatix.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.cta.CtaStore;
import backend.AppTestBase;
import com.norlatix.common.data.SessionManager;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.wallet.WalletApp;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.component.keyboard.SafeKeyboardView;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.ui.AppEntryActivity;
import extension.ExtensionManager;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The money jobs' start: the wallet set up as the Application does, user "42" signed in, and an
 * entry opened as a user opens it, through the wallet deeplink norlatix://walletapp?id=...
 */
public abstract class WalletJobTest extends AppTestBase {

    @Before
    public void startWallet() throws InterruptedException {
        WalletApp.get(RuntimeEnvironment.getApplication()).onCreate();
        waitFor(() -> ExtensionManager.getInstance().getModule("norlatix.tradeRecord") != null);
        CtaStore.markPassed(RuntimeEnvironment.getApplication());
        signIn("42");
    }

    /** What the server recorded for the signed-in user "42" of the given type, in order. */
    protected static List<Map<String, Object>> records(String type) {
        return records("42", type);
    }

    /** Starts a wallet process of the type through the app's process start; returns its id. */
    protected static String startProcess(String type) throws InterruptedException {
        String[] id = new String[1];
        PlatformApiUtil.startProcess(SessionManager.getSession(RuntimeEnvironment.getApplication()), type, "",
                new NorlatixCallback<ProcessInfo>(RuntimeEnvironment.getApplication()) {
                    @Override
                    protected void handleSuccess(ProcessInfo info) {
                        id[0] = info.mProcessId;
                    }
                });
        waitFor(() -> id[0] != null);
        assertNotNull(id[0]);
        return id[0];
    }

    /** Opens the deeplink and returns the intent of the page that the entry starts. */
    public static Intent openEntry(String query, Class<? extends Activity> page) {
        Activity entry = Robolectric.buildActivity(AppEntryActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("norlatix://walletapp?needLogin=false&" + query))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(entry).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(page.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    /** Taps each digit's key on the page's secure keyboard, where the keyboard shows it. */
    public static void type(Activity page, String digits) {
        SafeKeyboardView keyboard = page.findViewById(com.norlatix.wallet.platform.R.id.skv_pwd);
        for (char digit : digits.toCharArray()) {
            int index = 0;
            while (!String.valueOf(digit).equals(keyboard.getKeyLabel(index))) {
                index++;
            }
            float[] point = null;
            for (int y = 1; point == null && y < keyboard.getHeight(); y += 8) {
                for (int x = 1; point == null && x < keyboard.getWidth(); x += 8) {
                    if (keyboard.getKeyIndexAt(x, y) == index) {
                        point = new float[] {x + 4, y + 4};
                    }
                }
            }
            assertNotNull("key " + digit + " on screen", point);
            long now = SystemClock.uptimeMillis();
            keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
            keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
