/*
 * Tests the pay channels two ways: directly, and through the cashier. Directly, a test gets a
 * channel from ChannelManager, gives it a recording PayContracts and calls pay. Through the
 * cashier, a test enters CounterActivity and checks what it returns. The recording contracts turn
 * each reported result into "code:msg" in results, route activity results to the action the
 * channel registered, and run the channel's UI on a fragment that setUp attaches. A test reads the
 * activities a channel starts from Robolectric shadows, builds each target activity and feeds its
 * result back, so every round trip is stepped by hand.
 */
package com.dorvoro.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvoro.channel.base.CHANNEL;
import com.dorvoro.channel.base.ChannelManager;
import com.dorvoro.channel.ums.AlipayMiniProgramCallbackActivity;
import com.dorvoro.common.utils.Client;
import com.dorvoro.ucashier.CashierTestBase;
import com.dorvoro.ucashier.ui.CounterActivity;
import com.dorvoro.web.sdk.app.WebConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.dorvoro.channel.union.UnionPayActivity;
import com.unionpay.UPPayStandInActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import umspay.AccessibilityUtils2;

/** Pay channels, loaded as the cashier loads them, from the pay info to the result they report. */
public class PayChannelsTest extends CashierTestBase {
    /**
     * Each onPayResult call appends one entry in call order, so comparing the whole list checks
     * both the results and that no extra result came.
     */
    private final List<String> results = new ArrayList<>();
    private Fragment host;
    /**
     * Stands in for the cashier: once setPayContracts is called, the channel reports results and
     * asks for UI through this object.
     */
    private final PayContracts contracts = new PayContracts() {
        // The channel's handler for activity results; it is null until the channel registers one,
        // and null again after release.
        private Function3<? super Integer, ? super Integer, ? super Intent, Unit> action;

        @Override
        public void onPayResult(int code, String msg, String data) {
            results.add(code + ":" + msg);
        }

        @Override
        public void setOnActivityResultAction(Function3<? super Integer, ? super Integer, ? super Intent, Unit> action) {
            this.action = action;
        }

        @Override
        public Function3<Integer, Integer, Intent, Unit> getOnActivityResultAction() {
            // Wraps the stored action in a lambda whose parameter types match the declared return
            // type, or returns null when nothing is registered.
            return action == null ? null : (requestCode, resultCode, data) -> action.invoke(requestCode, resultCode, data);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A result that arrives before any action is registered, or after release, is dropped.
            if (action != null) {
                action.invoke(requestCode, resultCode, data);
            }
        }

        @Override
        public void startUI(Function1<? super Fragment, Unit> ui) {
            // Runs the channel's UI at once on the host fragment, which is why tests look for
            // started activities on the host's activity.
            ui.invoke(host);
        }

        @Override
        public void release() {
            action = null;
        }
    };

    /** Pays tn through the UnionPay app and hands the app's answer back as the cashier does. */
    private void payByUnionPay(IChannel channel, String tn) {
        // pay starts UnionPayActivity from the host's activity with tn as orderInfo; that activity
        // then starts UPPayStandInActivity.
        channel.pay(tn, new Bundle());
        Intent toUnion = shadowOf(host.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(UnionPayActivity.class.getName(), toUnion.getComponent().getClassName());
        assertEquals(tn, toUnion.getStringExtra("orderInfo"));
        UnionPayActivity union = Robolectric.buildActivity(UnionPayActivity.class, toUnion).setup().get();
        Intent toApp = shadowOf(union).getNextStartedActivityForResult().intent;
        assertEquals(UPPayStandInActivity.class.getName(), toApp.getComponent().getClassName());
        UPPayStandInActivity app = Robolectric.buildActivity(UPPayStandInActivity.class, toApp).setup().get();
        // receiveResult gives the app's answer to UnionPayActivity, which finishes with its own
        // result; that result then goes to the contracts under request code 1000, as the cashier
        // would forward it.
        shadowOf(union).receiveResult(toApp, shadowOf(app).getResultCode(), shadowOf(app).getResultIntent());
        assertTrue(union.isFinishing());
        contracts.onActivityResult(1000, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
    }

    @Test
    public void unionPayAndAlipayReportTheirAppsAnswers() {
        installApp("com.unionpay");
        IChannel union = ChannelManager.Companion.get().getChannel(CHANNEL.UNION_PAY);
        union.setPayContracts(contracts);
        // Left unpaid in the UnionPay app (paying through the cashier: UnionPayChannelsTest).
        payByUnionPay(union, "tn-1");
        assertEquals(List.of("0:user canceled"), results);

        results.clear();
        IChannel alipay = ChannelManager.Companion.get().getChannel(CHANNEL.ALIPAY);
        alipay.setPayContracts(contracts);
        for (String order : new String[] {"app_id=7&out_trade_no=T-1&total_amount=9.00", "app_id=7",
                "app_id=7&out_trade_no=T-2&total_amount=9.00"}) {
            // Only the T-2 order is paid. T-1 stays unpaid, and "app_id=7" has no trade number, so
            // the results expected are "0:user canceled", "1:{4000}" and "-1:success", in that
            // order.
            PayTask.setPaid(order.endsWith("T-2&total_amount=9.00"));
            int before = results.size();
            alipay.pay(order, new Bundle());
            // The Alipay result comes back asynchronously. Each round idles the main looper and
            // sleeps 20 ms until a new entry appears, giving up after 250 rounds, about 5 s, so a
            // missing result fails the final assertion instead of hanging.
            for (int i = 0; i < 250 && results.size() == before; i++) {
                ShadowLooper.idleMainLooper();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // PayTask holds the flag statically, so it is reset before later tests run.
        PayTask.setPaid(false);
        assertEquals(List.of("0:user canceled", "1:{4000}", "-1:success"), results);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Client.INSTANCE.init(app);
        // commitNow attaches host synchronously, so requireActivity works as soon as a test
        // starts.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
    }

    @Test
    public void alipayPaysTheOrderThroughTheCashier() {
        // Both the server and Alipay's PayTask are set to pay; the finally block resets PayTask
        // even when an assertion fails.
        Backend.setPaid(true);
        PayTask.setPaid(true);
        try {
            CounterActivity cashier = enterCashier("orderId=A-1&totalFee=1999&subject=Lamp", null, "ALIPAY").get();
            pay(cashier);
            assertReturned(cashier, Activity.RESULT_OK, -1);
        } finally {
            PayTask.setPaid(false);
        }
    }

    @Test
    public void weChatPayWithoutWeChatIsCanceled() {
        IChannel channel = ChannelManager.Companion.get().getChannel(CHANNEL.WEIXINPAY);
        assertNotNull(channel);
        channel.setPayContracts(contracts);
        channel.pay("{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"prepay-7\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}", new Bundle());
        // With no WeChat package installed, the channel answers at once with code 0 and starts
        // nothing.
        assertEquals("0:wechat not installed", results.get(0));

        channel.release();
    }

    @Test
    public void unionPayWithoutTheUnionPayAppIsCanceled() {
        IChannel union = ChannelManager.Companion.get().getChannel(CHANNEL.UNION_PAY);
        union.setPayContracts(contracts);
        // installApp is not called in this test, so the channel reports "app not installed".
        union.pay("tn-3", new Bundle());
        assertEquals(List.of("0:app not installed"), results);
    }

    @Test
    public void walletPayWhoseAccountActivationIsCanceledEnds() {
        IChannel wallet = ChannelManager.Companion.get().getChannel(CHANNEL.NORLATIX);
        wallet.setPayContracts(contracts);
        Bundle extra = new Bundle();
        extra.putBoolean("isPreOrder", true);
        // With isPreOrder set, this payload leads the channel to open the counter entry page for a
        // result.
        wallet.pay("{\"processId\":\"P-118\",\"tradeId\":\"T-118\",\"norlatixErrCode\":1010015}", extra);
        ShadowActivity.IntentForResult toCounter = shadowOf(host.requireActivity()).getNextStartedActivityForResult();
        assertEquals("com.dorvoro.counter.ui.CounterEntryActivity", toCounter.intent.getComponent().getClassName());
        // The mask keeps the low 16 bits, which is where the fragment's own request code sits when
        // a fragment starts an activity through its host.
        assertEquals(118, toCounter.requestCode & 0xffff);
        // The counter asks to activate the account and the user declines: it answers canceled.
        contracts.onActivityResult(118, Activity.RESULT_CANCELED, new Intent().putExtra("code", 2).putExtra("message", "cancel"));
        assertEquals(List.of("0:cancel"), results);
    }

    @Test
    public void alipayMiniProgramResultReturnsToTheCashier() throws Exception {
        installApp("com.eg.android.AlipayGphone");
        IChannel channel = ChannelManager.Companion.get().getChannel(CHANNEL.UMS_ALIPAY_MINIPRO);
        // isAvailable is checked after installApp has put the Alipay package on the device.
        assertTrue(channel.isAvailable(RuntimeEnvironment.getApplication()));
        channel.setPayContracts(contracts);
        channel.pay("ums-pay-data", new Bundle());
        // The last request sent to UMS carries type "04" and the pay data unchanged.
        List<umspay.BaseListAdapter> sentToUms = AccessibilityUtils2.getInstance(RuntimeEnvironment.getApplication()).getRequests();
        assertEquals("04", sentToUms.get(sentToUms.size() - 1).payType);
        assertEquals("ums-pay-data", sentToUms.get(sentToUms.size() - 1).payData);

        // Each callback activity reads errCode from the upay URI: 0000 is reported as -1, 1000 as
        // 0, and a missing errCode as 1, each with errStr as the message, all to the same
        // contracts.
        Robolectric.buildActivity(AlipayMiniProgramCallbackActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("upay://alipay?errCode=0000&errStr=paid"))).setup();
        Robolectric.buildActivity(AlipayMiniProgramCallbackActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("upay://alipay?errCode=1000&errStr=back"))).setup();
        Robolectric.buildActivity(AlipayMiniProgramCallbackActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("upay://alipay?errStr=broken"))).setup();
        assertEquals(List.of("-1:paid", "0:back", "1:broken"), results);
    }

    @Test
    public void h5InstallmentsOpenTheInstallmentPage() {
        IChannel channel = ChannelManager.Companion.get().getChannel(CHANNEL.NORLATIX_CREDIT_CARD_FQ);
        channel.setPayContracts(contracts);
        Bundle extra = new Bundle();
        extra.putBoolean("useNorlatixH5", true);
        // With useNorlatixH5 set, the channel opens a web page whose URL is in the KEY_URL extra,
        // carrying the order id as a query parameter.
        channel.pay("{\"orderId\":\"F-1\",\"totalFee\":\"3600\"}", extra);
        Intent toPage = shadowOf(host.requireActivity()).getNextStartedActivityForResult().intent;
        Uri url = Uri.parse(toPage.getStringExtra(WebConstants.KEY_URL));
        assertEquals("/credit/installment", url.getEncodedPath());
        assertEquals("F-1", url.getQueryParameter("orderId"));
    }
}
