/*
 * Controls delayed exposure reporting for a news list; NewsListDotHandler implements it.
 */
package com.xiaomi.mirec.statistics;

public interface INewsListDotHandler {

    // 延迟检测可视区 item 并上报曝光
    void scheduleDot();

    void disposeDot();

    void setShouldDotSession(boolean shouldDotSession);
}
