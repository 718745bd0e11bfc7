/*
 * Finds and reads the ZIP end-of-central-directory record at the end of an archive. findEocd first
 * tries a record with no comment, which needs only the last 22 bytes. If that fails, it widens the
 * read to the largest possible comment of 65535 bytes. Both passes go through findEocdWithComment,
 * which reads the tail and lets findEocdOffset scan it. The result is a little-endian slice that
 * starts at the record; getCdSize, getCdOffset and getEntryCount read fixed offsets from its
 * position.
 */
package app.zip;

import app.util.Pair2;

import com.xiaomi.apksig.util.DataSource;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ZipEocdReader {

    public static Pair2<ByteBuffer,Long> findEocd(DataSource apk) throws IOException {
        // 22 bytes is the smallest possible record, so shorter input returns null.
        if (apk.size() < 22) {
            return null;
        }

        Pair2<ByteBuffer,Long> eocdAndOffset = findEocdWithComment(apk, 0);

        if (eocdAndOffset != null) {
            return eocdAndOffset;
        }

        // Short.MAX_VALUE * 2 + 1 equals 65535, the largest value the comment-length field can
        // hold.
        return findEocdWithComment(apk, Short.MAX_VALUE * 2 + 1);
    }

    private static Pair2<ByteBuffer,Long> findEocdWithComment(DataSource apk,
                                                             int maxCommentSize) throws IOException {
        if ((maxCommentSize < 0) || (maxCommentSize > 0xffff)) {
            throw new IllegalArgumentException("maxCommentSize: " + maxCommentSize);
        }

        long apkSize = apk.size();

        if (apkSize < 22) {
            return null;
        }

        // Reads at most the record plus maxCommentSize bytes from the end. For a 100,000-byte file
        // and a maximum of 65535, bufSize is 65535 and the read covers 65,557 bytes starting at
        // offset 34,443; for a 100-byte file the read covers the whole file from offset 0.
        int bufSize = (int) Math.min(maxCommentSize, apkSize - 22);
        final int bufCapacity = 22 + bufSize;
        long bufOffset = apkSize - bufCapacity;
        ByteBuffer tmp = apk.getByteBuffer(bufOffset, bufCapacity);
        tmp.order(ByteOrder.LITTLE_ENDIAN);

        int eocdOffsetInTmp = findEocdOffset(tmp);

        if (eocdOffsetInTmp == -1) {
            return null;
        }

        ((Buffer) tmp).position(eocdOffsetInTmp);
        // slice() starts at the record with position 0 but resets the byte order to big-endian, so
        // the order is set again; without this, the getters' little-endian check throws.
        ByteBuffer eocd = tmp.slice();
        eocd.order(ByteOrder.LITTLE_ENDIAN);

        // The offset is absolute in the archive: the buffer's start plus the record's offset
        // inside the buffer.
        return Pair2.create(eocd, bufOffset + eocdOffsetInTmp);
    }

    // Scans backwards for the EOCD signature whose comment length matches the bytes that follow it.
    private static int findEocdOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);

        int limit = eocd.capacity();
        int minEOCDSize = 22;

        if (limit < minEOCDSize) {
            return -1;
        }

        // This is the last place a 22-byte record can start. For example, a capacity of 30 gives
        // 8: the first check is at offset 8 and needs a comment length of 0, and the fourth is at
        // offset 5 and needs a comment length of 3.
        int stopSearchingAtOffset = limit - minEOCDSize;
        int stopSearchingAfterNBytes = Math.min(stopSearchingAtOffset, 0xffff);

        for (int nBytesBeforeEOCD = 0; nBytesBeforeEOCD <= stopSearchingAfterNBytes; nBytesBeforeEOCD++) {
            final int eocdOffset = stopSearchingAtOffset - nBytesBeforeEOCD;

            if (eocd.getInt(eocdOffset) == 0x06054b50) {
                final int commentLength = readUnsignedShort(eocd, eocdOffset + 20);
                // Requiring the comment length to equal the trailing bytes rejects signature bytes
                // that happen to appear inside a comment.
                if (commentLength == nBytesBeforeEOCD) {
                    return eocdOffset;
                }
            }
        }
        return -1;
    }

    public static long getCdSize(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        // Offsets 12, 16 and 10 are counted from the buffer's position, which is 0 for a slice
        // returned by findEocd.
        return readUnsignedInt(eocd, eocd.position() + 12);
    }

    public static long getCdOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + 16);
    }

    public static int getEntryCount(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedShort(eocd, eocd.position() + 10);
    }

    static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    public static int readUnsignedShort(ByteBuffer source, int offset) {
        return source.getShort(offset) & 0xffff;
    }

    static long readUnsignedInt(ByteBuffer source, int offset) {
        // Masking keeps the unsigned value: an int of -1 reads as 4294967295 rather than -1.
        return source.getInt(offset) & 0xffffffffL;
    }

}
