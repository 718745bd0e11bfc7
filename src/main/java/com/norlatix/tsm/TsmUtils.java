/*
 * Wraps a TSM client manager and the package manager so that the rest of the app can ask which
 * card-service features are present, build intents into the card service package, and run card
 * operations with bounded waits. Feature checks combine three things: the installed version code
 * of the card service package, a client type from TsmFeatureManager, and whether the matching
 * intent resolves to an activity. Each intent builder is reused by its resolvability check, called
 * with null extras. Each remote call blocks on getResult with a timeout, and most catch failures
 * and turn them into a logged false, -1 or an unfilled result object. A last group of helpers
 * decides how an activity shows over the lock screen.
 */
package com.norlatix.tsm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import tsmmodel.AddNorlatixRequest;
import tsmmodel.CplcResult;
import tsmmodel.LoadCardRequest;
import tsmmodel.OperationResult;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.tsmclientsdk.MiTsmConstants;
import com.miui.tsmclientsdk.MiTsmManager;
import com.norlatix.common.data.AppInfo;
import com.xiaomi.jr.permission.PermissionGate;

import app.stat.MiStatistics;

import java.util.concurrent.TimeUnit;

import app.util.WalletLog;

public class TsmUtils {
    private static String TAG = "TSM_Utils";
    /**
     * Device codes matched exactly, with equals, by isCetusDevice; a device code not in this array
     * never qualifies.
     */
    private static final String[] supportedDevices = {"cetus"};

    /**
     * Blocks up to 10 seconds inside manageBankCard and returns the service's result code, or -1
     * if the call throws or times out.
     */
    public static int deleteBankCard(Activity activity, String instanceId) {
        AppMethodBeat.x(37080);
        int result = manageBankCard(activity, instanceId, MiTsmConstants.OperationType.DELETE);
        AppMethodBeat.B(37080);
        return result;
    }

    /**
     * The target is fixed by package and data URI only, with no action set. Extras are optional: a
     * missing key_intent_flags reads as 0, so no flags are added, while a value such as
     * FLAG_ACTIVITY_NEW_TASK is added before all extras, including that key, are copied in.
     */
    public static Intent createMifareEntranceIntent(Bundle extras) {
        AppMethodBeat.x(37136);
        Intent intent = new Intent();
        intent.setPackage("com.miui.dalmedor");
        intent.setData(Uri.parse("https://cardservice.example?action=issue&type=MIFARE_ENTRANCE&source_channel=norlatix"));
        if (extras != null) {
            int flags = extras.getInt("key_intent_flags");
            if (flags != 0) {
                intent.addFlags(flags);
            }
            intent.putExtras(extras);
        }
        AppMethodBeat.B(37136);
        return intent;
    }

    /**
     * Built the same way as the entrance intent, with only the type in the URI changed; the flag
     * handling and the null-extras case behave identically.
     */
    public static Intent createBankCardIssueIntent(Bundle extras) {
        AppMethodBeat.x(37164);
        Intent intent = new Intent();
        intent.setPackage("com.miui.dalmedor");
        intent.setData(Uri.parse("https://cardservice.example?action=issue&type=BANKCARD&source_channel=norlatix"));
        if (extras != null) {
            int flags = extras.getInt("key_intent_flags");
            if (flags != 0) {
                intent.addFlags(flags);
            }
            intent.putExtras(extras);
        }
        AppMethodBeat.B(37164);
        return intent;
    }

    public static Intent createSettingsIntent() {
        AppMethodBeat.x(37172);
        Intent intent = new Intent();
        intent.setPackage("com.miui.dalmedor");
        intent.setData(Uri.parse("https://cardservice.example?action=settings"));
        AppMethodBeat.B(37172);
        return intent;
    }

    /**
     * Unlike the other data-URI builders, this one sets the VIEW action, so resolution needs a
     * target that matches both the action and the URI.
     */
    public static Intent createUniSettingsIntent() {
        AppMethodBeat.x(37318);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.miui.dalmedor");
        intent.setData(Uri.parse("https://cardservice.example?action=uni_settings&type=0&source_channel=wallet"));
        AppMethodBeat.B(37318);
        return intent;
    }

    public static Intent createEnterDalmeDorIntent() {
        AppMethodBeat.x(37335);
        Intent intent = new Intent("com.miui.dalmedor.action.ENTER_DALMEDOR");
        intent.setPackage("com.miui.dalmedor");
        intent.putExtra("card_group_type", 1);
        AppMethodBeat.B(37335);
        return intent;
    }

    /**
     * Extras are copied as they are; unlike the issue intents, a key_intent_flags entry here is
     * never turned into intent flags.
     */
    public static Intent createCardListIntent(Bundle extras) {
        AppMethodBeat.x(37113);
        Intent intent = new Intent();
        intent.setPackage("com.miui.dalmedor");
        intent.setData(Uri.parse("dalmedor://card?type=BANKCARD&action=norlatix_list&source_channel=miwallet"));
        if (extras != null) {
            intent.putExtras(extras);
        }
        AppMethodBeat.B(37113);
        return intent;
    }

    public static Intent createCardListIntentFromBundle(Bundle extras) {
        AppMethodBeat.x(37285);
        Intent result = createCardListIntent(extras);
        AppMethodBeat.B(37285);
        return result;
    }

    /**
     * All three conditions must hold. With the package missing, the version code reads 0 and the
     * check fails before the client type matters; with version 28 and client type 101, the result
     * then depends on the intent resolving.
     */
    public static boolean isMifareEntranceSupported(Context context) {
        AppMethodBeat.x(37244);
        int clientType = TsmFeatureManager.getInstance().getClientType(context);
        boolean result = getTsmVersionCode(context) >= 28 && (clientType == 102 || clientType == 101) && isMifareEntranceResolvable(context);
        AppMethodBeat.B(37244);
        return result;
    }

    /**
     * The same gate as the entrance check with a lower version floor: version 18 passes and 17
     * fails.
     */
    public static boolean isBankCardIssueSupported(Context context) {
        AppMethodBeat.x(37258);
        int clientType = TsmFeatureManager.getInstance().getClientType(context);
        boolean result = getTsmVersionCode(context) >= 18 && (clientType == 102 || clientType == 101) && isBankCardIssueResolvable(context);
        AppMethodBeat.B(37258);
        return result;
    }

    /**
     * The comparison is strict, so version 105 fails and 106 passes, unlike the other gates, which
     * use >=.
     */
    public static boolean isCardListSupported(Context context) {
        AppMethodBeat.x(37234);
        int clientType = TsmFeatureManager.getInstance().getClientType(context);
        boolean result = getTsmVersionCode(context) > 105 && (clientType == 102 || clientType == 101) && isNorlatixListResolvable(context);
        AppMethodBeat.B(37234);
        return result;
    }

    /**
     * The NFC bank cards are listed by the card service app itself when it offers its list.
     */
    public static boolean useExternalCardList(Context context) {
        return isCardListSupported(context);
    }

    /**
     * Else, when the card service app issues bank cards, the wallet lists them with the bound
     * cards (the same two cases that give the wallet info page its bank card row).
     */
    public static boolean useLocalCardList(Context context) {
        return isBankCardIssueSupported(context);
    }

    /**
     * This gate has no version floor and accepts only client type 103, the value the other gates
     * reject.
     */
    public static boolean isCardTypeOneSupported(Context context) {
        AppMethodBeat.x(37276);
        int clientType = TsmFeatureManager.getInstance().getClientType(context);
        boolean result = clientType == 103 && isCardListResolvable(context);
        AppMethodBeat.B(37276);
        return result;
    }

    public static boolean isEnterDalmeDorSupported(Context context) {
        AppMethodBeat.x(37269);
        int clientType = TsmFeatureManager.getInstance().getClientType(context);
        boolean result = getTsmVersionCode(context) >= 11 && (clientType == 102 || clientType == 101) && isEnterDalmeDorResolvable(context);
        AppMethodBeat.B(37269);
        return result;
    }

    /**
     * resolveActivity returns null when no installed activity matches, which makes this a pure
     * installation check with no side effects.
     */
    public static boolean isCardListResolvable(Context context) {
        AppMethodBeat.x(37280);
        // createCardListIntentFromBundle(null) builds the same intent as
        // createCardListIntent(null), so this and isNorlatixListResolvable test the same target.
        boolean result = createCardListIntentFromBundle(null).resolveActivity(context.getPackageManager()) != null;
        AppMethodBeat.B(37280);
        return result;
    }

    public static boolean isNorlatixListResolvable(Context context) {
        AppMethodBeat.x(37104);
        boolean result = createCardListIntent(null).resolveActivity(context.getPackageManager()) != null;
        AppMethodBeat.B(37104);
        return result;
    }

    public static boolean isMifareEntranceResolvable(Context context) {
        AppMethodBeat.x(37121);
        boolean result = createMifareEntranceIntent(null).resolveActivity(context.getPackageManager()) != null;
        AppMethodBeat.B(37121);
        return result;
    }

    public static boolean isBankCardIssueResolvable(Context context) {
        AppMethodBeat.x(37143);
        boolean result = createBankCardIssueIntent(null).resolveActivity(context.getPackageManager()) != null;
        AppMethodBeat.B(37143);
        return result;
    }

    public static boolean isEnterDalmeDorResolvable(Context context) {
        AppMethodBeat.x(37329);
        boolean result = createEnterDalmeDorIntent().resolveActivity(context.getPackageManager()) != null;
        AppMethodBeat.B(37329);
        return result;
    }

    /**
     * A result code of 0 or 1010006 counts as available, and only then is a bank card status sync
     * started. Any exception, including a timeout after 10 seconds or a null bundle, is logged and
     * reported as false, so the sync is skipped.
     */
    public static boolean isBankCardAvailable(Context context) {
        AppMethodBeat.x(37066);
        MiTsmManager manager = MiTsmManager.getInstance();
        try {
            Bundle ret = manager.isBankCardAvailable(context).getResult(10000, TimeUnit.MILLISECONDS);
            int resultCode = ret.getInt("key_result_code");
            boolean isBankCardAvailable = resultCode == 0 || resultCode == 1010006;
            if (isBankCardAvailable) {
                syncNfcBankCard(context);
            }
            AppMethodBeat.B(37066);
            return isBankCardAvailable;
        } catch (Exception e) {
            WalletLog.errorWithTagAndThrowable(TAG, "isNfcBankCardAvailable error", e);
            AppMethodBeat.B(37066);
            return false;
        }
    }

    /**
     * Exceptions are not caught here: a timeout or service failure reaches the caller, which must
     * handle it.
     */
    public static Bundle getCardsState2(Context context) throws Exception {
        AppMethodBeat.x(37198);
        Bundle cardsState = (Bundle) MiTsmManager.getInstance().getCardsState(context).getResult(10000, TimeUnit.MILLISECONDS);
        AppMethodBeat.B(37198);
        return cardsState;
    }

    /**
     * The operation type is passed through unchanged and its name is put into the error log. A
     * code of -1 marks a local failure, such as a timeout or exception, as distinct from a code
     * sent back by the service.
     */
    private static int manageBankCard(Activity activity, String instanceId, MiTsmConstants.OperationType operationType) {
        int resultCode;
        AppMethodBeat.x(37095);
        MiTsmManager manager = MiTsmManager.getInstance();
        try {
            Bundle ret = manager.manageBankCard(activity, instanceId, operationType).getResult(10000, TimeUnit.MILLISECONDS);
            resultCode = ret.getInt("key_result_code");
        } catch (Exception e) {
            WalletLog.errorWithTagAndThrowable(TAG, operationType.name() + " error", e);
            resultCode = 0 - 1;
        }
        AppMethodBeat.B(37095);
        return resultCode;
    }

    /**
     * If the direct state query throws for any reason, the method falls back to asking for the
     * count of TRAFFIC cards. An exception from that second call is not caught and reaches the
     * caller, so this method can still throw.
     */
    public static Bundle getTransCardState(Context context) throws Exception {
        AppMethodBeat.x(37193);
        MiTsmManager manager = MiTsmManager.getInstance();
        try {
            Bundle cardsState = (Bundle) manager.getTransCardState(context).getResult(10000, TimeUnit.MILLISECONDS);
            AppMethodBeat.B(37193);
            return cardsState;
        } catch (Exception e) {
            Bundle cardsState = (Bundle) manager.getCardsQuantity(context, MiTsmConstants.CardType.TRAFFIC).getResult(10000, TimeUnit.MILLISECONDS);
            AppMethodBeat.B(37193);
            return cardsState;
        }
    }

    /**
     * Failures are logged and swallowed, so a failed sync never changes the result of
     * isBankCardAvailable.
     */
    private static void syncNfcBankCard(Context context) {
        AppMethodBeat.x(37076);
        MiTsmManager manager = MiTsmManager.getInstance();
        try {
            manager.syncBankCardStatus(context);
        } catch (Exception e) {
            WalletLog.errorWithTagAndThrowable(TAG, "syncNfcBankCard error", e);
        }
        AppMethodBeat.B(37076);
    }

    /**
     * Uses a 2000 ms wait. The returned string is only assigned when the service reports code 0,
     * so on failure or timeout the caller gets whatever the cplc field of a new CplcResult holds.
     */
    public static String getCplc(Context context) {
        AppMethodBeat.x(37012);
        String cplc = getCplcInfo(context, 2000).cplc;
        AppMethodBeat.B(37012);
        return cplc;
    }

    /**
     * A waitMS of 0 or less falls back to 60000 ms, so getCplcInfo(ctx, 0) waits up to a minute
     * while getCplcInfo(ctx, 500) waits half a second. A bundle without key_result_code reads as
     * Integer.MIN_VALUE and takes the failure branch. The elapsed time is measured from the start
     * of the call, and it is only logged and recorded on success.
     */
    public static CplcResult getCplcInfo(Context context, long waitMS) {
        AppMethodBeat.x(37048);
        CplcResult result = new CplcResult();
        long begin = System.currentTimeMillis();
        try {
            Bundle ret = MiTsmManager.getInstance().getCPLC(context).getResult(waitMS > 0 ? waitMS : 60000L, TimeUnit.MILLISECONDS);
            result.resultCode = ret.getInt("key_result_code", Integer.MIN_VALUE);
            if (result.resultCode == 0) {
                WalletLog.debugWithTag(TAG, "getCplc success, cost " + (System.currentTimeMillis() - begin) + "ms");
                result.cplc = ret.getString("key_cplc_data");
                MiStatistics.recordValueEvent(TAG, "getCPLC", System.currentTimeMillis() - begin, null);
                MiStatistics.recordGroupEventWithParam(TAG, "getCPLC", "result", "success");
            } else {
                result.resultMsg = ret.getString("key_result_msg");
                WalletLog.debugWithTag(TAG, "getCplc failed : " + result.resultMsg);
            }
        } catch (Exception e) {
            WalletLog.errorWithTagAndThrowable(TAG, "get getCplc error", e);
            MiStatistics.recordGroupEventWithParam(TAG, "getCPLC", "result", "error");
        }
        AppMethodBeat.B(37048);
        return result;
    }

    /**
     * Only a return value of exactly 0 counts as available. Any other code, or an exception,
     * leaves the answer false, and the outcome is logged either way.
     */
    public static boolean isTsmServiceAvailable(Context context) {
        boolean available = false;
        AppMethodBeat.x(37385);
        try {
            if (MiTsmManager.getInstance().isTSMServiceAvailable(context) == 0) {
                available = true;
            }
        } catch (Exception e) {
            WalletLog.debugWithTagAndThrowable(TAG, "isTSMServiceAvailable failed", e);
        }
        WalletLog.debugWithTag(TAG, "isTSMServiceAvailable " + available);
        AppMethodBeat.B(37385);
        return available;
    }

    /**
     * Follows the same pattern as getCplcInfo: a wait of 0 or less means 60000 ms, and a missing
     * result code reads as Integer.MIN_VALUE. A message is stored only on failure, and exceptions
     * leave the result fields unassigned.
     */
    public static OperationResult checkNorlatixAvailable(Context context, long waitMS) {
        AppMethodBeat.x(37370);
        OperationResult result = new OperationResult();
        try {
            Bundle ret = MiTsmManager.getInstance().isNorlatixAvailable(context).getResult(waitMS > 0 ? waitMS : 60000L, TimeUnit.MILLISECONDS);
            result.resultCode = ret.getInt("key_result_code", Integer.MIN_VALUE);
            if (result.resultCode == 0) {
                WalletLog.debugWithTag(TAG, "bankcard available");
            } else {
                result.resultMsg = ret.getString("key_result_msg");
                WalletLog.debugWithTag(TAG, "bankcard unavailable : " + result.resultMsg);
            }
        } catch (Exception e) {
            WalletLog.debugWithTagAndThrowable(TAG, "get NorlaTix service status failed", e);
        }
        AppMethodBeat.B(37370);
        return result;
    }

    /**
     * The timeout comes from the request itself, with the same 60000 ms fallback when it is not
     * positive. A null request throws before the try block is entered, so that case is not caught
     * here.
     */
    public static OperationResult loadNorlaTixCard(Context context, LoadCardRequest request) {
        AppMethodBeat.x(37448);
        OperationResult result = new OperationResult();
        try {
            Bundle ret = MiTsmManager.getInstance().loadNorlatixCard(context, request.loadInfo).getResult(request.timeoutMillis > 0 ? request.timeoutMillis : 60000L, TimeUnit.MILLISECONDS);
            result.resultCode = ret.getInt("key_result_code", Integer.MIN_VALUE);
            if (result.resultCode == 0) {
                WalletLog.debugWithTag(TAG, "loadNorlaTixCard success");
            } else {
                result.resultMsg = ret.getString("key_result_msg");
                WalletLog.debugWithTag(TAG, "loadNorlaTixCard failed : " + result.resultMsg);
            }
        } catch (Exception e) {
            WalletLog.debugWithTagAndThrowable(TAG, "loadNorlaTixCard failed", e);
        }
        AppMethodBeat.B(37448);
        return result;
    }

    /**
     * On code 0, the card info string from the service is placed in result.extra. On any other
     * code, only the message is set. As with loadNorlaTixCard, a null request is dereferenced
     * outside the try block.
     */
    public static OperationResult addNorlaTix(Context context, AddNorlatixRequest request) {
        AppMethodBeat.x(37421);
        OperationResult result = new OperationResult();
        try {
            Bundle ret = MiTsmManager.getInstance().addNorlatix(context, request.enrollInfo).getResult(request.timeoutMillis > 0 ? request.timeoutMillis : 60000L, TimeUnit.MILLISECONDS);
            result.resultCode = ret.getInt("key_result_code", Integer.MIN_VALUE);
            if (result.resultCode == 0) {
                WalletLog.debugWithTag(TAG, "addNorlatix success");
                result.extra = ret.getString("key_card_info");
            } else {
                result.resultMsg = ret.getString("key_result_msg");
                WalletLog.debugWithTag(TAG, "addNorlatix failed : " + result.resultMsg);
            }
        } catch (Exception e) {
            WalletLog.debugWithTagAndThrowable(TAG, "addNorlatix failed", e);
        }
        AppMethodBeat.B(37421);
        return result;
    }

    /**
     * A missing package, or any other lookup error, leaves the code at 0, so every version gate in
     * this class treats an uninstalled card service as too old.
     */
    private static int getTsmVersionCode(Context context) {
        AppMethodBeat.x(37218);
        int code = 0;
        try {
            code = context.getPackageManager().getPackageInfo("com.miui.dalmedor", 0).versionCode;
        } catch (Exception e) {
            WalletLog.debugWithTagAndThrowable(TAG, "getTsmVersionCode:" + code, e);
        }
        AppMethodBeat.B(37218);
        return code;
    }

    public static boolean isTsmVersionAtLeast33(Context context) {
        AppMethodBeat.x(37294);
        boolean result = getTsmVersionCode(context) >= 33;
        AppMethodBeat.B(37294);
        return result;
    }

    /**
     * A half-open range: versions 22 through 25 pass, while 21 and 26 fail.
     */
    public static boolean isTsmVersionBetween22And25(Context context) {
        AppMethodBeat.x(37291);
        int tsmVersionCode = getTsmVersionCode(context);
        boolean result = tsmVersionCode < 26 && tsmVersionCode >= 22;
        AppMethodBeat.B(37291);
        return result;
    }

    /**
     * Tests a single bit of the feature code. For example, 0x1FF has bit 256 set and is supported,
     * while 0x0FF is not.
     */
    public static boolean supportsSmartCardSetting(Context context) {
        boolean supported = true;
        AppMethodBeat.x(37308);
        if ((TsmFeatureManager.getInstance().getFeatureCode(context) & 256) == 0) {
            supported = false;
        }
        WalletLog.debugWithTag(TAG, "support smart card setting : " + supported);
        AppMethodBeat.B(37308);
        return supported;
    }

    /**
     * Requires an SDK level above O, that is API 27 or later, and an exact device code match. On
     * older releases the device code is never read.
     */
    public static boolean isCetusDevice() {
        AppMethodBeat.x(37471);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            String deviceCode = AppInfo.getDevice();
            for (String ds : supportedDevices) {
                if (ds.equals(deviceCode)) {
                    AppMethodBeat.B(37471);
                    return true;
                }
            }
        }
        AppMethodBeat.B(37471);
        return false;
    }

    /**
     * On matching devices, the activity's own setTurnScreenOn and setShowWhenLocked methods are
     * looked up by name through PermissionGate and invoked with show. On all other devices, the
     * two window flags are always added or cleared together, so they never end up in different
     * states.
     */
    public static void setShowOnLockScreen(Activity activity, boolean show) {
        AppMethodBeat.x(37461);
        if (isCetusDevice()) {
            PermissionGate.invokeMethod(PermissionGate.findMethod(activity.getClass(), "setTurnScreenOn", boolean.class), activity, show);
            PermissionGate.invokeMethod(PermissionGate.findMethod(activity.getClass(), "setShowWhenLocked", boolean.class), activity, show);
        } else {
            Window w = activity.getWindow();
            if (show) {
                w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            } else {
                w.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            }
        }
        AppMethodBeat.B(37461);
    }
}
