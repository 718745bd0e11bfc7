package com.dorvoro.channel.jfminipro

import com.dorvoro.wxentry.WxEntryKey

/**
 * JF 小程序渠道的微信 entry key
 */
internal object JFMiniProWxEntryKey : WxEntryKey
