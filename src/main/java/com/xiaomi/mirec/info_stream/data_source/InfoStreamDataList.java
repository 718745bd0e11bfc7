/*
 * Generic holder of one loaded page. The list is fixed at construction, while tips can be set
 * later and stay null until then.
 */
package com.xiaomi.mirec.info_stream.data_source;

import java.util.List;

/**
 * 一次加载得到的信息流数据，以及要提示给用户的文案
 */
public class InfoStreamDataList<T> {
    private final List<T> data;
    private String tips;

    public InfoStreamDataList(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
