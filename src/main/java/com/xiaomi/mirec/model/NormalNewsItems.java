/*
 * Feed response set that hands out its documents list as the INewsModelSet items.
 */
package com.xiaomi.mirec.model;

import java.util.List;

public class NormalNewsItems implements INewsModelSet<NormalNewsItem> {
    private List<NormalNewsItem> documents;

    @Override
    public List<NormalNewsItem> getNewsModelList() {
        return documents;
    }
}
