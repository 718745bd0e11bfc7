/*
 * Produces a per-installation identifier: a random UUID written once to a file named INSTALLATION
 * in the app's files directory, then read back. The first successful read is cached in a static
 * field under the class lock, so later calls skip the file entirely. If writing or reading fails,
 * the error goes to Logger2 and null is returned.
 */
package com.lorvatix.mobile.utils;

import android.content.Context;

import com.lorvatix.mobile.utils.logger.Logger2;
import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 *
 * 用于生成并保存一个和程序的安装相绑定的ID
 *
 */
public class InstallationId {

    /**
     * Stays null until a read succeeds, and is only touched inside the synchronized
     * getInstallationId.
     */
    private static String cachedId = null;

    public synchronized static String getInstallationId(Context context) {
        AppMethodBeat.x(52627);

        if (cachedId == null) {
            File installationFile = new File(context.getFilesDir(), "INSTALLATION");
            try {
                // A new UUID is written only when the file is absent, so the same ID comes back
                // across process restarts.
                if (!installationFile.exists())
                    writeInstallationFile(installationFile);
                cachedId = readInstallationFile(installationFile);
            } catch (IOException e) {
                // The cache stays null, so this call returns null and the next call tries the file
                // again.
                Logger2.logError("Installation", e.getLocalizedMessage());
            }
        }

        AppMethodBeat.B(52627);
        return cachedId;
    }

    /**
     * Reads the whole file as a string in the platform default charset; the length is cast to int,
     * so the file is expected to be small.
     */
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = null;
        try {
            f = new RandomAccessFile(installation, "r");
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes);
        } finally {
            if (f != null) {
                f.close();
            }
        }
    }

    /**
     * Replaces the file contents with the 36-character text form of a random UUID, e.g.
     * 123e4567-e89b-12d3-a456-426614174000.
     */
    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(installation);
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
