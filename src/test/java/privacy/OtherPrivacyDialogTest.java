/*
 * Shows the privacy dialog for check 3 on a FragmentActivity and finds it by its fragment tag.
 * Clicking the positive button with the box unticked must only show the privacy toast. Clicking it
 * again after ticking the box must call the positive listener once and store consent under that
 * check's own key in user_profile. The ID check's key must stay unset.
 */
package privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.miui.supportlite.app.AlertDialog;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.ui.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The privacy notice before an ID or face check (OtherPrivacyDialog.show, as the verifiers call
 * it): agreeing needs the box ticked, and the consent is kept under the check's own key.
 */
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class OtherPrivacyDialogTest {

    @Test
    public void consentNeedsTheBoxAndIsKeptPerCheck() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        List<Integer> answers = new ArrayList<>();
        // The positive listener records which and the negative one records -which, so the two stay
        // distinct in one list.
        OtherPrivacyDialog.show(activity, 3, (d, which) -> answers.add(which), (d, which) -> answers.add(-which));
        // Lets the fragment transaction commit so the dialog's view exists before it is looked up.
        ShadowLooper.idleMainLooper();
        View content = ((AlertDialog) activity.getSupportFragmentManager().findFragmentByTag("other_privacy")).getView();

        content.findViewById(com.miui.supportlite.R.id.button1).performClick();
        assertEquals(activity.getString(R.string.privacy_toast), ShadowToast.getTextOfLatestToast());
        // Neither listener fired while the box was unticked.
        assertTrue(answers.isEmpty());

        ((CheckBox) content.findViewById(R.id.id_privacy_user_agreement_checkbox)).setChecked(true);
        content.findViewById(com.miui.supportlite.R.id.button1).performClick();
        // Only the positive listener ran, and it ran exactly once.
        assertEquals(List.of(AlertDialog.BUTTON_POSITIVE), answers);
        // Check 3 keeps its consent under "face_verify_privacy_v3".
        assertTrue(SharedPrefsUtils.getBoolean(activity, "user_profile", "face_verify_privacy_v3"));
        assertFalse("the ID check asks on its own", SharedPrefsUtils.getBoolean(activity, "user_profile", "id_verify_privacy"));
    }
}
