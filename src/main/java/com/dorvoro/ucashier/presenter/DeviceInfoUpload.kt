/*
 * Forwards to DeviceManager.get() to upload the device information.
 */
package com.dorvoro.ucashier.presenter

import com.norlatix.network.data.DeviceManager

/**
 * 上报设备信息
 */
internal fun uploadDeviceInfo() {
    DeviceManager.get().uploadDeviceInfo()
}
