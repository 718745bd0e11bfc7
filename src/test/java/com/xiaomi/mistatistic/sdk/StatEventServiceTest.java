/*
 * Drives BaseService with hand-built start commands, each naming its action under KEY_TYPE. It
 * reads the resulting event store through the IStatEventProvider binder that onBind returns. The
 * sequence clears the store, saves events at times 100, 200 and 300, and updates one value. It
 * then deletes by time and by range, checking the count after each change.
 */
package com.xiaomi.mistatistic.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.xiaomi.mistatistic.sdk.data.StatEventPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class StatEventServiceTest {
    /**
     * Each saved event has the category "page", the type "count", and the given key, time and
     * value.
     */
    private static Intent save(String key, long time, String value) {
        return new Intent().putExtra(BaseService.KEY_TYPE, BaseService.ACTION_SAVE_EVENT)
                .putExtra(BaseService.KEY_EVENT_POJO, new StatEventPojo("page", key, time, "count", value));
    }

    @Test
    public void commandsChangeTheStoreAndTheBinderReadsIt() throws Exception {
        ServiceController<BaseService> controller = Robolectric.buildService(BaseService.class).create();
        BaseService service = controller.get();
        // Clearing first makes the counts below depend only on the three saves that follow.
        service.onStartCommand(new Intent().putExtra(BaseService.KEY_TYPE, BaseService.ACTION_CLEAR), 0, 1);
        service.onStartCommand(save("open", 100, "1"), 0, 2);
        service.onStartCommand(save("pay", 200, "1"), 0, 3);
        service.onStartCommand(save("share", 300, "1"), 0, 4);
        // The update is keyed by name and category, so only "pay" in "page" changes its value to
        // "2".
        service.onStartCommand(new Intent().putExtra(BaseService.KEY_TYPE, BaseService.ACTION_UPDATE_VALUE)
                .putExtra(BaseService.KEY_NAME, "pay").putExtra(BaseService.KEY_CATEGORY, "page")
                .putExtra(BaseService.KEY_NEW_VALUE, "2"), 0, 5);

        IStatEventProvider provider = IStatEventProvider.Stub.asInterface(service.onBind(new Intent()));
        assertEquals(3, provider.getCount());
        assertEquals("2", provider.getEvent("pay", "page").value);
        // getEvents(200) returns 2, pay at 200 and share at 300, so an event at exactly the given
        // time is included and open at 100 is not.
        assertEquals(2, provider.getEvents(200).size());

        // Deleting before 200 removes only open at 100, which the null check below confirms.
        service.onStartCommand(new Intent().putExtra(BaseService.KEY_TYPE, BaseService.ACTION_DELETE_BEFORE)
                .putExtra(BaseService.KEY_TIME_STAMP, 200L), 0, 6);
        assertNull(provider.getEvent("open", "page"));
        // The range 250 to 300 removes share at 300, so the end time is inclusive and only pay
        // remains.
        service.onStartCommand(new Intent().putExtra(BaseService.KEY_TYPE, BaseService.ACTION_DELETE_RANGE)
                .putExtra(BaseService.KEY_START_TIME, 250L).putExtra(BaseService.KEY_END_TIME, 300L), 0, 7);
        assertEquals(1, provider.getCount());
        // An intent without a type changes nothing.
        service.onStartCommand(new Intent(), 0, 8);
        assertEquals(1, provider.getCount());
    }
}
