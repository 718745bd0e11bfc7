/*
 * Callbacks for an article, by id, being supported or unsupported.
 */
package com.xiaomi.mirec.statistics;

public interface ISupportListener {
    void support(String articleId);

    void unSupport(String articleId);
}
