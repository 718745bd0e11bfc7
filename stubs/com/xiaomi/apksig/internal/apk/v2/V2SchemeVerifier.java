// Stand-in for the one member that the app's repackaged copy of the APK signature library adds
// beside the served library (com.android.tools.build:apksig): it splits an APK Signing Block into
// its ID-value pairs. Layout: uint64 size, pairs (uint64 length, uint32 id, value), uint64 size,
// 16-byte magic; all little-endian.
package com.xiaomi.apksig.internal.apk.v2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.Map;

public class V2SchemeVerifier {

    /** The values of the block's pairs by id; each value shares the block's bytes. */
    public static Map<Integer, ByteBuffer> d(ByteBuffer block) {
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        pairs.position(8);
        int end = block.capacity() - 24;
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        while (pairs.position() + 12 <= end) {
            long length = pairs.getLong();
            if (length < 4 || length > end - pairs.position()) {
                throw new IllegalArgumentException("bad APK Signing Block pair length " + length);
            }
            int id = pairs.getInt();
            int valueStart = pairs.position();
            int valueEnd = valueStart + (int) length - 4;
            ByteBuffer value = pairs.duplicate();
            value.position(valueStart);
            value.limit(valueEnd);
            values.put(id, value.slice());
            pairs.position(valueEnd);
        }
        return values;
    }
}
