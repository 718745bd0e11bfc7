/*
 * Tests the per-process key and value store of a Session. Values are written through one accessor
 * and read through another, so each passing pair shows that the two accessors see the same values.
 * The test also covers typed reads with and without defaults, releasing one process and a Parcel
 * round trip of the session's save data.
 */
package com.norlatix.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store that the screens of one payment share, by process id.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * A field initialiser, and JUnit makes a new instance for each test, so each test gets a fresh
     * session for user "10001".
     */
    private final Session session = new Session(RuntimeEnvironment.getApplication(),
            new Session.SessionSaveData("10001"));

    @Test
    public void valuesAreKeptPerProcessAndReadTyped() {
        session.getStorage().put("p1", "processType", "PAY");
        session.getData().put("p1", "needPayPass", true);
        session.getMemoryStorage().put("p1", "resultDuration", 1500L);
        session.getStore().put("p2", "processType", "BIND_CARD");

        assertEquals("PAY", session.getProcessData().getString("p1", "processType"));
        assertTrue(session.getDataStore().getBoolean("p1", "needPayPass"));
        assertEquals(1500L, session.getMemoryStorage().getLong("p1", "resultDuration"));
        assertEquals("BIND_CARD", session.getProcessStore().getString("p2", "processType"));
        // A key that is missing gives back the default that was passed in.
        assertEquals("none", session.getData().getStringOrDefault("p1", "agreementId", "none"));
        // A missing boolean with a default of true reads as true.
        assertTrue(session.getStorage().getBoolean("p1", "preSwitch", true));

        // Drops every value under "p1" only; "p2" keeps its values.
        session.getProcessManager().release("p1");
        assertNull(session.getData().get("p1", "processType"));
        // Without a default, a boolean that was released reads as false.
        assertFalse(session.getData().getBoolean("p1", "needPayPass"));
        assertEquals("BIND_CARD", session.getData().getString("p2", "processType"));
    }

    @Test
    public void savedSessionComesBackWithItsValues() {
        session.getData().put("p1", "tradeId", "T42");
        session.getData().put("p1", "canUseFinger", false);

        Parcel parcel = Parcel.obtain();
        // Only the save data is parcelled, and the new session below is built from the copy.
        session.getSaveData().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Session.SessionSaveData copy = Session.SessionSaveData.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        Session restored = new Session(RuntimeEnvironment.getApplication(), copy);
        assertEquals(session.getId(), restored.getId());
        assertEquals("10001", restored.getUserId());
        assertEquals("T42", restored.getData().getString("p1", "tradeId"));
        // The default of true is ignored because false was stored, so a stored false is kept.
        assertFalse(restored.getData().getBoolean("p1", "canUseFinger", true));
        assertFalse(restored.isClosed());
    }
}
