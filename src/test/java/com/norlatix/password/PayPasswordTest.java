/*
 * Drives the pay password page under Robolectric. Each test opens the bottom-sheet page for a
 * process started with startProcess, enters digits with type, and then reads the result code and
 * the records kept under passwordSet and passwordCheck. In the set-then-check tests the two pages
 * share that record state, so order matters: the first page must set the password before the
 * second page can check it. The keyboard tests also work on the SafeKeyboardView itself. One sends
 * it a touch that is cancelled; the other lays it out again while it is moved down.
 */
package com.norlatix.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norlatix.money.WalletJobTest;
import com.norlatix.password.ui.InputPasswordFragment;
import com.norlatix.wallet.component.keyboard.SafeKeyboardView;
import com.norlatix.wallet.platform.R;
import com.norlatix.wallet.ui.BottomSheetActivity;
import com.norlatix.wallet.ui.PasswordErrorDialogFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The pay password page (InputPasswordFragment in the bottom sheet, as norlatix.authority and the
 * card and fingerprint pages open it for their process): the user types on the page's secure
 * keyboard; a new password is typed twice and set on the server, a set one is checked there, and
 * a wrong one is refused with the server's error dialog.
 */
public class PayPasswordTest extends WalletJobTest {

    /**
     * isPassSet picks the page's mode: false means a new password is typed twice and set, true
     * means the typed password is checked. The fragment is named by class in the "fragment" extra
     * and gets its arguments through "fragmentArguments".
     */
    private static BottomSheetActivity openPasswordPage(String processId, boolean passSet) {
        Bundle args = new Bundle();
        args.putString("processId", processId);
        args.putBoolean("isPassSet", passSet);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BottomSheetActivity.class)
                .putExtra("fragment", InputPasswordFragment.class.getName())
                .putExtra("fragmentArguments", args);
        BottomSheetActivity page = Robolectric.buildActivity(BottomSheetActivity.class, intent).setup().visible().get();
        // Idling the main looper runs the work that setup and visible posted, so assertAllShown
        // sees the page fully drawn.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertAllShown(page);
        return page;
    }

    @Test
    public void aNewPasswordIsSetTwiceTypedAndThenChecked() throws InterruptedException {
        // A page opened with passSet false, under a BIND_CARD process, takes the new password. One
        // entry alone records nothing, because the set waits for the repeat.
        BottomSheetActivity setPage = openPasswordPage(startProcess("BIND_CARD"), false);
        type(setPage, "135790");
        assertTrue(records("passwordSet").isEmpty());
        type(setPage, "135790");
        waitFor(setPage::isFinishing);
        assertEquals(1, records("passwordSet").size());
        assertEquals(Activity.RESULT_OK, shadowOf(setPage).getResultCode());

        // A fresh PAY process with passSet true checks against the password that the first page
        // just set, so the first record under passwordCheck belongs to this entry.
        BottomSheetActivity checkPage = openPasswordPage(startProcess("PAY"), true);
        type(checkPage, "135790");
        waitFor(checkPage::isFinishing);
        assertEquals(Boolean.TRUE, records("passwordCheck").get(0).get("passed"));
        assertEquals(Activity.RESULT_OK, shadowOf(checkPage).getResultCode());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersDialog() throws InterruptedException {
        // Sets 246802 first, so the later 111111 is a real mismatch and not an unset password.
        BottomSheetActivity setPage = openPasswordPage(startProcess("BIND_CARD"), false);
        type(setPage, "246802");
        type(setPage, "246802");
        waitFor(setPage::isFinishing);

        BottomSheetActivity checkPage = openPasswordPage(startProcess("PAY"), true);
        type(checkPage, "111111");
        // Waits first for the check record and then for the dialog tagged passErr, because the
        // dialog can only come after the server has answered.
        waitFor(() -> !records("passwordCheck").isEmpty());
        waitFor(() -> checkPage.getSupportFragmentManager().findFragmentByTag("passErr") != null);
        assertEquals(Boolean.FALSE, records("passwordCheck").get(0).get("passed"));
        assertTrue(checkPage.getSupportFragmentManager().findFragmentByTag("passErr") instanceof PasswordErrorDialogFragment);
        // After a refused password the page stays open and shows the dialog over it.
        assertTrue(!checkPage.isFinishing());
    }

    /** A touch on a key that the system cancels (the sheet takes the gesture) types no digit. */
    @Test
    public void aCancelledTouchOnAKeyTypesNothing() throws InterruptedException {
        BottomSheetActivity setPage = openPasswordPage(startProcess("BIND_CARD"), false);
        SafeKeyboardView keyboard = setPage.findViewById(R.id.skv_pwd);
        // The touch lands at the keyboard's horizontal middle, one eighth of its height from the
        // top. For a keyboard 1080 by 800 that is x 540, y 100.
        long now = SystemClock.uptimeMillis();
        float x = keyboard.getWidth() / 2f;
        float y = keyboard.getHeight() / 8f;
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The cancel comes 50 ms after the down at the same point. Any digit it produced would sit
        // in front of the next entry.
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, x, y, 0));
        // Exactly one set record can follow only if both entries read 135790, so the cancelled
        // touch must have typed nothing.
        type(setPage, "135790");
        type(setPage, "135790");
        waitFor(setPage::isFinishing);
        assertEquals(1, records("passwordSet").size());
    }

    /**
     * A layout while the keyboard slides in, half below its sheet, leaves the keyboard its full
     * height and its keys once it has slid in.
     */
    @Test
    public void aLayoutWhileTheKeyboardSlidesInKeepsItsFullHeight() throws InterruptedException {
        BottomSheetActivity setPage = openPasswordPage(startProcess("BIND_CARD"), false);
        SafeKeyboardView keyboard = setPage.findViewById(R.id.skv_pwd);
        int height = keyboard.getHeight();
        int width = keyboard.getWidth();
        // Moves the keyboard down by half its height, for example 400 px for a height of 800,
        // before the first relayout.
        keyboard.setTranslationY(height / 2f);
        relayout(keyboard, width);
        keyboard.setTranslationY(0);
        relayout(keyboard, width);
        // The height measured while the keyboard was moved must not stay after it has slid back
        // in.
        assertEquals(height, keyboard.getHeight());
        // A point just inside the top left and a point a fifth of the way down (160 for a height
        // of 800), both at x 1, must hit the same key. This holds only if the key rows still span
        // the full height.
        assertEquals(keyboard.getKeyIndexAt(1, 1), keyboard.getKeyIndexAt(1, height / 5f));
    }

    /**
     * requestLayout forces the next measure to run even with an unchanged spec. The width is
     * EXACTLY the given width and the height is UNSPECIFIED, so the keyboard picks its own height.
     * layout then places it at its current left and top with that measured height.
     */
    private static void relayout(SafeKeyboardView keyboard, int width) {
        keyboard.requestLayout();
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        keyboard.layout(keyboard.getLeft(), keyboard.getTop(), keyboard.getLeft() + width,
                keyboard.getTop() + keyboard.getMeasuredHeight());
    }
}
