/*
 * Turns an HTML string into a Spannable whose links are drawn in a chosen color, optionally
 * underlined, and report clicks to a listener. buildLinkSpannable swaps every URLSpan produced by
 * Html.fromHtml for an UrlSpanWithUnderline carrying the color, underline flag and listener. That
 * span later styles its text in updateDrawState and forwards clicks in onClick.
 */
package com.xiaomi.jr.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.app.R;

import java.lang.ref.WeakReference;

public class LinkSpanHelper {
    public static Spannable buildLinkSpannable(@NonNull Context context, @NonNull String html, @Nullable String colorString, boolean underlined, @NonNull OnSpanLinkClickListener listener) {
        AppMethodBeat.x(13339);
        Spannable spannable = (Spannable)Html.fromHtml(html);
        // A null or empty color string falls back to the passport link color resource; otherwise
        // Color.parseColor is used, which throws IllegalArgumentException on a string it cannot
        // parse, such as "red!".
        int color = TextUtils.isEmpty(colorString) ? context.getResources().getColor(R.color.passport_link_text) : Color.parseColor(colorString);
        int length = spannable.length();
        for (URLSpan span : spannable.getSpans(0, length, URLSpan.class)) {
            // The range is read before removal, since a removed span no longer has a start or end.
            int spanStart = spannable.getSpanStart(span);
            int spanEnd = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            String url = span.getURL();
            int spanFlags = spannable.getSpanFlags(span);
            spannable.setSpan(new UrlSpanWithUnderline(url, listener, color, underlined), spanStart, spanEnd, spanFlags);
        }
        AppMethodBeat.B(13339);
        return spannable;
    }

    public static interface OnSpanLinkClickListener {
        void onLinkClicked(View view, String url);
    }

    public static class UrlSpanWithUnderline extends URLSpan {
        /**
         * Held weakly, so the span does not keep the listener alive; once it is collected, clicks
         * are only tracked.
         */
        private WeakReference<LinkSpanHelper.OnSpanLinkClickListener> listenerRef;

        private final int textColor;

        private final boolean underlined;

        public UrlSpanWithUnderline(String url, LinkSpanHelper.OnSpanLinkClickListener listener, int textColor, boolean underlined) {
            super(url);
            AppMethodBeat.x(13294);
            this.listenerRef = new WeakReference<>(listener);
            this.textColor = textColor;
            this.underlined = underlined;
            AppMethodBeat.B(13294);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            AppMethodBeat.x(13312);
            LinkSpanHelper.OnSpanLinkClickListener listener = this.listenerRef.get();
            if (listener != null)
                listener.onLinkClicked(view, getURL());
            // Analytics click tracking runs whether or not the listener was still reachable.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.B(13312);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            AppMethodBeat.x(13302);
            super.updateDrawState(paint);
            // Applied after the superclass styling so the configured underline and color replace
            // its defaults.
            paint.setUnderlineText(this.underlined);
            paint.setColor(this.textColor);
            AppMethodBeat.B(13302);
        }
    }
}
