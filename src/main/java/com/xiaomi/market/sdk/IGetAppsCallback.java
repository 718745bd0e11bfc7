/*
 * A callback pair for loading app information: it receives a list on success or an int error code
 * on failure.
 */
package com.xiaomi.market.sdk;

import java.util.List;

/**
 * 获取 App 信息回调
 */
public interface IGetAppsCallback {

    void onLoadSuccess(List<Object> list);

    void onLoadFailed(int errorCode);
}
