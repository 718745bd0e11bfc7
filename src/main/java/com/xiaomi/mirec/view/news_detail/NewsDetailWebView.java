package com.xiaomi.mirec.view.news_detail;

import android.content.Context;

import com.xiaomi.mirec.webview.BaseClient;

/**
 * The article web view of the detail screen, kept in {@link WebViewPool} under a uuid and
 * reused; it has one page client at a time.
 */
public class NewsDetailWebView extends NestedScrollWebView {

    private BaseClient baseClient;
    private String uuid;

    public NewsDetailWebView(Context context) {
        super(context);
    }

    public void setBaseClient(BaseClient client) {
        if (baseClient != null) {
            removeBaseClient(baseClient);
        }
        baseClient = client;
        if (client != null) {
            addBaseClient(client);
        }
    }

    public BaseClient getBaseClient() {
        return baseClient;
    }

    @Override
    public void removeBaseClient(BaseClient client) {
        super.removeBaseClient(client);
        if (client == baseClient) {
            baseClient = null;
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
