/*
 * Checks that a WeChat mini program payment started through the cashier's channel gets its answer
 * through the app's WeChat entry activity. The channel is handed a PayContracts that records each
 * result as "code:msg" and runs any UI it is asked to show inside a fragment on a live activity.
 * After pay starts, a response sent to the entry activity must reach that contract. After release,
 * the channel must stop listening.
 */
package com.dorvoro.wxentry;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvoro.channel.IChannel;
import com.dorvoro.channel.PayContracts;
import com.dorvoro.channel.base.CHANNEL;
import com.dorvoro.channel.base.ChannelManager;
import com.dorvoro.common.utils.Client;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.xiaomi.jr.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * WeChat answers the app's own entry activity (package.wxapi.WXEntryActivity); a mini program pay
 * of the cashier SDK waits in the SDK's callback registry and gets its answer from there.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {
    /**
     * Each onPayResult call appends one "code:msg" string here, so both the count and the text of
     * answers can be asserted.
     */
    private final List<String> results = new ArrayList<>();

    @Test
    public void theMiniProgramsAnswerReachesTheCashiersChannel() {
        // The shared Client singleton needs the application context before any channel work.
        Client.INSTANCE.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        // commitNow attaches the fragment at once, so it is ready when startUI hands it to the
        // channel.
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        IChannel channel = ChannelManager.Companion.get().getChannel(CHANNEL.NORLATIX_WEIXIN_MINIPRO);
        channel.setPayContracts(new PayContracts() {
            @Override
            public void onPayResult(int code, String msg, String data) {
                results.add(code + ":" + msg);
            }

            @Override
            public void setOnActivityResultAction(Function3<? super Integer, ? super Integer, ? super Intent, Unit> action) {
            }

            @Override
            public Function3<Integer, Integer, Intent, Unit> getOnActivityResultAction() {
                return null;
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void startUI(Function1<? super Fragment, Unit> ui) {
                // Any screen the channel starts runs in the fragment attached above.
                ui.invoke(host);
            }

            @Override
            public void release() {
            }
        });
        // The pay request names the mini program (userName, path, appId, envVersion). An empty
        // Bundle is passed as the second argument.
        channel.pay("{\"userName\":\"gh_pay\",\"path\":\"pages/pay?order=9\",\"appId\":\"wx-jf\",\"envVersion\":\"release\"}",
                new Bundle());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.errStr = "paid";
        // onResp is called directly, standing in for the response WeChat would deliver to the
        // entry activity.
        entry.onResp(resp);
        // The test fixes the exact text the contract receives for an ERR_OK response with errStr
        // "paid".
        assertEquals(List.of("-1:paid"), results);

        // Once the pay is over, the channel no longer listens.
        channel.release();
        // After release the same response is sent again, and the result list must stay at one
        // entry.
        entry.onResp(resp);
        assertEquals(1, results.size());
    }
}
