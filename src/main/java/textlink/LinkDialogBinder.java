/*
 * Replaces each URLSpan in a TextView's text with a ClickableSpan over the same range. That span
 * opens the URL through DeeplinkUtils with the dialog's context. The method then installs
 * LinkMovementMethod so that the new spans receive taps.
 */
package textlink;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.miui.supportlite.app.AlertDialog;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

/**
 * Makes the links in a dialog's text open through the app's deeplink router, over the dialog,
 * which stays open; the text still scrolls.
 */
public class LinkDialogBinder {

    public static void bind(TextView textView, AlertDialog dialog) {
        SpannableString text = new SpannableString(textView.getText());
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = span.getURL();
            // Start and end must be read before removeSpan, because a removed span reports -1 for
            // both.
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    DeeplinkUtils.openDeeplink(dialog.getContext(), null, url);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without a movement method, clickable spans in a TextView do not react to taps.
        textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }
}
