/*
 * EditText that, once it holds text and has a content description, reports that description as its
 * accessibility text instead of the typed characters.
 */
package com.norlatix.wallet.component.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.selrerio.apm.trace.core.AppMethodBeat;

@SuppressLint("AppCompatCustomView")
public class NorlatixEditText extends EditText {

    public NorlatixEditText(Context context) {
        super(context);
    }

    public NorlatixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NorlatixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        AppMethodBeat.x(86323);
        // Super fills the node first, so only the text is overridden.
        super.onInitializeAccessibilityNodeInfo(info);

        CharSequence text = getText();
        // Empty text keeps the default node info, and an empty description leaves the typed text
        // in place.
        if (null != text && !TextUtils.isEmpty(text.toString())) {
            CharSequence contentDes = getContentDescription();
            if (!TextUtils.isEmpty(contentDes)) {
                info.setText(contentDes);
            }
        }
        AppMethodBeat.B(86323);
    }
}
