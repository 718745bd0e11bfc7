/*
 * Exposes a "Tsm" hybrid feature that lets a web page query and drive card-emulation services.
 * Most actions pass the page's context to a TsmUtils method, and for some also the parsed request
 * object or its timeoutMillis. The returned value is wrapped in a HybridResponse, and boolean
 * results are logged under TAG. getVersionInfo instead reads the installed com.miui.dalmedor
 * package and returns its version name and code, or code 205 when that fails.
 */
package com.norlatix.hybrid.feature;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import tsmmodel.AddNorlatixRequest;
import tsmmodel.LoadCardRequest;
import tsmmodel.TimeoutRequest;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.tsm.TsmUtils;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.FeatureUtil;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import app.util.WalletLog;

@Feature("Tsm")
public class Tsm extends BaseFeature
{
    private static final String TAG = Tsm.class.getSimpleName();

    public Tsm()
    {
    }

    /**
     * The TsmUtils call happens inside this method and its return value becomes the response, so
     * no later callback is used.
     */
    @Action(mode = FeatureUtil.Mode.ASYNC, paramClazz = AddNorlatixRequest.class)
    public HybridResponse addNorlatix(HybridContext<AddNorlatixRequest> hybridContext)
    {
        AppMethodBeat.i(36560);
        // The whole AddNorlatixRequest parsed from the page is passed on without checks here.
        HybridResponse hybridResponse = new HybridResponse(TsmUtils.addNorlaTix(FeatureResponder.getContext(hybridContext), hybridContext.getData()));
        AppMethodBeat.o(36560);
        return hybridResponse;
    }

    @Action
    public HybridResponse canOpenBankCardWithoutNfc(HybridContext hybridContext)
    {
        AppMethodBeat.i(36549);

        // Each capability check returns a plain boolean to the page. These four actions differ
        // only in which TsmUtils check they call and what they log.
        boolean ret = TsmUtils.isCardTypeOneSupported(FeatureResponder.getContext(hybridContext));
        WalletLog.debugWithTag(TAG, "canOpenBankCardWithoutNFC : " + ret);
        HybridResponse hybridResponse = new HybridResponse(ret);

        AppMethodBeat.o(36549);
        return hybridResponse;
    }

    @Action
    public HybridResponse canOpenCardEmulator(HybridContext hybridContext)
    {
        AppMethodBeat.i(36544);

        boolean ret = TsmUtils.isMifareEntranceSupported(FeatureResponder.getContext(hybridContext));
        WalletLog.debugWithTag(TAG, "canOpenCardEmulator : " + ret);
        HybridResponse hybridResponse = new HybridResponse(ret);

        AppMethodBeat.o(36544);
        return hybridResponse;
    }

    //是否可以发行钱包银行卡
    @Action
    public HybridResponse canOpenNfcBankCard(HybridContext hybridContext)
    {
        AppMethodBeat.i(36532);

        boolean ret = TsmUtils.isBankCardIssueSupported(FeatureResponder.getContext(hybridContext));
        WalletLog.debugWithTag(TAG, "canOpenNfcBankCard : " + ret);
        HybridResponse hybridResponse = new HybridResponse(ret);

        AppMethodBeat.o(36532);
        return hybridResponse;
    }

    @Action
    public HybridResponse canOpenNfcTrafficCard(HybridContext hybridContext)
    {
        AppMethodBeat.i(36540);

        boolean ret = TsmUtils.isEnterDalmeDorSupported(FeatureResponder.getContext(hybridContext));
        WalletLog.debugWithTag(TAG, "canOpenNfcTrafficCard : " + ret);
        HybridResponse hybridResponse = new HybridResponse(ret);

        AppMethodBeat.o(36540);
        return hybridResponse;
    }

    //获取CPLC 生产信息
    @Action(mode = FeatureUtil.Mode.ASYNC, paramClazz = TimeoutRequest.class)
    public HybridResponse getCplc(HybridContext<TimeoutRequest> hybridContext)
    {
        AppMethodBeat.i(36570);
        // Only timeoutMillis is taken from the request, and no other part of TimeoutRequest is
        // read here.
        HybridResponse hybridResponse = new HybridResponse(TsmUtils.getCplcInfo(FeatureResponder.getContext(hybridContext), hybridContext.getData().timeoutMillis));
        AppMethodBeat.o(36570);
        return hybridResponse;
    }

    @Action(mode = FeatureUtil.Mode.ASYNC, paramClazz = TimeoutRequest.class)
    public HybridResponse getNorlaTixServiceStatus(HybridContext<TimeoutRequest> hybridContext)
    {
        AppMethodBeat.i(36556);
        // This follows the same pattern as getCplc: the TsmUtils availability result, given the
        // page's timeoutMillis, is returned as-is.
        HybridResponse hybridResponse = new HybridResponse(TsmUtils.checkNorlatixAvailable(FeatureResponder.getContext(hybridContext), hybridContext.getData().timeoutMillis));
        AppMethodBeat.o(36556);
        return hybridResponse;
    }

    @Action
    public HybridResponse getVersionInfo(HybridContext hybridContext) {
        AppMethodBeat.i(36526);
        try
        {
            // Reads the installed com.miui.dalmedor package with no extra flags; only its name
            // and code are returned.
            PackageManager packageManager = hybridContext.getFeature().getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.miui.dalmedor", 0);
            VersionInfo versionInfo = new VersionInfo();
            versionInfo.versionName = packageInfo.versionName;
            // versionCode is the int field of PackageInfo, so the page receives the 32-bit code.
            versionInfo.versionCode = packageInfo.versionCode;

            HybridResponse hybridResponse = new HybridResponse(versionInfo);
            AppMethodBeat.o(36526);
            return hybridResponse;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            WalletLog.debug("NameNotFoundException in getVersion: " + e.toString());
        }
        catch (Exception e)
        {
            WalletLog.debug("Exception in getVersion: " + e.toString());
        }
        // This line is reached after either catch, so any failure, not only a missing package,
        // reports 205 with the not-installed message.
        HybridResponse hybridResponse = new HybridResponse(205, "com.miui.dalmedor is not installed");
        AppMethodBeat.o(36526);
        return hybridResponse;
    }

    //加载nfc银行卡

    @Action(mode = FeatureUtil.Mode.ASYNC, paramClazz = LoadCardRequest.class)
    public HybridResponse loadNorlaTixCard(HybridContext<LoadCardRequest> hybridContext)
    {
        AppMethodBeat.i(36579);
        // The full LoadCardRequest is passed to TsmUtils, and its result is returned as the
        // response.
        HybridResponse hybridResponse = new HybridResponse(TsmUtils.loadNorlaTixCard(FeatureResponder.getContext(hybridContext), hybridContext.getData()));
        AppMethodBeat.o(36579);
        return hybridResponse;
    }

    /**
     * Gson serializes this class to the page as an object with "versionName" and "versionCode"
     * keys.
     */
    private static class VersionInfo
    {
        @SerializedName("versionName")
        public String versionName;

        @SerializedName("versionCode")
        public int versionCode;

        public VersionInfo()
        {

        }
    }
}
