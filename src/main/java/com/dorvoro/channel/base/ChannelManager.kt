/*
 * Keeps one lazily created, process-wide registry of payment channel implementations found through
 * ServiceLoader when the instance is built, keyed by each implementation's CHANNEL value. Callers
 * look a channel up by enum value or enum name, ask for the channels whose isAvailable returns
 * true as a comma-separated string, and call release to release every cached channel. The flag set
 * by enableUmsPay is only stored and read back. The companion also holds the result codes that
 * channels report through onPayResult.
 */
package com.dorvoro.channel.base

import android.content.Context
import android.text.TextUtils
import android.util.ArrayMap
import com.dorvoro.channel.IChannel
import com.dorvoro.common.utils.XmpLog
import java.util.ServiceLoader

/**
 * 支持的支付渠道管理类
 * 每个通道对外提供pay接口即可
 */
class ChannelManager private constructor() {

    /**
     * If two providers return the same CHANNEL, the one loaded later replaces the earlier entry.
     */
    private val mChannelCache = ArrayMap<CHANNEL, IChannel>()

    private var mUmsPayEnabled = true

    init {
        initChannel()
    }

    private fun initChannel() {
        val cacheChannel = StringBuilder()
        // Each IChannel provider is instantiated here, and its channel property becomes the map
        // key.
        ServiceLoader.load(IChannel::class.java)?.forEach {
            mChannelCache[it.channel] = it
            cacheChannel.append(it.channel.desc).append(";")
        }
        XmpLog.d(TAG, "init channel: $cacheChannel")
    }

    fun getChannel(name: String): IChannel? {
        return try {
            // 解析enum失败会抛出异常
            mChannelCache[CHANNEL.valueOf(name)]
        } catch (err: Exception) {
            // An unknown name is logged and returns null. A valid name with no registered provider
            // also returns null, but without a log.
            XmpLog.e(TAG, "getChannel error: $name")
            null
        }
    }

    fun getChannel(channel: CHANNEL): IChannel? {
        return mChannelCache[channel]
    }

    /**
     * 获取当前可用的支付渠道，以逗号分隔返回
     */
    suspend fun getSupportChannel(context: Context): String {
        val norlatixChannel = mutableListOf<String>()

        // The result follows the ArrayMap's iteration order, not the order of registration.
        mChannelCache.keys.forEach {
            // 检测渠道是否可用
            if (mChannelCache[it]?.isAvailable(context) == true) {
                norlatixChannel.add(it.toString())
                it.desc
            }
        }

        // For example, if channels A and B are available, this returns "A,B". If none are
        // available, it returns an empty string.
        return TextUtils.join(",", norlatixChannel)
    }

    fun release() {
        mChannelCache.values.forEach {
            it.release()
        }
        XmpLog.d(TAG, "release called")
    }

    // NFC 渠道放在最后，仅在 enableNfcPay 为 true 时加入
    private fun getSupportChannel(enableNfcPay: Boolean): String {
        val influence = StringBuilder()
        val channelList = mutableListOf<String>()
        var supportNfc = false
        // NFC is held back in this loop so that it can only be appended last. For example, {A,
        // NFC, B} with enableNfcPay true gives "A,B,NFC".
        mChannelCache.keys.forEach {
            if (it == CHANNEL.NORLATIX_NFC) {
                supportNfc = true
            } else {
                channelList.add(it.toString())
                influence.append(it.desc).append(";")
            }
        }
        if (supportNfc && enableNfcPay) {
            channelList.add(CHANNEL.NORLATIX_NFC.toString())
            influence.append(CHANNEL.NORLATIX_NFC.desc)
        }
        XmpLog.d(TAG, "support channel: $influence")
        return TextUtils.join(",", channelList)
    }

    fun enableUmsPay(enableUmsPay: Boolean) {
        mUmsPayEnabled = enableUmsPay
    }

    fun isUmsPayEnabled() = mUmsPayEnabled

    companion object {
        const val TAG = "ChannelManager"

        /**
         * These codes differ from the SDK's own codes, where 0 means success and 2 means cancel;
         * toUCashierCode in BaseNorlatixChannel converts between them.
         */
        const val ERROR_CODE_OK = -1
        const val ERROR_CODE_CANCELED = 0
        const val ERROR_CODE_EXCEPTION = 1
        const val ERROR_CODE_UNKNOWN = 2
        const val ERROR_CODE_REPAY = 3
        const val ERROR_CODE_RECREATE = 4

        /**
         * The lazy block runs on the first get(), so the ServiceLoader scan happens only once.
         */
        private val sInstanceLazy = lazy { ChannelManager() }

        private val sInstance: ChannelManager
            get() = sInstanceLazy.value

        fun get() = sInstance
    }
}
