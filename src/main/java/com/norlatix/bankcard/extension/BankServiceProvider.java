/*
 * Fetches the service list for one bank card from a remote card-list API and passes it to a
 * caller-supplied callback. load stores the callback, held weakly, and the card in fields, then
 * loadBankServices reads them to build the request and captures them for the asynchronous
 * response. On success the callback gets the requested card with the returned service map; on
 * error it gets onLoadError with that card.
 */
package com.norlatix.bankcard.extension;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.bankcard.api.OldCardListApi;
import com.norlatix.bankcard.data.BankServiceInfo;
import com.norlatix.common.data.Session;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.wallet.extension.IBankCardServiceProvider;

import java.lang.ref.WeakReference;

import app.rx.RxUtils;

import app.util.WalletLog;

@Entry(id = "entry.bankServiceProvider", extensionPoint = "com.norlatix.wallet.platform.bank_info_provider")
public class BankServiceProvider implements IBankCardServiceProvider {

    /**
     * Held weakly so a pending request does not keep the callback alive; if it has been collected
     * by the time the response arrives, the result is only logged.
     */
    private WeakReference<IBankCardServiceProvider.Callback> callbackRef;
    /**
     * Card from the most recent load call; it must be non-null when loadBankServices runs, because
     * its fields build the request.
     */
    private BriefBankCard bankCard;

    private void loadBankServices(Session session) {
        AppMethodBeat.x(22302);
        OldCardListApi cardListApi = ServiceFactory.get(OldCardListApi.class);
        // The callbacks use the callback and card captured when the request starts, so a later
        // load() call does not redirect an earlier pending result to the newer callback and card.
        final WeakReference<IBankCardServiceProvider.Callback> requestCallbackRef = callbackRef;
        final BriefBankCard requestCard = bankCard;
        // The request is identified by the card's type, bank name and tail number.
        RxUtils.executeCall(cardListApi.loadBankService(bankCard.mCardType, bankCard.mBankName,
                bankCard.mCardTailNum), new NorlatixCallback<BankServiceInfo>(session.getContext()) {
            @Override
            protected void handleSuccess(BankServiceInfo result) {
                AppMethodBeat.x(22262);
                // The inherited handling runs before the callback is notified.
                super.handleSuccess(result);
                IBankCardServiceProvider.Callback callback;
                // The reference is empty when the callback was garbage-collected meanwhile, so
                // nothing is delivered and only a debug line is logged.
                if ((callback = requestCallbackRef.get()) != null) {
                    callback.onLoadSuccess(requestCard, result.mBankServicesMap);
                } else {
                    WalletLog.debugWithTag("IBankCardServiceProvider", "handleSuccess callback is null");
                }
                AppMethodBeat.B(22262);
            }

            @Override
            protected void handleError(int status, String message, Throwable throwable) {
                AppMethodBeat.x(22275);
                super.handleError(status, message, throwable);
                IBankCardServiceProvider.Callback callback;
                if ((callback = requestCallbackRef.get()) != null) {
                    callback.onLoadError(requestCard);
                } else {
                    WalletLog.debugWithTag("IBankCardServiceProvider", "handleError callback is null");
                }
                AppMethodBeat.B(22275);
            }
        });
        AppMethodBeat.B(22302);
    }

    @Override
    public void load(Session session, BriefBankCard briefBankCard, IBankCardServiceProvider.Callback callback) {
        AppMethodBeat.x(22291);
        // Replaces any earlier callback and card, while earlier pending requests keep the copies
        // they captured.
        callbackRef = new WeakReference<>(callback);
        bankCard = briefBankCard;
        loadBankServices(session);
        AppMethodBeat.B(22291);
    }
}
