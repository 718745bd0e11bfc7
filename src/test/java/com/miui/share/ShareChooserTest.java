/*
 * Checks sharing through MiuiShare.showShareChooser. The chooser shows a grid dialog whose entries
 * depend on installed apps: QQ only when its package is present, and always copy-link and more.
 * Picking QQ finishes the chooser and opens QQShareActivity with the configured app id. That
 * activity starts the QQ app for a result, maps the share intent's extras onto QQ's keys, and
 * reports the answer to the listener before finishing. Picking copy-link puts the share URL on the
 * clipboard.
 */
package com.miui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.miui.share.chooser.ShareChooserActivity;
import com.miui.share.qq.QQShareActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.AppTestBase;

/** Share: MiuiShare.showShareChooser opens the chooser; a chosen sharer shares and reports back. */
public class ShareChooserTest extends AppTestBase {
    private final List<String> results = new ArrayList<>();
    /**
     * Records each report as "sharer:result", so the QQ share's answer shows as "qq:0".
     */
    private final OnShareResultListener listener = (sharer, result) -> results.add(sharer + ":" + result);

    /**
     * Subject, text, EXTRA_URL and stream become QQ's title, summary, targetUrl and imageUrl.
     */
    private static Intent shareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Card folder");
        intent.putExtra(Intent.EXTRA_TEXT, "Keep your cards here");
        intent.putExtra(ShareIntent.EXTRA_URL, "https://app.example/cards");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("https://files.example/card.png"));
        return intent;
    }

    /**
     * The qq_app_id value is passed on to QQShareActivity as EXTRA_SHARE_APP_ID.
     */
    private static Bundle config() {
        Bundle config = new Bundle();
        config.putString("qq_app_id", "1100001");
        config.putString("wechat_app_id", "wx0001");
        return config;
    }

    /** Opens the chooser from a host page and returns its controller. */
    private ActivityController<ShareChooserActivity> openChooser() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // showShareChooser returns true here and starts ShareChooserActivity from the host.
        assertTrue(MiuiShare.showShareChooser(host, shareIntent(), config()));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareChooserActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ShareChooserActivity> chooser = Robolectric.buildActivity(ShareChooserActivity.class, started).setup();
        // Runs posted main-looper work so the chooser's dialog is showing before callers look for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return chooser;
    }

    /**
     * Builds each adapter item's view and reads its text1 label, in grid order.
     */
    private static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((TextView) adapter.getView(i, null, grid).findViewById(android.R.id.text1)).getText().toString());
        }
        return titles;
    }

    @Test
    public void qqShareReportsTheQqAppsAnswer() {
        // A QQ package with label "QQ" is installed so that the chooser lists QQ ahead of the
        // fixed entries.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        qq.applicationInfo.nonLocalizedLabel = "QQ";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        MiuiShare.setOnShareResultListener(listener);

        ActivityController<ShareChooserActivity> chooser = openChooser();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.share_gird);
        List<String> titles = titles(grid);
        assertEquals("[QQ, 复制链接, 更多]", titles.toString());

        // Position 0 is QQ, as the titles above show.
        shadowOf(grid).performItemClick(0);
        Intent toQq = shadowOf(chooser.get()).getNextStartedActivity();
        assertEquals(QQShareActivity.class.getName(), toQq.getComponent().getClassName());
        assertEquals("1100001", toQq.getStringExtra(ShareIntent.EXTRA_SHARE_APP_ID));
        // The chooser finishes as soon as a sharer is picked.
        assertTrue(chooser.get().isFinishing());

        ActivityController<QQShareActivity> qqShare = Robolectric.buildActivity(QQShareActivity.class, toQq).setup();
        Intent toQqApp = shadowOf(qqShare.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", toQqApp.getPackage());
        assertEquals("Card folder", toQqApp.getStringExtra("title"));
        assertEquals("Keep your cards here", toQqApp.getStringExtra("summary"));
        assertEquals("https://app.example/cards", toQqApp.getStringExtra("targetUrl"));
        assertEquals("https://files.example/card.png", toQqApp.getStringExtra("imageUrl"));

        // A RESULT_OK from the QQ app is reported as result 0 for "qq", and the share activity
        // then finishes.
        shadowOf(qqShare.get()).receiveResult(toQqApp, Activity.RESULT_OK, new Intent());
        assertEquals("[qq:0]", results.toString());
        assertTrue(qqShare.get().isFinishing());
    }

    @Test
    public void copyLinkPutsTheUrlOnTheClipboard() {
        openChooser();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.share_gird);
        List<String> titles = titles(grid);
        // Without the QQ package, only the two fixed entries remain, so position 0 is copy-link.
        assertEquals("[复制链接, 更多]", titles.toString());

        shadowOf(grid).performItemClick(0);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
        // The clipboard gets the EXTRA_URL value, not the text or the stream.
        assertEquals("https://app.example/cards", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
