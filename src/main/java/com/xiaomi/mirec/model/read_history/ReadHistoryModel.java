/*
 * Generic over the doc type, which ReadHistoryDataModel fixes to String; there are no setters.
 */
package com.xiaomi.mirec.model.read_history;

/**
 * 一条阅读历史：rowKey 用于删除，doc 是新闻数据
 */
public class ReadHistoryModel<T> {
    private String rowKey;
    private T doc;

    public String getRowKey() {
        return rowKey;
    }

    public T getDoc() {
        return doc;
    }
}
