/*
 * Drives the card-type selection step of one-click card binding. onInit reads the process id,
 * identity, bank and support-banks result from the arguments, picks a certificate type, splits the
 * agreements into debit and credit lists, and sends all of it to the view. The view stores the
 * user's entries through saveInfo. When the password step returns OK under request code 16,
 * queryOpenBankUrl asks the server where to send the user and records in bindResultType whether
 * that is a web page or a bank app, and whether a payment process is running. The page or app
 * later hands back JSON, which doBindCardCallback passes to the callback model; its listener
 * returns a result bundle only for the web cases.
 */
package app.bindcard.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.norlatix.bindcard.data.BankCardType;
import com.norlatix.bindcard.data.IDCardInfo;
import com.norlatix.bindcard.data.OneClickBindCallbackResult;
import com.norlatix.bindcard.data.QueryOpenBankUrlResult;
import com.norlatix.bindcard.data.QuerySupportBanksResult;
import com.norlatix.bindcard.data.SupportOneClickBindBank;
import com.norlatix.bindcard.model.BindCardQueryOpenBankUrlModel;
import com.norlatix.bindcard.model.OneClickBindCallbackModel;
import com.norlatix.bindcard.presenter.BindCardSelectCardTypeContract;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.model.Agreement;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.counter.model.PayType;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.data.ProcessInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.fingerprint.guide.PasswordGuideModel;
import app.stat.EventBuilder;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;
import app.util.AmountFormatter;
import app.util.WalletLog;

public class BindCardSelectCardTypePresenter extends Presenter<BindCardSelectCardTypeContract.View>
        implements BindCardSelectCardTypeContract.Presenter, AutoSave {
    // 银行支持的证件类型
    @AutoSavable
    private ArrayList<IDCardInfo> idCardTypes;
    /**
     * Certificate type in use. It is set in onInit from the bank's list and can be replaced
     * through updateCurrentIdCardInfo. Its type is read by queryOpenBankUrl and getBindCardInfo,
     * so it must be non-null before either runs.
     */
    @AutoSavable
    private IDCardInfo currentIdCardInfo;
    // 支付协议
    @AutoSavable
    private ArrayList<Agreement> debitAgreements;
    /**
     * Built together with debitAgreements by splitAgreements and handed out unchanged by
     * getCreditAgreements.
     */
    @AutoSavable
    private ArrayList<Agreement> creditAgreements;
    @AutoSavable
    private String processId;
    @AutoSavable
    private boolean needSetPass;
    @AutoSavable
    private boolean needVerifyPass;
    /**
     * userName, idCard and cardType are filled only by saveInfo. They stay null until the view
     * calls it, and are sent as they are to the open-bank-url query.
     */
    @AutoSavable
    private String userName;
    @AutoSavable
    private String idCard;
    @AutoSavable
    private String cardType;
    @AutoSavable
    private String bankId;
    // 0:未知类型,1:支付流程中网页绑卡,2:支付流程中App绑卡,3:网页绑卡,4:App绑卡
    @AutoSavable
    private int bindResultType;
    /**
     * A new model is created on each doBindCardCallback. cancelPolling reaches only the newest one
     * and does nothing before the first call.
     */
    private OneClickBindCallbackModel oneClickBindCallbackModel;
    /**
     * Copied from the support-banks result. When the group is null, the bind-success event leaves
     * out both A/B fields and isVerify.
     */
    private String abTestGroup;
    private String abTestName;
    private boolean isVerify;

    public BindCardSelectCardTypePresenter() {
        super(BindCardSelectCardTypeContract.View.class);
    }

    /**
     * 从银行卡支持的证件类型中获取是否有当前支持的
     * 没有则获取第一个
     */
    private IDCardInfo findCertType(List<IDCardInfo> list, String certType) {
        // Linear scan with TextUtils.equals, so a null certType matches an entry whose type is
        // null. With no match the first entry is returned, so the list must hold at least one
        // item. Example: list [A, B] with certType B returns B; certType C returns A.
        for (IDCardInfo idCardInfo :
                list) {
            if (TextUtils.equals(idCardInfo.getType(), certType)) {
                return idCardInfo;
            }
        }
        return list.get(0);
    }

    /**
     * Both lists are rebuilt from scratch on each call. The pay agreement leads both lists, then
     * the privacy agreement if present, then each bank agreement is sorted by mBankType; any other
     * type goes to neither list. Example: privacy p and bank agreements [DEBIT_CARD x, CREDIT_CARD
     * y, OTHER z] give debit [pay, p, x] and credit [pay, p, y].
     */
    private void splitAgreements(Agreement payAgreement, Agreement privacyAgreement, SupportOneClickBindBank bank) {
        debitAgreements = new ArrayList<>();
        creditAgreements = new ArrayList<>();
        debitAgreements.add(payAgreement);
        creditAgreements.add(payAgreement);
        if (privacyAgreement != null) {
            debitAgreements.add(privacyAgreement);
            creditAgreements.add(privacyAgreement);
        }
        ArrayList<Agreement> agreements = bank.getAgreements();
        if (!agreements.isEmpty()) {
            for (Agreement agreement : agreements) {
                if ("DEBIT_CARD".equals(agreement.mBankType)) {
                    debitAgreements.add(agreement);
                } else if ("CREDIT_CARD".equals(agreement.mBankType)) {
                    creditAgreements.add(agreement);
                }
            }
        }
    }

    /**
     * This check and isPay both read the process type stored in session storage under processId,
     * so they rely on onInit having set processId.
     */
    private boolean isCreditInstallment() {
        return ProcessInfo.isCreditInstallment(getSession().getStorage().getString(processId, "processType"));
    }

    private boolean isPay() {
        return ProcessInfo.isPay(getSession().getStorage().getString(processId, "processType"));
    }

    private void queryOpenBankUrl() {
        WalletLog.debugWithTag("BindCardSelectCardTypePre", "start query open bank url");
        // Sends the saved user entries plus the current certificate type. Both callbacks set
        // bindResultType before telling the view, so the later bind callback can tell the web
        // flows from the app flows.
        new BindCardQueryOpenBankUrlModel(getSession()).queryOpenBankUrl(processId, userName,
                idCard, currentIdCardInfo.getType(), bankId, cardType,
                new BindCardQueryOpenBankUrlModel.OnQueryListener() {
            @Override
            public void onSuccess(QueryOpenBankUrlResult result) {
                WalletLog.debugWithTag("BindCardSelectCardTypePre", "query open bank url success");

                // Type 1 loads a web page and any other value opens the bank app. Example:
                // mUrlType 1 during a pay process sets bindResultType 1; mUrlType 2 outside pay
                // and installment sets 4.
                if (result.mUrlType == 1) {
                    // url
                    if (isPay() || isCreditInstallment()) {
                        bindResultType = 1;
                    } else {
                        bindResultType = 3;
                    }

                    getView().loadBankUrl(result.mUrl);
                } else {
                    // app pay
                    if (isPay() || isCreditInstallment()) {
                        bindResultType = 2;
                    } else {
                        bindResultType = 4;
                    }

                    getView().openBankApp(result.mUrl);
                }
            }

            @Override
            public void onFailed(int errCode, String errDesc, Throwable throwable) {
                WalletLog.debugWithTagAndThrowable("BindCardSelectCardTypePre", "query open bank url " +
                        "failed code : " + errCode + " ; desc : " + errDesc, throwable);
                // Code 2010033 gets its own dialog showing the server's text. Every other failure
                // becomes a short toast.
                if (errCode == 2010033) {
                    getView().showAgeLimitedDialog(errDesc);
                } else {
                    AmountFormatter.showToast(getContext(), errDesc, Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * A null or empty reason sends the event with an empty parameter map.
     */
    private void reportTrack(String eventName, String reason) {

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }
        MiStatistics.recordNorlatixEventWithParams(eventName, map);
    }

    /**
     * One listener is shared by every doBindCardCallback call. It reads bindResultType when the
     * callback arrives, so the value set by the last successful queryOpenBankUrl decides the
     * branch.
     */
    private OneClickBindCallbackModel.OnBindCardListener bindCardListener = new OneClickBindCallbackModel.OnBindCardListener() {
        @Override
        public void onSuccess(OneClickBindCallbackResult result) {
            getView().showProgressDialog(false);
            WalletLog.debugWithTag("BindCardSelectCardTypePre", "bind card callback success : "
                    + bindResultType);
            // Only the web flows (1 and 3) return a result here. The pay-type and card checks
            // below only log: the bundle is still built and returned with whatever the result
            // holds.
            if (bindResultType == 1 || bindResultType == 3) {
                //  支付、银行绑卡成功
                reportTrack("partnerBindCardResult", "bindCardSuccess_PayH5");

                ArrayList<PayType> arrayList = result.mPayTypeList;
                if (arrayList == null || arrayList.size() == 0) {
                    WalletLog.debugWithTag("BindCardSelectCardTypePre", "payType list is null");
                }

                BriefBankCard briefBankCard = result.mBriefBankCard;
                if (briefBankCard == null || !AmountFormatter.allNotEmpty(briefBankCard.mBankName,
                        briefBankCard.mCardTailNum, briefBankCard.mBindId)
                        || briefBankCard.mCardType <= 0) {
                    WalletLog.debugWithTag("BindCardSelectCardTypePre", "invalid card info");
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isOneClickBind", true);
                bundle.putSerializable("result", result.mPayTypeList);
                bundle.putString("processId", processId);

                // bindId and bankCard are added only when a card came back. The installment result
                // is added even when it is null.
                BriefBankCard bankCard = result.mBriefBankCard;
                if (bankCard != null) {
                    bundle.putString("bindId", bankCard.mBindId);
                    bundle.putSerializable("bankCard", result.mBriefBankCard);
                }
                bundle.putString("installmentBindCardResult",
                        result.mCreditInstallmentResult);
                getView().returnResult(Activity.RESULT_OK, bundle);

                // The success event is dispatched after the result has already been handed to the
                // view.
                EventBuilder eventBuilder = EventBuilder.create();
                eventBuilder.setEventName("bindCard_bindSuccess");
                eventBuilder.putString("processId", processId).putString("clientType", "01");
                if (abTestGroup != null) {
                    eventBuilder.putString("abTestGroup", abTestGroup).putString("abTestName", abTestName)
                            .putBoolean("isVerify", isVerify);
                }
                PageEventTracker.dispatch(eventBuilder);
            } else if (bindResultType == 2 || bindResultType == 4) {
                //  app pay 绑卡成功
            } else {
                // Any value outside 1 to 4 only logs. That includes 0, which a callback gets if it
                // arrives before any open-bank-url query has succeeded.
                WalletLog.debugWithTag("BindCardSelectCardTypePre", "unknown bind card process");
            }
        }

        @Override
        public void onFailed(int errorCode, String desc, Throwable throwable) {
            WalletLog.debugWithTagAndThrowable("BindCardSelectCardTypePre", "bind card callback failed " +
                    "code : " + errorCode + " desc : " + desc, throwable);
            // The progress dialog opened in doBindCardCallback is closed on both outcomes, before
            // anything else is shown.
            getView().showProgressDialog(false);
            // 回调失败
            AmountFormatter.showToast(getContext(), desc);
        }
    };

    @Override
    protected void onInit(Bundle savedState) {
        super.onInit(savedState);

        // The arguments are expected to carry supportBankInfo and supportBanksTaskResult, since
        // both are used directly. The bank's certificate list must be non-empty, because index 0
        // can be read.
        Bundle args = getArguments();

        processId = args.getString("processId");

        IdentityInfo identityInfo = (IdentityInfo) args.getSerializable("identityInfo");
        SupportOneClickBindBank bankInfo =
                (SupportOneClickBindBank) args.getSerializable("supportBankInfo");
        QuerySupportBanksResult banksResult = (QuerySupportBanksResult) args.getSerializable
                ("supportBanksTaskResult");

        bankId = bankInfo.getBankId();

        // 验证证件类型
        idCardTypes = bankInfo.getCertTypeList();
        // Without identity info the first certificate type is used. Otherwise the user's own type
        // is matched, falling back to the first.
        if (identityInfo == null) {
            // 取第一种证件
            currentIdCardInfo = idCardTypes.get(0);
        } else {
            // 找到当前证件
            currentIdCardInfo = findCertType(idCardTypes, identityInfo.mCertType);
        }

        String faqUrl = banksResult.mHelpUrl;

        // 更新协议
        splitAgreements(banksResult.mPayAgreement, banksResult.mPrivacyAgreement, bankInfo);

        needSetPass = banksResult.mNeedSetPass;
        needVerifyPass = banksResult.mNeedVerifyPass;
        isVerify = banksResult.mIsVerify;
        String disableReason = banksResult.mDisableReason;

        ArrayList<BankCardType> bankCardTypes =
                banksResult.mBankCardTypes;

        abTestGroup = banksResult.mABTestGroup;
        abTestName = banksResult.mABTestName;
        getView().updateBankCardTypes(bankInfo.getCardTypes(), disableReason, bankCardTypes);
        getView().showIdentifyView(isVerify, identityInfo);
        getView().updateBankInfo(bankInfo);
        getView().updateFaqUrl(faqUrl);

        // The tags are passed to the view as they are, so the value is null when the argument is
        // absent.
        ArrayList tags = (ArrayList) args.getSerializable("tags");
        ((BindCardSelectCardTypeContract.View)getView()).updateTags(tags);
    }

    @Override
    public void saveInfo(String userName, String idCard, String selectedItem) {
        this.userName = userName;
        this.idCard = idCard;
        this.cardType = selectedItem;
    }

    @Override
    public ArrayList<Agreement> getCreditAgreements() {
        return creditAgreements;
    }

    @Override
    public Bundle getBindCardInfo() {
        // Requires currentIdCardInfo to be set. The other values reflect the latest saveInfo call,
        // or null before it.
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("idCard", idCard);
        bundle.putString("certType", currentIdCardInfo.getType());
        bundle.putString("bankId", bankId);
        bundle.putString("cardType", cardType);
        return bundle;
    }

    @Override
    public IDCardInfo getCurrentIdCardInfo() {
        return currentIdCardInfo;
    }

    @Override
    public ArrayList<Agreement> getDebitAgreements() {
        return debitAgreements;
    }

    @Override
    public List<IDCardInfo> getIdCardTypes() {
        return idCardTypes;
    }

    /**
     * True only for an app bind inside a payment or installment process (2). An app bind outside
     * one (4) returns false.
     */
    @Override
    public boolean isAppPayBind() {
        return bindResultType == 2;
    }

    @Override
    public boolean needSetPass() {
        return needSetPass;
    }

    @Override
    public boolean needVerifyPass() {
        return needVerifyPass;
    }

    @Override
    public void updateCurrentIdCardInfo(IDCardInfo idCardInfo) {
        currentIdCardInfo = idCardInfo;
    }


    /**
     * Request 16 continues the bind after the password step, only on RESULT_OK: tracking first,
     * then the URL query, then the user-switch handling. Request 34 forwards the extras of a
     * successful result to the view, or null when no intent came back. Other codes and non-OK
     * results only log.
     */
    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        super.handleResult(requestCode, resultCode, data);

        WalletLog.debugWithTag("BindCardSelectCardTypePre", "handleResult req : " + requestCode +
                " ; res : " + resultCode + " ; data == null ? " + (data == null));

        if (requestCode == 16) {
            // 设置/验证密码之后
            if (resultCode == Activity.RESULT_OK) {
                WalletLog.debugWithTag("BindCardSelectCardTypePre", "pass set/verify success");
                reportTrack("partnerBindCardResult", "checkPwdSuccess_OneClick");

                queryOpenBankUrl();
                new PasswordGuideModel(getSession()).handleUserSwitch(processId);
            } else {
                WalletLog.debugWithTag("BindCardSelectCardTypePre", "pass set/verify failed " + resultCode);
            }
        } else if (requestCode == 34) {
            if (resultCode == Activity.RESULT_OK) {
                WalletLog.debugWithTag("BindCardSelectCardTypePre", "bind card success");
                getView().returnResult(resultCode, (data == null ? null : data.getExtras()));
            } else {
                WalletLog.debugWithTag("BindCardSelectCardTypePre", "bind card failed");
            }
        }
    }

    /**
     * Shows the progress dialog before starting, and the listener hides it on both outcomes. Each
     * call replaces the stored model, so cancelPolling stops only the newest one.
     */
    @Override
    public void doBindCardCallback(String jsonParams) {
        WalletLog.debugWithTag("BindCardSelectCardTypePre", "do BindCardCallback");
        getView().showProgressDialog(true);
        oneClickBindCallbackModel = new OneClickBindCallbackModel(getSession());
        oneClickBindCallbackModel.startOneClickBind(jsonParams, bindCardListener);
    }

    @Override
    public void cancelPolling() {
        if (oneClickBindCallbackModel != null) {
            oneClickBindCallbackModel.stopPolling();
        }
    }
}
