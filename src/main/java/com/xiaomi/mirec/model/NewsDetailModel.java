/*
 * Article detail answer: the document, related items and ads, the last two already as
 * NormalNewsItem lists for the feed.
 */
package com.xiaomi.mirec.model;

import java.util.List;

public class NewsDetailModel {
    private DocumentModel document;
    private List<NormalNewsItem> related;
    private List<NormalNewsItem> ads;

    public DocumentModel getDocument() {
        return document;
    }

    public List<NormalNewsItem> getRelated() {
        return related;
    }

    public List<NormalNewsItem> getAds() {
        return ads;
    }
}
