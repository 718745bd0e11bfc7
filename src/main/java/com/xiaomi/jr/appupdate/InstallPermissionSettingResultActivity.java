/*
 * Opens the system screen where the user can allow this app to install unknown apps, then installs
 * the APK named in the launching Intent once that screen returns. onCreate reads the path and
 * starts the settings screen for a result. onActivityResult checks the request code and, on
 * RESULT_OK, hands the stored path to ApkInstaller before finishing.
 */
package com.xiaomi.jr.appupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 用于处理 引导用户去系统设置页面开启安装未知应用权限 页面返回后的结果处理
 */
public class InstallPermissionSettingResultActivity extends FragmentActivity {
    /**
     * Intent extra holding the APK file path; when it is missing or empty the activity finishes at
     * once without opening settings.
     */
    public static final String KEY_APK_PATH = "apk_path";
    public static final int REQUEST_CODE_INSTALL_PERMISSION_SETTING = 100;

    private String apkPath;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.x(4177);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        apkPath = intent.getStringExtra(KEY_APK_PATH);
        if (TextUtils.isEmpty(apkPath)) {
            finish();
            AppMethodBeat.B(4177);
            return;
        }

        // The package: URI scopes the settings screen to this app instead of listing every app.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intentForResult = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intentForResult, REQUEST_CODE_INSTALL_PERMISSION_SETTING);
        AppMethodBeat.B(4177);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AppMethodBeat.x(4187);
        super.onActivityResult(requestCode, resultCode, data);

        // A result for any other request code leaves the activity open.
        if (requestCode != REQUEST_CODE_INSTALL_PERMISSION_SETTING) {
            AppMethodBeat.B(4187);
            return;
        }

        // Any result other than RESULT_OK, such as the user backing out, finishes without
        // installing.
        if (resultCode == RESULT_OK) {
            final Context appContext = getApplicationContext();
            ApkInstaller.install(appContext, apkPath);
        }
        finish();
        AppMethodBeat.B(4187);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
