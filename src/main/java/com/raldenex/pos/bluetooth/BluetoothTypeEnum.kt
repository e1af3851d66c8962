/*
 * Labels for the three transport types returned by BluetoothUtil.getBluetoothType.
 */
package com.raldenex.pos.bluetooth

enum class BluetoothTypeEnum(val title: String) {
    Classic("经典"), BLE("BLE"), Dual("双模")
}
