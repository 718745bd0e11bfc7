/*
 * Drives the consent dialog through its buttons in Robolectric and checks both the callbacks it
 * fires and the "pass_cta_v2" flag under "user_settings". Each test builds an activity and shows
 * the dialog with two listeners that record the button code into one list. It then idles the main
 * looper so the fragment tagged "cta" can be found, and clicks inside its view.
 */
package app.cta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.miui.supportlite.app.AlertDialog;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.scaffold.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The consent dialog: agreeing needs the box ticked; then the consent holds at once and is
 * stored, so that a restart reads it back. Disagreeing only tells the caller.
 */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class CtaConsentTest {

    @Test
    public void agreeingNeedsTheBoxAndIsStored() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        List<Integer> answers = new ArrayList<>();
        // Both listeners add which to the same list, so the assertions see which button answered
        // and that only one did.
        CtaDialogs.showCtaDialog(activity, (d, which) -> answers.add(which), (d, which) -> answers.add(which));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) activity.getSupportFragmentManager().findFragmentByTag("cta");
        View content = dialog.getView();

        // A click on the positive button with the box unticked shows the agreement error toast and
        // calls neither listener.
        content.findViewById(R.id.button1).performClick();
        assertEquals(activity.getString(R.string.cta_agreement_error), ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());

        ((CheckBox) content.findViewById(R.id.agreement_checkbox)).setChecked(true);
        content.findViewById(R.id.button1).performClick();
        assertEquals(List.of(AlertDialog.BUTTON_POSITIVE), answers);
        // isPassed already holds here, but the stored flag may land later. The loop below polls it
        // at most 50 times, 20 ms apart, so for up to one second before the final check.
        assertTrue(CtaStore.isPassed());
        for (int i = 0; i < 50 && !SharedPrefsUtils.getBoolean(activity, "user_settings", "pass_cta_v2"); i++) {
            Thread.sleep(20);
        }
        assertTrue(SharedPrefsUtils.getBoolean(activity, "user_settings", "pass_cta_v2"));
    }

    @Test
    public void disagreeingTellsTheCallerOnly() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        List<Integer> answers = new ArrayList<>();
        CtaDialogs.showCtaDialog(activity, (d, which) -> answers.add(which), (d, which) -> answers.add(which));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) activity.getSupportFragmentManager().findFragmentByTag("cta");
        dialog.getView().findViewById(R.id.button2).performClick();
        assertEquals(List.of(AlertDialog.BUTTON_NEGATIVE), answers);
        // The negative button reaches only its own listener, and the flag stays false.
        assertFalse(SharedPrefsUtils.getBoolean(activity, "user_settings", "pass_cta_v2"));
    }
}
