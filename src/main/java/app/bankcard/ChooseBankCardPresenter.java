/*
 * Decides which bank card screen to show for a payment process. onInit reads the process id, pay
 * type list, selected position and term-pay flag from the arguments, and rejects a list holding
 * any entry that is neither a bind-card nor a bank-card type. If the list is missing or empty, it
 * is fetched from the platform and the selection is reset to 0. Either way, showPayTypes records
 * the bind-card support type in session memory and then opens either new-card binding or the card
 * list.
 */
package app.bankcard;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.exception.NetworkException;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.data.PayTypeHelper;
import com.norlatix.counter.model.PayType;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.PayTypeListData;
import com.norlatix.wallet.ui.choosecard.ChooseBankCardContract;

import java.util.ArrayList;

public class ChooseBankCardPresenter extends Presenter<ChooseBankCardContract.View> implements ChooseBankCardContract.Presenter {

    /**
     * Index of the preselected entry in payTypes; it defaults to 0 and is reset to 0 whenever a
     * fresh list is fetched.
     */
    private int selectedPayTypePos = 0;

    private String processId;

    private ArrayList<PayType> payTypes;

    private boolean termPay;

    public ChooseBankCardPresenter() {
        super(ChooseBankCardContract.View.class);
    }

    private void validatePayTypes() {
        AppMethodBeat.x(90114);

        // A null or empty list passes here, because onInit fetches a list in that case; a single
        // non-card entry anywhere fails the whole list.
        if (payTypes != null && !payTypes.isEmpty()) {
            for (PayType payType : payTypes) {
                if (!payType.isPayTypeBindCard() && !payType.isPayTypeBankCard()) {
                    AppMethodBeat.B(90114);
                    throw new IllegalArgumentException("choose bank card arguments can "
                            + "only be bind card or bank card");
                }
            }
        }

        AppMethodBeat.B(90114);
    }

    private void readArguments() {
        AppMethodBeat.x(90101);

        processId = getArguments().getString("processId");
        payTypes = (ArrayList<PayType>) getArguments().getSerializable("payTypes");
        selectedPayTypePos = getArguments().getInt("selectedPayTypePos", 0);
        termPay = getArguments().getBoolean("isTermPay", false);

        validatePayTypes();

        AppMethodBeat.B(90101);
    }

    private void showPayTypes() {
        AppMethodBeat.x(90132);

        // Stores the ordinal of the support type derived from the whole list under the key
        // bankCardLimit, scoped by processId in session memory.
        getSession().getMemoryStorage().put(processId, "bankCardLimit",
                PayTypeHelper.getBindCardSupportType(payTypes).ordinal());
        // Only a list of exactly one bind-card entry skips the list and goes straight to binding a
        // new card; two entries, or one bank-card entry, show the list.
        if (payTypes.size() == 1 && payTypes.get(0).isPayTypeBindCard()) {
            getView().bindNewCard(processId);
        } else {
            getView().showBankCardList(payTypes, selectedPayTypePos, processId);
        }

        AppMethodBeat.B(90132);
    }

    /**
     * 拉取银行卡列表
     */
    @Override
    public void fetchBankCardList() {
        AppMethodBeat.x(90120);

        // The process type is read from session memory under the same processId, so it must
        // already be stored there.
        PlatformApiUtil.fetchPayTypeList(processId, getSession().getMemoryStorage().getString(processId,
                "processType"), termPay, new NorlatixCallback(getContext()) {
            protected void onPayTypesLoaded(PayTypeListData data) {
                AppMethodBeat.x(90059);

                // This calls the base handleSuccess, not the override below, which would dispatch
                // straight back here.
                super.handleSuccess(data);
                ChooseBankCardPresenter.this.payTypes = data.mPayTypes;
                ChooseBankCardPresenter.this.selectedPayTypePos = 0;
                showPayTypes();

                AppMethodBeat.B(90059);
            }

            @Override
            protected void handleError(int code, String desc, Throwable e) {
                AppMethodBeat.x(90068);

                super.handleError(code, desc, e);
                // The raw throwable is wrapped in a NetworkException before the view gets it.
                getView().handleError(code, desc, new NetworkException(e));

                AppMethodBeat.B(90068);
            }

            @Override
            protected void handleSuccess(NorlatixResponse resp) {
                AppMethodBeat.x(90073);

                onPayTypesLoaded((PayTypeListData) resp);

                AppMethodBeat.B(90073);
            }
        });

        AppMethodBeat.B(90120);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        AppMethodBeat.x(90091);

        super.onInit(savedInstanceState);

        readArguments();

        if (payTypes == null || payTypes.isEmpty()) {
            fetchBankCardList();
        } else {
            showPayTypes();
        }

        AppMethodBeat.B(90091);
    }
}
