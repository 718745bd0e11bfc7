/*
 * Remembers where reading stopped in each article, keyed by doc id, in a process-wide LRU cache of
 * 100 entries that is lost when the process ends. getPos returns the stored Pos object itself, so
 * changing that object changes the remembered position.
 */
package com.xiaomi.mirec.utils;

import androidx.collection.LruCache;

/**
 * 文章上次读到的位置（本次运行内，最多记 100 篇）
 */
public class NewsReadPosUtil {

    /**
     * Capacity counts entries because sizeOf is not overridden: putting a 101st doc id evicts the
     * one least recently read or written.
     */
    private static final LruCache<String, Pos> POSITIONS = new LruCache<>(100);

    public static Pos getPos(String docId) {
        // A null id, or an id never stored or already evicted, gives null.
        return docId == null ? null : POSITIONS.get(docId);
    }

    public static void putPos(String docId, Pos pos) {
        // Null keys and values are skipped because LruCache throws on them.
        if (docId != null && pos != null) {
            POSITIONS.put(docId, pos);
        }
    }

    /**
     * type 0: offset is the web view's scroll position; type 1: position is the list item and
     * offset its top edge.
     */
    public static class Pos {
        private int type;
        private int position;
        private int offset;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
