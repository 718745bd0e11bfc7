package com.norlatix.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.ui.CounterEntryActivity;
import com.norlatix.counter.viewholder.CounterPayTypeListAdapter;
import com.norlatix.counter.viewholder.MoreViewHolder;
import com.norlatix.money.WalletJobTest;
import com.norlatix.wallet.ui.BottomSheetActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Paying an app's order: the app sends com.xiaomi.action.NORLATIX_PAY_ORDER with its order; the
 * cashier creates the trade on the server, shows it with the user's pay types, pays it with the
 * chosen one (the balance, after the pay password on the secure keyboard) and shows the result
 * page, and the app gets the outcome back. Billing unpaid declines it; paid, the balance pays it.
 */
public class PayOrderTest extends WalletJobTest {
    private static final String ORDER = "orderId=o-1&totalFee=1200&subject=Coffee&partnerId=p-1";

    /** The app's intent, as the manifest routes it. */
    private static Intent payIntent(String order) {
        Intent intent = new Intent("com.xiaomi.action.NORLATIX_PAY_ORDER");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("order", order);
        intent.putExtra("extra", new Bundle());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(info);
        assertEquals(CounterEntryActivity.class.getName(), info.activityInfo.name);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** The cashier's entry activity of the last run, which answers the app. */
    private Activity entry;

    /**
     * Runs the order from the app's intent through the cashier page's pay button and the pay
     * password, and hands each page's result back to the page that opened it; returns the result
     * page that the cashier opens.
     */
    private Activity pay(Intent intent) throws InterruptedException {
        entry = Robolectric.buildActivity(CounterEntryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult createOrder = shadowOf(entry).getNextStartedActivityForResult();
        assertNotNull(createOrder);
        Activity page = Robolectric.buildActivity(CommonActivity.class, createOrder.intent).setup().visible().get();
        waitFor(() -> page.findViewById(R.id.btn_next) != null && page.findViewById(R.id.btn_next).isShown());
        page.findViewById(R.id.btn_next).performClick();
        // The balance asks for the pay password: the sheet with the secure keyboard.
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult checkPass = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(checkPass);
        Activity sheet = Robolectric.buildActivity(BottomSheetActivity.class, checkPass.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertAllShown(sheet);
        type(sheet, "135790");
        // One result page, whichever way the pay ends.
        Activity resultPage = theResultPage(sheet);
        waitFor(sheet::isFinishing);
        shadowOf(page).receiveResult(checkPass.intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        waitFor(page::isFinishing);
        // By request code: the result page, started without one, has an intent of the same filter.
        shadowOf(entry).callOnActivityResult(createOrder.requestCode, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitFor(entry::isFinishing);
        return resultPage;
    }

    @Test
    public void anOrderIsDeclinedWhileBillingIsUnpaid() throws InterruptedException {
        trade("42", "charge", "Recharge", 3000, "IN");
        Activity result = pay(payIntent(ORDER));
        assertEquals("Payment declined", ((TextView) result.findViewById(R.id.status_summary)).getText().toString());
        assertTrue(Backend.records("42").stream().anyMatch(record -> "declined".equals(record.get("type"))));
        assertFalse(Backend.records("42").stream().anyMatch(record -> "pay".equals(record.get("type"))));
        assertTrue(entry.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(entry).getResultCode());
    }

    @Test
    public void aPaidOrderIsTakenFromTheBalance() throws InterruptedException {
        trade("42", "charge", "Recharge", 3000, "IN");
        Backend.setPaid(true);
        Activity result = pay(payIntent(ORDER));
        assertEquals(result.getString(R.string.norlatix_pay_result_success),
                ((TextView) result.findViewById(R.id.status_summary)).getText().toString());
        Map<String, Object> paid = Backend.records("42").stream()
                .filter(record -> "pay".equals(record.get("type"))).findFirst().orElse(null);
        assertNotNull(paid);
        assertEquals(1200L, ((Number) paid.get("amount")).longValue());
        assertEquals("BANLANCE", paid.get("paidWith"));
        assertTrue(entry.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
    }

    @Test
    public void theCashierListSelectsTheCurrentPayTypeAmongTheRowsItShows() throws Exception {
        CounterPayTypeListAdapter adapter = new CounterPayTypeListAdapter(RuntimeEnvironment.getApplication());
        List<PayType> payTypes = List.of(
                PayType.parseFromJson(new JSONObject("{\"payTypeId\":\"nfc\",\"payType\":\"NFC\",\"isAvailable\":true}"), 0),
                PayType.parseFromJson(new JSONObject("{\"payTypeId\":\"balance\",\"payType\":\"BANLANCE\",\"isAvailable\":true,\"balance\":5000}"), 1));
        // The cashier shows no row for a pay type it does not support: the balance is its first row.
        assertEquals(0, adapter.setPayTypes(payTypes, "balance"));
        assertEquals("balance", adapter.getItemAt(0).mPayTypeId);
        // A trade without pay types shows no rows.
        assertEquals(-1, adapter.setPayTypes(null, null));
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void theCashierListReportsEachRowItShowsOrFolds() throws Exception {
        CounterPayTypeListAdapter adapter = new CounterPayTypeListAdapter(RuntimeEnvironment.getApplication());
        // The rows a list shows: each keeps its pay type until the adapter reports it (null: bound anew).
        List<PayType> shown = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.clear();
                shown.addAll(Collections.nCopies(adapter.getItemCount(), null));
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                Collections.fill(shown.subList(start, start + count), null);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                shown.addAll(start, Collections.nCopies(count, null));
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                shown.subList(start, start + count).clear();
            }
        });
        Runnable check = () -> {
            assertEquals(adapter.getItemCount(), shown.size());
            for (int i = 0; i < shown.size(); i++) {
                if (shown.get(i) == null) {
                    shown.set(i, adapter.getItemAt(i));
                }
                assertSame("row " + i, adapter.getItemAt(i), shown.get(i));
            }
        };
        List<PayType> payTypes = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            payTypes.add(PayType.parseFromJson(new JSONObject("{\"payTypeId\":\"card" + i + "\",\"payType\":\"BANKCARD\",\"isAvailable\":true}"), i));
        }
        payTypes.add(PayType.parseFromJson(new JSONObject("{\"payTypeId\":\"bind\",\"payType\":\"BINDCARD\",\"isAvailable\":true}"), 6));
        // Folded: four cards, the bind card and "more".
        adapter.setPayTypes(payTypes, "card0");
        check.run();
        assertEquals(6, adapter.getItemCount());
        MoreViewHolder more = (MoreViewHolder) adapter.createHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(5));
        adapter.toggleMore(more);
        check.run();
        assertEquals(8, adapter.getItemCount());
        adapter.toggleMore(more);
        check.run();
        assertEquals("bind", adapter.getItemAt(4).mPayTypeId);
        adapter.setPayTypes(payTypes.subList(0, 2), "card0");
        check.run();
    }
}
