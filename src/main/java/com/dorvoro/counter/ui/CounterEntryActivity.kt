/*
 * Routes a counter request, read entirely from the launching intent's extras, to one of three
 * paths: a card-binding entry, an activation dialog, or a trade flow shown as a password-first or
 * password-free fragment. handleCreate picks the path once, and buildTradeInfo turns the extras
 * into a TradeInfo that the fragments receive under the key "tradeInfo". Results of the entries it
 * starts come back through doActivityResult, where request codes 103 (card binding) and 118
 * (activation entry) decide whether to continue into PassFreeFragment or to set a result and
 * finish.
 */
package com.dorvoro.counter.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dorvoro.base.StepFragment
import com.dorvoro.base.TranslucentStatusActivity
import com.dorvoro.common.component.XmpAlertDialog
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.counter.CounterUtils
import com.dorvoro.counter.data.TradeInfo
import com.dorvoro.entry.EntryManager
import com.dorvoro.navigator.DialogInfo

class CounterEntryActivity : TranslucentStatusActivity() {

    override fun handleCreate(savedInstanceState: Bundle?) {
        super.handleCreate(savedInstanceState)

        // The checks run in order, so isBindCard wins even when the error code matches. A matching
        // norlatixErrCode without dialogInfo falls through to the trade flow, and a missing
        // needPayPass extra counts as true, which selects CheckPasswordFragment.
        val isBindCard = intent.getBooleanExtra("isBindCard", false)
        val needPayPass = intent.getBooleanExtra("needPayPass", true)
        val norlatixErrCode = intent.getIntExtra("norlatixErrCode", 0)
        val dialogInfo = intent.getSerializableExtra("dialogInfo") as DialogInfo?

        if (isBindCard) {
            // All launch extras are forwarded to the bind-card entry, or an empty bundle when
            // there are none; 103 is the request code that doActivityResult handles.
            val bundle = intent.extras ?: Bundle()
            EntryManager.enterLocal("norlatix.bindCard", this, bundle, 103)
        } else if (ERROR_CODE_ACTIVE == norlatixErrCode && dialogInfo != null) {
            showActiveDialog(dialogInfo)
        } else {
            val tradeInfo = buildTradeInfo()
            if (needPayPass) {
                startCheckPassword(tradeInfo)
            } else {
                startPassFree(tradeInfo)
            }
        }
    }

    /**
     * Every missing string extra becomes an empty string and a missing isPassSet becomes false, so
     * TradeInfo fields are never null; doActivityResult calls this again after card binding to
     * rebuild the same data.
     */
    private fun buildTradeInfo(): TradeInfo {
        return TradeInfo().apply {
            processId = intent.getStringExtra("processId") ?: ""
            processType = intent.getStringExtra("processType") ?: ""
            tradeId = intent.getStringExtra("tradeId") ?: ""
            bindId = intent.getStringExtra("bindId") ?: ""
            couponId = intent.getStringExtra("couponId") ?: ""
            payType = intent.getStringExtra("payType") ?: ""
            pubKey = intent.getStringExtra("pubKey") ?: ""
            encryptPriority = intent.getStringExtra("encryptPriority") ?: ""
            serverRandom = intent.getStringExtra("serverRandom") ?: ""
            isPassSet = intent.getBooleanExtra("isPassSet", false)
            chargeQueryUrl = intent.getStringExtra("chargeQueryUrl") ?: ""
            faqUrl = intent.getStringExtra("faqUrl") ?: ""
        }
    }

    /**
     * 密码优先
     */
    private fun startCheckPassword(tradeInfo: TradeInfo) {
        val bundle = Bundle().apply { putSerializable("tradeInfo", tradeInfo) }
        startFragment(CheckPasswordFragment::class.java, bundle)
    }

    /**
     * 免密码优先
     */
    private fun startPassFree(tradeInfo: TradeInfo) {
        val bundle = Bundle().apply { putSerializable("tradeInfo", tradeInfo) }
        startFragment(PassFreeFragment::class.java, bundle)
    }

    /**
     * 未激活的卡需要用户先行激活
     */
    private fun showActiveDialog(dialogInfo: DialogInfo) {
        // Null button labels are replaced with empty text. Cancel ends the activity as
        // RESULT_CANCELED with the extras from CounterUtils.buildCancelResult(), while confirm
        // opens positiveEntry with request code 118, whose outcome doActivityResult passes
        // straight through.
        val builder = XmpAlertDialog.Builder(this)
            .setTitle(dialogInfo.title)
            .setMessage(dialogInfo.desc)
            .setNegativeButton(dialogInfo.negative?:"") { di, which ->
                XmpLog.d(CounterEntryActivity.TAG, "showActiveDialog: cancel")
                val intent = Intent()
                intent.putExtras(CounterUtils.buildCancelResult())
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
        val builder1 = builder
            .setPositiveButton(dialogInfo.positive?:"") { di, which ->
                XmpLog.d(CounterEntryActivity.TAG, "showActiveDialog: confirm")
                EntryManager.enter(this, dialogInfo.positiveEntry, null, 118)
            }
        builder1.create().show()
    }

    private fun startFragment(fragmentClazz: Class<out StepFragment>, arguments: Bundle) {
        // Every fragment this activity starts is registered under "counterJumpBack", the same
        // label ResultFragment passes to finish.
        super.initFragment(fragmentClazz, arguments, "counterJumpBack")
    }

    override fun doActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.doActivityResult(requestCode, resultCode, data)
        XmpLog.d(CounterEntryActivity.TAG, "doActivityResult: requestCode=$requestCode resultCode=$resultCode")
        when (requestCode) {
            103 -> {
                // 绑卡完成后处理
                if (resultCode == Activity.RESULT_OK) {// 绑卡后直接付费
                    // Rebuilt from the launch extras, then bindId and couponId are overwritten
                    // only when the binding result carries them; for example, a launch bindId of
                    // "" plus a result bindId of "B1" gives "B1", while a missing result couponId
                    // keeps the launch value.
                    val tradeInfo = buildTradeInfo()
                    val processType = tradeInfo.processType
                    if ("BIND_AND_PAY" == processType) {
                        if (data != null) {
                            val bindId = data.getStringExtra("bindId")
                            if (bindId != null) tradeInfo.bindId = bindId
                        }
                        if (data != null) {
                            val couponId = data.getStringExtra("couponId")
                            if (couponId != null) tradeInfo.couponId = couponId
                        }
                        val bundle = Bundle().apply { putSerializable("tradeInfo", tradeInfo) }
                        initStartFragment(PassFreeFragment::class.java, bundle, true, "counterJumpBack")
                    } else {// 只绑卡无需付费
                        XmpLog.d(CounterEntryActivity.TAG, "doActivityResult: bind card success $processType")
                        val intent = Intent()
                        if (data != null) {
                            intent.putExtras(data)
                        }
                        // 绑卡并未付费是成功的，要明确标识一下
                        intent.putExtra("isBindCard", true)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else {
                    // Any non-OK binding result is reported as RESULT_CANCELED, along with
                    // whatever data came back.
                    setResult(Activity.RESULT_CANCELED, data)
                    finish()
                }
            }

            // The activation entry's result code and data are forwarded unchanged; other request
            // codes get no handling beyond the superclass call.
            118 -> {
                setResult(resultCode, data)
                finish()
            }
        }
    }

    companion object {
        const val TAG = "CounterActivity"
        /**
         * Compared with the norlatixErrCode extra in handleCreate to decide whether to show the
         * activation dialog.
         */
        const val ERROR_CODE_ACTIVE = 1010015
    }
}
