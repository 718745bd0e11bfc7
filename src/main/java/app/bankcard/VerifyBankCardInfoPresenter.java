/*
 * Submits card holder and bank card details for verification and routes the server's answer to the
 * view. checkInfo sends all the fields to the platform, and success simply tells the view. Error
 * responses pass through overrides of the callback's device, service and retry hooks. Each hook
 * first tries handling for specific codes and otherwise falls back to the base behaviour. Identity
 * lookup and face verification follow the same pattern as card selection, and handleResult returns
 * the process id when request 1 or 2 comes back with RESULT_OK.
 */
package app.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.http.CodeErrorCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.wallet.api.PlatformApi;
import com.norlatix.wallet.data.RiskInfo;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.model.CheckIdentityModel;
import com.norlatix.wallet.presenter.VerifyBankCardInfoContract;

import app.rx.RxUtils;

import app.util.WalletLog;

public class VerifyBankCardInfoPresenter extends Presenter<VerifyBankCardInfoContract.View> implements VerifyBankCardInfoContract.Presenter {
    private static final String TAG = VerifyBankCardInfoPresenter.class.getSimpleName();

    /**
     * Read from the arguments in onInit and returned in the result bundle.
     */
    private String processId;

    public VerifyBankCardInfoPresenter() {
        super(VerifyBankCardInfoContract.View.class);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        AppMethodBeat.x(90431);

        super.onInit(savedInstanceState);

        processId = getArguments().getString("processId");
        // A missing supportVerifyFace flag reads as false, so the face verify button appears only
        // when the caller sets it to true.
        if(getArguments().getBoolean("supportVerifyFace")) {
            getView().showFaceVerifyButton();
        }

        AppMethodBeat.B(90431);
    }

    /**
     * 校验基本信息
     */
    @Override
    public void checkInfo(String name, String idCard, String idCardExpiredDateLong, String phoneNum,
                          String bankCardNum, String expiredMonth, String expiredYear, String cvn,
                          String issueDate) {
        AppMethodBeat.x(90445);

        WalletLog.debugWithTag(TAG, "check info");

        PlatformApi platformApi = ServiceFactory.get(PlatformApi.class);
        // All nine fields, including expiry month and year, CVN and issue date, go to the platform
        // as given; no checks run on them here.
        RxUtils.executeCall(platformApi.verifyBankCardInfo(name, idCard, idCardExpiredDateLong, phoneNum,
                bankCardNum, expiredMonth, expiredYear, cvn, issueDate), new CodeErrorCallback(getContext()) {
            protected void handleVerifySuccess(RiskInfo data) {
                AppMethodBeat.x(90324);

                // super.handleSuccess is called directly, so the handleSuccess override below is
                // not re-entered.
                super.handleSuccess(data);
                WalletLog.debugWithTag(TAG, "verify bank card info success");

                getView().handleSuccess();

                AppMethodBeat.B(90324);
            }

            @Override
            protected void handleError(int code, String desc, Throwable e) {
                AppMethodBeat.x(90332);

                // Base error handling runs before the failure is logged and the view is told.
                super.handleError(code, desc, e);
                WalletLog.debugWithTagAndThrowable(TAG, "verify bank card info failed code : " + code
                        + " : errDesc : " + desc, e);

                getView().handleError(code, desc);

                AppMethodBeat.B(90332);
            }

            // Reached from handleDeviceError. For code 3000002 it asks the view to check an SMS,
            // passing the tail number from the response, and returns true. Any other code goes to
            // the base device-error handling, and its answer is returned.
            protected boolean handleThrottlingError(int code, String desc, RiskInfo resp) {
                AppMethodBeat.x(90349);

                WalletLog.debugWithTag(TAG, "handle throtting error code : " + code);
                if (code == 3000002) {
                    getView().checkSms(resp.mTailNum);

                    AppMethodBeat.B(90349);
                    return true;
                }

                // This calls the base implementation, not the handleDeviceError override, which
                // would call straight back here and loop.
                boolean result = super.handleDeviceError(code, desc, resp);
                AppMethodBeat.B(90349);
                return result;
            }

            // Reached from handleServiceError. Codes 2020001 and 2020002 are reported through this
            // callback's own handleError and return true; every other code falls through to the
            // base service-error handling.
            protected boolean handleUserError(int code, String desc, RiskInfo resp) {
                AppMethodBeat.x(90361);

                WalletLog.debugWithTag(TAG, "handle user error code : " + code);
                if (code == 2020001
                        || code == 2020002) {
                    // There is no throwable for these codes, so null is passed; handleError then
                    // runs the base handling, logs and tells the view.
                    handleError(code, desc, null);
                    AppMethodBeat.B(90361);
                    return true;
                }

                // This calls the base implementation rather than the override, for the same reason
                // as in handleThrottlingError.
                boolean result = super.handleServiceError(code, desc, resp);
                AppMethodBeat.B(90361);
                return result;
            }

            // Reached from handleRetryError. It ignores the code and response, tells the view the
            // process expired and always returns true.
            protected boolean handleProcessExpired(int code, String desc, RiskInfo resp) {
                AppMethodBeat.x(90365);

                WalletLog.debugWithTag(TAG, "process expired");
                getView().onProcessExpired();

                AppMethodBeat.B(90365);
                return true;
            }

            @Override
            protected boolean handleDeviceError(int code, String desc, NorlatixResponse resp) {
                AppMethodBeat.x(90369);

                // This casts the error response to RiskInfo. Its fields are read only
                // for code 3000002.
                boolean result = handleThrottlingError(code, desc, (RiskInfo) resp);
                AppMethodBeat.B(90369);
                return result;
            }

            @Override
            protected boolean handleServiceError(int code, String desc, NorlatixResponse resp) {
                AppMethodBeat.x(90374);

                // This casts the same way, so a non-RiskInfo service error response
                // throws ClassCastException.
                boolean result = handleUserError(code, desc, (RiskInfo) resp);
                AppMethodBeat.B(90374);
                return result;
            }

            @Override
            protected boolean handleRetryError(int code, String desc, NorlatixResponse resp) {
                AppMethodBeat.x(90372);

                // Every retry error, whatever its code, therefore ends in onProcessExpired.
                boolean result = handleProcessExpired(code, desc, (RiskInfo) resp);
                AppMethodBeat.B(90372);
                return result;
            }

            @Override
            protected void handleSuccess(NorlatixResponse resp) {
                AppMethodBeat.x(90377);

                // A successful response is cast to RiskInfo and passed on; none of its fields are
                // read on this path.
                handleVerifySuccess((RiskInfo) resp);

                AppMethodBeat.B(90377);
            }
        });

        AppMethodBeat.B(90445);
    }

    @Override
    public void requestFaceVerifyParams(String bankCardId) {
        AppMethodBeat.x(90450);

        WalletLog.debugWithTag(TAG, "start request face verify params");
        // Progress is turned off on each failure path below, but stays on when face verification
        // starts.
        getView().showProgress(true);

        // A new CheckIdentityModel is built for each request from the current session.
        CheckIdentityModel identitySession = new CheckIdentityModel(getSession());
        identitySession.verifyIdentity(bankCardId, new CheckIdentityModel.OnCheckIdentityResultListener() {
            @Override
            public void onVerifySuccess(IdentityInfo info) {
                AppMethodBeat.x(90392);

                WalletLog.debugWithTag(TAG, "verify success");
                getView().startFaceVerify(info.mRealName, info.mIdCard, info.mCertType);

                AppMethodBeat.B(90392);
            }

            @Override
            public void onNeedIdentity(boolean isPreIDVerify, boolean isLocalFaceVerify,
                                       String title, String desc) {
                AppMethodBeat.x(90399);

                getView().showProgress(false);
                WalletLog.debugWithTag(TAG, "need identity");
                // The toast joins title and description with " : ".
                Toast.makeText(getContext(), title + " : " + desc, Toast.LENGTH_SHORT).show();

                AppMethodBeat.B(90399);
            }

            @Override
            public void onVerifyIdentityFailed(String title, String desc) {
                AppMethodBeat.x(90406);

                getView().showProgress(false);
                WalletLog.debugWithTag(TAG, "verify failed, title : " + title + " ; summary : " + desc);
                Toast.makeText(getContext(), title + " : " + desc, Toast.LENGTH_SHORT).show();

                AppMethodBeat.B(90406);
            }

            @Override
            public void onError(int errorCode, String errorDesc, Throwable e) {
                AppMethodBeat.x(90412);

                getView().showProgress(false);
                WalletLog.debugWithTagAndThrowable(TAG, "onError code : " + errorCode
                        + " ; desc : " + errorDesc, e);
                // Only the description is shown here, without a title.
                Toast.makeText(getContext(), errorDesc, Toast.LENGTH_SHORT).show();

                AppMethodBeat.B(90412);
            }
        });

        AppMethodBeat.B(90450);
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(90462);

        super.handleResult(requestCode, resultCode, data);

        WalletLog.debugWithTag(TAG, "handleResult req : " + requestCode + " ; res : " + resultCode);
        // Request codes 1 and 2 are treated alike; in both cases the result code passed on is
        // RESULT_OK.
        if ((requestCode == 1 || requestCode == 2)
                && resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            // The bundle carries only the process id.
            bundle.putString("processId", processId);

            getView().returnResult(resultCode, bundle);
        }

        AppMethodBeat.B(90462);
    }
}
