/*
 * Launches UnionPayActivity from the host fragment. The order info, the optional seType and the
 * type go in as extras, and the request uses BaseUnionChannel.REQUEST_CODE_UNION_PAY so that the
 * fragment's onActivityResult can route the reply back.
 */
package com.dorvoro.channel

import android.content.Intent

import androidx.fragment.app.Fragment

import com.dorvoro.channel.union.UnionPayActivity
import com.dorvoro.common.utils.XmpLog

internal class BaseUnionChannelStartUnionPayActivityAction(private val tradeInfo: String, private val seType: String?, private val type: Int) : Function1<Fragment, Unit> {
    override fun invoke(fragment: Fragment) {
        val intent = Intent(fragment.activity, UnionPayActivity::class.java)
        intent.putExtra("orderInfo", tradeInfo)
        intent.putExtra("seType", seType)
        intent.putExtra("type", type)
        fragment.startActivityForResult(intent, BaseUnionChannel.REQUEST_CODE_UNION_PAY)
        XmpLog.d("UPaySdk_UnionPay", "startUnionPayActivity")
    }
}
