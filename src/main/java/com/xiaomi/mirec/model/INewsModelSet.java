/*
 * Lets each kind of feed response hand out its items as one typed list.
 */
package com.xiaomi.mirec.model;

import java.util.List;

/**
 * 接口返回的一组信息流数据
 */
public interface INewsModelSet<T extends INewsModel> {
    List<T> getNewsModelList();
}
