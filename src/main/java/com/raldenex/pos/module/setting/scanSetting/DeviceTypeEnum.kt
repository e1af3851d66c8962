/*
 * Scanner connection kinds, each fixed to an integer: Bluetooth 0, USB 1, internal camera 2.
 */
package com.raldenex.pos.module.setting.scanSetting

import java.io.Serializable

enum class DeviceTypeEnum(val value: Int) : Serializable{
    BLUETOOTH(0),
    USB(1),
    INTERNAL_CAMERA(2)
}
