package com.dorvoro.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.content.pm.Signature;

import com.dorvoro.channel.wxpay.WXPayEntryActivity;
import com.dorvoro.ucashier.CashierTestBase;
import com.dorvoro.ucashier.ui.CounterActivity;
import com.dorvoro.wxentry.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.TestContentProvider;
import umspay.AccessibilityUtils2;

/**
 * The channels that WeChat answers: WeChat Pay (its answer comes to WXPayEntryActivity), the UMS
 * WeChat mini program and the JF WeChat mini program (their answers come to the SDK's
 * WXEntryActivity). The cashier picks the channel, the server charges the trade, the channel hands
 * it to WeChat, and WeChat's answer returns through the cashier to the page.
 */
public class WeChatChannelsTest extends CashierTestBase {
    @Before
    public void setUp() {
        Backend.setPaid(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(WECHAT_CERTIFICATE)};
        // WeChat names its pay entry page and answers its SDK's requests through its provider.
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.Pay");
        WeChatProvider.asked.clear();
        Robolectric.buildContentProvider(WeChatProvider.class).create("com.tencent.mm.sdk.comm.provider");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        installApp("com.tencent.mm");
    }

    /** WeChat's provider, as far as the SDK asks it: it keeps each request's arguments. */
    public static class WeChatProvider extends TestContentProvider {
        static final List<String> asked = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            asked.add(uri.getLastPathSegment() + " " + (args == null ? "" : String.join(" ", args)));
            return new MatrixCursor(new String[] {"value"});
        }
    }

    /** The request the app sent to WeChat, as WeChat reads it. */
    private static Bundle sentToWeChat() {
        Intent[] sent = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if ("com.tencent.mm".equals(next.getComponent().getPackageName())) {
                    sent[0] = next;
                }
            }
            return sent[0] != null;
        });
        return sent[0].getExtras();
    }

    @Test
    public void weChatPayAnswersThroughItsEntryPage() {
        ActivityController<CounterActivity> cashier = enterCashier("orderId=W-1&totalFee=990&subject=Coffee", null, "WEIXINPAY");
        pay(cashier.get());
        PayReq req = new PayReq();
        req.fromBundle(sentToWeChat());
        assertEquals("wx-cashier", req.appId);
        cashier.pause();

        // WeChat pays and opens the app's pay entry page with its answer.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = req.prepayId;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        entry.onResp(resp);
        assertEquals(true, entry.isFinishing());
        cashier.resume();
        assertReturned(cashier.get(), Activity.RESULT_OK, -1);
    }

    /** WeChat answers that the mini program was paid. */
    private static void miniProgramPaid() {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = 0;
        resp.errStr = "paid";
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get().onResp(resp);
    }

    @Test
    public void theUmsMiniProgramPaysInWeChat() {
        AccessibilityUtils2 ums = AccessibilityUtils2.getInstance(RuntimeEnvironment.getApplication());
        int before = ums.getRequests().size();
        ActivityController<CounterActivity> cashier = enterCashier("orderId=W-2&totalFee=1200&subject=Tea", null, "UMS_WEIXIN_MINIPRO");
        pay(cashier.get());
        waitFor(() -> ums.getRequests().size() > before);
        assertEquals("01", ums.getRequests().get(ums.getRequests().size() - 1).payType);
        miniProgramPaid();
        assertReturned(cashier.get(), Activity.RESULT_OK, -1);
    }

    @Test
    public void theJfMiniProgramPaysInWeChat() {
        ActivityController<CounterActivity> cashier = enterCashier("orderId=W-3&totalFee=3000&subject=Book", null, "NORLATIX_WEIXIN_MINIPRO");
        pay(cashier.get());
        waitFor(() -> WeChatProvider.asked.stream().anyMatch(line -> line.startsWith("launchWXMiniprogram")
                && line.contains("gh_cashier") && line.contains("pages/pay?tradeId=")));
        miniProgramPaid();
        assertReturned(cashier.get(), Activity.RESULT_OK, -1);
    }
}
