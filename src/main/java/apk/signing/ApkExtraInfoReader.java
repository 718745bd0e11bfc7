package apk.signing;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.File;
import java.util.Map;

public class ApkExtraInfoReader {
    /**
     * Returns null when the file can't be read or has no block with this id; otherwise returns the
     * parsed pairs in file order.
     */
    public static Map<String, String> readExtraInfo(File file) {
        AppMethodBeat.x(24393);
        // 1684632436 is the id of the signing block that holds the key-value pairs
        Map<String, String> extraInfo = ApkExtraInfoParser.parseBlockMap(file, 1684632436);
        AppMethodBeat.B(24393);
        return extraInfo;
    }
}
