package com.xiaomi.jr.scaffold.developer.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycle;
import com.xiaomi.jr.scaffold.developer.DeveloperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.cta.CtaStore;
import app.misc.ExportFiles;
import backend.AppTestBase;
import backend.TestContentProvider;

/**
 * Job: the developer tool. The start hands the tool app to ToolConfigLoader, which trusts it only
 * with the expected signature; the tool's commands reach MiFiAppToolReceiver. The developer screen
 * sends the app log.
 */
public class DeveloperToolTest extends AppTestBase {
    static int queries;

    /** The tool app's configuration, asking for the app log to be on. */
    public static class ToolProvider extends TestContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            queries++;
            MatrixCursor cursor = new MatrixCursor(new String[]{"account_env", "service_mapping", "mifi_log_enabled"});
            cursor.addRow(new Object[]{0, "", "true"});
            return cursor;
        }
    }

    @Test
    public void toolWithoutTheTrustedSignatureIsIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo tool = new PackageInfo();
        tool.packageName = "com.xiaomi.jr.tool";
        tool.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        shadowOf(app.getPackageManager()).installPackage(tool);
        Robolectric.setupContentProvider(ToolProvider.class, "com.xiaomi.jr.tool");
        queries = 0;
        MifiLog.enabled = true;

        // the start's hook: the loader switches the log off until a trusted tool turns it on
        MiFiAppLifecycle.get().onAttachBaseContext(app);

        assertFalse(ToolConfigLoader.isEnabled());
        assertEquals(0, queries);
        assertFalse(MifiLog.enabled);
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("com.xiaomi.jr.TOOL_COMMAND")));
        // the tool's request for the log is refused: the proxy closes without sharing
        Intent sendLog = new Intent(app, MiFiAppToolProxyActivity.class).putExtra("command", MiFiAppToolProxyActivity.COMMAND_SEND_LOG);
        Activity proxy = Robolectric.buildActivity(MiFiAppToolProxyActivity.class, sendLog).create().get();
        assertTrue(proxy.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void configChangedCommandClosesTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        CtaStore.markPassed(app);
        Activity page = Robolectric.buildActivity(DeveloperActivity.class).setup().get();

        // as the system delivers the tool's broadcast to the receiver the loader registers
        new MiFiAppToolReceiver().onReceive(app, new Intent("com.xiaomi.jr.TOOL_COMMAND").putExtra("command", "config_changed"));

        assertTrue(page.isFinishing());
    }
    @Test
    public void developerScreenSendsTheAppLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CtaStore.markPassed(app);
        MifiLog.w("DeveloperToolTest", "a line for the developer");
        Activity page = Robolectric.buildActivity(DeveloperActivity.class).setup().get();

        page.findViewById(com.xiaomi.jr.scaffold.R.id.send_log).performClick();
        Intent sent = null;
        for (long deadline = System.currentTimeMillis() + 10000; sent == null && System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            sent = shadowOf(page).getNextStartedActivity();
        }

        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri log = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(log), log.toString().endsWith("app_log.txt"));
        String text = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                ExportFiles.getExportPath(app, "app_log.txt"))), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(text, text.contains("a line for the developer"));
    }
}
