/*
 * Queries a trade result at url, calling queryTradeResult when the presenter has a user id and
 * queryTradeResultNa when it is empty.
 */
package com.dorvoro.ucashier.presenter

import com.dorvoro.ucashier.data.QueryTradeResponse
import com.dorvoro.ucashier.network.UCashierApi

internal suspend fun UCashierApi.queryTradeResultCall(
    presenter: UCashierPresenter,
    url: String,
): QueryTradeResponse {
    val result = if (presenter.getUserId().isNotEmpty()) {
        queryTradeResult(url)
    } else {
        queryTradeResultNa(url)
    }
    return result
}
