/*
 * Reads one entry of an APK's signing block by numeric id, decodes its bytes as text and parses
 * that text into ordered key-value pairs. parseBlockMap chains readBlockString into
 * parseKeyValues. A null from either step, such as an unreadable file or a missing block id, comes
 * out of parseBlockMap as null rather than as an empty map.
 */
package apk.signing;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApkExtraInfoParser {

    public static Map<String, String> parseBlockMap(File file, int blockId) {
        AppMethodBeat.x(77013);
        Map<String, String> keyValues = parseKeyValues(readBlockString(file, blockId));
        AppMethodBeat.B(77013);
        return keyValues;
    }

    public static String readBlockString(File file, int blockId) {
        AppMethodBeat.x(77024);
        // The id that the exception message names as the signature scheme v2 block is refused
        // before the file is even opened.
        if (blockId == 1896449818) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Apk Signing Scheme V2 block should not be read.");
            AppMethodBeat.B(77024);
            throw illegalArgumentException;
        }
        Map<Integer, ByteBuffer> blocks = ApkSigningBlockReader.readSigningBlocks(file);
        if (blocks == null) {
            AppMethodBeat.B(77024);
            return null;
        }
        ByteBuffer byteBuffer = blocks.get(Integer.valueOf(blockId));
        if (byteBuffer == null) {
            AppMethodBeat.B(77024);
            return null;
        }
        // Copies the bytes between position and limit from the buffer's backing array, shifted by
        // arrayOffset, and decodes them with the platform default charset.
        String blockString = new String(Arrays.copyOfRange(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.arrayOffset() + byteBuffer.limit()));
        AppMethodBeat.B(77024);
        return blockString;
    }

    // Parses "key:value" pairs separated by commas.
    private static Map<String, String> parseKeyValues(String blockString) {
        AppMethodBeat.x(77050);
        if (blockString == null) {
            AppMethodBeat.B(77050);
            return null;
        }
        Map<String, String> keyValues = new LinkedHashMap<>();
        // Example: "a:1,,b:,:x,c,k:v:w" yields a=1, b="" and k="v:w". ":x" is skipped because its
        // colon is at index 0, and "c" is skipped because it has no colon. A repeated key keeps
        // its first position but takes the last value.
        for (String entry : blockString.split(",")) {
            if (entry.length() > 0) {
                int colonIndex = entry.indexOf(":");
                if (colonIndex > 0) {
                    int valueStart = colonIndex + 1;
                    keyValues.put(entry.substring(0, colonIndex), valueStart < entry.length() ? entry.substring(valueStart) : "");
                }
            }
        }
        AppMethodBeat.B(77050);
        return keyValues;
    }
}
