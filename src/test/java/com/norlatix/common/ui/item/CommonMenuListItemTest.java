/*
 * Tests that a CommonMenuListItem shows the title from its menu data in a child view with the id
 * R.id.title. It also tests that an extra drawable state it is given shows up in getDrawableState.
 */
package com.norlatix.common.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.norlatix.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonMenuListItemTest {
    @Test
    public void bindsTitleAndMergesExtraStates() {
        Context context = RuntimeEnvironment.getApplication();
        // Checks that a string resource from the account package resolves to its expected text in
        // this test run.
        assertEquals("Finance and Wallet", context.getString(com.xiaomi.jr.R.string.app_name));
        CommonMenuListItem item = new CommonMenuListItem(context);
        TextView title = new TextView(context);
        // The item finds its title by this id, so the view is added before bind.
        title.setId(R.id.title);
        item.addView(title);
        item.bind();
        item.rebind(CommonMenuListItem.contructMenuItemData("FAQ", "norlatix_faq"));
        // rebind with data built by contructMenuItemData writes the title text into that view.
        assertEquals("FAQ", title.getText().toString());

        item.addExtraState(android.R.attr.state_activated);
        item.addExtraState(0);
        int[] states = item.getDrawableState();
        int found = 0;
        for (int s : states) {
            if (s == android.R.attr.state_activated) found++;
        }
        // The activated state appears exactly once in the merged drawable state.
        assertEquals(1, found);
        assertTrue(states.length >= 1);
    }
}
