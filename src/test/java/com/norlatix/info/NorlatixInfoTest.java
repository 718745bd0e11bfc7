package com.norlatix.info;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlatix.info.ui.NorlatixInfoActivity;
import com.norlatix.money.WalletJobTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The wallet info page from its start, the wallet deeplink norlatix://walletapp?id=norlatix.info:
 * it shows the signed-in user's balance and number of bound cards as the server reports them.
 */
public class NorlatixInfoTest extends WalletJobTest {

    @Test
    public void entryShowsTheBalanceAndTheBoundCards() throws InterruptedException {
        trade("42", "charge", "Recharge", 12345, "IN");
        boundCard("42", "6222021234567890128");

        Intent page = openEntry("id=norlatix.info", NorlatixInfoActivity.class);
        Activity info = Robolectric.buildActivity(NorlatixInfoActivity.class, page).setup().visible().get();
        TextView balance = info.findViewById(R.id.balance_num);
        waitFor(() -> balance.getVisibility() == View.VISIBLE);
        assertEquals("123.45", balance.getText().toString());
        assertEquals("1", ((TextView) info.findViewById(R.id.bank_card_num)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.more_setting_click_area).getVisibility());
    }
}
