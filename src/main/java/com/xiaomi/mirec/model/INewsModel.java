/*
 * Lets a feed item take its time, list position and channel through setters.
 */
package com.xiaomi.mirec.model;

/**
 * 信息流中的一条数据
 */
public interface INewsModel {
    void setTime(long time);

    void setPosition(int position);

    void setChannel(String channel);
}
