/*
 * Keeps a small process-wide pool of news detail web views so that opening an article can reuse a
 * view instead of building a new one. getWebView returns the view already bound to a uuid. Failing
 * that, it takes an idle view, or evicts the oldest cached view once three are in use, or creates
 * one, and pushes the evicted view's URL, parent and client onto a stack. recycle takes a view
 * back and reattaches it to the most recently evicted page if one is saved. Otherwise it keeps at
 * most one idle view. init must run first with the main context, or every request builds an
 * untracked view, and onDestroy frees everything.
 */
package com.xiaomi.mirec.view.news_detail;

import android.content.Context;
import androidx.core.util.Pair;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.xiaomi.mirec.webview.BaseClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 新闻详情页内webview池
 */
public class WebViewPool {
    /**
     * Cap on cached views; once reached, the next unknown uuid evicts the oldest entry instead of
     * creating a view.
     */
    private static final int MAX_SIZE = 3;
    /**
     * With one idle slot, a second recycled view with nothing to restore is destroyed.
     */
    private static final int MAX_IDLE_SIZE = 1;

    /**
     * Ordered oldest first: new entries are appended and eviction removes index 0, while a
     * restored view goes back to the front.
     */
    private List<Pair<String, NewsDetailWebView>> cachedList = new CopyOnWriteArrayList<>();
    private List<NewsDetailWebView> idleList = new ArrayList<>();

    private WeakReference<Context> mainContext;

    /**
     * Last in, first out, so the most recently evicted page is the first to get a recycled view
     * back.
     */
    private Stack<SaveData> saveDataStack = new Stack<>();

    private static class Holder {
        private static WebViewPool instance = new WebViewPool();
    }

    private WebViewPool() {

    }

    public static WebViewPool getInstance() {
        return Holder.instance;
    }

    /**
     * Preloads one blank view into the idle list; an exception while creating it is swallowed,
     * leaving only the stored context.
     */
    public void init(Context context) {
        try {
            mainContext = new WeakReference<>(context);
            NewsDetailWebView webView = new NewsDetailWebView(context);
            webView.loadUrl("about:blank");
            idleList.add(webView);
        } catch (Exception e) {
        }
    }

    /**
     * Without a live main context the pool is bypassed and a fresh, untracked view on the caller's
     * context is returned. Example: with three cached uuids and no idle view, a fourth uuid takes
     * the first cached view, detaches it from its parent, saves its state and clears it.
     */
    public NewsDetailWebView getWebView(Context context, String uuid) {
        if (mainContext == null || mainContext.get() == null) {
            return new NewsDetailWebView(context);
        }
        NewsDetailWebView webView = getWebViewByUuid(uuid);
        if (webView == null) {
            if (idleList.size() > 0) {
                webView = idleList.remove(0);
            } else if (cachedList.size() >= MAX_SIZE) {
                webView = cachedList.remove(0).second;
                NewsDetailViewGroup parent = (NewsDetailViewGroup) webView.getParent();
                parent.removeWebView();
                saveDataStack.push(new SaveData(webView.getUrl(), parent, webView.getBaseClient(), webView.getUuid()));
                webView.clearContent();
            } else {
                webView = new NewsDetailWebView(mainContext.get());
            }
            webView.setUuid(uuid);
            cachedList.add(new Pair<>(uuid, webView));
        }
        return webView;
    }

    private NewsDetailWebView getWebViewByUuid(String uuid) {
        for (Pair<String, NewsDetailWebView> pair : cachedList) {
            if (Objects.equals(pair.first, uuid)) {
                return pair.second;
            }
        }
        return null;
    }

    public void recycle(NewsDetailWebView newsDetailWebView) {
        // Views built on another context, or recycled after the main context is gone, are not
        // pooled but destroyed.
        if (mainContext == null || mainContext.get() == null || newsDetailWebView.getContext() != mainContext.get()) {
            newsDetailWebView.destroy();
            return;
        }
        for (Pair pair : cachedList) {
            if (pair.second == newsDetailWebView) {
                cachedList.remove(pair);
            }
        }
        newsDetailWebView.clearContent();
        // An entry is popped even if it fails the checks, so an incomplete record is dropped and
        // the view falls through to the idle path.
        if (!saveDataStack.empty()) {
            SaveData data = saveDataStack.pop();
            if (data != null && !TextUtils.isEmpty(data.url) && data.parent != null && !TextUtils.isEmpty(data.uuid)) {
                newsDetailWebView.setUuid(data.uuid);
                newsDetailWebView.loadUrl(data.url);
                newsDetailWebView.setBaseClient(data.baseClient);
                data.parent.addView(newsDetailWebView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cachedList.add(0, new Pair<>(data.uuid, newsDetailWebView));
                return;
            }
        }
        if (idleList.size() >= MAX_IDLE_SIZE) {
            newsDetailWebView.destroy();
        } else {
            idleList.add(newsDetailWebView);
        }
    }

    public void onDestroy() {
        for (NewsDetailWebView webView : idleList) {
            webView.destroy();
        }
        idleList.clear();
        for (Pair<String, NewsDetailWebView> pair : cachedList) {
            pair.second.destroy();
        }
        cachedList.clear();
        saveDataStack.clear();
        if (mainContext != null) {
            mainContext.clear();
            mainContext = null;
        }
    }

    static class SaveData {
        private String url;
        private ViewGroup parent;
        private BaseClient baseClient;
        private String uuid;

        public SaveData(String url, ViewGroup parent, BaseClient baseClient, String uuid) {
            this.url = url;
            this.parent = parent;
            this.baseClient = baseClient;
            this.uuid = uuid;
        }
    }
}
