package com.dorvoro.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvoro.channel.base.CHANNEL;
import com.dorvoro.channel.base.ChannelManager;
import com.dorvoro.channel.ums.AlipayMiniProgramCallbackActivity;
import com.dorvoro.common.utils.Client;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import backend.AppTestBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import umspay.AccessibilityUtils2;

/** Pay channels, loaded as the cashier loads them, from the pay info to the result they report. */
public class PayChannelsTest extends AppTestBase {
    private final List<String> results = new ArrayList<>();
    private Fragment host;
    private final PayContracts contracts = new PayContracts() {
        private Function3<? super Integer, ? super Integer, ? super Intent, Unit> action;

        @Override
        public void onPayResult(int code, String msg, String data) {
            results.add(code + ":" + msg);
        }

        @Override
        public void setOnActivityResultAction(Function3<? super Integer, ? super Integer, ? super Intent, Unit> a) {
            action = a;
        }

        @Override
        public Function3<Integer, Integer, Intent, Unit> getOnActivityResultAction() {
            return action == null ? null : (r, c, d) -> action.invoke(r, c, d);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (action != null) {
                action.invoke(requestCode, resultCode, data);
            }
        }

        @Override
        public void startUI(Function1<? super Fragment, Unit> ui) {
            ui.invoke(host);
        }

        @Override
        public void release() {
            action = null;
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Client.INSTANCE.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
    }

    @Test
    public void weChatPayWithoutWeChatIsCanceled() {
        IChannel channel = ChannelManager.Companion.get().getChannel(CHANNEL.WEIXINPAY);
        assertNotNull(channel);
        channel.setPayContracts(contracts);
        channel.pay("{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"prepay-7\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}", new Bundle());
        assertEquals("0:wechat not installed", results.get(0));

        channel.release();
    }

    @Test
    public void alipayMiniProgramResultReturnsToTheCashier() throws Exception {
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(alipay);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(alipay, launcher);
        IChannel channel = ChannelManager.Companion.get().getChannel(CHANNEL.UMS_ALIPAY_MINIPRO);
        assertTrue(channel.isAvailable(RuntimeEnvironment.getApplication()));
        channel.setPayContracts(contracts);
        channel.pay("ums-pay-data", new Bundle());
        List<umspay.BaseListAdapter> sentToUms = AccessibilityUtils2.getInstance(RuntimeEnvironment.getApplication()).getRequests();
        assertEquals("04", sentToUms.get(sentToUms.size() - 1).payType);
        assertEquals("ums-pay-data", sentToUms.get(sentToUms.size() - 1).payData);

        Robolectric.buildActivity(AlipayMiniProgramCallbackActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("upay://alipay?errCode=0000&errStr=paid"))).setup();
        Robolectric.buildActivity(AlipayMiniProgramCallbackActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("upay://alipay?errCode=1000&errStr=back"))).setup();
        Robolectric.buildActivity(AlipayMiniProgramCallbackActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("upay://alipay?errStr=broken"))).setup();
        assertEquals(List.of("-1:paid", "0:back", "1:broken"), results);
    }
}
