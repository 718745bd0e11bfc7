/*
 * Shows the signed-in user's recent transfer recipients, fetched from the transfer API, and lets
 * them open the amount screen for a recipient or start a transfer to a new one.
 * onCreateOptionsMenu calls refreshUserList, which reuses the cached transferUserList when it is
 * set (for example, restored in handleArguments) and otherwise calls loadRecentUsers. The network
 * callback fills the cached fields, updates the bubble and feeds the adapter. A popup menu opens
 * the trade record or the FAQ page. Child screens are started with request code 1, and when one
 * returns RESULT_OK the list is reloaded.
 */
package com.norlatix.transfer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norlatix.common.component.CommonPopupMenu;
import com.norlatix.common.component.CommonErrorView;
import com.norlatix.common.data.ViewAdapter;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.common.ui.item.CommonMenuListItem;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.CommonPadActivity;
import com.norlatix.transfer.R;
import com.norlatix.transfer.api.TransferApi;
import com.norlatix.transfer.data.TransferRecentUser;
import com.norlatix.transfer.data.TransferUserItem;
import com.norlatix.transfer.ui.item.TransferUserListItem;
import com.norlatix.wallet.data.DialogInfo;
import com.norlatix.wallet.data.DialogUtils;

import java.util.ArrayList;

import app.rx.RxUtils;

import app.util.WalletLog;

import app.stat.MiStatistics;

import app.menu.MenuAdapter;

import app.pref.TransferPrefs;

/**
 * The fields below are shared between the network callback, the click listeners and the restore
 * path, so each holds the last loaded state of the screen.
 */
public class TransferRecentUserFragment extends BasePaymentFragment {
    private static final String TAG = "TransferRecentUserFragm";
    private static final String ID_TRANSFER_FAQ = "norlatix.faq.transfer";
    private static final String ID_TRADE_RECORD = "norlatix.tradeRecord";
    private static final String TRANSFER_TRADE_RECORD = "transferRecord";
    private static final String TRANSFER_FAQ = "transferFaq";
    private static final String TRADE_TYPE_TRANSFER = "transfer";
    private static final String PAGE_TRANSFER_RECENT_USER = "TRANSFER_RecentUser";

    private TransferUserAdapter adapter;
    private View transferToNew;
    private ListView listView;
    private CommonErrorView errorView;
    private CommonPopupMenu popupMenu;
    private MenuAdapter menuAdapter;
    /**
     * Stays null until a load succeeds or a saved list is restored; refreshUserList uses null to
     * decide whether to hit the network.
     */
    private ArrayList<TransferUserItem> transferUserList;
    /**
     * Server-reported time of the newest transfer, compared in updateBubble with the per-user
     * value stored in TransferPrefs.
     */
    private long latestTransferTime;
    /**
     * Both userName and selfPhotoUrl are only forwarded as extras to TransferAmountFragment when a
     * recipient is tapped.
     */
    private String userName;
    private String selfPhotoUrl;

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Goes back to the network only when no list is cached; otherwise it just shows the
            // cached list again.
            refreshUserList();
        }
    };

    private View.OnClickListener transferToNewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle extras = new Bundle();
            extras.putBoolean("transfer_is_request_from_select", true);
            // Uses request code 1, which doFragmentResult matches to reload the list after a
            // successful result.
            startFragmentForResult(TransferUserVerifyFragment.class, extras, 1, null, CommonPadActivity.class);
        }
    };

    private AdapterView.OnItemClickListener menuItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows with id -1 are ignored, and so is any click before setupMenu has built the
            // adapter.
            if (id > -1) {
                if (menuAdapter == null) {
                    return;
                }
                CommonMenuListItem.MenuItemData itemData = ((CommonMenuListItem) view).getItemData();
                if (itemData == null) {
                    return;
                }
                // The summary holds the tag set in setupMenu, not the displayed text, so it is
                // matched against the same constants.
                if (TextUtils.equals(TRANSFER_TRADE_RECORD, itemData.summary)) {
                    //先记录最新转账时间
                    TransferPrefs.saveLastTransferTime(getActivity(), getSession().getUserId(), latestTransferTime);
                    updateBubble();

                    // 进入交易记录界面
                    Bundle bundle = new Bundle();
                    bundle.putString("tradeType", TRADE_TYPE_TRANSFER);
                    EntryManager.getInstance().enterByIdFromFragment(ID_TRADE_RECORD, TransferRecentUserFragment.this, bundle, -1);
                } else if (TextUtils.equals(TRANSFER_FAQ, itemData.summary)) {
                    EntryManager.getInstance().openUrlFromFragment(ID_TRANSFER_FAQ, TransferRecentUserFragment.this,
                            "https://app.payment.example?id=" + ID_TRANSFER_FAQ + "&hybrid_up_mode=back", null, -1);
                }
                // Any click with a valid id closes the menu, even when the summary matches neither
                // tag.
                popupMenu.dismiss(false);
            }
        }

    };

    // Shows the bubble when the latest transfer is newer than the stored one
    private void updateBubble() {
        // The stored time is kept per user id, so each account tracks its own last-seen transfer.
        long lastTime = TransferPrefs.getLastTransferTime(getActivity(), getSession().getUserId());
        if (latestTransferTime > lastTime) {
            View bubble = getActivity().findViewById(R.id.bubble);
            bubble.setVisibility(View.VISIBLE);
        } else {
            View bubble = getActivity().findViewById(R.id.bubble);
            bubble.setVisibility(View.INVISIBLE);
        }
    }

    private void showDialogInfo(final DialogInfo dialogInfo) {
        // Choosing the negative button closes the screen. Choosing the positive button opens the
        // dialog's positive entry first and then closes the screen.
        DialogUtils.showEntryDataDialog(getActivity(), dialogInfo, TransferRecentUserFragment.this::onDialogNegative,
                (di, which) -> onDialogPositive(dialogInfo, di, which), null);
    }

    private void loadRecentUsers() {
        // The list is hidden and the progress indicator shown until one of the callbacks below
        // runs.
        listView.setVisibility(View.GONE);
        errorView.startProgress();
        RxUtils.executeCall(
                ServiceFactory.get(TransferApi.class).getTransferRecentUser(true), new NorlatixCallback(getContext()) {
                    @Override
                    protected boolean handleError(int errorCode, String desc, Throwable ex, NorlatixResponse response) {
                        TransferRecentUser user = (TransferRecentUser) response;
                        // For this error code the response carries a dialog to show instead of a
                        // plain error. The call still falls through to the default error handling.
                        if (errorCode == 1010012) {
                            WalletLog.warnWithTag(TAG, "getTransferRecentUser need dialog");
                            showDialogInfo(user.mDialogInfo);
                        }
                        return super.handleError(errorCode, desc, ex, response);
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        super.handleSuccess(response);
                        WalletLog.debugWithTag(TAG, "getTransferRecentUser handleSuccess called!");
                        // The callback can arrive after the fragment is detached, when its views,
                        // activity and session are no longer usable, so nothing is touched then.
                        if (!isAdded()) {
                            return;
                        }
                        TransferRecentUser user = (TransferRecentUser) response;
                        errorView.stopProgress();
                        // The list is cached so refreshUserList and the retry button can show it
                        // again without a new request.
                        transferUserList = user.mTransferUserList;
                        latestTransferTime = user.mLatestTransferTime;
                        userName = user.mUserName;
                        selfPhotoUrl = user.mUserAvatar;
                        // Stores, per user, whether the server reports any successful transfer.
                        TransferPrefs.saveHasTransferSuccessRecord(getSession().getContext(), getSession().getUserId(),
                                user.mHasTransferSuccessRecord);
                        updateBubble();
                        errorView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter.setItems(transferUserList);
                    }

                    @Override
                    protected void handleError(int errCode, String desc, Throwable ex) {
                        super.handleError(errCode, desc, ex);
                        WalletLog.errorWithTagAndThrowable(TAG,"getTransferRecentUser handleError called." +
                                "code:" + errCode +", desc:" + desc, ex);

                        if (!isAdded()) {
                            return;
                        }

                        errorView.stopProgress();
                        listView.setVisibility(View.GONE);
                        errorView.showError(desc, retryClickListener);
                    }
                });
    }

    private void onDialogNegative(DialogInterface di, int id) {
        finish();
    }

    private void onDialogPositive(DialogInfo dialogInfo, DialogInterface di, int id) {
        EntryManager.getInstance().enterFromFragment(this, dialogInfo.getPositiveEntry(), null, -1);
        finish();
    }

    private void refreshUserList() {
        if (transferUserList == null) {
            loadRecentUsers();
        } else {
            errorView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.setItems(transferUserList);
        }
    }

    private void setupMenu() {
        // Each entry pairs a display string with a tag constant; menuItemClickListener reads the
        // tag back from the row's summary.
        ArrayList list = new ArrayList<>();

        list.add(CommonMenuListItem.contructMenuItemData(getString(R.string.norlatix_transfer_record), TRANSFER_TRADE_RECORD));
        list.add(CommonMenuListItem.contructMenuItemData(getString(R.string.norlatix_transfer_faq), TRANSFER_FAQ));

        menuAdapter = new MenuAdapter(getActivity());
        menuAdapter.setItems(list);
        popupMenu = new CommonPopupMenu(getActivity());
        popupMenu.setAdapter(menuAdapter);
        popupMenu.setOnItemClickListener(menuItemClickListener);
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        setTitle(R.string.norlatix_transfer);
        // The menu must be built here, before any options-menu click can call popupMenu.show.
        setupMenu();

        transferToNew.setOnClickListener(this.transferToNewClickListener);
        // The adapter is created before refreshUserList runs from onCreateOptionsMenu, which calls
        // setItems on it.
        adapter = new TransferUserAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter's items directly. A recipient whose
                // mIsValid is false gets the frozen-account toast instead of the amount screen.
                TransferUserItem item = (TransferUserItem) adapter.getItems().get(position);
                if (item.mIsValid) {
                    Bundle extras = new Bundle();
                    extras.putString("userName", userName);
                    extras.putString("selfPhotoUrl", selfPhotoUrl);
                    extras.putString("transferUserId", item.mTransferUserId);
                    extras.putString("transferUserName", item.mTransferUserName);
                    extras.putString("photoUrl", item.mPhotoUrl);
                    extras.putString("transferXiaomiId", item.mTransferXiaomiId);
                    extras.putBoolean("isSetted", item.mIsSetted);
                    extras.putString("transferNotice", item.mTransferNotice);
                    // This uses the same request code 1 as the new-recipient flow, so both return
                    // paths go through doFragmentResult.
                    startFragmentForResult(TransferAmountFragment.class, extras, 1, null, CommonPadActivity.class);
                } else {
                    showToast(getString(R.string.norlatix_transfer_account_frozen));
                }
            }
        });
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle resultData) {
        super.doFragmentResult(requestCode, resultCode, resultData);
        // Only a successful result with request code 1 counts. The result code is passed on to
        // this fragment's own caller, and loadRecentUsers is called directly so the cached list is
        // always replaced.
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            setResult(resultCode);
            loadRecentUsers();
        }
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // These views are kept in fields for the later lifecycle steps and the network callbacks.
        View v = inflater.inflate(R.layout.norlatix_transfer_recent_user, container, false);
        transferToNew = v.findViewById(R.id.transfer_to_new);
        listView = v.findViewById(android.R.id.list);
        errorView = v.findViewById(R.id.empty);
        return v;
    }

    @Override
    public boolean doOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.more_item) {
            // The popup is anchored to the more item's view in the activity. The home arrow simply
            // closes the screen.
            popupMenu.show(getActivity().findViewById(R.id.more_item), null);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.doOptionsItemSelected(item);
    }

    @Override
    public void doPause() {
        super.doPause();
        // Paired with recordPageStart in doResume, so each visible period is recorded under the
        // same page name.
        MiStatistics.recordPageEnd(getActivity(), PAGE_TRANSFER_RECENT_USER);
    }

    @Override
    public void doResume() {
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), PAGE_TRANSFER_RECENT_USER);
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        // A restored non-null list makes refreshUserList skip the network request. The missing-key
        // defaults (null list, time 0) lead to a fresh load.
        transferUserList = (ArrayList<TransferUserItem>) savedInstanceState.getSerializable("recentTransferUsers");
        latestTransferTime = savedInstanceState.getLong("latestTransferTime");
        selfPhotoUrl = savedInstanceState.getString("selfPhotoUrl");
        userName = savedInstanceState.getString("userName");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.norlatix_more_menu, menu);
        final MenuItem moreItem = menu.findItem(R.id.more_item);
        // The more item uses a custom action view, so its clicks are sent to onOptionsItemSelected
        // to reach the same handler as a normal menu item.
        moreItem.getActionView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onOptionsItemSelected(moreItem);
            }

        });
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(braneto.v6.R.drawable.miui_pub_action_bar_return);
        // The first load or display of the list starts here, after the views and the adapter
        // exist.
        refreshUserList();
    }

    /**
     * Wraps the generic ViewAdapter callbacks by casting each data object to TransferUserItem.
     * newView inflates and binds a row view, and bindView rebinds an existing row to new data.
     */
    public class TransferUserAdapter extends ViewAdapter {
        private LayoutInflater inflater;

        public TransferUserAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        public void bindItemView(View view, int pos, TransferUserItem data) {
            ((TransferUserListItem) view).rebind(data);
        }

        public View createItemView(Context context, int pos, TransferUserItem data, ViewGroup parent) {
            // Each row layout's root must be a TransferUserListItem for this cast and the one in
            // bindItemView to succeed.
            TransferUserListItem item = (TransferUserListItem) inflater.inflate(R.layout.norlatix_transfer_user_item, parent, false);
            item.bind();
            return item;
        }

        @Override
        public void bindView(View view, int pos, Object data) {
            bindItemView(view, pos, (TransferUserItem) data);
        }

        @Override
        public View newView(Context context, int pos, Object data, ViewGroup parent) {
            return createItemView(context, pos, (TransferUserItem) data, parent);
        }
    }
}
