/*
 * Drives the bind-card pages through Robolectric by taking each intent a page starts for result,
 * building that activity, and answering pages that are not run with receiveResult. The card number
 * page is reached through the entry activity and a translucent host. A checked number leads to the
 * holder details, the pay password and the SMS code, and the server's records for user 42 show
 * whether anything was bound. The one-click path goes from a listed bank through the card type
 * page to the bank's page in the web container, whose answer is replayed to the card type page.
 */
package com.norlatix.bindcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatix.bindcard.data.CheckBankCardNumResult;
import com.norlatix.bindcard.ui.BindCardActivity;
import com.norlatix.bankcard.api.OldCardListApi;
import com.norlatix.bankcard.data.BoundBankCardInfo;
import com.norlatix.bindcard.ui.BindCardCheckInfoFragment;
import com.norlatix.bindcard.ui.BindCardSelectCardTypeFragment;
import com.norlatix.bindcard.ui.CheckSmsFragment;
import com.norlatix.bindcard.view.InputNumberView;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.bindcard.view.NewInputNumberView;
import com.norlatix.common.ui.pub.FullScreenActivity;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.ocr.OCRFragment;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.norlatix.wallet.ui.AppEntryActivity;
import com.norlatix.money.WalletJobTest;
import extension.ExtensionManager;
import org.junit.Before;
import org.junit.Test;
import backend.Backend;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

/**
 * Bind a bank card from its deeplink norlatix://walletapp?id=norlatix.bindCard: the entry
 * starts a bind-card process and opens the card number page; a number that fails the check is
 * refused there with the page's message, a valid one is typed by the server and leads on to the
 * holder's details with the card's bank. A bank of the page's one-click list binds through the
 * bank's page.
 */
public class BindCardTest extends WalletJobTest {

    /**
     * Runs before each test: the bindCard module appears asynchronously, and the deeplink has
     * nothing to enter until it does.
     */
    @Before
    public void moduleReady() throws InterruptedException {
        waitFor(() -> ExtensionManager.getInstance().getModule("norlatix.bindCard") != null);
    }

    /** The card number page, opened from the deeplink once the entry has started its process. */
    private static Activity openCardNumberPage() throws InterruptedException {
        // The deeplink names the bindCard id with needLogin=false. The entry's work is posted to
        // the main looper, so nothing has started until the looper is idled.
        Activity entry = Robolectric.buildActivity(AppEntryActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("norlatix://walletapp?needLogin=false&id=norlatix.bindCard"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The entry's first start must be the translucent host, and the card number page is
        // started from that host rather than from the entry.
        Intent host = shadowOf(entry).getNextStartedActivityForResult().intent;
        assertEquals(TranslucentActivity.class.getName(), host.getComponent().getClassName());
        Activity entryPage = Robolectric.buildActivity(TranslucentActivity.class, host).setup().get();
        // The host starts BindCardActivity asynchronously. Peek leaves the start queued, so the
        // get that follows can still take it.
        waitFor(() -> shadowOf(entryPage).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(entryPage).getNextStartedActivityForResult().intent;
        assertEquals(BindCardActivity.class.getName(), page.getComponent().getClassName());
        Activity cardNumber = Robolectric.buildActivity(BindCardActivity.class, page).setup().visible().get();
        // Loaded once the server's one-click banks are listed under the number field.
        ListView banks = cardNumber.findViewById(R.id.ll_recommend_list_bind_card);
        waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        assertAllShown(cardNumber);
        return cardNumber;
    }

    /**
     * Fills the number field and presses the check button. Whatever the check starts happens
     * later, so callers idle or poll afterwards.
     */
    private static void check(Activity page, String cardNumber) throws InterruptedException {
        NewInputNumberView input = page.findViewById(R.id.inv_bind_card);
        input.setInputText(cardNumber);
        // The check button takes one click in half a second (of the device's wall clock).
        Thread.sleep(600);
        page.findViewById(R.id.rl_check_card_number_bind_card).performClick();
    }

    @Test
    public void wrongNumberIsRefusedAndAValidOneLeadsToTheHolderDetails() throws InterruptedException {
        Activity page = openCardNumberPage();

        // The last digit breaks the number's check digit.
        check(page, "6222021234567891");
        // Idling lets the refusal reach the field's error text before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        NewInputNumberView input = page.findViewById(R.id.inv_bind_card);
        TextView error = input.findViewById(R.id.tv_err_msg_input_number_item);
        assertEquals(page.getString(R.string.norlatix_bind_card_bank_card_number_err_msg), error.getText().toString());
        assertAllShown(page);
        // A refused number starts no page, so the start queue stays empty.
        assertEquals(null, shadowOf(page).peekNextStartedActivityForResult());

        // Differs from the refused number only in its last digit; this one passes the check and
        // the server's answer opens the holder details.
        check(page, "6222021234567894");
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(next);
        // The holder details page is BindCardActivity hosting the check info fragment. The checked
        // card arrives serialized under cardNumInfo inside the fragmentArguments bundle.
        assertEquals(BindCardCheckInfoFragment.class.getName(), next.intent.getStringExtra("fragment"));
        CheckBankCardNumResult card = (CheckBankCardNumResult) next.intent.getBundleExtra("fragmentArguments")
                .getSerializable("cardNumInfo");
        assertEquals("ICBC", card.mBankCard.mBankName);
        assertTrue(card.mBankCard.mCardTailNum.endsWith("7894"));
    }

    @Test
    public void theCameraButtonOpensTheCardScannerOnceTheCameraIsGranted() throws InterruptedException {
        // The camera permission is granted before the page opens, so the camera button can go on
        // to start the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity page = openCardNumberPage();

        // The camera button belongs to the number field's own layout, hence the lookup inside
        // inv_bind_card.
        page.findViewById(R.id.inv_bind_card).findViewById(R.id.rl_camera_input_number_item).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scanner = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(scanner);
        assertEquals(FullScreenActivity.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals(OCRFragment.class.getName(), scanner.intent.getStringExtra("fragment"));
    }

    @Test
    public void aClosedPageNoLongerHearsTheSafeKeyboard() throws InterruptedException {
        Activity page = openCardNumberPage();
        // A one-element array lets the lambda record the call, since locals a lambda captures must
        // be effectively final.
        boolean[] heard = {false};
        ((NewInputNumberView) page.findViewById(R.id.inv_bind_card)).setOnEditTextFocusChangeListener((view, edit, focus) -> heard[0] = true);
        // The page closes: its window goes, as when the activity is destroyed.
        page.getWindowManager().removeViewImmediate(page.getWindow().getDecorView());
        // Making a new field current on the SafeKeyboard is the event the listener would hear; the
        // flag must still be false once the page's window is gone.
        SafeKeyboard.setCurrent(new EditText(RuntimeEnvironment.getApplication()));
        assertFalse(heard[0]);
    }

    /** Types the code into the page's boxes, one digit a box. */
    private static void typeCode(Activity sms, String code) {
        // Every box is cleared first so digits from an earlier attempt do not remain. The code
        // must have no more digits than there are boxes.
        ViewGroup boxes = sms.findViewById(R.id.scet_check_sms);
        for (int i = boxes.getChildCount() - 1; i >= 0; i--) {
            ((EditText) boxes.getChildAt(i)).setText("");
        }
        // Digit i goes into box i, left to right.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
        }
    }

    @Test
    public void theHolderDetailsAndTheSmsCodeBindTheCardWhichTheCardListThenShows() throws Exception {
        // User 42 starts without a pay password, so the holder details lead to the page that sets
        // one.
        noPayPassword("42");
        Activity page = openCardNumberPage();
        check(page, "6222021234567894");
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        // The user, whose identity is not verified yet, gives it on the holder page: no dialog
        // stops the card number page.
        Dialog shown = ShadowDialog.getLatestDialog();
        // Passes whether no dialog was ever shown or the latest one is already closed.
        assertTrue(shown == null || !shown.isShowing());
        Intent detailsIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        // The holder details page is built from the captured start, and idling lets it finish
        // loading before its fields are filled.
        Activity details = Robolectric.buildActivity(BindCardActivity.class, detailsIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertAllShown(details);

        ((InputNumberView) details.findViewById(R.id.inv_name_check_info)).setInputText("Li Lei");
        ((InputNumberView) details.findViewById(R.id.inv_id_check_info)).setInputText("11010519491231002X");
        ((InputNumberView) details.findViewById(R.id.inv_phone_check_info)).setInputText("13812345678");
        // Waits out the half-second click limit, as check does for the check button.
        Thread.sleep(600);
        details.findViewById(R.id.tv_next_check_info).performClick();

        // A user without a pay password leaves ID and phone with the server, then sets one (request 23).
        waitFor(() -> shadowOf(details).peekNextStartedActivityForResult() != null);
        // The password page is not run: its start is answered with OK and an empty intent, and the
        // details page goes on to send the SMS code.
        Intent password = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).receiveResult(password, Activity.RESULT_OK, new Intent());

        // The check sends the SMS code and tells so; confirming goes on to the code page.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.norlatix.common.ui.pub.AlertDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        TextView message = notice.findViewById(com.norlatix.common.R.id.message);
        // The notice masks all but the phone number's last four digits.
        assertEquals("SMS code sent to *******5678", message.getText().toString());
        // button2 confirms the notice, and the confirmation starts the code page.
        notice.findViewById(com.norlatix.common.R.id.button2).performClick();
        waitFor(() -> shadowOf(details).peekNextStartedActivityForResult() != null);
        Intent smsIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(CheckSmsFragment.class.getName(), smsIntent.getStringExtra("fragment"));
        Activity sms = Robolectric.buildActivity(BindCardActivity.class, smsIntent).setup().visible().get();
        assertAllShown(sms);
        // The code the backend sent to user 42, which the page must accept.
        String code = lastSmsCode("42");
        assertNotNull(code);

        // A wrong code is refused on the page and binds nothing.
        View error = sms.findViewById(R.id.tv_err_msg_check_sms);
        // The error is hidden before any attempt.
        assertEquals(View.INVISIBLE, error.getVisibility());
        // A code sure to differ from the sent one: 000000, or 111111 when the sent code is 000000
        // itself.
        typeCode(sms, code.equals("000000") ? "111111" : "000000");
        Thread.sleep(600);
        sms.findViewById(R.id.tv_done_check_sms).performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(sms.getString(R.string.norlatix_check_sms_captcha_code_error), ((TextView) error).getText().toString());
        assertAllShown(sms);
        // The refused code leaves no bind_card record for user 42.
        assertTrue(Backend.records("42").stream().noneMatch(record -> "bind_card".equals(record.get("type"))));

        typeCode(sms, code);
        Thread.sleep(600);
        sms.findViewById(R.id.tv_done_check_sms).performClick();
        // The right code binds the card, and the page closes with OK.
        waitFor(sms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());

        // The bound list is fetched synchronously through OldCardListApi and must now hold exactly
        // one card.
        BoundBankCardInfo list = ServiceFactory.get(OldCardListApi.class).fetchBoundBankCard("").execute().body();
        assertEquals(1, list.mBankCards.size());
        // Only the last four characters of the tail are compared, whatever comes before them.
        assertEquals("7894", list.mBankCards.get(0).mCardTailNum.substring(list.mBankCards.get(0).mCardTailNum.length() - 4));
    }

    @Test
    public void theSmsCodeErrorHidesOnceTheUserTypesAgain() throws InterruptedException {
        // Builds the code page directly, with a fresh BIND_CARD process id and a masked phone as
        // its arguments, skipping the steps before it.
        Bundle args = new Bundle();
        args.putString("processId", startProcess("BIND_CARD"));
        args.putString("phoneNumberWithMask", "138****5678");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindCardActivity.class)
                .putExtra("fragment", CheckSmsFragment.class.getName()).putExtra("fragmentArguments", args);
        Activity sms = Robolectric.buildActivity(BindCardActivity.class, intent).setup().visible().get();
        View error = sms.findViewById(R.id.tv_err_msg_check_sms);
        Thread.sleep(600);
        // Done with no digits typed shows the error at once, without any wait.
        sms.findViewById(R.id.tv_done_check_sms).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());

        // One typed digit is enough to hide the error again.
        typeCode(sms, "1");
        assertEquals(View.INVISIBLE, error.getVisibility());
    }

    /**
     * One-click bind: the card number page lists the banks that bind in one click
     * (api/oneClick/bind/querySupportBanks); a tapped bank opens the card type page, whose holder
     * details and pay password (request 16) lead to the bank's page (api/oneClick/bind/sign,
     * request 17), the card type page's next started activity.
     */
    private static Activity openOneClickBankPage() throws InterruptedException {
        noPayPassword("42");
        Activity page = openCardNumberPage();
        ListView banks = page.findViewById(R.id.ll_recommend_list_bind_card);
        waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        // Clicks the first bank, passing a row view built from the adapter. The card type page's
        // start is already queued when the click returns, so it is taken without polling.
        banks.performItemClick(banks.getAdapter().getView(0, null, banks), 0, 0);
        Intent cardType = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(BindCardSelectCardTypeFragment.class.getName(), cardType.getStringExtra("fragment"));
        Activity select = Robolectric.buildActivity(BindCardActivity.class, cardType).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertAllShown(select);
        ((InputNumberView) select.findViewById(R.id.inv_name_select_card_type)).setInputText("Li Lei");
        ((InputNumberView) select.findViewById(R.id.inv_id_select_card_type)).setInputText("11010519491231002X");
        // Waits out the next button's half-second click limit.
        Thread.sleep(600);
        select.findViewById(R.id.tv_next_select_card_type).performClick();
        waitFor(() -> shadowOf(select).peekNextStartedActivityForResult() != null);
        Intent password = shadowOf(select).getNextStartedActivityForResult().intent;
        // The password page is answered with OK without being run.
        shadowOf(select).receiveResult(password, Activity.RESULT_OK, new Intent());
        // The card type page then starts the bank's page asynchronously. That start stays queued
        // for bankAnswers to take.
        waitFor(() -> shadowOf(select).peekNextStartedActivityForResult() != null);
        return select;
    }

    /**
     * The bank's page ends on the wallet's callback address with its outcome (the bank, which no run
     * reaches, sends the page there at once); the web container, opened on the port that stands in
     * for the wallet's web host, closes on it and the card type page gets the page's result.
     */
    private static void bankAnswers(Activity select, String respCode) {
        // The queued start must open the web container.
        Intent bank = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(LinkableActivity.class.getName(), bank.getComponent().getClassName());
        // Swaps respCode=00 in the url for the wanted code, so "00" leaves it unchanged and "01"
        // makes the bank refuse. The swap only works when the url holds respCode=00.
        bank.putExtra("url", bank.getStringExtra("url").replace("respCode=00", "respCode=" + respCode));
        LinkableActivity web = Robolectric.buildActivity(LinkableActivity.class, bank).setup().get();
        // Idling lets the web container load the callback address and close on it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
        // The web container's result code and intent are delivered to the card type page as the
        // answer to its start.
        shadowOf(select).receiveResult(bank, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }

    @Test
    public void aBankOfTheOneClickListBindsTheCardThroughItsPage() throws Exception {
        Activity select = openOneClickBankPage();
        bankAnswers(select, "00");
        waitFor(select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        BoundBankCardInfo list = ServiceFactory.get(OldCardListApi.class).fetchBoundBankCard("").execute().body();
        assertEquals(1, list.mBankCards.size());
        assertEquals("ICBC", list.mBankCards.get(0).mBankName);
        // The bindId handed back to the caller is the one the server lists for the new card.
        assertEquals(list.mBankCards.get(0).mBindId, shadowOf(select).getResultIntent().getStringExtra("bindId"));
    }

    @Test
    public void aBindTheBankRefusesIsToldOnTheCardTypePageAndBindsNothing() throws Exception {
        Activity select = openOneClickBankPage();
        bankAnswers(select, "01");
        // The toast must match this text exactly.
        String refused = "the bank did not bind the card";
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // A refusal leaves the card type page open.
        assertFalse(select.isFinishing());
        assertTrue(Backend.records("42").stream().noneMatch(record -> "bind_card".equals(record.get("type"))));
    }

    @Test
    public void aFieldWhoseLayoutSetsTheNormalLineStillShowsTheErrorLine() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout attribute sets the normal bottom line to the hint colour. showError(true)
        // must still paint the line in the warning colour, read here from its ColorDrawable.
        InputNumberView input = new InputNumberView(page, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.inputNumBottomLineBgNormal, "@color/norlatix_text_color_bind_card_input_hint").build());
        input.showError(true);
        ColorDrawable line = (ColorDrawable) input.findViewById(R.id.v_bottom_line_input_number_item).getBackground();
        assertEquals(page.getColor(R.color.airstar_color_warning), line.getColor());
    }
}
