/*
 * Drives a screen that shows a network-loaded info result and a list of NFC card counts. onInit
 * checks CtaStore.isPassed: if it passes, the view is initialised and fetchData starts two
 * independent loads; if not, only the CTA error view is shown. One load calls the API through
 * RxUtils.executeCall, stores the result in mResult and pushes it to updatePayInfo. The other runs
 * queryCardInfo through RxUtils.subscribe and pushes the collected NFCCardInfo list to
 * updateNFCCardInfo. hasExtraUrl and getNorlatixInfoResult read mResult, which stays null until a
 * successful network load. handleResult reloads both when the request code is 2001.
 */
package info.presenter;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import app.cta.CtaStore;
import app.rx.RxUtils;
import app.util.WalletLog;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.exception.NetworkException;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import norlatix.info.NorlatixInfoProvider;
import com.norlatix.info.data.NorlatixInfoResult;
import com.norlatix.info.presenter.NorlatixInfoContracts;
import com.norlatix.info.data.NFCCardInfo;
import com.norlatix.tsm.TsmUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class NorlatixInfoPresenter extends Presenter<NorlatixInfoContracts.View>
        implements NorlatixInfoContracts.Presenter {
    private static final String TAG = "NorlatixInfoPresenter";

    private NorlatixInfoResult mResult;

    public NorlatixInfoPresenter() {
        super(NorlatixInfoContracts.View.class);
    }

    private void loadNfcCards() {
        AppMethodBeat.x(23253);
        WalletLog.debugWithTag(TAG, "fetchNFCCardData");
        // The type argument matches the List<NFCCardInfo> that queryCardInfo emits through onNext.
        // Errors that reach onError are routed to onNfcCardsError.
        RxUtils.<List<NFCCardInfo>>subscribe((s)-> queryCardInfo(s),
                (cardsInfoList) -> onNfcCardsLoaded(cardsInfoList),
                (error) -> onNfcCardsError(error));
        AppMethodBeat.B(23253);
    }

    private void loadWalletInfo() {
        AppMethodBeat.x(23260);
        WalletLog.debugWithTag(TAG, "fetchUserWalletInfo");

        // The anonymous callback routes a success through handleSuccess to onWalletInfoLoaded, and
        // sends failures to handleError.
        RxUtils.executeCall(NorlatixInfoProvider.getApi().getNorlatixInfoDate(),
            new NorlatixCallback(getContext()) {
                // The result is stored before the view updates so that hasExtraUrl and
                // getNorlatixInfoResult can use it.
                protected void onWalletInfoLoaded(NorlatixInfoResult result) {
                    AppMethodBeat.x(23197);
                    // super runs the base handleSuccess, not the override below, so this call does
                    // not loop back into onWalletInfoLoaded.
                    super.handleSuccess(result);
                    WalletLog.debugWithTag(TAG, "fetchUserWalletInfo handleSuccess called!");
                    mResult = result;
                    getView().updatePayInfo(result);
                    AppMethodBeat.B(23197);
                }

                @Override
                protected void handleError(int stateCode, String responseText, Throwable err) {
                    AppMethodBeat.x(23209);
                    super.handleError(stateCode, responseText, err);
                    WalletLog.errorWithTagAndThrowable(TAG,
                            "fetchUserWalletInfo handleError called." +
                                    "code:" + stateCode + ", desc:" + responseText, err);
                    // mResult is left unchanged on failure, so data from an earlier success still
                    // drives hasExtraUrl.
                    getView().handleError(stateCode, responseText);
                    AppMethodBeat.B(23209);
                }

                @Override
                protected void handleSuccess(NorlatixResponse response) {
                    AppMethodBeat.x(23213);
                    // The response must be a NorlatixInfoResult, or this cast throws.
                    onWalletInfoLoaded((NorlatixInfoResult) response);
                    AppMethodBeat.B(23213);
                }
            });
        AppMethodBeat.B(23260);
    }

    /**
     * Builds up to three card entries from two separate TSM queries. A failure in one query does
     * not skip the other; the collected list is emitted, and the first failure goes to onError
     * only when no entry was collected.
     */
    private void queryCardInfo(Subscriber subscriber) {
        AppMethodBeat.x(23341);
        List<NFCCardInfo> cardInfoList = new ArrayList<>();
        Exception error = null;
        try {
            // A result code of 0 may add an entry, and a code of 1 is turned into an error. Any
            // other code adds nothing and records no error.
            BaseBundle res = TsmUtils.getTransCardState(getSession().getContext());
            int code = res.getInt("key_result_code");
            WalletLog.debugWithTag(TAG, "getTransCardInfo code:" + code);

            if (code == 0) {
                if (TsmUtils.isEnterDalmeDorSupported(getSession().getContext())) {
                    NFCCardInfo  tranCardInfo = new NFCCardInfo("traffic_card",
                            res.getInt("key_card_quantity"));
                    tranCardInfo.mDefaultCardType = res.getString("key_default_card_type");
                    // getInt with a default returns 0 when key_extra_info is missing.
                    tranCardInfo.mExtraInfo = res.getInt("key_extra_info", 0);
                    cardInfoList.add(tranCardInfo);
                }

            } else if (code == 1) {
                WalletLog.errorWithTag(TAG, "getTransCardInfo IO_EXCEPTION code:" + code);
                // The exit marker is written before the throw. The NetworkException is caught just
                // below, which lets the second query still run.
                AppMethodBeat.B(23341);
                throw new NetworkException();
            }
        } catch (Exception e) {
            WalletLog.errorWithTag(TAG, e.getMessage());
            // The failure is only recorded here; whether it reaches onError depends on the second
            // query.
            error = e;
        }
        try {
            // The second query can add up to two entries, each gated by its own support check.
            BaseBundle res = TsmUtils.getCardsState2(getSession().getContext());
            int code = res.getInt("key_result_code");
            WalletLog.debugWithTag(TAG, "getCardsInfo code:" + code);
            if (code == 0) {
                if (TsmUtils.isMifareEntranceSupported(getSession().getContext())) {
                    NFCCardInfo  mifareCardInfo = new NFCCardInfo("mifare_card",
                            res.getInt("key_mifare_card_quantity"));

                    cardInfoList.add(mifareCardInfo);
                }
                // The bank_card entry is added if either support check passes.
                if (TsmUtils.isCardListSupported(getSession().getContext()) ||
                        TsmUtils.isBankCardIssueSupported(getSession().getContext())) {
                    NFCCardInfo  cardInfo = new NFCCardInfo("bank_card",
                            res.getInt("key_norlatix_card_quantity"));
                    cardInfoList.add(cardInfo);
                }
            } else if (code == 1) {
                WalletLog.errorWithTag(TAG, "getCardsInfo IO_EXCEPTION code:" + code);
                AppMethodBeat.B(23341);
                throw new NetworkException();
            }
        } catch (Exception e) {
            WalletLog.errorWithTag(TAG, e.getMessage());
            // Only the first failure is kept, so an error from the first query takes precedence.
            if (error == null) {
                error = e;
            }
        }
        // Partial results win over errors. If the first query throws and the second adds
        // mifare_card, a one-entry list is emitted and the error is dropped. If both queries fail
        // with nothing collected, onError gets the first error. If both return other codes, an
        // empty list is emitted.
        if (error != null && cardInfoList.isEmpty()) {
            subscriber.onError(error);
        } else {
            subscriber.onNext(cardInfoList);
            subscriber.onCompleted();
        }
        AppMethodBeat.B(23341);
    }

    private void onNfcCardsLoaded(List<NFCCardInfo> cardsInfoList) {
        AppMethodBeat.x(23278);
        WalletLog.debugWithTag(TAG, "fetchNFCCardData handleSuccess called!");
        getView().updateNFCCardInfo(cardsInfoList);
        AppMethodBeat.B(23278);
    }

    private void onNfcCardsError(Throwable error) {
        AppMethodBeat.x(23274);
        WalletLog.errorWithTagAndThrowable(TAG, "fetchNFCCardData handleError ", error);
        // The view always receives 0; the error itself is only logged.
        getView().handleCardInfoError(0);
        AppMethodBeat.B(23274);
    }

    @Override
    public void fetchData() {
        AppMethodBeat.x(23239);
        // Called from onInit and from handleResult. Every call issues both loads again.
        loadWalletInfo();
        loadNfcCards();
        AppMethodBeat.B(23239);
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(23266);
        WalletLog.debugWithTag(TAG, "handleResult");
        // setResult runs for every request code, including after a 2001 reload has been started.
        if (requestCode == 2001) {
            fetchData();
        }
        getView().setResult(resultCode);
        AppMethodBeat.B(23266);
    }

    @Override
    public boolean hasExtraUrl() {
        AppMethodBeat.x(23248);
        // The result is false before the first successful load. It is also false when only one of
        // extraTitle and extraUrl is set, for example a title with an empty url.
        boolean haveUrl =
                mResult != null
                        && !TextUtils.isEmpty(mResult.extraTitle)
                        && !TextUtils.isEmpty(mResult.extraUrl);
        AppMethodBeat.B(23248);
        return haveUrl;
    }

    @Override
    public NorlatixInfoResult getNorlatixInfoResult() {
        // Returns null until a wallet load succeeds.
        return mResult;
    }

    @Override
    protected void onInit(Bundle params) {
        AppMethodBeat.x(23236);
        super.onInit(params);
        // When CTA has not passed, neither load starts, so mResult stays null.
        if (CtaStore.isPassed()) {
            getView().initView();
            fetchData();
        } else {
            getView().initCTAErrorView();
        }
        AppMethodBeat.B(23236);
    }
}
