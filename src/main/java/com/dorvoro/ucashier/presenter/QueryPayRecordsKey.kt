package com.dorvoro.ucashier.presenter

import com.dorvoro.platform.cashier.data.KeyResponse
import com.dorvoro.platform.cashier.network.UCashierCommonApi

// An empty user id selects the "Na" variant of the key request.
internal suspend fun UCashierCommonApi.queryPayRecordsKey(presenter: UCashierPresenter): KeyResponse =
    if (presenter.getUserId().isEmpty()) getKeyNa() else getKey()
