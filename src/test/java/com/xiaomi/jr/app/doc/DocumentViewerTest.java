/*
 * Serves documents from a local HTTP server on a loopback port picked by the system, then checks
 * that DocumentViewerActivity shows them. One test hands a download from a page's WebView to the
 * viewer, which fetches it into the cache; the other opens a local text file by a file uri.
 * FileProvider's static cache is cleared before and after each test, so each run's application
 * resolves its own roots. The bytes last served are kept in a field, so the test can compare them
 * with the cached file.
 */
package com.xiaomi.jr.app.doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.file.FileCacheUtils;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: a document opens in the document viewer, a PDF that a page of the container downloads
 * (fetched into the cache first) or a local file.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentViewerTest {
    /**
     * Created and started before each test and stopped after it.
     */
    private HttpServer server;
    /**
     * The last body the server sent, written on the server's thread and read by the test after its
     * wait.
     */
    private byte[] served;

    /**
     * The file provider keeps the folders of the first app that asks it, for the whole run; each
     * test's app has its own: before and after, it forgets them.
     */
    private static void forgetProviderRoots() throws Exception {
        // The field is private and static, hence the reflection and get(null).
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Before
    public void serveDocuments() throws Exception {
        forgetProviderRoots();
        // Port 0 lets the system choose a free port, which the test reads back from getAddress;
        // the second 0 asks for the default backlog.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/docs/", exchange -> {
            // Each body is a PDF header followed by the requested path, so different paths give
            // different bytes.
            served = ("%PDF-1.4 " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            // The declared length is the exact byte count, so the client reads the whole body.
            exchange.sendResponseHeaders(200, served.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(served);
            }
        });
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        // Stops at once, without waiting for exchanges still in progress.
        server.stop(0);
        forgetProviderRoots();
    }

    /**
     * Reads the first child of the wrapper's first child, which only works once the viewer has
     * added its reader view; before that, getChildAt returns null and the chained call throws.
     */
    private static String readerText(DocumentViewerActivity viewer) {
        ViewGroup wrapper = viewer.findViewById(R.id.doc_reader_wrapper);
        return ((TextView) ((ViewGroup) wrapper.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void aPdfThatAPageDownloadsOpensInTheViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent page = new Intent(app, LinkableActivity.class).putExtra("url", "https://m.portal.example/bills.html");
        LinkableActivity activity = Robolectric.buildActivity(LinkableActivity.class, page).setup().get();
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/docs/bill-2024.pdf";
        // Calls the WebView's download listener the way a page download would; the content
        // disposition names bill.pdf, which is the name both the cache file and the viewer's text
        // use below.
        shadowOf(activity.getWebFragment().getWebView()).getDownloadListener()
                .onDownloadStart(url, "ua", "attachment; filename=\"bill.pdf\"", "application/pdf", 30);

        // The download must start the viewer with the remote url as its data, not with the cached
        // file.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DocumentViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.parse(url), started.getData());
        DocumentViewerActivity viewer = Robolectric.buildActivity(DocumentViewerActivity.class, started).setup().get();
        File cached = new File(FileCacheUtils.getCacheFilePath(app, "bill.pdf"));
        // Waits up to 250 × 20 ms = 5 s for the reader view to appear, idling the main looper on
        // each turn so the fetch's posted result gets handled.
        for (int i = 0; i < 250 && ((ViewGroup) viewer.findViewById(R.id.doc_reader_wrapper)).getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The cached copy must hold exactly the bytes the server sent.
        assertArrayEquals(served, Files.readAllBytes(cached.toPath()));
        // The shown text is the file name followed by the byte count the server sent.
        assertEquals("bill.pdf (" + served.length + " bytes)", readerText(viewer));
    }

    @Test
    public void aLocalTextFileShowsItsText() throws Exception {
        File notes = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        Files.write(notes.toPath(), "repayment due on the 5th".getBytes(StandardCharsets.UTF_8));
        // With a file uri and text/plain, the viewer reads the file directly, without the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentViewerActivity.class)
                .setDataAndType(Uri.fromFile(notes), "text/plain");
        DocumentViewerActivity viewer = Robolectric.buildActivity(DocumentViewerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("repayment due on the 5th", readerText(viewer));
    }
}
