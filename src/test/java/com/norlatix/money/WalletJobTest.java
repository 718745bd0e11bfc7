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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cta.CtaStore;
import backend.AppTestBase;
import com.norlatix.common.data.SessionManager;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.counter.R;
import com.norlatix.counter.ui.ResultFragment;
import com.norlatix.wallet.WalletApp;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.component.keyboard.SafeKeyboardView;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.ui.AppEntryActivity;
import com.norlatix.wallet.ui.BottomSheetActivity;
import extension.ExtensionManager;
import java.util.ArrayList;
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

    /** The cashier page of the order that page handed to the cashier wrapper (norlatix.counterWraper), once loaded. */
    protected static Activity cashierOf(Activity page) throws InterruptedException {
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Activity wrapper = Robolectric.buildActivity(TranslucentActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        Activity cashier = Robolectric.buildActivity(CommonActivity.class,
                shadowOf(wrapper).getNextStartedActivityForResult().intent).setup().visible().get();
        waitFor(cashier.findViewById(R.id.btn_next)::isShown);
        return cashier;
    }

    /**
     * On the cashier page, taps the pay type whose title holds payWith, the pay button, then the
     * pay password on the sheet; returns the sheet.
     */
    protected static Activity payAtCashier(Activity cashier, String payWith) throws InterruptedException {
        View next = cashier.findViewById(R.id.btn_next);
        RecyclerView list = cashier.findViewById(R.id.pay_type_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && title.getText().toString().contains(payWith)) {
                list.getChildAt(i).performClick();
            }
        }
        // Taps within half a second of another count as a double tap.
        SystemClock.sleep(600);
        Thread.sleep(600);
        next.performClick();
        waitFor(() -> shadowOf(cashier).peekNextStartedActivityForResult() != null);
        Activity sheet = Robolectric.buildActivity(BottomSheetActivity.class,
                shadowOf(cashier).getNextStartedActivityForResult().intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertAllShown(sheet);
        type(sheet, "135790");
        return sheet;
    }

    /**
     * The one result page that the sheet's pay opened (no second one follows), once it shows its
     * summary; fails when it hides a shown text or control.
     */
    public static Activity theResultPage(Activity sheet) {
        List<Intent> started = resultPages(sheet);
        org.junit.Assert.assertEquals(1, started.size());
        Activity result = Robolectric.buildActivity(CommonActivity.class, started.get(0)).setup().visible().get();
        TextView summary = result.findViewById(R.id.status_summary);
        waitFor(() -> summary.getText().length() > 0);
        assertAllShown(result);
        return result;
    }

    /** The result pages (ResultFragment) started so far, once there is one and a moment has passed. */
    public static List<Intent> resultPages(Activity sheet) {
        List<Intent> pages = new ArrayList<>();
        int[] ticks = {0};
        waitFor(() -> {
            for (Intent next; (next = shadowOf(sheet).getNextStartedActivity()) != null; ) {
                if (ResultFragment.class.getName().equals(next.getStringExtra("fragment"))) {
                    pages.add(next);
                }
            }
            // A second page would follow the first at once: wait half a second more.
            return !pages.isEmpty() && ++ticks[0] > 25;
        });
        return pages;
    }
}
