package com.dorvoro.wxentry

/**
 * Identifies one user of WeChat callbacks in WxEntryCallbackRegistry.
 */
interface WxEntryKey
