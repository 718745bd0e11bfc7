/*
 * One page of history entries whose doc is a string; hasMore stays false unless the data sets it.
 */
package com.xiaomi.mirec.model.read_history;

import java.util.List;

/**
 * 一页阅读历史
 */
public class ReadHistoryDataModel {
    private List<ReadHistoryModel<String>> list;
    private boolean hasMore;

    public List<ReadHistoryModel<String>> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
