package textlink;

import android.text.Html;
import android.widget.TextView;

/**
 * Text of the consent dialogs, which carry their links as HTML anchors.
 */
public class TextViewHelper {

    /**
     * Shows the HTML text in the view, its anchors as links.
     */
    public static void setTextWithLinks(TextView textView, String html) {
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Shows plain text (such as an update's release notes) as it is.
     */
    public static void setText(TextView textView, String text) {
        textView.setText(text);
    }
}
