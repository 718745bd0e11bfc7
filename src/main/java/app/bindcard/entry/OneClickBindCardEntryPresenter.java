/*
 * Decides between the one-click bind path and the normal card-number input. On a fresh start with
 * both bindKey and sign present, it creates a BINDCARD process, then fetches card info with the
 * key, sign and referrer, then checks the returned card number. Each step starts only from the
 * previous step's success callback. A missing input, unknown flag, empty card number, or failed
 * fetch or check falls back to the input screen, passing processId once a process exists. Only a
 * failed process creation goes to the view's error handler instead.
 */
package app.bindcard.entry;

import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.bindcard.api.BindCardApi;
import com.norlatix.bindcard.data.CheckBankCardNumResult;
import com.norlatix.bindcard.data.FetchBankCardInfoResult;
import com.norlatix.bindcard.model.CheckBankCardNumberModel;
import com.norlatix.bindcard.presenter.OneClickBindCardEntryContract;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.ProcessInfo;

import app.rx.RxUtils;
import app.util.WalletLog;

public class OneClickBindCardEntryPresenter extends
        Presenter<OneClickBindCardEntryContract.View> implements AutoSave {
    /**
     * These fields carry state between the chained callbacks. processId stays null until process
     * creation succeeds.
     */
    @AutoSavable
    private String miref;
    @AutoSavable
    private String bindKey;
    @AutoSavable
    private String sign;
    @AutoSavable
    private String processId;

    public OneClickBindCardEntryPresenter() {
        super(OneClickBindCardEntryContract.View.class);
    }

    @Override
    protected void onInit(Bundle savedState) {
        super.onInit(savedState);
        // On restore this method only logs. No process is created and the view gets no navigation
        // from here.
        if (savedState != null) {
            WalletLog.debugWithTag("OneClickBindCardEntryPre", "init savedState not null");
            return;
        }

        Bundle args = getArguments();
        if (args != null) {
            miref = args.getString("miref");
            bindKey = args.getString("bindKey");
            sign = args.getString("sign");
            if (TextUtils.isEmpty(bindKey) || TextUtils.isEmpty(sign)) {
                WalletLog.debugWithTag("OneClickBindCardEntryPre", "key is null ? " +
                        TextUtils.isEmpty(bindKey) + " ; sign is null ? "
                        + TextUtils.isEmpty(sign) + " ; " + "go to normal bind");
                // Passes a null process id because no process has been created yet.
                getView().go2InputCardNum(null);
            } else {
                // An empty referrer becomes defaultRef. That value is stored and sent both to
                // process creation and to the later fetch.
                if (TextUtils.isEmpty(miref)) {
                    miref = "defaultRef";
                }
                createProcess(miref);
            }
        } else {
            WalletLog.debugWithTag("OneClickBindCardEntryPre", "args is null, go to normal bind");
            getView().go2InputCardNum(null);
        }
    }

    /**
     * Validates the one-click card number with an empty third argument. Success passes the process
     * id, the check result and the fetched info to the next screen. Any error drops to manual
     * input with the existing process.
     */
    private void checkCardNum(FetchBankCardInfoResult result) {
        WalletLog.debugWithTag("OneClickBindCardEntryPre", "check card num");

        CheckBankCardNumberModel model = new CheckBankCardNumberModel(getSession());
        model.checkBankCardNum(processId, result.mOneClickBankCardNo, "",
                new CheckBankCardNumberModel.OnCheckBankCardNumListener() {
                    @Override
                    public void onSuccess(String useCert, CheckBankCardNumResult checkResult) {
                        WalletLog.debugWithTag("OneClickBindCardEntryPre", "check card num " +
                                "success");
                        getView().go2CheckCardInfo(processId, checkResult, result);
                    }

                    @Override
                    public void onError(int errorCode, String errDesc, Throwable rt) {
                        WalletLog.debugWithTag("OneClickBindCardEntryPre", "check card num failed");
                        getView().go2InputCardNum(processId);
                    }
                });
    }

    /**
     * Reads bindKey, sign and miref from fields, so it must run after onInit has stored them. It
     * is called only from the success callback of createProcess.
     */
    private void fetchBankCardInfo2() {
        WalletLog.debugWithTag("OneClickBindCardEntryPre", "start fetch bank card info");
        RxUtils.executeCall(
                ServiceFactory.get(BindCardApi.class).fetchBankCardInfo(bindKey, sign, miref),
                new NorlatixCallback<FetchBankCardInfoResult>(getContext()) {

                    @Override
                    protected void handleSuccess(FetchBankCardInfoResult result) {
                        super.handleSuccess(result);
                        WalletLog.debugWithTag("OneClickBindCardEntryPre", "fetch bank card info " +
                                "success");
                        // Only flag 1 with a non-empty card number continues the one-click path.
                        // Example: flag 1 with an empty number, or flag 0, both open manual input
                        // with processId.
                        if (1 == result.mOneClickFlag) {
                            // 一键绑卡接口
                            if (!TextUtils.isEmpty(result.mOneClickBankCardNo)) {
                                checkCardNum(result);
                            } else {
                                WalletLog.debugWithTag("OneClickBindCardEntryPre", "card num " +
                                        "is null, go to normal bind");
                                getView().go2InputCardNum(processId);
                            }
                        } else {
                            WalletLog.debugWithTag("OneClickBindCardEntryPre", "unknown flag, " +
                                    "go to normal bind : " + result.mOneClickFlag);
                            getView().go2InputCardNum(processId);
                        }
                    }

                    @Override
                    protected void handleError(int errCode, String errDesc, Throwable rt) {
                        super.handleError(errCode, errDesc, rt);
                        // 走原流程
                        WalletLog.debugWithTagAndThrowable("OneClickBindCardEntryPre", "fetch " +
                                "bank card info failed : " + errCode + " ; errDesc : " + errDesc, rt);
                        getView().go2InputCardNum(processId);
                    }
                }
        );
    }

    /**
     * Shows progress before starting. processId is stored before the fetch begins, because the
     * fetch's fallbacks and the card check pass it on.
     */
    private void createProcess(String miref) {
        WalletLog.debugWithTag("OneClickBindCardEntryPre", "start creating process");
        getView().showProgress();
        PlatformApiUtil.startProcess(getSession(), "BINDCARD", miref,
                new NorlatixCallback<ProcessInfo>(getContext()) {
                    @Override
                    protected void handleSuccess(ProcessInfo info) {
                        super.handleSuccess(info);
                        WalletLog.debugWithTag("OneClickBindCardEntryPre", "create process success");
                        processId = info.mProcessId;
                        fetchBankCardInfo2();
                    }

                    @Override
                    protected void handleError(int errCode, String errDesc, Throwable rt) {
                        super.handleError(errCode, errDesc, rt);
                        WalletLog.debugWithTagAndThrowable("OneClickBindCardEntryPre", "get process " +
                                "error : " + errCode + " ; desc : " + errDesc, rt);
                        // Unlike the later steps, a failed process creation goes to the view's
                        // error handler instead of falling back to manual input.
                        getView().handleError(errCode, errDesc, rt);
                    }
                });
    }
}
