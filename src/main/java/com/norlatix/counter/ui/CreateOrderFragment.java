/*
 * Shows a title bar and an animated loading indicator while CreateOrderPresenter creates the
 * order. The presenter then calls openCounter or openTermCounter, which start a counter page with
 * request code 101, or it calls handleError. Each exit path (back press, error, forwarded fragment
 * result, jump-back result) sets a result and calls finish. finish releases the trade model and
 * then the session process, both keyed by the presenter's process id, before the base class
 * finishes the page.
 */
package com.norlatix.counter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.pub.StepFragment;
import com.norlatix.common.data.GlideImageLoader;
import com.norlatix.common.data.Session;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.counter.R;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.counter.model.LayoutViewCache;
import com.norlatix.counter.presenter.CreateOrderContract;

import app.click.SimpleClickListener;
import app.counter.presenter.CreateOrderPresenter;
import app.stat.MiStatistics;
import app.util.WalletLog;
import counter.trade.TradeModelManager;

import braneto.view.TitleBar;

/**
 * 创建订单页面
 */
public class CreateOrderFragment extends BasePaymentFragment implements CreateOrderContract.View {
    private static final String TAG = "counter_createOrder";

    private TitleBar titleBar;

    private ImageView progressView;

    @Override
    public IPresenter onCreatePresenter() {
        return new CreateOrderPresenter();
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView;
        // On restore the layout is always inflated fresh; the shared view cache is consulted only
        // on first creation.
        if (savedInstanceState != null) {
            contentView = inflater.inflate(R.layout.norlatix_counter_create_order, container, false);
        } else {
            // reuse a pre-inflated view from the cache when available
            contentView = LayoutViewCache.getInstance().getView(R.layout.norlatix_counter_create_order);
            WalletLog.debugWithTag(TAG, "view holder inflate view is null: " + (contentView == null));
            if (contentView == null) {
                contentView = inflater.inflate(R.layout.norlatix_counter_create_order, container, false);
            } else {
                // A cached view can still be attached to an earlier parent, and Android throws
                // IllegalStateException when a view that already has a parent is added to another,
                // so it is detached first.
                ViewGroup parent = (ViewGroup)contentView.getParent();
                if (parent != null) {
                    parent.removeView(contentView);
                    WalletLog.debugWithTag(TAG, "remove from old parent view");
                }
            }
            // The cache entry is dropped whether or not it was used, so the same view instance is
            // never handed out twice.
            LayoutViewCache.removeView(R.layout.norlatix_counter_create_order);
        }

        titleBar = contentView.findViewById(R.id.title_bar);
        progressView = contentView.findViewById(R.id.progress);
        return contentView;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        hideActionBar();

        titleBar.showRight(false);
        titleBar.setTitle(R.string.norlatix_counter_title);
        titleBar.setOnLeftClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                doBackPressed();
            }
        });
        setAnimatorFactory(new StepFragment.DefaultAnimatorFactory());

        addFlag("counterJumpBack");

        // The GIF loads from the app assets, and the first-frame drawable stays visible until it
        // is ready.
        GlideImageLoader.with(getActivity())
                .load("file:///android_asset/norlatix_gif_loading.gif")
                .placeholder(com.norlatix.common.R.drawable.norlatix_loading_first_frame)
                .into(progressView);

    }

    @Override
    public void doBackPressed() {
        super.doBackPressed();
        Log.d(TAG, "back pressed");
        // Backing out reports a cancellation with failure code 2 and the message "canceled".
        setResult(Activity.RESULT_CANCELED, CounterResults.failure(2,
                "canceled"));
        finish();
    }

    @Override
    public void doPause() {
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), "counterCreateOrder");
    }

    @Override
    public void doResume() {
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), "counterCreateOrder");
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle args) {
        super.doFragmentResult(requestCode, resultCode, args);
        Log.d(TAG, "handle fragment result, requestCode: " + requestCode + "resultCode: " + resultCode);
        // Only results for request 101, which openCounter and openTermCounter use, are passed to
        // the caller; other request codes still close the page but set no result here.
        if (requestCode == 101) {
            setResult(resultCode, args);
        }
        finish();
    }

    @Override
    public void doJumpBackResult(int resultCode, Bundle args) {
        super.doJumpBackResult(resultCode, args);
        Log.d(TAG, "handle jump back result, resultCode: " + resultCode);
        setResult(resultCode, args);
        finish();
    }

    @Override
    public void handleError(int errorCode, String errorDescription, Throwable throwable) {
        // The error text is shown to the user and also returned as a cancelled result carrying the
        // same code.
        showToast(errorDescription);
        Log.d(TAG, "handle error, code: " + errorCode + ", msg:" + errorDescription);
        setResult(Activity.RESULT_CANCELED, CounterResults.failure(errorCode, errorDescription));
        finish();
    }

    @Override
    public void finish() {
        // The model is released before the process, and both use the process id held by the
        // presenter, so the presenter must still be available when finish runs.
        TradeModelManager.releaseModel(getSession(), ((CreateOrderPresenter)getPresenter()).getProcessId());
        releaseProcess();
        super.finish();
    }

    @Override
    public void openCounter(Bundle params) {
        Log.d(TAG, "open counter");
        // Request code 101 must match the check in doFragmentResult, or the counter's result would
        // not be forwarded.
        startFragmentForResult(CounterFragment.class, params, 101, null);
    }

    @Override
    public void openTermCounter(Bundle params) {
        Log.d(TAG, "open term counter");
        startFragmentForResult(CounterTermFragment.class, params, 101, null);
    }

    private void releaseProcess() {
        Session session = getSession();
        // Without a session there is no process manager, so this step is skipped.
        if (session == null) {
            return;
        }
        String processId = ((CreateOrderPresenter)getPresenter()).getProcessId();
        session.getProcessManager().release(processId);
    }
}
