package com.example.zxjt108.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A spinning progress dialog with the caller's message; styleploads picks the progress style
 * (ProgressDialog.STYLE_SPINNER or STYLE_HORIZONTAL).
 */
public class LoadingProgressDialog extends ProgressDialog {
    public int styleploads;
    public String message;

    public LoadingProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setProgressStyle(styleploads);
        setMessage(message);
        super.onCreate(savedInstanceState);
    }
}
