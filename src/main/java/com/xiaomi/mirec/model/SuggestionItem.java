package com.xiaomi.mirec.model;

/**
 * 搜索热词
 */
public class SuggestionItem {
    private String text;

    public String getText() {
        return text;
    }
}
