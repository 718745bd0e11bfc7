/*
 * Exercises the unified cashier entered as a guest for a 2500 order, paying through the UMS Alipay
 * mini-program channel and meeting a billing decline. It also tests parts the cashier uses: the
 * installment bank adapter, the pay type list adapter's late NFC row, the check box, the digit
 * input under a German locale and the base-params interceptor on a JSON post. The Alipay app is
 * installed before each test so that its channel is offered. Tests that set UPPayAssistEx, PayTask
 * or the default locale reset them in finally.
 */
package com.dorvoro.ucashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dorvoro.common.component.XmpCheckBox;
import com.dorvoro.common.component.XmpDigitEditText;
import com.dorvoro.ucashier.adapter.PayTypeListAdapter;
import com.dorvoro.ucashier.adapter.TermBanksAdapter;
import com.dorvoro.ucashier.data.InstallmentBankInfo;
import com.dorvoro.ucashier.data.InstallmentInfo;
import com.dorvoro.ucashier.data.PayType;
import com.dorvoro.ucashier.ui.CounterActivity;
import com.norlatix.network.interceptors.BaseParamsInterceptor;
import com.unionpay.UPPayAssistEx;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import umspay.AccessibilityUtils2;

/** The unified cashier as a page enters it: entry norlatix.ucashier, trade, pay, result. */
public class UCashierTest extends CashierTestBase {
    /**
     * The totalFee of 2500 is the amount expected at the end of the UMS pay data.
     */
    private static final String ORDER = "orderId=O-77&totalFee=2500&subject=Concert ticket";

    @Before
    public void setUp() {
        // The Alipay app is on the device, so its mini-program channel is offered.
        installApp("com.eg.android.AlipayGphone");
    }

    private ActivityController<CounterActivity> enterCashier() {
        // A null userId enters as a guest, and the one pay type means the cashier lists one row.
        return enterCashier(ORDER, null, "UMS_ALIPAY_MINIPRO");
    }

    @Test
    public void paidOrderGoesToItsChannelAndReturnsSuccessToThePage() {
        Backend.setPaid(true);
        ActivityController<CounterActivity> cashier = enterCashier();
        CounterActivity activity = cashier.get();
        AccessibilityUtils2 ums = AccessibilityUtils2.getInstance(activity);
        // Counts the earlier requests, so only the one this pay adds is read.
        int before = ums.getRequests().size();
        pay(activity);
        waitFor(() -> ums.getRequests().size() > before);
        umspay.BaseListAdapter sent = ums.getRequests().get(ums.getRequests().size() - 1);
        // The request handed to UMS carries pay type 04, and its pay data starts with the channel
        // name and ends with the fee, here :2500.
        assertEquals("04", sent.payType);
        assertTrue(sent.payData, sent.payData.startsWith("UMS_ALIPAY_MINIPRO:") && sent.payData.endsWith(":2500"));

        // Back from Alipay: the cashier asks the server for the trade and returns its result.
        cashier.pause().resume();
        // Pausing and resuming stands for coming back from Alipay. On resume the cashier asks the
        // server about the trade and finishes with code -1.
        assertReturned(activity, Activity.RESULT_OK, -1);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("success", result.getStringExtra("message"));
    }

    @Test
    public void unpaidBillingDeclinesThePaymentAndKeepsTheCashierOpen() {
        ActivityController<CounterActivity> cashier = enterCashier();
        CounterActivity activity = cashier.get();
        int handedToUms = AccessibilityUtils2.getInstance(activity).getRequests().size();
        pay(activity);
        // Without setPaid the backend declines, and the cashier shows the decline as a dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The decline over the cashier.
        assertAllShown(activity);
        assertTrue(activity.findViewById(R.id.btn_pay_xmp_cashier_main).isEnabled());
        assertFalse(activity.isFinishing());
        // The request count is unchanged, so the decline came before anything reached UMS.
        assertEquals(handedToUms, AccessibilityUtils2.getInstance(activity).getRequests().size());
    }

    /** A bank of the credit card installments whose terms are 3 and 6 months, the given one checked. */
    private static InstallmentBankInfo bank(String payBank, int checkedTerm) {
        // Both plans total 10200: 3 × 3400 and 6 × 1700. A checkedTerm of 0 checks the 3-month
        // plan, and 1 checks the 6-month plan.
        return new InstallmentBankInfo(payBank, payBank, "", List.of(3, 6),
                List.of(new InstallmentInfo(3, 0, 3400, 10200, "", checkedTerm == 0),
                        new InstallmentInfo(6, 0, 1700, 10200, "", checkedTerm == 1)), new ArrayList<>());
    }

    @Test
    public void aCollapsedBankKeepsItsTermToItself() {
        List<String> picked = new ArrayList<>();
        TermBanksAdapter banks = new TermBanksAdapter(page, null);
        // Records each check change as the listener's two values joined by a colon.
        banks.setCheckedChangeListener((bank, term) -> picked.add(bank + ":" + term));
        // The first bank is expanded; the second, collapsed, has its 6 months checked.
        banks.setData(List.of(bank("ICBC", 0), bank("CMB", 1)));
        // Binds both rows as a RecyclerView would, each through a fresh holder.
        for (int position = 0; position < 2; position++) {
            RecyclerView.ViewHolder row = banks.onCreateViewHolder(new FrameLayout(page), 0);
            banks.onBindViewHolder(row, position);
        }
        // A single change, 0:0, is expected. Binding the collapsed second bank, with 6 months
        // checked, reports nothing.
        assertEquals(List.of("0:0"), picked);
    }

    private static PayType payType(String payName) {
        PayType payType = new PayType();
        payType.setMPayName(payName);
        return payType;
    }

    @Test
    public void aNewPayTypeListDropsTheNfcRowTheOldListWaitedFor() {
        // Marks a secure element as present, so the NFC channel can answer. It is reset in finally
        // so that later tests do not see it.
        UPPayAssistEx.setSecureElement("Mi Pay", "25");
        try {
            PayTypeListAdapter adapter = new PayTypeListAdapter(page, null);
            // NFC among the rows shown at once: put back when its channel answers.
            adapter.setPayTypes(List.of(payType("ALIPAY"), payType("UNION_PAY"), payType("NORLATIX_NFC")), null);
            // Replaces the list before NFC answers. Idling then lets the late answer run, and the
            // list must keep its one row.
            adapter.setPayTypes(List.of(payType("WEIXINPAY")), null);
            ShadowLooper.idleMainLooper();
            assertEquals(1, adapter.getItemCount());

            // NFC among the more pay types: added when its channel answers after "more" is tapped.
            adapter.setPayTypes(List.of(payType("ALIPAY")), List.of(payType("UNION_PAY"), payType("NORLATIX_NFC")));
            PayType more = new PayType();
            more.setMorePayTypeButton(true);
            // Selecting the more button through the listener expands the extra pay types, as a tap
            // would.
            new PayTypeListAdapter.ItemSelectListener(adapter.createItemViewHolder(new FrameLayout(page), 2), adapter)
                    .onSelected(more);
            adapter.setPayTypes(List.of(payType("WEIXINPAY")), null);
            ShadowLooper.idleMainLooper();
            // Again, the late NFC answer must not add a row to the replaced list.
            assertEquals(1, adapter.getItemCount());
        } finally {
            UPPayAssistEx.setSecureElement(null, null);
        }
    }

    @Test
    public void theNfcRowListedAboveTheCheckedPayTypeLeavesItChecked() {
        Backend.setPaid(true);
        // Makes the Alipay SDK's pay report success, so the checked Alipay row can complete.
        PayTask.setPaid(true);
        UPPayAssistEx.setSecureElement("Mi Pay", "25");
        try {
            // NFC is listed first, but shown only once its channel answers; Alipay stays the choice.
            CounterActivity activity = enterCashier(ORDER, null, "NORLATIX_NFC,ALIPAY", 2).get();
            pay(activity);
            assertReturned(activity, Activity.RESULT_OK, -1);
        } finally {
            PayTask.setPaid(false);
            UPPayAssistEx.setSecureElement(null, null);
        }
    }

    @Test
    public void onlyTheCheckedPayTypeBoxIsFilled() {
        XmpCheckBox picked = new XmpCheckBox(page);
        XmpCheckBox other = new XmpCheckBox(page);
        picked.setChecked(true);
        other.setChecked(true);
        // Checking and then unchecking also covers the way back from the checked state.
        other.setChecked(false);
        // The backgrounds are GradientDrawables whose fill colour must differ between the checked
        // and the unchecked box.
        assertNotEquals(((GradientDrawable) picked.getBackground()).getColor(),
                ((GradientDrawable) other.getBackground()).getColor());
    }

    @Test
    public void aSplitAmountTypedUnderAGermanLocaleKeepsItsValue() {
        Locale before = Locale.getDefault();
        // The German locale uses a comma for decimals and a dot for grouping, so parsing by the
        // default locale is put to the test.
        Locale.setDefault(Locale.GERMANY);
        try {
            XmpDigitEditText input = new XmpDigitEditText(page);
            input.setText("1234");
            // Exact comparison with a delta of 0: typing 1234 must read as 1234.0.
            assertEquals(1234.0, input.getInputValue(), 0);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aJsonBodyPostedThroughTheCashiersClientKeepsItsPayload() throws Exception {
        // Enters the cashier first, so the interceptor runs in the state the cashier sets up.
        enterCashier();
        Buffer sent = new Buffer();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BaseParamsInterceptor())
                .addInterceptor(chain -> {
                    // This interceptor is added after BaseParamsInterceptor, so it sees the body
                    // as that interceptor leaves it. It copies the body and answers with an empty
                    // 200, so nothing goes to the network.
                    chain.request().body().writeTo(sent);
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        client.newCall(new Request.Builder().url("https://cashier.example/api/v5/trade/create")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"orderId\":\"O-77\"}")).build()).execute();
        // The JSON body must arrive byte for byte as it was posted.
        assertEquals("{\"orderId\":\"O-77\"}", sent.readUtf8());
    }
}
