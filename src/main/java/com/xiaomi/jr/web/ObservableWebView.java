/*
 * A WebView that passes every scroll change to one optional listener after the platform handles
 * it. All three constructors send the context through wrapForVivo. That method is static because
 * it has to run inside the super(...) argument, before the instance exists.
 */
package com.xiaomi.jr.web;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ObservableWebView extends WebView {
    private OnScrollChangedListener scrollChangedListener;

    public ObservableWebView(Context context) {
        super(wrapForVivo(context));
        AppMethodBeat.x(27040);
        AppMethodBeat.B(27040);
    }

    private static Context wrapForVivo(Context context) {
        AppMethodBeat.x(27071);
        // Only when Build.MANUFACTURER, lowercased, contains the checked substring does the
        // WebView get a new context built from a fresh Configuration; otherwise the given context
        // is used unchanged.
        if (Build.MANUFACTURER.toLowerCase().contains("vivo")) {
            Configuration config = new Configuration();
            Context result = context.createConfigurationContext(config);
            AppMethodBeat.B(27071);
            return result;
        }
        AppMethodBeat.B(27071);
        return context;
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(wrapForVivo(context), attrs);
        AppMethodBeat.x(27047);
        AppMethodBeat.B(27047);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapForVivo(context), attrs, defStyleAttr);
        AppMethodBeat.x(27050);
        AppMethodBeat.B(27050);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // Holds one listener at a time; a later call replaces it, and null turns forwarding off.
        scrollChangedListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.x(27073);
        super.onDetachedFromWindow();
        AppMethodBeat.B(27073);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AppMethodBeat.x(27066);
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener gets the new and old scroll offsets in the order the platform reports them,
        // after super has run.
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
        AppMethodBeat.B(27066);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
