/*
 * Checks FileUtils.deleteFiles on a small tree under the app's files directory. A file inside the
 * preserved tinker directory keeps its bytes, while a file outside it and that file's parent
 * directory are removed.
 */
package com.xiaomi.jr.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

/**
 * Clearing the app's data when the developer tool switches environment keeps the preserved
 * directory and removes everything else.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Test
    public void deleteFilesKeepsOnlyThePreservedEntries() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dataDir = new File(context.getFilesDir(), "data");
        File kept = new File(dataDir, "tinker/patch.bin");
        File gone = new File(dataDir, "shared_prefs/user.xml");
        assertTrue(FileUtils.writeBytes(kept, new byte[]{1, 2}));
        assertTrue(FileUtils.writeString(gone.getPath(), "<map/>"));

        // The preserved entry is given as a canonical path, so it names the tinker directory as
        // the file system resolves it.
        FileUtils.deleteFiles(dataDir, Collections.singleton(new File(dataDir, "tinker").getCanonicalPath()));

        assertArrayEquals(new byte[]{1, 2}, FileUtils.readBytes(kept));
        assertFalse(gone.exists());
        // The emptied shared_prefs directory is removed too, not just the file inside it.
        assertFalse(gone.getParentFile().exists());
    }
}
