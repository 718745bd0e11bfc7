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
    /** WeChat's public signing certificate, which its SDK checks on the WeChat app of the device. */
    private static final String WECHAT_CERTIFICATE =
            "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302" +
            "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355" +
            "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564" +
            "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f" +
            "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17" +
            "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f" +
            "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f" +
            "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047" +
            "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504" +
            "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13" +
            "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859" +
            "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355" +
            "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c" +
            "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad" +
            "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e" +
            "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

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
