/*
 * Builds its layout in code: a text editor filled with the stored config file's contents, above a
 * save button. The button writes the edited text back to the same file, shows a toast and closes
 * the screen.
 */
package com.xiaomi.mirec.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xiaomi.mirec.manager.ConfigUpdateManager;
import com.xiaomi.mirec.utils.ConfigFileUtils;
import com.xiaomi.mirec.utils.ToastHelper;

/**
 * Debug screen: edits the stored channel configuration (JSON) that the feed's tabs are built
 * from, and saves it back.
 */
public class EditConfigActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText editText = new EditText(this);
        editText.setText(ConfigFileUtils.readConfigFile(ConfigUpdateManager.IMEI_CHANNEL_JSON_DATA));
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> {
            ConfigFileUtils.saveConfigFile(ConfigUpdateManager.IMEI_CHANNEL_JSON_DATA, editText.getText().toString());
            ToastHelper.toast("已保存");
            finish();
        });
        // Height 0 with weight 1 lets the editor take all the height the button leaves, while the
        // button keeps its own size.
        layout.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(save);
        setContentView(layout);
    }
}
