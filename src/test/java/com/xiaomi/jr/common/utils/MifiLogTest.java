package com.xiaomi.jr.common.utils;

import org.robolectric.annotation.Config;
import android.app.Application;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.xiaomi.jr.app.RedirectResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app log that the log-sharing screens collect: woven log calls reach it under the tag that
 * MifiLogAspect takes from the caller's source file, and a dump keeps the newest lines that fit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MifiLogTest {

    private static String dump(int maxBytes) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(MifiLog.dumpToFile(context, maxBytes));
        File file = new File(context.getFilesDir(), "app_log/app_log");
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void wovenWarningIsLoggedUnderTheCallersFileName() throws Throwable {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Nothing listens on the port, so the request fails and the failure is logged.
        assertNull(RedirectResolver.resolveRedirect("http://localhost:" + port + "/r"));

        String log = dump(1024 * 1024);
        assertTrue(log, log.contains(" W/BasicHttpRequest: "));
    }

    @Test
    public void dumpKeepsTheNewestLinesThatFit() throws Exception {
        MifiLog.i("DumpTest", "first-" + "x".repeat(200));
        MifiLog.i("DumpTest", "second");
        MifiLog.e("DumpTest", "third");

        String log = dump(150);
        assertFalse(log.contains("first-"));
        assertTrue(log.indexOf("I/DumpTest: second") >= 0);
        assertTrue(log.indexOf("I/DumpTest: second") < log.indexOf("E/DumpTest: third"));
    }
}
