/*
 * A singleton with no members of its own that implements WxEntryKey for this package.
 */
package com.dorvoro.channel.ums

import com.dorvoro.wxentry.WxEntryKey

object UmsWxEntryKey : WxEntryKey
