/*
 * Developer screen whose collect button dumps the app log on a background thread and copies it to
 * app_log.txt at the root of external storage. If the checkbox is ticked, it then offers a chooser
 * to open the file as plain text. Each outcome is reported with a toast posted back to the UI
 * thread.
 */
package com.xiaomi.jr.app.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.scaffold.BaseActivity;

import java.io.File;

public class DeveloperActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.developer_activity);

        findViewById(R.id.collect_log).setOnClickListener(v -> onCollectLogClick(v));
    }

    private void onCollectLogClick(View view) {
        runCollectInBackground();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void runCollectInBackground() {
        // Dumping and copying run off the UI thread, so collectLog reports results only through
        // postToast.
        ThreadUtils.runInBackground(() -> collectLog());
    }

    private void collectLog() {
        // Passes 1024 * 1024 = 1048576 to dumpToFile; a false return ends collection with a fail
        // toast.
        boolean succ = MifiLog.dumpToFile(this, 1024 * 1024);
        if(!succ) {
            postToast("collect fail");
            return;
        }
        // The done toast is shown before the copy, so a copy failure appears as a second toast.
        postToast("collect done");

        String cacheFile = FileUtils.getFilePath(this, "app_log/app_log");
        // The target is the external storage root, so the copy can fail without storage
        // permission, as the toast below suggests.
        String targetFile = Environment.getExternalStorageDirectory().getPath() + "/app_log.txt";

        boolean copied = FileUtils.copyFile(cacheFile, targetFile);

        if(!copied) {
            postToast("copy log fail, check permission");
            return;
        }

        CheckBox openIfReady = (CheckBox) findViewById(R.id.open_after_collect);
        // The file is offered to other apps only when open_after_collect is checked.
        if(openIfReady.isChecked()) {
            Intent intent =new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(new File(targetFile));
            intent.setDataAndType(uri, "text/plain");

            // Any exception from starting the chooser is swallowed, so collection still ends
            // without a toast for it.
            try {
                startActivity(Intent.createChooser(intent, "open log file"));
            } catch (Exception e) {
                //ignored
            }
        }
    }

    private void postToast(String message) {
        // Toasts must be shown on the UI thread, but collectLog runs in the background.
        runOnUiThread(() -> showToast(message));
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
