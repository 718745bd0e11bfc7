/*
 * Opens an APK read-only, locates its ZIP sections and the APK signing block, and hands the
 * block's contents to V2SchemeVerifier.d as one little-endian buffer, returning the map that call
 * yields. An Exception at any step is printed and becomes null. Other throwables are rethrown.
 * Once the file is open, it is closed on every path.
 */
package apk.signing;

import com.android.apksig.apk.ApkUtils;
import com.android.apksig.util.DataSource;
import com.android.apksig.util.DataSources;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.apksig.internal.apk.v2.V2SchemeVerifier;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

class ApkSigningBlockReader {
    static Map<Integer, ByteBuffer> readSigningBlocks(File file) {
        AppMethodBeat.x(77007);
        RandomAccessFile randomAccessFile;
        try {
            // If opening fails, for example on a missing file, null is returned before there is
            // anything to close.
            randomAccessFile = new RandomAccessFile(file, "r");
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.B(77007);
            return null;
        } catch (Throwable th) {
            AppMethodBeat.B(77007);
            throw th;
        }
        Map<Integer, ByteBuffer> map;
        try {
            DataSource dataSource = DataSources.asDataSource(randomAccessFile);
            DataSource signingBlock = ApkUtils.findApkSigningBlock(dataSource, ApkUtils.findZipSections(dataSource)).getContents();
            // The whole block is read into one buffer, with its long size narrowed to int for this
            // call.
            ByteBuffer byteBuffer = signingBlock.getByteBuffer(0L, (int) signingBlock.size());
            // The APK signing block stores its lengths and ids little-endian, so the byte order is
            // set before the buffer is parsed.
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            map = V2SchemeVerifier.d(byteBuffer);
        } catch (Exception e) {
            e.printStackTrace();
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            AppMethodBeat.B(77007);
            return null;
        } catch (Throwable th) {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            AppMethodBeat.B(77007);
            throw th;
        }
        // On success the file is closed only after the map has been built. A close failure is
        // printed and does not change the result.
        try {
            randomAccessFile.close();
        } catch (IOException e4) {
            e4.printStackTrace();
        }
        AppMethodBeat.B(77007);
        return map;
    }
}
