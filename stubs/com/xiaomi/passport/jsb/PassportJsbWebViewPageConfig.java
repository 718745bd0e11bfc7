// Stand-in for the Passport SDK's PassportJsbWebViewPageConfig: what a passport web page loads and
// how (cookies to clear and fill, headers, action bar, URL interceptors and prepare tasks). It
// travels to PassportJsbWebViewActivity inside the intent's extras.
package com.xiaomi.passport.jsb;

import android.os.Bundle;
import android.os.Parcelable;

import com.xiaomi.passport.webview.UrlInterceptor;
import com.xiaomi.passport.webview.UrlLoadPrepareTask;

public class PassportJsbWebViewPageConfig {
    public String url;
    public boolean removeAllCookies;
    public boolean closeAfterLogin;
    public CookieFillConfig cookieFillConfig;
    public HeaderFillConfig headerFillConfig;
    public ActionBarConfig actionBarConfig;
    public UrlInteractionStrategy urlInteractionStrategy;

    public void fillBundle(Bundle bundle) {
        bundle.putString("url", url);
        bundle.putBoolean("remove_all_cookies", removeAllCookies);
        bundle.putBoolean("close_after_login", closeAfterLogin);
        if (cookieFillConfig != null) {
            bundle.putString("cookie_fill_url", cookieFillConfig.url);
            bundle.putBoolean("cookie_fill_account_device_params", cookieFillConfig.fillAccountDeviceParams);
            bundle.putString("cookie_fill_sid", cookieFillConfig.sid);
        }
        if (headerFillConfig != null) {
            bundle.putBoolean("header_fill_activator_token", headerFillConfig.fillActivatorToken);
        }
        if (actionBarConfig != null) {
            bundle.putString("action_bar_mode", actionBarConfig.mode);
            bundle.putString("action_bar_title", actionBarConfig.title);
        }
        if (urlInteractionStrategy != null) {
            bundle.putParcelableArray("url_interceptors", urlInteractionStrategy.interceptors);
            bundle.putParcelableArray("url_prepare_tasks", urlInteractionStrategy.prepareTasks);
        }
    }

    public static PassportJsbWebViewPageConfig fromBundle(Bundle bundle) {
        PassportJsbWebViewPageConfig config = new PassportJsbWebViewPageConfig();
        config.url = bundle.getString("url");
        config.removeAllCookies = bundle.getBoolean("remove_all_cookies");
        config.closeAfterLogin = bundle.getBoolean("close_after_login");
        if (bundle.containsKey("cookie_fill_url")) {
            config.cookieFillConfig = CookieFillConfig.create(bundle.getString("cookie_fill_url"),
                    bundle.getBoolean("cookie_fill_account_device_params"), bundle.getString("cookie_fill_sid"));
        }
        if (bundle.containsKey("header_fill_activator_token")) {
            config.headerFillConfig = HeaderFillConfig.create(bundle.getBoolean("header_fill_activator_token"));
        }
        if (bundle.containsKey("action_bar_mode")) {
            config.actionBarConfig = ActionBarConfig.create(bundle.getString("action_bar_mode"),
                    bundle.getString("action_bar_title"));
        }
        Parcelable[] interceptors = bundle.getParcelableArray("url_interceptors");
        Parcelable[] tasks = bundle.getParcelableArray("url_prepare_tasks");
        UrlInterceptor[] interceptorArray = new UrlInterceptor[interceptors == null ? 0 : interceptors.length];
        for (int i = 0; i < interceptorArray.length; i++) {
            interceptorArray[i] = (UrlInterceptor) interceptors[i];
        }
        UrlLoadPrepareTask[] taskArray = new UrlLoadPrepareTask[tasks == null ? 0 : tasks.length];
        for (int i = 0; i < taskArray.length; i++) {
            taskArray[i] = (UrlLoadPrepareTask) tasks[i];
        }
        config.urlInteractionStrategy = UrlInteractionStrategy.create(interceptorArray, taskArray, null);
        return config;
    }

    public static class Builder {
        private final PassportJsbWebViewPageConfig config = new PassportJsbWebViewPageConfig();

        public Builder url(String url) {
            config.url = url;
            return this;
        }

        public Builder removeAllCookies(boolean remove) {
            config.removeAllCookies = remove;
            return this;
        }

        public Builder closeAfterLogin(boolean close) {
            config.closeAfterLogin = close;
            return this;
        }

        public Builder cookieFillConfig(CookieFillConfig cookieFillConfig) {
            config.cookieFillConfig = cookieFillConfig;
            return this;
        }

        public Builder headerFillConfig(HeaderFillConfig headerFillConfig) {
            config.headerFillConfig = headerFillConfig;
            return this;
        }

        public Builder actionBarConfig(ActionBarConfig actionBarConfig) {
            config.actionBarConfig = actionBarConfig;
            return this;
        }

        public Builder urlLoadInteractionStrategy(UrlInteractionStrategy strategy) {
            config.urlInteractionStrategy = strategy;
            return this;
        }

        public PassportJsbWebViewPageConfig build() {
            return config;
        }
    }

    public static class CookieFillConfig {
        public final String url;
        public final boolean fillAccountDeviceParams;
        public final String sid;

        private CookieFillConfig(String url, boolean fillAccountDeviceParams, String sid) {
            this.url = url;
            this.fillAccountDeviceParams = fillAccountDeviceParams;
            this.sid = sid;
        }

        public static CookieFillConfig create(String url, boolean fillAccountDeviceParams, String sid) {
            return new CookieFillConfig(url, fillAccountDeviceParams, sid);
        }
    }

    public static class HeaderFillConfig {
        public final boolean fillActivatorToken;

        private HeaderFillConfig(boolean fillActivatorToken) {
            this.fillActivatorToken = fillActivatorToken;
        }

        public static HeaderFillConfig create(boolean fillActivatorToken) {
            return new HeaderFillConfig(fillActivatorToken);
        }
    }

    public static class ActionBarConfig {
        public final String mode;
        public final String title;

        private ActionBarConfig(String mode, String title) {
            this.mode = mode;
            this.title = title;
        }

        public static ActionBarConfig create(String mode, String title) {
            return new ActionBarConfig(mode, title);
        }

        public static ActionBarConfig createNoTitle() {
            return new ActionBarConfig("no_title", null);
        }
    }

    public static class UrlInteractionStrategy {
        public final UrlInterceptor[] interceptors;
        public final UrlLoadPrepareTask[] prepareTasks;

        private UrlInteractionStrategy(UrlInterceptor[] interceptors, UrlLoadPrepareTask[] prepareTasks) {
            this.interceptors = interceptors;
            this.prepareTasks = prepareTasks;
        }

        public static UrlInteractionStrategy create(UrlInterceptor[] interceptors, UrlLoadPrepareTask[] prepareTasks,
                                                    Object unused) {
            return new UrlInteractionStrategy(interceptors, prepareTasks);
        }
    }
}
