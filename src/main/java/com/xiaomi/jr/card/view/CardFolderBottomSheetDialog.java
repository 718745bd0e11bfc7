/*
 * Shows a bottom sheet with one row per caller-supplied item and a cancel row. Each item is drawn
 * from a normal or a destructive layout chosen by its type. Tapping a row dismisses the sheet and
 * passes the item's title and tag to the ResultListener under a fixed request key. Rows are
 * matched back to items by tag. When built through the no-argument constructor, the items list is
 * null, so the sheet is shown empty and dismisses itself on the next main-loop turn. The lifecycle
 * overrides only forward events to analytics tracking.
 */
package com.xiaomi.jr.card.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.card.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardFolderBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Item type that selects the plain row layout; an item whose type is neither this nor the
     * destruction type gets no row at all.
     */
    public static int CARD_FOLDER_BOTTOM_SHEET_ITEM_TYPE_NORMAL = 0;
    public static int CARD_FOLDER_BOTTOM_SHEET_ITEM_TYPE_DESTRUCTION = 1;
    /**
     * Kept only in memory and not written to any Bundle here, so an instance made by the
     * no-argument constructor starts with null items.
     */
    private List<Item> items;
    private LinearLayout itemContainer;
    /**
     * Request key passed with every result, so a receiver can tell this sheet's results apart.
     */
    public static final String FRAGMENT_REQUEST_KEY_BOTTOM_SHEET_DIALOG = "CardFolderBottomSheetDialog";

    /** Takes the chosen item's title and tag. */
    public interface ResultListener {
        void onFragmentResult(String requestKey, Bundle result);
    }

    /**
     * When null, a tapped row still dismisses the sheet, but no result is delivered.
     */
    private ResultListener resultListener;

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public CardFolderBottomSheetDialog() {
    }

    /**
     * The list is stored as given and read twice: once to build the rows, and again on each click
     * to find the tapped item.
     */
    public CardFolderBottomSheetDialog(ArrayList<Item> items) {
        this.items = items;
    }

    public static class Item implements Serializable {
        private final String mTitle;
        private final int mType;
        private final String mTag;

        public Item(String title, int type, String tag) {
            mTitle = title;
            mType = type;
            mTag = tag;
        }

        public String getTag() {
            return mTag;
        }

        public String getTitle() {
            return mTitle;
        }

        public int getType() {
            return mType;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.x(43989);
        super.onCreate(savedInstanceState);
        // setStyle must run before onCreateDialog builds the dialog, or the bottom sheet theme is
        // not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        AppMethodBeat.B(43989);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        AppMethodBeat.x(43987);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View list = LayoutInflater.from(getContext()).inflate(R.layout.card_folder_list_bottom_sheet, null);
        itemContainer = list.findViewById(R.id.card_folder_list_bottom_sheet);

        // A null list is replaced with an empty one so the loop below can run. The dismiss is
        // posted to the main loop instead of being called while the dialog is still being created.
        if (items == null) {
            items = new ArrayList<>();
            new Handler().post(this::dismissSafely);
        }
        // Walking backwards and inserting each row at index 0 keeps list order ahead of any views
        // the layout already holds. For items A, B, C: C goes in at 0, then B at 0, then A at 0,
        // giving A, B, C.
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            int layoutId = 0;
            if (item.getType() == CARD_FOLDER_BOTTOM_SHEET_ITEM_TYPE_NORMAL) {
                layoutId = R.layout.bottom_sheet_item_normal_layout;
            } else if (item.getType() == CARD_FOLDER_BOTTOM_SHEET_ITEM_TYPE_DESTRUCTION) {
                layoutId = R.layout.bottom_sheet_item_destructive_layout;
            }
            // A layoutId of 0 means the type matched neither constant, so the item is skipped.
            if (layoutId != 0) {
                View itemView = LayoutInflater.from(getContext()).inflate(layoutId, null);
                if (itemView != null) {
                    // The title is applied only when the inflated root is a TextView and the title
                    // is non-empty; otherwise the layout's own text stays.
                    if (itemView instanceof TextView && !TextUtils.isEmpty(item.getTitle())) {
                        ((TextView) itemView).setText(item.getTitle());
                    }
                    // The tag is the only link from a row back to its item in onItemClicked.
                    itemView.setTag(item.getTag());
                    itemView.setOnClickListener(this::onItemClicked);
                    itemContainer.addView(itemView, 0);
                }
            }
        }
        TextView cancelItemView = list.findViewById(R.id.cancel);
        if (cancelItemView != null) {
            cancelItemView.setOnClickListener(this::onCancelClicked);
        }
        dialog.setContentView(list);
        AppMethodBeat.B(43987);
        return dialog;
    }

    private void dismissSafely() {
        AppMethodBeat.x(44001);
        // Dismisses even if the fragment state was already saved, which a posted call may hit.
        dismissAllowingStateLoss();
        AppMethodBeat.B(44001);
    }

    @SensorsDataInstrumented
    private void onItemClicked(View view) {
        AppMethodBeat.x(44000);
        // Dismisses first, then takes the first item in list order whose tag equals the view's
        // tag. If two items share a tag, clicking the later one reports the earlier one.
        dismiss();
        String tag = (String) view.getTag();
        Item clickItem = null;
        for (Item item : items) {
            if (item.getTag().equals(tag)) {
                clickItem = item;
                break;
            }
        }
        // The keys "title" and "tag" are the names the wrapper reads back.
        Bundle result = new Bundle();
        result.putString("title", clickItem.getTitle());
        result.putString("tag", clickItem.getTag());
        // The receiver is the listener the wrapper set for this dialog.
        if (resultListener != null) {
            resultListener.onFragmentResult(FRAGMENT_REQUEST_KEY_BOTTOM_SHEET_DIALOG, result);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(44000);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        AppMethodBeat.x(43992);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(43992);
    }

    /**
     * This and the following overrides call super and then report the lifecycle event to the
     * analytics tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.x(44003);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.B(44003);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        AppMethodBeat.x(44007);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.B(44007);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        AppMethodBeat.x(44004);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.B(44004);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.x(44010);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.B(44010);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.x(44005);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.B(44005);
    }

}
