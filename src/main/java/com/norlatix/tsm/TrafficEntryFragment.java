/*
 * Routes the traffic-card entry to the right page once card info is refreshed. On first creation
 * it asks TrafficEntryPresenter to load card info. When the presenter calls back, a card count of
 * zero or less opens an external introduction activity if one resolves; otherwise the card list
 * from TsmUtils opens. Whatever page is launched, its result becomes this fragment's result and
 * the fragment finishes.
 */
package com.norlatix.tsm;

import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.ui.pub.BasePaymentFragment;

import app.util.IntentUtils;
import app.util.WalletLog;

public class TrafficEntryFragment extends BasePaymentFragment implements TrafficEntryContact$View {

    private static final String TAG ="TrafficEntryFragment";

    private static final int REQUEST_CODE = 1001;

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(36674);
        super.doActivityCreated(savedInstanceState);

        // Skipped when restoring from saved state, so a recreated fragment does not reload and
        // relaunch the next page.
        if (null == savedInstanceState) {
            ((TrafficEntryContact$Presenter) getPresenter()).loadCardInfo();
        }
        AppMethodBeat.B(36674);
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(36731);
        super.doActivityResult(requestCode, resultCode, data);
        WalletLog.debugWithTag(TAG, "activity result, result: " + resultCode
                + ", data is null: " + (null == data)
                + ", request: " + requestCode);
        // The request code is not checked. Any result is forwarded with the returned extras, or
        // with null extras when no data came back.
        this.setResult(resultCode, null == data ? null : data.getExtras());
        this.finish();
        AppMethodBeat.B(36731);
    }

    @Override
    public void handleProgress(int type, boolean show) {
        AppMethodBeat.x(36738);
        // The type argument is ignored; show and hide map to the shared loading dialog.
        if (show) {
            showProgressDialog(R.string.norlatix_loading);
        } else {
            dismissProgressDialog();
        }
        AppMethodBeat.B(36738);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(36676);
        TrafficEntryPresenter result = new TrafficEntryPresenter();
        AppMethodBeat.B(36676);
        return result;
    }

    @Override
    public void onLoadCardInfoComplete() {
        AppMethodBeat.x(36695);
        // The callback arrives after an asynchronous load, when the fragment may already be
        // detached.
        if (!isAdded()) {
            WalletLog.debugWithTag(TAG, "illegal state, do nothing");
            AppMethodBeat.B(36695);
            return;
        }

        TransCardInfoManager cardInfo = TransCardInfoManager.getInstance();
        // Also reached after a failed load; the quantity is then whatever the manager last held, 0
        // if nothing was ever loaded.
        if (cardInfo.getCardQuantity() <= 0) {
            Intent intent = new Intent("com.miui.dalmedor.action.INTRODUCTION");
            // if tsm app is installed, start introduction in tsm app
            intent.setPackage("com.miui.dalmedor");
            if (IntentUtils.isActivityAvailable(getActivity(), intent)) {
                startActivityForResult(intent, REQUEST_CODE);
                WalletLog.debugWithTag(TAG, "entry tsm introduction page");
            } else {
                startTrafficCardList(cardInfo);
                WalletLog.debugWithTag(TAG, "entry wallet introduction page");
            }
        } else {
            startTrafficCardList(cardInfo);
        }
        AppMethodBeat.B(36695);
    }

    private void startTrafficCardList(TransCardInfoManager cardInfo) {
        AppMethodBeat.x(36710);
        Intent intent = TsmUtils.createEnterDalmeDorIntent();
        Bundle extras = new Bundle();
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Arguments are copied first, so the two card keys written next overwrite same-named
            // arguments. For example, an argument key_card_quantity of 5 with 2 cards loaded sends
            // 2.
            extras.putAll(bundle);
        }
        extras.putInt("key_card_quantity", cardInfo.getCardQuantity());
        extras.putString("key_default_card_type", cardInfo.getDefaultCardType());
        intent.putExtras(extras);

        // If nothing resolves the intent, the fragment finishes without setting a result.
        if (null != intent.resolveActivity(getActivity().getPackageManager())) {
            startActivityForResult(intent, REQUEST_CODE);
            WalletLog.debugWithTag(TAG, "entry traffic card list page");
        } else {
            WalletLog.debugWithTag(TAG, "can't open traffic card, finish");
            finish();
        }
        AppMethodBeat.B(36710);
    }
}
