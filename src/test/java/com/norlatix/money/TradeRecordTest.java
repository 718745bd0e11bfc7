package com.norlatix.money;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.norlatix.traderecord.R;
import com.norlatix.traderecord.data.TradeRecordItem;
import com.norlatix.traderecord.ui.TradeRecordActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Trade records from their start, the wallet deeplink norlatix://walletapp?id=norlatix.tradeRecord:
 * the tabs come from the server's trade types and each tab lists the user's trades of its type.
 */
public class TradeRecordTest extends WalletJobTest {

    /** The list of the pager's current page. */
    private static ListView shownList(ViewPager pager) {
        FragmentActivity activity = (FragmentActivity) pager.getContext();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView().findViewById(android.R.id.list);
            }
        }
        return null;
    }

    @Test
    public void deeplinkListsTheTradesOfEachType() throws InterruptedException {
        trade("42", "charge", "Recharge", 5000, "IN");
        trade("42", "withdraw", "Withdraw", 1200, "OUT");
        trade("42", "withdraw", "Withdraw", 800, "OUT");

        Intent page = openEntry("id=norlatix.tradeRecord&tradeType=withdraw", TradeRecordActivity.class);
        Activity records = Robolectric.buildActivity(TradeRecordActivity.class, page).setup().visible().get();
        ViewPager pager = records.findViewById(R.id.viewpager);
        waitFor(() -> shownList(pager) != null && shownList(pager).getAdapter() != null);
        // The tab of the deeplink's type is shown, listing only that type's trades, newest first.
        ListView list = shownList(pager);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(800L, ((TradeRecordItem) list.getAdapter().getItem(0)).tradeAmount);
    }
}
