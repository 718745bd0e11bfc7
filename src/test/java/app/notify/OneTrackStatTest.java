package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.xiaomi.onetrack.OneTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An event tracked through OneTrackStat reaches OneTrack under its name without the leading "$",
 * with the caller's properties, its category as eventGroup and the common SDK version, and
 * without the dispatch_algorithm property.
 */
@RunWith(RobolectricTestRunner.class)
public class OneTrackStatTest {
    @Test
    public void trackedEventIsBuiltFromNameCategoryAndParams() {
        OneTrackStat.init(RuntimeEnvironment.getApplication(), "2882303761517", "default");
        Map<String, String> params = new HashMap<>();
        params.put("from", "home");
        params.put("dispatch_algorithm", "v2");
        params.put("eventGroup", "ignored");

        OneTrackStat.trackEvent("card", "$CardOpen", params);

        List<OneTrack.TrackedEvent> events = OneTrackStat.getOneTrack().getTrackedEvents();
        OneTrack.TrackedEvent event = events.get(events.size() - 1);
        assertEquals("CardOpen", event.name);
        assertEquals("home", event.properties.get("from"));
        assertEquals("card", event.properties.get("eventGroup"));
        assertEquals(".1.5260", event.properties.get("mifisdkversioncode"));
        assertFalse(event.properties.containsKey("dispatch_algorithm"));
    }
}
