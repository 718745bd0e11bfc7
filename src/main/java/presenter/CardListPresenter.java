package presenter;

import android.os.Bundle;

import com.norlatix.cardlist.api.CardListApi;
import com.norlatix.cardlist.data.CardListResult;
import com.norlatix.cardlist.presenter.CardListConstract;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;

import app.rx.RxUtils;

/**
 * The card list page's presenter: loads the user's cards, operational entries and the customer
 * service row (api/bankcard/list/fast/v2) when the page starts and on retry; progress and errors
 * go to page type 1.
 */
public class CardListPresenter extends Presenter<CardListConstract.View> implements CardListConstract.Presenter {

    public CardListPresenter() {
        super(CardListConstract.View.class);
    }

    @Override
    protected void onInit(Bundle savedState) {
        super.onInit(savedState);
        refreshList();
    }

    @Override
    public void refreshList() {
        getView().handleProgress(1, true);
        RxUtils.executeCall(ServiceFactory.get(CardListApi.class).fetchCardList(), new NorlatixCallback<CardListResult>(getContext()) {
            @Override
            protected void handleSuccess(CardListResult result) {
                getView().handleProgress(1, false);
                getView().updateView(result.getCardListData());
            }

            @Override
            protected void handleError(int errCode, String errDesc, Throwable throwable) {
                getView().handleProgress(1, false);
                getView().showError(1, errDesc);
            }
        });
    }
}
