package verify.liveness;

import java.util.HashMap;
import java.util.Map;

/**
 * The liveness detector that an adapter's route chose: its id, whether its privacy page was
 * already agreed (1), and the options handed to the detector's provider.
 */
public class DetectorConfig {
    public int detectorId;
    public int privacyState;
    public Map<String, Object> options = new HashMap<>();
}
