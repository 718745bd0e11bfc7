// Stand-in for the X5 (TBS) SDK's TbsReaderView, its document reader: a plain view that opens
// the documents of the types it knows and shows a text file's text, else the file's name and size.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {
    private static final List<String> TYPES = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "epub");

    /** Hears the reader's events: an action code and its two values. */
    public interface ReaderCallback {
        void onCallBackAction(Integer action, Object value, Object extra);
    }

    private final ReaderCallback callback;
    private final TextView content;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
        content = new TextView(context);
        addView(content);
    }

    /** Whether the reader can open a file of this extension. */
    public boolean preOpen(String extension, boolean download) {
        return extension != null && TYPES.contains(extension.toLowerCase());
    }

    /** Opens params' filePath (tempPath is the reader's work directory). */
    public void openFile(Bundle params) {
        File file = new File(params.getString("filePath"));
        String text;
        try {
            text = file.getName().toLowerCase().endsWith(".txt")
                    ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    : file.getName() + " (" + file.length() + " bytes)";
        } catch (IOException e) {
            text = file.getName();
        }
        content.setText(text);
        if (callback != null) {
            callback.onCallBackAction(0, file.getPath(), null);
        }
    }

    public void onStop() {
        content.setText(null);
    }
}
