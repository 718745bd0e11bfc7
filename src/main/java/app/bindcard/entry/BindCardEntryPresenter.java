/*
 * Decides, when the screen opens, whether to start a new bind card process, go straight to regular
 * binding, or try one-click binding. The one-click path runs an identity check and then a
 * supported-banks query. Each failure on that path falls back to regular binding with the original
 * arguments; only a failed process start reports an error to the view. The fields carry the
 * process id, identity and tags between these asynchronous steps into the bundle given to the
 * one-click screen. Progress indicator 101 is shown when a request chain starts and hidden on each
 * of its outcomes.
 */
package app.bindcard.entry;

import android.os.Bundle;
import android.text.TextUtils;

import app.util.WalletLog;
import com.norlatix.bindcard.data.QuerySupportBanksResult;
import com.norlatix.bindcard.model.BindCardQuerySupportBanksModel;
import com.norlatix.bindcard.presenter.BindCardEntryContract;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.model.CheckIdentityModel;

import java.util.ArrayList;

/**
 * Entry point of the bind card flow: starts a new bind card process or, for an existing
 * process, checks identity and routes to one-click or regular card binding.
 */
public class BindCardEntryPresenter extends Presenter<BindCardEntryContract.View>
        implements AutoSave {
    private static final String TAG = "BindCardEntryPre";

    /**
     * Comes from the arguments or from a newly started process, and keys the identity check, the
     * process-type lookup and the bank query.
     */
    @AutoSavable
    private String processId;

    /**
     * Set only by a successful identity check; on the need-identity path it keeps its earlier
     * value, which is null on a fresh start.
     */
    @AutoSavable
    private IdentityInfo identityInfo;
    /**
     * Filled only for credit installment processes, so the one-click bundle otherwise gets
     * whatever this held before, null on a fresh start.
     */
    @AutoSavable
    private ArrayList<String> tags;

    /**
     * Read only on a fresh start, because onInit returns before reading arguments when saved state
     * exists; it is null when there are no arguments.
     */
    private String miref;

    public BindCardEntryPresenter() {
        super(BindCardEntryContract.View.class);
    }

    @Override
    protected void onInit(Bundle savedState) {
        super.onInit(savedState);
        // With saved state it returns before any request or navigation, so recreating the
        // presenter does not restart the flow.
        if (savedState != null) {
            WalletLog.debugWithTag(TAG, "onInit savedState not null");
            return;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            miref = bundle.getString("miref");
            processId = bundle.getString("processId");
            // A non-empty processId means a process already exists, so none is started; the
            // isDirectOneClickBank flag then picks between the identity check and passing the
            // arguments unchanged to regular binding.
            if (!TextUtils.isEmpty(processId)) {
                boolean isDirectOneClickBind = bundle.getBoolean("isDirectOneClickBank");
                WalletLog.debugWithTag(TAG, "onInit processId is not null, isDirectOneClickBind : " + isDirectOneClickBind);
                if (isDirectOneClickBind) {
                    checkIdentity();
                } else {
                    getView().navigateToBindCard(bundle);
                }
                return;
            }
        } else {
            WalletLog.debugWithTag(TAG, "onInit arguments is null");
        }

        // Reached when the arguments are null or carry an empty or missing processId.
        startBindCardProcess();
    }

    private void startBindCardProcess() {
        WalletLog.debugWithTag(TAG, "startBindCardProcess");
        getView().handleProgress(101, true);
        PlatformApiUtil.startProcess(getSession(), "BINDCARD",
                miref, new NorlatixCallback(getContext()) {

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        handleProcessSuccess((ProcessInfo) response);
                    }

                    @Override
                    protected boolean handleError(int errorCode, String errorDesc, Throwable ex, NorlatixResponse response) {
                        return handleProcessError(errorCode, errorDesc, ex, (ProcessInfo) response);
                    }

                    // Uses a new Bundle when there are no arguments, so the regular binding screen
                    // always receives the new process id.
                    protected void handleProcessSuccess(ProcessInfo processInfo) {
                        super.handleSuccess(processInfo);
                        WalletLog.debugWithTag(TAG, "handleSuccess");
                        processId = processInfo.mProcessId;
                        getView().handleProgress(101, false);
                        Bundle arguments = getArguments();
                        if (arguments == null) {
                            arguments = new Bundle();
                        }
                        arguments.putString("processId", processInfo.mProcessId);
                        getView().navigateToBindCard(arguments);
                    }

                    protected boolean handleProcessError(int errorCode, String errorDesc,
                                                         Throwable ex, ProcessInfo result) {
                        WalletLog.debugWithTagAndThrowable(TAG, "handleError errorCode : " + errorCode
                                + " ; errorDesc : " + errorDesc, ex);
                        getView().handleProgress(101, false);
                        getView().handleError(errorCode, errorDesc, ex);
                        return true;
                    }
                });
    }

    /**
     * Any outcome other than a verification failure or an error goes on to the bank query, and
     * that query hides the progress indicator.
     */
    private void checkIdentity() {
        WalletLog.debugWithTag(TAG, "start check identity");
        getView().handleProgress(101, true);

        new CheckIdentityModel(getSession()).verifyIdentity(processId,
                new CheckIdentityModel.OnCheckIdentityResultListener() {
                    @Override
                    public void onVerifySuccess(IdentityInfo info) {
                        WalletLog.debugWithTag(TAG, "check identity success");
                        identityInfo = info;
                        queryBankInfo();
                    }

                    @Override
                    public void onVerifyIdentityFailed(String title, String summary) {
                        WalletLog.debugWithTag(TAG, "check identity failed title : "
                                + title + " ; summary : " + summary);
                        getView().handleProgress(101, false);
                        getView().navigateToBindCard(getArguments());
                    }

                    // Even when identity is still required, the one-click bank query still runs,
                    // without setting identityInfo.
                    @Override
                    public void onNeedIdentity(boolean isB2B, boolean openB2c, String identityTitle, String faceVerifySummary) {
                        WalletLog.debugWithTag(TAG, "need identity title : "
                                + identityTitle + " ; summary : " + faceVerifySummary);
                        queryBankInfo();
                    }

                    @Override
                    public void onError(int errorcode, String ex, Throwable t) {
                        WalletLog.debugWithTagAndThrowable(TAG, "check identity failed"
                                + " code : " + errorcode + " ; desc : " + ex, t);
                        getView().handleProgress(101, false);
                        getView().navigateToBindCard(getArguments());
                    }
                });
    }

    private void queryBankInfo() {
        WalletLog.debugWithTag(TAG, "start query bank info");
        // getArguments is not null-checked here; this is reached only through checkIdentity, which
        // onInit calls only when the arguments were present.
        Bundle bundle = getArguments();
        String bankId = bundle.getString("bankId");
        String couponExpenseId = bundle.getString("couponId");
        String cardType = bundle.getString("cardType");

        int installmentTerm = 0;
        // The process type is read from the session's process data for this processId; for any
        // other type the installment term passed on stays 0.
        if (ProcessInfo.isCreditInstallment(getSession().getProcessData().getString(processId, "processType"))) {
            // 只有信用卡分期购时才需要分期期数 和 分期标记
            installmentTerm = bundle.getInt("installmentTerm");
            tags = bundle.getStringArrayList("tags");
        }

        new BindCardQuerySupportBanksModel(getSession()).querySupportBanks(processId,
                "1", bankId, cardType, true, couponExpenseId,
                installmentTerm, new BindCardQuerySupportBanksModel.OnQueryListener() {
                    @Override
                    public void onSuccess(QuerySupportBanksResult result) {
                        WalletLog.debugWithTag(TAG, "query support banks success");
                        getView().handleProgress(101, false);
                        // An empty one-click list sends the user to regular binding with the
                        // original arguments.
                        if (result.mSupportOneClickBindBanks.isEmpty()) {
                            WalletLog.debugWithTag(TAG, "no available bank");
                            getView().navigateToBindCard(getArguments());
                        } else {
                            // Works on a copy of the arguments so the presenter's own bundle is
                            // not changed. The first one-click bank is preselected and the whole
                            // result is attached as well. With banks [A, B], A becomes
                            // supportBankInfo and both stay in supportBanksTaskResult.
                            Bundle bundle = new Bundle(getArguments());
                            bundle.putString("processId", processId);
                            bundle.putSerializable("supportBankInfo",
                                    result.mSupportOneClickBindBanks.get(0));
                            bundle.putSerializable("supportBanksTaskResult",
                                    result);
                            bundle.putSerializable("identityInfo", identityInfo);
                            bundle.putSerializable("tags", tags);
                            bundle.putBoolean("showSwitchBindMethodView", true);
                            getView().navigateToOneClickBindCard(bundle);
                        }
                    }

                    // A failed query is not shown as an error; it falls back to regular binding,
                    // like a failed identity check.
                    @Override
                    public void onFailed(int errorcode, String ex, Throwable t) {
                        WalletLog.debugWithTagAndThrowable(TAG, "query support banks failed"
                                + " code : " + errorcode + " ; desc : " + ex, t);
                        getView().handleProgress(101, false);
                        getView().navigateToBindCard(getArguments());
                    }
                });
    }
}
