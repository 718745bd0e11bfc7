/*
 * Tests how EntryData parses an entry JSON object into its id, type, login flag and extra map. It
 * also checks that a missing id, or a type that is not known, throws ResultException.
 */
package com.norlatix.common.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reading the "entry" object that server answers carry.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryDataTest {
    @Test
    public void readsAnEntryWithItsExtras() throws Exception {
        EntryData data = new EntryData();
        // The type is given in lower case as "local" and still maps to Type.LOCAL.
        data.parseEntryData(new JSONObject(
                "{\"id\":\"norlatix.cardDetail\",\"type\":\"local\",\"needLogin\":false,"
                        + "\"extra\":{\"bindId\":\"B1\",\"cardType\":2}}"));
        assertEquals("norlatix.cardDetail", data.mId);
        assertEquals(EntryData.Type.LOCAL, data.mType);
        assertFalse(data.mNeedLogin);
        assertEquals("B1", data.mExtraData.get("bindId"));
        // The expected 2 is boxed to an Integer, so the extra must be parsed as an Integer and not
        // as a Long or a String.
        assertEquals(2, data.mExtraData.get("cardType"));
        // A type name that is not known gives null and not an exception.
        assertNull(EntryData.Type.getType("SMS"));
    }

    @Test
    public void refusesAnEntryWithoutIdOrKnownType() throws Exception {
        // The first object has no id, and the second has a known id but the type "SMS".
        for (String json : new String[]{"{\"type\":\"WEB\"}", "{\"id\":\"x\",\"type\":\"SMS\"}"}) {
            try {
                new EntryData().parseEntryData(new JSONObject(json));
                fail("parsed " + json);
            } catch (PaymentException e) {
                // getClass is compared exactly, so a subclass of ResultException would fail the
                // test.
                assertEquals(ResultException.class, e.getClass());
            }
        }
    }
}
