/*
 * Shared constants for the register module's logging.
 */
package com.dorvoro.register

object RegisterConstants {

    /**
     * 模块打印日志前缀 TAG
     */
    const val MODULE_TAG_PREFIX = "UPaySdk_"
}
