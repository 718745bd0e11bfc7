package com.dorvoro.bindcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoro.bindcard.component.BindCardCleanableInput;
import com.dorvoro.bindcard.ui.BindCardActivity;
import com.dorvoro.common.component.SimpleDialogFragment;
import com.dorvoro.counter.ui.CounterEntryActivity;
import com.dorvoro.platform.ui.BottomSheetActivity;
import com.dorvoro.platform.ui.InputPasswordFragment;
import com.dorvoro.ucashier.CashierTestBase;
import com.dorvoro.ucashier.ui.CounterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.Map;


/**
 * Binding a bank card through the cashier SDK: in the cashier the user picks "Add a bank card",
 * the counter enters norlatix.bindCard in the SDK's router, and the bind card pages take the card
 * number, the holder's details, the pay password (set here, or checked when the user has one) and
 * the SMS code.
 */
public class CashierBindCardTest extends CashierTestBase {
    private static final String USER = "20031";

    @Before
    public void setUp() {
        signIn(USER);
    }

    @After
    public void dropPageInterceptors() {
        // The bind card entry registers the session tracker of the SDK's pages: later tests open pages without it.
        ((List<?>) ReflectionHelpers.getStaticField(com.dorvoro.web.hybrid.UrlInterceptor.class, "interceptors")).clear();
    }

    /** The activity that from started for a result, opened as the system opens it. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult intent = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), intent.intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, intent.intent).setup().visible().get();
        requestCodes.put(started, intent.requestCode);
        return started;
    }

    /** Waits for child to finish and hands its result to the activity that started it, under its request code. */
    private void answer(Activity parent, Activity child) {
        waitFor(child::isFinishing);
        ReflectionHelpers.callInstanceMethod(Activity.class, parent, "onActivityResult",
                ClassParameter.from(int.class, requestCodes.get(child)),
                ClassParameter.from(int.class, shadowOf(child).getResultCode()),
                ClassParameter.from(Intent.class, shadowOf(child).getResultIntent()));
        ShadowLooper.idleMainLooper();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A page enters the cashier, picks adding a card in the wallet row and pays: the counter opens the bind card pages. */
    private BindCardActivity bindFromTheCashier() {
        return bindFromTheCashier("6222021234567894");
    }

    private BindCardActivity bindFromTheCashier(String cardNumber) {
        CounterActivity cashier = enterCashier("orderId=O-77&totalFee=900&subject=Bus ticket", USER, "NORLATIX").get();
        RecyclerView row = cashier.getWindow().getDecorView().findViewById(com.dorvoro.ucashier.R.id.rv_list_paytype_item);
        waitFor(() -> row != null && row.getChildCount() > 0);
        View addCard = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            addCard = shows(row.getChildAt(i), "Add a bank card") ? row.getChildAt(i) : addCard;
        }
        assertNotNull(addCard);
        addCard.performClick();
        ShadowLooper.idleMainLooper();
        cashier.findViewById(com.dorvoro.ucashier.R.id.btn_pay_xmp_cashier_main).performClick();
        counter = next(cashier, CounterEntryActivity.class);
        BindCardActivity numberPage = next(counter, BindCardActivity.class);
        assertAllShown(numberPage);
        ((TextView) numberPage.findViewById(R.id.icn_input)).setText(cardNumber);
        View confirm = numberPage.findViewById(R.id.icn_confirm_button);
        waitFor(confirm::isEnabled);
        confirm.performClick();
        return numberPage;
    }

    private CounterEntryActivity counter;
    private final Map<Activity, Integer> requestCodes = new java.util.HashMap<>();

    private static void fill(Activity activity, int id, String text) {
        ((BindCardCleanableInput) activity.findViewById(id)).setInputText(text);
    }

    @Test
    public void aNewUserBindsACardFromTheCashierAndSetsThePayPassword() {
        BindCardActivity numberPage = bindFromTheCashier();
        BindCardActivity infoPage = next(numberPage, BindCardActivity.class);
        assertAllShown(infoPage);
        fill(infoPage, R.id.ibi_name_input, "Li Lei");
        fill(infoPage, R.id.ibi_identity_input, "11010519491231002X");
        fill(infoPage, R.id.ibi_phone_input, "13800001234");
        infoPage.findViewById(R.id.ibi_confirm_button).performClick();

        // A user without a pay password sets one, typed twice, before the card is checked.
        BottomSheetActivity password = next(infoPage, BottomSheetActivity.class);
        assertAllShown(password);
        // Nothing typed yet: the sheet shows no error.
        assertEquals(View.INVISIBLE, password.findViewById(com.dorvoro.platform.R.id.tv_error_msg_pwd).getVisibility());
        type(password, "246810");
        type(password, "246810");
        answer(infoPage, password);
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        assertEquals(1, records(USER, "passwordSet").size());

        // The bank asks for the SMS code it sent to the holder's mobile.
        BottomSheetActivity sms = next(infoPage, BottomSheetActivity.class);
        assertAllShown(sms);
        ((TextView) sms.findViewById(com.dorvoro.platform.R.id.sms_input)).setText(lastSmsCode(USER));
        sms.findViewById(com.dorvoro.platform.R.id.sms_confirm).performClick();
        answer(infoPage, sms);
        answer(numberPage, infoPage);
        answer(counter, numberPage);

        waitFor(counter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(counter).getResultCode());
        Intent result = shadowOf(counter).getResultIntent();
        assertTrue(result.getBooleanExtra("isBindCard", false));
        Map<String, Object> bound = records(USER, "bind_card").get(0);
        assertEquals(bound.get("bindId"), result.getStringExtra("bindId"));
        assertEquals("7894", bound.get("tailNo"));
    }

    @Test
    public void aCreditCardIsCheckedWithTheExpiryTheUserTyped() {
        BindCardActivity numberPage = bindFromTheCashier("4111111111111111");
        BindCardActivity infoPage = next(numberPage, BindCardActivity.class);
        assertEquals(View.VISIBLE, infoPage.findViewById(R.id.ibi_valid_data_input).getVisibility());
        fill(infoPage, R.id.ibi_name_input, "Li Lei");
        fill(infoPage, R.id.ibi_identity_input, "11010519491231002X");
        fill(infoPage, R.id.ibi_cvv_input, "123");
        fill(infoPage, R.id.ibi_phone_input, "13800001234");
        // A date cut short is refused on the page.
        fill(infoPage, R.id.ibi_valid_data_input, "9");
        infoPage.findViewById(R.id.ibi_confirm_button).performClick();
        View validDate = infoPage.findViewById(R.id.ibi_valid_data_input);
        assertEquals(View.VISIBLE, validDate.findViewById(R.id.in_err_msg).getVisibility());
        fill(infoPage, R.id.ibi_valid_data_input, "1239");
        infoPage.findViewById(R.id.ibi_confirm_button).performClick();
        BottomSheetActivity password = next(infoPage, BottomSheetActivity.class);
        type(password, "246810");
        type(password, "246810");
        answer(infoPage, password);

        // The bank takes the card's expiry, month 12 of year 39, and asks for the SMS code.
        next(infoPage, BottomSheetActivity.class);
        assertEquals(1, records(USER, "sms").size());
    }

    @Test
    public void aUserWithAPayPasswordTypesItBeforeBindingAndAWrongOneIsRefused() {
        payPassword(USER, "135790");
        verifyIdentity(USER, "Li Lei", "11010519491231002X");
        BindCardActivity numberPage = bindFromTheCashier();
        BindCardActivity infoPage = next(numberPage, BindCardActivity.class);
        fill(infoPage, R.id.ibi_phone_input, "13800001234");
        infoPage.findViewById(R.id.ibi_confirm_button).performClick();

        BottomSheetActivity password = next(infoPage, BottomSheetActivity.class);
        type(password, "111111");
        Fragment form = password.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InputPasswordFragment).findFirst().get();
        waitFor(() -> form.getChildFragmentManager().findFragmentByTag("passErr") != null);
        // The refusal over the password sheet.
        assertAllShown(password);
        assertEquals(Boolean.FALSE, records(USER, "passwordCheck").get(0).get("passed"));

        // Typing it again, right this time, lets the binding go on.
        DialogFragment refusal = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("passErr");
        refusal.getDialog().findViewById(com.dorvoro.common.R.id.btn_positive_xmp_dialog).performClick();
        type(password, "135790");
        waitFor(password::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        assertEquals(Boolean.TRUE, records(USER, "passwordCheck").get(1).get("passed"));
        assertTrue(records(USER, "bind_card").isEmpty());
    }

    /**
     * The pages' dialog (as the card number page asks for identity verification: not cancelable,
     * confirm and quit) keeps its buttons when its screen is recreated, so it can still be closed.
     */
    @Test
    public void aDialogOfThePagesKeepsItsButtonsWhenTheScreenIsRecreated() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup().visible();
        SimpleDialogFragment dialog = new SimpleDialogFragment.Builder(1).setTitle("Verify").setMessage("Verify your identity").create();
        dialog.setPositiveButton("Confirm", null);
        dialog.setNegativeButton(com.dorvoro.common.R.string.xmp_button_quit, null);
        dialog.setCancelable(false);
        dialog.show(page.get().getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();

        page.recreate();
        ShadowLooper.idleMainLooper();
        DialogFragment restored = (DialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("dialog");
        TextView confirm = restored.getDialog().findViewById(com.dorvoro.common.R.id.btn_positive_xmp_dialog);
        TextView quit = restored.getDialog().findViewById(com.dorvoro.common.R.id.btn_negative_xmp_dialog);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals("Confirm", confirm.getText().toString());
        assertEquals(View.VISIBLE, quit.getVisibility());
        assertEquals(page.get().getString(com.dorvoro.common.R.string.xmp_button_quit), quit.getText().toString());
    }
}
