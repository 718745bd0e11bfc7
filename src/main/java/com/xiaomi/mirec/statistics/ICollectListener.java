/*
 * Callbacks for an article, by id, being collected or uncollected.
 */
package com.xiaomi.mirec.statistics;

public interface ICollectListener {
    void collect(String articleId);

    void unCollect(String articleId);
}
