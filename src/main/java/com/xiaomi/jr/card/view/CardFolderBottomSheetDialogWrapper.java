/*
 * Builds the action menu for one card summary and shows it in a CardFolderBottomSheetDialog under
 * a tag derived from the source tag. It then routes the chosen action's tag to
 * CardFolderListOperations, or opens the agreement page. One constructor reuses an existing
 * operations object and takes a data source of all summaries. The other creates the operations
 * object itself and has no data source, so favourite changes then receive a null list. Exposure
 * and button clicks are tracked under the dialog tag.
 */
package com.xiaomi.jr.card.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.Activity;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.list.CardFolderListOperations;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.common.utils.ServiceMappingUtils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import app.cardfolder.CardFolderStat;

import java.util.ArrayList;

public class CardFolderBottomSheetDialogWrapper {
    private CardFolderListOperations listOperations;
    private String sourceTag;
    /**
     * Built in both constructors from the environment-mapped help host plus a fixed path.
     */
    private final String agreementUrl;
    /**
     * Stays null when the activity-based constructor is used.
     */
    private CardFolderBottomSheetDialogWrapperDataSource dataSource;

    public interface CardFolderBottomSheetDialogWrapperDataSource {
        ArrayList<CardSummary> getCardSummaries();
    }

    public CardFolderBottomSheetDialogWrapper(CardFolderListOperations listOperations, CardFolderBottomSheetDialogWrapperDataSource dataSource) {
        AppMethodBeat.x(44048);
        agreementUrl = ServiceMappingUtils.toEnvUrl("https://help.example/") + "activity/IDfolder-agreement?from=app";
        this.listOperations = listOperations;
        // Taken from the operations object so the dialog tag and the operations share one source
        // tag.
        sourceTag = listOperations.getTag();
        this.dataSource = dataSource;
        AppMethodBeat.B(44048);
    }

    public CardFolderBottomSheetDialogWrapper(Activity activity, CardFolderListOperations.Listener listener, String sourceTag) {
        AppMethodBeat.x(44058);
        agreementUrl = ServiceMappingUtils.toEnvUrl("https://help.example/") + "activity/IDfolder-agreement?from=app";
        this.sourceTag = sourceTag;
        listOperations = new CardFolderListOperations(activity, listener, sourceTag);
        AppMethodBeat.B(44058);
    }

    private String getDialogTag() {
        AppMethodBeat.x(44065);
        // For example, sourceTag "list" gives "list_bottom_dialog". A null sourceTag gives
        // "null_bottom_dialog" through string concatenation. The value serves as both the fragment
        // tag and the tracking id.
        String dialogTag = sourceTag + "_bottom_dialog";
        AppMethodBeat.B(44065);
        return dialogTag;
    }

    public void show(Activity activity, CardSummary summary, boolean enableAgreement) {
        AppMethodBeat.x(44092);
        ArrayList<CardFolderBottomSheetDialog.Item> items = new ArrayList<>();
        // The first row toggles the favourite state: remove when defaultCredential is set, add
        // otherwise. Both tags lead to changeFavState.
        if (summary.defaultCredential) {
            items.add(new CardFolderBottomSheetDialog.Item(
                    activity.getString(R.string.remove_from_fav),
                    CardFolderBottomSheetDialog.CARD_FOLDER_BOTTOM_SHEET_ITEM_TYPE_NORMAL,
                    "remove_fav"));
        } else {
            items.add(new CardFolderBottomSheetDialog.Item(
                    activity.getString(R.string.add_to_fav),
                    CardFolderBottomSheetDialog.CARD_FOLDER_BOTTOM_SHEET_ITEM_TYPE_NORMAL,
                    "add_to_fav"));
        }
        // The label differs for ID cards and other cards, but the action tag is the same.
        items.add(new CardFolderBottomSheetDialog.Item(
                activity.getString(summary.isIdCard() ? R.string.change_id_card_info : R.string.change_other_card_info),
                CardFolderBottomSheetDialog.CARD_FOLDER_BOTTOM_SHEET_ITEM_TYPE_NORMAL, "edit_card"));
        // Delete is the only row given the destructive style.
        items.add(new CardFolderBottomSheetDialog.Item(activity.getString(R.string.delete_card),
                CardFolderBottomSheetDialog.CARD_FOLDER_BOTTOM_SHEET_ITEM_TYPE_DESTRUCTION, "delete_card"));
        // The final order is favourite, edit, delete, and then agreement only when enabled.
        if (enableAgreement) {
            items.add(new CardFolderBottomSheetDialog.Item(activity.getString(R.string.agreement),
                    CardFolderBottomSheetDialog.CARD_FOLDER_BOTTOM_SHEET_ITEM_TYPE_NORMAL, "agreement"));
        }

        String dialogTag = getDialogTag();
        // Exposure is recorded on each show call, before the dialog appears.
        CardFolderStat.trackAppExpose(dialogTag);

        CardFolderBottomSheetDialog dialog = new CardFolderBottomSheetDialog(items);
        // Each dialog carries its own listener, so a result always applies to the summary of its
        // show call.
        dialog.setResultListener((requestKey, result) -> onResultReceived(dialogTag, summary, activity, requestKey, result));
        dialog.show(activity.getSupportFragmentManager(), dialogTag);
        AppMethodBeat.B(44092);
    }

    /**
     * Tracks the click, then dispatches on the tag. A null or unrecognised tag does nothing after
     * tracking.
     */
    private void onResultReceived(String dialogTag, CardSummary summary, Activity activity, String requestKey, Bundle result){
        AppMethodBeat.x(44119);
        String tag = result.getString("tag");
        String title = result.getString("title");
        // The click is recorded only when the result carries a title.
        if (title != null) {
            CardFolderStat.trackAppClick(dialogTag, "Button", title);
        }
        if (TextUtils.equals(tag, "add_to_fav") || TextUtils.equals(tag, "remove_fav")) {
            ArrayList<CardSummary> summaries = null;
            // Without a data source, changeFavState receives a null list.
            if (this.dataSource != null) {
                summaries = this.dataSource.getCardSummaries();
            }
            listOperations.changeFavState(summary, summaries);
        } else if (TextUtils.equals(tag, "edit_card")) {
            listOperations.editCard(summary);
        } else if (TextUtils.equals(tag, "delete_card")) {
            listOperations.confirmDeleteCard(summary);
        } else if (TextUtils.equals(tag, "agreement")) {
            DeeplinkUtils.openDeeplink(activity,
                    activity.getString(R.string.agreement),
                    agreementUrl);
        }
        AppMethodBeat.B(44119);
    }

}
