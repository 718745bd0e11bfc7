/*
 * Shows the card-folder list screen and runs everything launched from it: adding cards, opening
 * card details, opening management, and a quick-card switch. When the base class delivers a card
 * list, handleCardList builds or refreshes the adapter, shows the list, and waits one layout pass
 * before wiring the add button and offering a one-time guide or favourite dialog. It then requests
 * the quick-card info asynchronously. Add actions, the guide and management all pass through
 * checkProtocol, which may first ask for agreement and records that in shared preferences. Several
 * first-time dialogs are keyed in the "card_folder_list" preferences file and written before
 * showing, so each appears at most once while that key is stored.
 */
package com.xiaomi.jr.card.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.Activity;
import com.miui.supportlite.app.AlertDialog;
import com.xiaomi.jr.base.FunctionConfig;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.add.CardAdditionActivity;
import com.xiaomi.jr.card.display.CardDisplayActivity;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.card.view.CardFolderBottomSheetDialogWrapper;
import com.xiaomi.jr.card.view.CardFolderListGuideDialog;
import com.xiaomi.jr.card.view.CardFolderListMenuDialog;
import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.common.utils.ViewTouchUtils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.dialog.ConfirmDialogHelper;

import cardapi.CardRequestFactory;
import cardapi.CardService;
import app.ui.ListInfoDialog;
import carddata.ModuleCtaInfo;
import privacy.ActionBarHelper;
import app.cardfolder.CardFolderStat;
import com.xiaomi.jr.http.model.ApiResponse;
import app.util.EmptyCheckUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardFolderListActivity extends CardFolderListBaseActivity {
    private static final int REQUEST_CODE_MANAGEMENT = 1;
    private CardFolderListAdapter adapter;
    private CardFolderBottomSheetDialogWrapper bottomSheetDialog;

    private CardFolderListOperations operations;

    /**
     * Converts the add button's window position into a margin from the screen's right edge so the
     * menu can anchor there. For example, a screen width of 1080, x of 960 and a width of 96 give
     * a right margin of 24. The menu opens only when the button lies within the screen
     * horizontally and below the top edge.
     */
    private final View.OnClickListener addClickListener = v -> {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int w = v.getWidth();
        int rightMargin = Utils.getScreenWidth(this) - x - w;
        if (rightMargin >= 0 && y > 0) {
            showAddMenu(y, rightMargin);
        }
    };
    private final View.OnClickListener settingsClickListener = v -> {
        CardFolderStat.trackAppClick("card_folder_list_management");
        openManagement_checkAgreement();
    };

    private void applyHeaderStyle() {
        // Any result other than a Boolean counts as false, so the gradient header is applied
        // unless the snippet returns exactly true.
        Object snippetResult = CustomizedSnippets.execSnippet(3, getApplicationContext());
        // unless the snippet reports true, the content is made transparent over a gradient header
        if (!(snippetResult instanceof Boolean ? (Boolean) snippetResult : Boolean.FALSE)) {
            ViewGroup rootView = (ViewGroup) getContentRootView();
            View content = rootView.findViewById(R.id.supportlite_content);
            if (content != null) {
                content.setBackgroundColor(Color.TRANSPARENT);
                getMiuiActionBar().setBackgroundColor(Color.TRANSPARENT);
                ((ViewGroup) content.getParent()).setBackgroundResource(R.drawable.list_header_gradient);
            }
        }
    }

    private void initAdapter(ArrayList<CardSummary> cardSummaries) {
        // The first load creates the adapter, and later reloads only replace its items, so click
        // handlers and the bottom sheet survive a refresh.
        if (adapter == null) {
            adapter = new CardFolderListAdapter(this, cardSummaries, new CardFolderListAdapter.ClickEventHandler() {
                private ArrayList getCardSummaries() {
                    return adapter.getCardSummaries();
                }

                @Override
                public void onLongClick(CardSummary summary) {
                    // The bottom sheet is built once and then reused. Its supplier reads the
                    // adapter's current summaries each time, not the list from the first load.
                    if (bottomSheetDialog == null) {
                        bottomSheetDialog =
                                new CardFolderBottomSheetDialogWrapper(operations, () -> {
                                    return getCardSummaries();
                                });
                    }

                    bottomSheetDialog.show((Activity) CardFolderListActivity.this, summary, false);
                }

                @Override
                public void onShowCard(CardSummary summary) {
                    CardFolderStat.trackAppClick("card_folder_list_show_detail");
                    openCardDetail(summary);
                }
            });
        } else {
            adapter.updateItems(this, cardSummaries);
        }
    }

    private void initView() {
        // The adapter is attached only once, because it is never replaced after creation.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(adapter);
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        mTitleBar.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);

        // The settings and add buttons are set in the action bar on every list load.
        ActionBarHelper.setActionBarButtons(this, null, null, R.drawable.card_folder_list_settings, settingsClickListener,
                R.drawable.card_folder_list_add, addClickListener);
    }

    public void addListener() {
        // Views inside the RecyclerView exist only after layout, so this work waits for the next
        // global layout and removes itself at once. That way it runs once per list load.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Button addCardButton = mRecyclerView.findViewById(R.id.add_card_button);
                if (addCardButton != null) {
                    addCardButton.setOnClickListener(v -> {
                        CardFolderStat.trackAppClick("card_folder_list_add_id_card_button");
                        handleActionAfterAgreement("card_folder_list_add_id_card");
                    });
                }

                // An empty list gets the guide that points at the add-card item. A non-empty list
                // gets the add-to-favourites prompt instead.
                if (adapter.isListEmpty()) {
                    showGuideDialog();
                } else {
                    showAddToFavDialog();
                }
            }
        });
    }

    @Override
    protected void handleCardList(CardRequestFactory.CardRequestParams refreshType, ArrayList<CardSummary> cardSummaries) {
        // The adapter is prepared before initView attaches it, and before addListener's layout
        // callback reads it.
        super.handleCardList(refreshType, cardSummaries);
        initAdapter(cardSummaries);
        initView();
        addListener();

        queryQuickCardInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_MANAGEMENT) {
            // A result code of 1 from the management screen forces a reload of the list. Any other
            // result from it is ignored, and other request codes go to the base class.
            if (resultCode == 1) {
                getCardList(true, false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
        CardFolderStat.trackAppExpose("card_folder_list");
        applyHeaderStyle();
        WeakActivityListener operationListener = new WeakActivityListener(this);
        // Operations report back through a weak listener, so a long-running operation does not
        // keep a finished activity reachable.
        operations = new CardFolderListOperations(this, operationListener, "card_folder_list");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    private void handleActionAfterAgreement(String extra) {
        // The add action runs only after checkProtocol lets it through, either at once or after
        // the user agrees.
        checkProtocol(() -> handleAddAction(extra));
    }

    private void handleAddAction(String extra) {
        // Any extra other than the two known add values does nothing.
        if (TextUtils.equals("card_folder_list_add_id_card", extra)) {
            operations.startCardDetect(this, null);
        } else if (TextUtils.equals("card_folder_list_add_other_card", extra)) {
            Intent intent = new Intent(this, CardAdditionActivity.class);
            intent.putExtra("key_card_type", CardAdditionActivity.InfoType.ADD_OTHER);
            startActivity(intent);
        }
    }

    private void showAddToFavDialog() {
        // The prompt is skipped if it was offered before or if the adapter already reports a
        // default card. The key is stored before the dialog is shown, so dismissing it still
        // counts as shown.
        if ((SharedPrefsUtils.containsKey(this, "card_folder_list", "card_folder_list_add_to_fav_dialog")
                || adapter.isDefaultCardFound())) {
            return;
        }

        SharedPrefsUtils.putBoolean(this, "card_folder_list", "card_folder_list_add_to_fav_dialog", true);
        String title = getString(R.string.card_folder_list_add_to_fav_dialog_title);
        String content = getString(R.string.card_folder_list_add_to_fav_dialog_message);
        String favText = getString(R.string.card_folder_list_add_to_fav_dialog_confirm);
        AlertDialog.Builder builder = ConfirmDialogHelper.buildDialog(this, Gravity.CENTER,
                R.layout.dialog_common, title, content, false, true, favText,
                null, null, null);
        ConfirmDialogHelper.showDialog(this, builder, "card_folder_list_agreement_dialog");
    }

    private void checkProtocol(AgreementDialogCallback callback) {
        // Taps repeated within 500 ms are dropped, so the callback cannot run twice from a double
        // tap.
        if (ViewTouchUtils.isFastClickWithin(500L)) {
            return;
        }

        // The agreement dialog appears only when it has never been accepted and the list is empty.
        // In every other case the action runs directly.
        if (!SharedPrefsUtils.containsKey(this, "card_folder_list", "card_folder_list_protocol_dialog")) {
            if (adapter.isListEmpty()) {
                String title = getString(R.string.card_folder_list_protocol_title);
                // The HTML markup in the string resource is rendered and then flattened to plain
                // text for the dialog body.
                String agree = String.valueOf(Html.fromHtml(getString(R.string.card_folder_list_protocol_content)));
                String confirmText = getString(R.string.card_folder_list_protocol_ok);
                String cancelText = getString(R.string.card_folder_list_protocol_cancel);
                AlertDialog.Builder builder = ConfirmDialogHelper.buildDialog(this, Gravity.CENTER, R.layout.card_folder_dialog,
                        title, agree, false, true, confirmText, cancelText,
                        (dialog, which) -> onProtocolAgreed(confirmText, callback, dialog, which),
                        (dialog, which) -> trackProtocolCancel(cancelText, dialog, which));
                builder.setButtonOrientation("vertical");
                ConfirmDialogHelper.showDialog(this, builder, "card_folder_list_agreement_dialog");
                CardFolderStat.trackAppExpose("card_folder_list_agreement_dialog");
            } else {
                callback.onCall();
            }
        } else {
            callback.onCall();
        }
    }

    private void onProtocolAgreed(String confirmText, AgreementDialogCallback callback, DialogInterface dialog, int which) {
        // Storing the key before calling back means later checks skip the dialog, even when the
        // list is empty.
        SharedPrefsUtils.putBoolean(this, "card_folder_list", "card_folder_list_protocol_dialog", true);
        CardFolderStat.trackAppClick("card_folder_list_agreement_dialog", "Button", confirmText);
        callback.onCall();
    }

    private static void trackProtocolCancel(String cancelText, DialogInterface dialog, int which) {
        CardFolderStat.trackAppClick("card_folder_list_agreement_dialog", "Button", cancelText);
    }

    private void openCardDetail(CardSummary cardSummary) {
        Intent intent = new Intent(this, CardDisplayActivity.class);
        intent.putExtra("key_card_info", cardSummary);
        // The card is passed as an intent extra, so CardSummary must be something an intent can
        // carry.
        DeeplinkUtils.startActivity(this, intent);
    }

    private void openManagement_checkAgreement() {
        checkProtocol(() -> openManagement());
    }

    private void openManagement() {
        Intent intent = new Intent(this, CardFolderManagementActivity.class);
        // The result code returned here drives the reload check in onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_MANAGEMENT);
    }

    private void showGuideDialog() {
        if (SharedPrefsUtils.containsKey(this, "card_folder_list", "card_folder_list_guide_dialog")) {
            return;
        }

        // The key is written before the add item is looked up, so the guide is not retried later
        // even if it could not be placed this time.
        SharedPrefsUtils.putBoolean(this, "card_folder_list", "card_folder_list_guide_dialog", true);
        RecyclerView.ViewHolder viewHolder = adapter.findAddViewHolder(mRecyclerView);
        if (viewHolder instanceof CardFolderListAdapter.AddCardViewHolder) {
            CardFolderListAdapter.AddCardViewHolder addCardHolder = ((CardFolderListAdapter.AddCardViewHolder) viewHolder);
            int[] location = new int[2];
            addCardHolder.itemView.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            // The guide is placed only when the add item has a valid on-screen position. Its y
            // value is shifted up by the status bar height, for example 600 minus 80 gives 520.
            if (x >= 0 && y > 0) {
                int statusBarHeight = Utils.getStatusBarHeight(mRecyclerView.getContext());
                showGuide(addCardHolder.itemView.getContext(), x, y - statusBarHeight);
            }
        }
    }

    private void showGuide(Context context, int offsetX, int offsetY) {
        CardFolderListGuideDialog guideDialog = new CardFolderListGuideDialog(offsetX, offsetY,
                v -> handleActionAfterAgreement("card_folder_list_add_id_card"));
        guideDialog.show(context);
    }

    private void showAddMenu(int offsetY, int offsetX) {
        // A fast second tap does not open a second menu.
        if (ViewTouchUtils.isFastClick()) {
            return;
        }

        CardFolderListMenuDialog menuDialog = new CardFolderListMenuDialog(offsetY, offsetX, v -> {
            CardFolderStat.trackAppClick("card_folder_list_add_id_card");
            handleActionAfterAgreement("card_folder_list_add_id_card");
        }, v -> {
            CardFolderStat.trackAppClick("card_folder_list_add_other_card");
            handleActionAfterAgreement("card_folder_list_add_other_card");
        });
        menuDialog.show(this);

        // Both menu entries are recorded as exposed every time the menu opens.
        CardFolderStat.trackAppExpose("card_folder_list_add_id_card");
        CardFolderStat.trackAppExpose("card_folder_list_add_other_card");
    }

    // --- for quick card ---

    private ModuleCtaInfo quickCardItem;
    private Switch quickCardSwitch;
    /**
     * While true, switch changes come from code, not the user, and must not be saved.
     */
    private boolean switchSyncing;

    private void showQuickCardTip() {
        if (ViewTouchUtils.isFastClick()) {
            return;
        }
        new ListInfoDialog(this).show();
    }

    private void initQuickCardView() {
        // The quick-card views are looked up by id and each one is optional. Any view that is
        // missing is simply skipped.
        ViewGroup view = findViewById(R.id.quick_card_view);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

        View info = findViewById(R.id.quick_card_info);
        if (info != null) {
            int expandSize = getResources().getDimensionPixelSize(R.dimen.list_info_expand_size);
            ViewTouchUtils.expandClickArea(info, expandSize);
            info.setOnClickListener(v -> onQuickCardInfoClick(v));
        }

        quickCardSwitch = findViewById(R.id.list_quick_card_switch);
        if (quickCardSwitch != null) {
            quickCardSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onQuickCardChecked(buttonView, isChecked));
        }
    }

    /**
     * The config maps a tab id to the feature ids hidden in that tab. Passing true removes this
     * entry's id from that list, and passing false adds it. The new map is stored globally and
     * then sent to be reloaded.
     */
    private boolean saveQuickCardSetting(boolean delete) {
        if (quickCardItem == null) {
            return false;
        }

        // Both the map and the list are copied before being changed, so the config object held by
        // FunctionConfig is not changed in place.
        HashMap<String, ArrayList<String>> config = new HashMap<>(FunctionConfig.getInstance().getConfig());
        ArrayList<String> items = config.get(quickCardItem.tabId);
        ArrayList<String> configs = new ArrayList<>();
        if (EmptyCheckUtils.isCollectionNotEmpty(items)) {
            configs.addAll(items);
        }
        if (delete) {
            configs.remove(quickCardItem.fId);
        } else {
            configs.add(quickCardItem.fId);
        }
        config.put(quickCardItem.tabId, configs);
        FunctionConfig.getInstance().setConfig(config);

        HashMap<String, Object> data = new HashMap<>();
        data.put("featureSettings", config);
        operations.sendFlutterReload(this, data);

        return true;
    }

    private void updateQuickCardSwitch(ModuleCtaInfo linkItem) {
        // The switch starts checked and is unchecked only when the tab's list contains this
        // feature id. For example, a config of {tab: [fid]} leaves the switch off, while an empty
        // or missing list leaves it on.
        boolean switchValue = true;
        Map<String, ArrayList<String>> config = FunctionConfig.getInstance().getConfig();
        if (linkItem != null && EmptyCheckUtils.isMapNotEmpty(config)) {
            ArrayList<String> items = config.get(linkItem.tabId);
            // default checked
            if (EmptyCheckUtils.isCollectionNotEmpty(items)) {
                switchValue = !items.contains(linkItem.fId);
            }
        }

        // The flag stops the change listener from saving a value that was just read from the
        // config. Jumping the drawables skips the toggle animation.
        switchSyncing = true;
        quickCardSwitch.setChecked(switchValue);
        quickCardSwitch.jumpDrawablesToCurrentState();
        switchSyncing = false;
    }

    private void onQuickCardChecked(CompoundButton buttonView, boolean isChecked) {
        if (switchSyncing) {
            return;
        }

        // A checked switch calls saveQuickCardSetting with delete set to true, which takes the id
        // out of the hidden list. If nothing could be saved, the switch is flipped back to match
        // the stored state.
        if (saveQuickCardSetting(isChecked)) {
            int res = isChecked ? R.string.list_quick_card_enabled : R.string.list_quick_card_disabled;
            Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
        } else {
            quickCardSwitch.toggle();
        }
    }

    private void onQuickCardInfoClick(View view) {
        showQuickCardTip();
    }

    private void queryQuickCardInfo() {
        int topic = 5;
        String sceneId = "index_quick_card";
        // The request is queued without blocking. Its result is handled in QuickCardCallback.
        CardService.getInstance().queryModuleCTAInfo(topic, 200, sceneId)
                .enqueue(new QuickCardCallback(this));
    }

    /**
     * The callback holds the activity only weakly and gives up if the activity is gone or not
     * usable, so a late response touches no destroyed views.
     */
    private static class QuickCardCallback implements Callback<ApiResponse<ModuleCtaInfo>> {
        WeakReference<CardFolderListActivity> activityRef;

        public QuickCardCallback(CardFolderListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private CardFolderListActivity getActivity() {
            return activityRef != null ? activityRef.get() : null;
        }

        @Override
        public void onResponse(Call<ApiResponse<ModuleCtaInfo>> call, Response<ApiResponse<ModuleCtaInfo>> response) {
            CardFolderListActivity activity = getActivity();
            if (!ActivityChecker.isActivityAvailable(activity)) {
                return;
            }

            ApiResponse<ModuleCtaInfo> body = response.body();
            // Only a successful body sets the item, shows the view and syncs the switch. The view
            // is shown before the switch is synced because syncing uses quickCardSwitch.
            if (body != null && body.isSuccess()) {
                activity.quickCardItem = body.getData();
                activity.initQuickCardView();
                activity.updateQuickCardSwitch(activity.quickCardItem);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<ModuleCtaInfo>> call, Throwable t) {
            // silent
        }
    }

    private static class WeakActivityListener implements CardFolderListOperations.Listener {
        private WeakReference<CardFolderListBaseActivity> activityRef;

        WeakActivityListener(CardFolderListBaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onWillHandle(int code) {
            CardFolderListBaseActivity activity = activityRef.get();
            if (!ActivityChecker.isActivityAvailable(activity)) {
                return;
            }

            // Only codes 0 and 2 show the loading view. onDidHandle hides it after every code,
            // whether it succeeded or not.
            if (code == 0 || code == 2) {
                activity.showLoadingView();
            }
        }

        @Override
        public void onDidHandle(int code, boolean success) {
            CardFolderListBaseActivity activity = activityRef.get();
            if (!ActivityChecker.isActivityAvailable(activity)) {
                return;
            }

            activity.hideLoadingView();
        }
    }

    /**
     * This callback lets checkProtocol run the chosen action either at once or after the user
     * agrees.
     */
    private interface AgreementDialogCallback {
        void onCall();
    }
}
