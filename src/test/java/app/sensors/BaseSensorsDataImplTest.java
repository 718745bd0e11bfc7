/*
 * Tracks events through a BaseSensorsDataImpl and reads back what the Sensors SDK instance
 * recorded. setUp initialises it with a supplier of empty JSON objects and installs it as
 * SensorsDataManager's instance, so getInstance in the tests reaches it.
 */
package app.sensors;

import static org.junit.Assert.assertEquals;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * Events that the app's screens track through SensorsDataManager reach the Sensors SDK with the
 * caller's properties, and a recorded existence is sent once per event, key and value.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSensorsDataImplTest {
    private BaseSensorsDataImpl sensorsData;

    @Before
    public void setUp() {
        sensorsData = new BaseSensorsDataImpl();
        sensorsData.init(RuntimeEnvironment.getApplication(), () -> new JSONObject(), false);
        SensorsDataManager.setInstance(sensorsData);
    }

    /**
     * Keeps only the recorded events whose "event" field equals name.
     */
    private static List<JSONObject> eventsNamed(String name) {
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        events.removeIf(event -> !name.equals(event.optString("event")));
        return events;
    }

    @Test
    public void trackedEventCarriesTheCallersProperties() throws Exception {
        SensorsDataManager.getInstance().trackEvent("CardListOpen", Collections.singletonMap("from", "home"));

        List<JSONObject> events = eventsNamed("CardListOpen");
        assertEquals(1, events.size());
        JSONObject properties = events.get(0).getJSONObject("properties");
        assertEquals("home", properties.getString("from"));
        // Besides the caller's property, the recorded properties carry "$lib" set to "Android".
        assertEquals("Android", properties.getString("$lib"));
    }

    @Test
    public void existenceIsRecordedOncePerEventKeyAndValue() {
        sensorsData.recordExistence("PushEnabled", "state", "on");
        sensorsData.recordExistence("PushEnabled", "state", "on");
        sensorsData.recordExistence("PushEnabled", "state", "off");

        // The two identical "on" records yield one event and the "off" record a second, giving 2.
        assertEquals(2, eventsNamed("PushEnabled").size());
    }
}
