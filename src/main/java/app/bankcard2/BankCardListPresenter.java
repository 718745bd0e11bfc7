/*
 * Loads the user's bound bank cards from the server and checks whether NFC bank cards work on this
 * device, then feeds both results to the view contract. onInit starts both fetches. The card
 * request builds its call from the device CPLC and records the bind flags in session memory
 * storage. Its callback then hides the progress indicator and pushes card data to the view, or
 * passes any error to the view. The NFC check caches its flag in session memory and reaches the
 * view through an Rx subscriber. lastResultJson is the only state kept between requests, and it
 * suppresses repeated view updates.
 */
package app.bankcard2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bankcard.api.OldCardListApi;
import com.norlatix.bankcard.component.IRecyclerBankCardContract;
import com.norlatix.common.data.Session;
import com.norlatix.bankcard.data.BoundBankCardInfo;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.ApiRequest;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.tsm.TsmUtils;

import app.rx.RxUtils;

import app.util.WalletLog;

import retrofit2.Call;

public class BankCardListPresenter extends Presenter<IRecyclerBankCardContract.View> implements IRecyclerBankCardContract.Presenter {
    /**
     * Raw JSON of the last response applied to the view; it starts null and is compared with each
     * new response in updateBankCards.
     */
    private String lastResultJson;

    /**
     * Rx source body for fetchNfcBankCardAvailability: it stores the flag under UserConfig
     * "isNfcCardAvailable" before emitting, then emits exactly one value and completes.
     */
    private void emitNfcAvailability(rx.Subscriber subscriber) {
        AppMethodBeat.x(22399);
        boolean isBankCardAvailable = TsmUtils.isBankCardAvailable(getContext().getApplicationContext());
        getSession().getMemoryStorage().put(Session.UserConfig.GROUP, "isNfcCardAvailable", isBankCardAvailable);
        subscriber.onNext(Boolean.valueOf(isBankCardAvailable));
        subscriber.onCompleted();
        AppMethodBeat.B(22399);
    }

    /**
     * Consumer side of the NFC check; the emitted flag reaches the view unchanged.
     */
    private void updateNfcAvailability(Boolean bool) {
        AppMethodBeat.x(22393);
        getView().updateNfcBankCardAvailability(bool);
        AppMethodBeat.B(22393);
    }

    // Only refreshes the view when the server response actually changed.
    private void updateBankCards(BoundBankCardInfo boundBankCardInfo) {
        AppMethodBeat.x(22389);
        // TextUtils.equals treats two nulls as equal, so a first response whose mResultJson is
        // null never reaches the view, while any non-null JSON differs from the initial null and
        // triggers an update.
        if (!TextUtils.equals(boundBankCardInfo.mResultJson, this.lastResultJson)) {
            this.lastResultJson = boundBankCardInfo.mResultJson;
            ((IRecyclerBankCardContract.View) getView()).updateBankCardData(boundBankCardInfo.mCanBindCard, boundBankCardInfo.mBankCards, boundBankCardInfo.mInsuranceData, boundBankCardInfo.mPromotionData);
        }
        AppMethodBeat.B(22389);
    }

    @Override
    public void fetchBankCardListData() {
        AppMethodBeat.x(22383);
        IRecyclerBankCardContract.View view = (IRecyclerBankCardContract.View) getView();
        // Progress is switched on before the request; the success and error callbacks below call
        // handleProgress with the same first argument and false to switch it off again.
        view.handleProgress(0, true);
        RxUtils.requestNorlatix(new ApiRequest() {

            // Builds the Retrofit call with the device CPLC from TsmUtils as its parameter; a
            // PaymentException while building it is declared to propagate out of createCall.
            @Override
            @NonNull
            public Call<BoundBankCardInfo> createCall() throws PaymentException {
                AppMethodBeat.x(22317);
                Call<BoundBankCardInfo> fetchBoundBankCard = ServiceFactory.get(OldCardListApi.class).fetchBoundBankCard(TsmUtils.getCplc(BankCardListPresenter.this.getContext()));
                AppMethodBeat.B(22317);
                return fetchBoundBankCard;
            }

            // The untyped response is cast to BoundBankCardInfo; a response of another type would
            // fail here with ClassCastException.
            @Override
            public void onSuccess(Object response) throws ResultException {
                AppMethodBeat.x(22326);
                handleBankCardInfo((BoundBankCardInfo) response);
                AppMethodBeat.B(22326);
            }

            // Base ApiRequest success handling runs first, then the two bind flags are written
            // under UserInfo as "hasBankCard" and "hasNfcCard".
            public void handleBankCardInfo(BoundBankCardInfo boundBankCardInfo) throws ResultException {
                AppMethodBeat.x(22322);
                super.onSuccess(boundBankCardInfo);
                BankCardListPresenter.this.getSession().getMemoryStorage().put(Session.UserInfo.GROUP, "hasBankCard", boundBankCardInfo.mIsCardBind);
                BankCardListPresenter.this.getSession().getMemoryStorage().put(Session.UserInfo.GROUP, "hasNfcCard", boundBankCardInfo.mIsNfcBind);
                AppMethodBeat.B(22322);
            }
        }, new NorlatixCallback(getContext()) {

            // Success path reached from handleSuccess: base handling, progress off, then
            // updateBankCards, which skips unchanged data.
            protected void onCardListLoaded(BoundBankCardInfo boundBankCardInfo) {
                AppMethodBeat.x(22337);
                super.handleSuccess(boundBankCardInfo);
                BankCardListPresenter.this.getView().handleProgress(0, false);
                BankCardListPresenter.this.updateBankCards(boundBankCardInfo);
                WalletLog.debugWithTag("bankCardListPresenter", "load data from server success");
                AppMethodBeat.B(22337);
            }

            // The base handler runs first; then progress is hidden and the same code, description
            // and throwable go to the view and the log.
            @Override
            protected void handleError(int errorCode, String errorDesc, Throwable error) {
                AppMethodBeat.x(22349);
                super.handleError(errorCode, errorDesc, error);
                BankCardListPresenter.this.getView().handleProgress(0, false);
                BankCardListPresenter.this.getView().handleError(errorCode, errorDesc, error);
                WalletLog.debugWithTagAndThrowable("bankCardListPresenter", "load data from server failed, errorCode: " + errorCode + " errorDesc: " + errorDesc, error);
                AppMethodBeat.B(22349);
            }

            // Narrows the generic response to BoundBankCardInfo before delegating to
            // onCardListLoaded.
            @Override
            protected void handleSuccess(NorlatixResponse norlatixResponse) {
                AppMethodBeat.x(22353);
                onCardListLoaded((BoundBankCardInfo) norlatixResponse);
                AppMethodBeat.B(22353);
            }
        });
        AppMethodBeat.B(22383);
    }

    @Override
    public void fetchNfcBankCardAvailability() {
        AppMethodBeat.x(22375);
        // The lambdas only adapt the Rx callbacks to the two private methods above.
        RxUtils.<Boolean>subscribeWithLog(subscriber -> emitNfcAvailability(subscriber), available -> updateNfcAvailability(available));
        AppMethodBeat.B(22375);
    }

    public BankCardListPresenter() {
        super(IRecyclerBankCardContract.View.class);
    }

    /**
     * Both fetches start once the base onInit has run; neither reads what the other writes, so
     * their order does not affect the results.
     */
    @Override
    protected void onInit(Bundle bundle) {
        AppMethodBeat.x(22372);
        super.onInit(bundle);
        fetchBankCardListData();
        fetchNfcBankCardAvailability();
        AppMethodBeat.B(22372);
    }
}
