/*
 * Loads the bank card list for a process and drives identity and face verification for a chosen
 * card. onInit stores the process id from the arguments and fetches the card list at once, telling
 * the view when the fetch starts and whether it succeeds or fails. requestFaceVerifyParams asks
 * CheckIdentityModel for the holder's identity. On success it hands the name, id number and
 * certificate type to the view to start face verification; each other outcome hides progress and
 * shows a toast. handleResult hands the process id back once request code 100 returns RESULT_OK.
 */
package app.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.wallet.api.PlatformApi;
import com.norlatix.wallet.data.BankCardListData;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.model.CheckIdentityModel;
import com.norlatix.wallet.presenter.SelectBankCardContract;

import app.rx.RxUtils;

import app.util.WalletLog;

import plugin.base.BundleApplication;

public class SelectBankCardPresenter extends Presenter<SelectBankCardContract.View>
        implements SelectBankCardContract.Presenter {
    private static final String TAG = SelectBankCardPresenter.class.getSimpleName();

    /**
     * Set once in onInit from the arguments, then sent with the card list request and put in the
     * result bundle.
     */
    private String processId;

    public SelectBankCardPresenter() {
        super(SelectBankCardContract.View.class);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        AppMethodBeat.x(90247);

        super.onInit(savedInstanceState);

        processId = getArguments().getString("processId");

        fetchCardList();

        AppMethodBeat.B(90247);
    }

    /**
     * 拉取卡列表
     */
    @Override
    public void fetchCardList() {
        AppMethodBeat.x(90257);

        // The view hears of the start before the request is issued, so this call always comes
        // before onFetchCardListSuccess or onFetchCardListFailed.
        getView().onFetchCardListStart();

        RxUtils.executeCall(ServiceFactory.get(PlatformApi.class).fetchBankCardList(processId),
                new NorlatixCallback(BundleApplication.getAppContext()) {
                    protected void onBankCardListLoaded(BankCardListData data) {
                        AppMethodBeat.x(90176);

                        // Base success handling runs first through super, which avoids re-entering
                        // the handleSuccess override below.
                        super.handleSuccess(data);
                        WalletLog.debugWithTag(TAG, "fetch bank card list success");
                        getView().onFetchCardListSuccess(data);

                        AppMethodBeat.B(90176);
                    }

                    @Override
                    protected void handleError(int code, String desc, Throwable e) {
                        AppMethodBeat.x(90186);

                        super.handleError(code, desc, e);

                        WalletLog.debugWithTagAndThrowable(TAG, "fetch bank card list failed code : " + code
                                + " ; errDesc : " + desc, e);
                        // Only the code and description reach the view; the throwable goes only to
                        // the log.
                        getView().onFetchCardListFailed(code, desc);

                        AppMethodBeat.B(90186);
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse resp) {
                        AppMethodBeat.x(90188);

                        // Each successful response is cast to BankCardListData and passed to
                        // onBankCardListLoaded.
                        onBankCardListLoaded((BankCardListData) resp);

                        AppMethodBeat.B(90188);
                    }
                });

        AppMethodBeat.B(90257);
    }

    @Override
    public void requestFaceVerifyParams(String bankCardId) {
        AppMethodBeat.x(90266);

        WalletLog.debugWithTag(TAG, "start request face verify params");
        // Progress stays shown on the success path, where face verification starts; each of the
        // three failure paths below turns it off.
        getView().showProgress(true);

        // A new CheckIdentityModel is built for each request from the current session.
        CheckIdentityModel identityModel = new CheckIdentityModel(getSession());
        identityModel.verifyIdentity(bankCardId, new CheckIdentityModel.OnCheckIdentityResultListener() {
            @Override
            public void onVerifySuccess(IdentityInfo info) {
                AppMethodBeat.x(90202);

                WalletLog.debugWithTag(TAG, "verify success");
                getView().startFaceVerify(info.mRealName, info.mIdCard, info.mCertType);

                AppMethodBeat.B(90202);
            }

            @Override
            public void onNeedIdentity(boolean isPreIDVerify, boolean isLocalFaceVerify,
                                       String title, String desc) {
                AppMethodBeat.x(90214);

                getView().showProgress(false);
                WalletLog.debugWithTag(TAG, "need identity");
                // The toast joins title and description with " : ", so a title Card with
                // description Expired reads "Card : Expired".
                Toast.makeText(getContext(), title + " : " + desc, Toast.LENGTH_SHORT).show();

                AppMethodBeat.B(90214);
            }

            @Override
            public void onVerifyIdentityFailed(String title, String desc) {
                AppMethodBeat.x(90225);

                getView().showProgress(false);
                WalletLog.debugWithTag(TAG, "verify failed, title : " + title + " ; summary : " + desc);
                Toast.makeText(getContext(), title + " : " + desc, Toast.LENGTH_SHORT).show();

                AppMethodBeat.B(90225);
            }

            @Override
            public void onError(int errorCode, String errorDesc, Throwable e) {
                AppMethodBeat.x(90235);

                getView().showProgress(false);
                WalletLog.debugWithTagAndThrowable(TAG, "onError code : " + errorCode
                        + " ; desc : " + errorDesc, e);
                // Unlike the other failures, this shows only the error description, without a
                // title.
                Toast.makeText(getContext(), errorDesc, Toast.LENGTH_SHORT).show();

                AppMethodBeat.B(90235);
            }
        });

        AppMethodBeat.B(90266);
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(90282);

        super.handleResult(requestCode, resultCode, data);

        WalletLog.debugWithTag(TAG, "handleResult req : " + requestCode + " ; res : " + resultCode);
        // Any other request code, or a result other than RESULT_OK, gets only the base handling
        // and returns nothing to the view.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putString("processId", processId);

            getView().returnResult(Activity.RESULT_OK, bundle);
        }

        AppMethodBeat.B(90282);
    }
}
