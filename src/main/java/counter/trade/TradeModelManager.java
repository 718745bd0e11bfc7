/*
 * Builds, looks up, turns into a model and releases the TradeInfo of one trade process, stored in
 * a Session under its processId. initModel must run first: it reads the process type from the
 * session data store, builds a TradeInfo from the Bundle, stores it and, for plain payments,
 * requests retention info that is later written into the same object. createModel maps the same
 * process type to a model class, getTradeInfo reads the stored object back, and releaseModel drops
 * it after releasing LayoutViewCache.
 */
package counter.trade;

import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.Session;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.api.CounterApi;
import com.norlatix.counter.data.CounterOrderInfo;
import com.norlatix.counter.model.ITradeModel;
import com.norlatix.counter.model.LayoutViewCache;
import com.norlatix.counter.model.PayModel;
import com.norlatix.counter.model.RechargeModel;
import com.norlatix.counter.model.CounterTradeModel;
import com.norlatix.counter.model.UserRetentionInfo;
import com.norlatix.counter.model.ValidateFingerModel;
import com.norlatix.counter.model.WithdrawTradeModel;
import com.norlatix.counter.model.trade.TradeInfo;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.platform.R;
import plugin.base.BundleApplication;

import java.util.ArrayList;

import app.util.AmountFormatter;
import app.util.WalletLog;

/**
 * 创建交易模型工厂类
 */
public class TradeModelManager {
    private static final String TAG = "TradeModelManager";

    /**
     * @param bundle 获取 orderInfo 及 tradeType
     */
    private static TradeInfo buildTradeInfo(String processType, Bundle bundle) {
        AppMethodBeat.x(81000);
        TradeInfo tradeInfo = new TradeInfo();
        CounterOrderInfo orderInfo = (CounterOrderInfo) bundle.getSerializable("order");
        // A missing "order" entry fails with IllegalArgumentException before the process type is
        // examined, so even unknown types need it; an unknown type then returns a TradeInfo with
        // no field set.
        if (orderInfo == null) {
            IllegalArgumentException illegalArgumentException =
                    new IllegalArgumentException("counter info is empty");
            AppMethodBeat.B(81000);
            throw illegalArgumentException;
        }

        // 拼装 orderInfo
        if (ProcessInfo.isPay(processType) || ProcessInfo.isCreditInstallment(processType)) {
            tradeInfo.setOrderInfo(orderInfo)
                     .setDesc(orderInfo.mTitle)
                     .setType(TradeInfo.TRADE_TYPE.TYPE_PAY);
            if (ProcessInfo.isCreditInstallment(processType)) {
                // 支付种类里的分期（信用卡）
                String bankId =  bundle.getString("bankId");
                String bankName =  bundle.getString("bankName");
                // Bundle.getInt yields 0 when "installmentTerm" is absent.
                int installmentTerm = bundle.getInt("installmentTerm");
                final ArrayList<String> tags = bundle.getStringArrayList("tags");

                // 组合券
                ArrayList infos = (ArrayList) bundle.getSerializable("combinationCouponList");
                tradeInfo.setCombinationCouponList(infos);
                tradeInfo.setBankId(bankId);
                tradeInfo.setBankName(bankName);
                tradeInfo.setInstallmentTerm(installmentTerm);
                tradeInfo.setInstallmentTags(tags);
            }
        } else if (ProcessInfo.isRecharge(processType)) {
            // Recharge and withdraw take a fixed resource string as description instead of the
            // order title.
            tradeInfo.setOrderInfo(orderInfo)
                     .setDesc(BundleApplication.getAppContext().getString(R.string.norlatix_recharge))
                     .setType(TradeInfo.TRADE_TYPE.TYPE_RECHARGE);
        } else if (ProcessInfo.isWithdraw(processType)) {
            tradeInfo.setOrderInfo(orderInfo)
                     .setDesc(BundleApplication.getAppContext().getString(R.string.norlatix_withdraw))
                     .setType(TradeInfo.TRADE_TYPE.TYPE_WITHDRAW);
        } else if (ProcessInfo.isTransfer(processType)) {
            String userName = bundle.getString("transferUserName");
            String userId = bundle.getString("transferId");
            String transferUserId = bundle.getString("transferUserId");
            String accountId = bundle.getString("transferXiaomiId");
            // Only the user name and the two ids are validated; the account id read above is not.
            if(!AmountFormatter.isTransferInfoValid(userName, userId, transferUserId)) {
                // The log records only whether each value is empty, never the values.
                WalletLog.debugWithTag(TAG, "transfer info is invalid, userName: "
                        + TextUtils.isEmpty(userName)
                        + "transferId: " + TextUtils.isEmpty(userId)
                        + "transferUserId: " + TextUtils.isEmpty(transferUserId));
                IllegalArgumentException illegalArgumentException =
                        new IllegalArgumentException("transfer info is invalid");
                AppMethodBeat.B(81000);
                throw illegalArgumentException;
            }
            String transferDesc;
            // TextUtils.equals treats two nulls as equal. When the name equals the account id,
            // e.g. both "A", the text variant taking only the account id is used; otherwise both
            // values are formatted in.
            if (TextUtils.equals(userName, accountId)) {
                transferDesc = BundleApplication.getAppContext().getString(
                        com.norlatix.counter.R.string.norlatix_order_type_transfer_info_without_name, accountId);
            } else {
                transferDesc = BundleApplication.getAppContext().getString(
                                    com.norlatix.counter.R.string.norlatix_order_type_transfer_info, userName, accountId);
            }
            // Transfers also carry the user id and transfer user id, which the other branches
            // leave unset.
            tradeInfo.setOrderInfo(orderInfo)
                    .setDesc(transferDesc)
                    .setType(TradeInfo.TRADE_TYPE.TYPE_TRANSFER)
                    .setTransferId(userId)
                    .setTransferUserId(transferUserId);
        }
        AppMethodBeat.B(81000);
        return tradeInfo;
    }

    /**
     * @return 当前操作的tradeInfo信息。
     */
    public static TradeInfo getTradeInfo(Session session, String processId) {
        AppMethodBeat.x(80901);
        // Returns whatever initModel stored under this processId.
        TradeInfo tradeInfo = TradeInfo.getFromSession(session, processId);
        AppMethodBeat.B(80901);
        return tradeInfo;
    }

    /**
     * 初始化 TradeInfo
     *
     * 至少为 tradeInfo 设置 processId, processType, orderInfo
     */
    public static void initModel(final Session session, Bundle bundle) {
        AppMethodBeat.x(80918);
        WalletLog.debugWithTag(TAG, "init model");
        String processId = bundle.getString("processId");
        // The process type comes from the session data store keyed by processId, not from the
        // bundle, so the process must be registered there before this call.
        String processType = session.getDataStore().getString(processId, "processType");

        // build tradeInfo
        final TradeInfo tradeInfo = buildTradeInfo(processType, bundle);

        // store tradeInfo in session
        TradeInfo.putSession(session, processId, tradeInfo);

        // processId and processType are set on the object after putSession has stored it.
        tradeInfo.setProcessId(processId)
                 .setProcessType(processType);

        boolean isCreditInstallment = ProcessInfo.isCreditInstallment(processType);
        WalletLog.debugWithTag(TAG, "pay is credit installment : " + isCreditInstallment);

        // 设置 UserRetention
        if (tradeInfo.isPay() && !isCreditInstallment) {
            // Credit installment also builds a TYPE_PAY trade, so the condition above excludes it
            // explicitly from the retention query.
            ServiceFactory.get(CounterApi.class).queryUserRetentionInfo(processId)
                    .enqueue(new NorlatixCallback<UserRetentionInfo>(session.getContext()) {
                        @Override
                        protected void handleSuccess(UserRetentionInfo response) {
                            AppMethodBeat.x(80891);
                            // On success the result is written into the captured tradeInfo, the
                            // same object put into the session.
                            handleRetentionInfo(response);
                            AppMethodBeat.B(80891);
                        }

                        @Override
                        protected void handleError(int errorCode, String errorDesc, Throwable cause) {
                            AppMethodBeat.x(80890);
                            // Failures are only logged; tradeInfo then keeps no retention info.
                            WalletLog.errorWithTagAndThrowable(TAG, "query user retention info"
                                    + " failed, errorCode :" + errorCode + ", errorDesc: " + errorDesc, cause);
                            AppMethodBeat.B(80890);
                        }

                        protected void handleRetentionInfo(UserRetentionInfo userRetentionInfo) {
                            AppMethodBeat.x(80886);
                            WalletLog.debugWithTag(TAG, "checkNeedUserRetention  handleSuccess");
                            tradeInfo.setUserRetentionInfo(userRetentionInfo);
                            AppMethodBeat.B(80886);
                        }
                    });
        }
        AppMethodBeat.B(80918);
    }

    /**
     * 获取交易模型
     */
    public static ITradeModel createModel(final Session session, String processId) {
        AppMethodBeat.x(81030);
        // Uses the same process-type checks in the same order as buildTradeInfo, so pay and credit
        // installment share PayModel and each other type pairs with one model class.
        String processType = session.getDataStore().getString(processId, "processType");
        WalletLog.debugWithTag(TAG, "create trade model: " + processType);

        ITradeModel iTradeModel;
        if (ProcessInfo.isPay(processType) || ProcessInfo.isCreditInstallment(processType)) {
            iTradeModel = new PayModel(session, processId);
        } else if (ProcessInfo.isRecharge(processType)) {
            iTradeModel = new RechargeModel(session, processId);
        } else if (ProcessInfo.isWithdraw(processType)) {
            iTradeModel = new WithdrawTradeModel(session, processId);
        } else if (ProcessInfo.isTransfer(processType)) {
            iTradeModel = new CounterTradeModel(session, processId);
        } else {
            // Unrecognized process types yield null, which callers must handle.
            iTradeModel = null;
        }
        AppMethodBeat.B(81030);
        return iTradeModel;
    }


    /**
     * 释放model
     */
    public static void releaseModel(final Session session, String processId) {
        AppMethodBeat.x(81038);
        // LayoutViewCache is released even when processId is empty.
        LayoutViewCache.release();

        if (TextUtils.isEmpty(processId)) {
            WalletLog.debugWithTag(TAG, "release trade info process is empty");
            AppMethodBeat.B(81038);
            return;
        }
        // Removes this processId's task from ValidateFingerModel before dropping its TradeInfo
        // from the session.
        ValidateFingerModel.getInstance().removeTask(processId);
        TradeInfo.removeSessionObject(session, processId);

        WalletLog.debugWithTag(TAG, "release trade info");
        AppMethodBeat.B(81038);
    }
}
