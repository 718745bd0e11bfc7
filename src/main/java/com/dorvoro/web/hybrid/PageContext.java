package com.dorvoro.web.hybrid;

import java.util.concurrent.atomic.AtomicLong;

/** One page load in the web view; answers meant for an older page are dropped. */
public class PageContext {
    private static final AtomicLong sIds = new AtomicLong();
    private final long mId = sIds.incrementAndGet();
    private final String mUrl;

    public PageContext(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PageContext && ((PageContext) o).mId == mId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mId);
    }
}
