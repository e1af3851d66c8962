/*
 * Holds one scan device's type, usage, connection state and identifiers as a serializable list
 * row. Its itemType is SCANNER_ITEM unless reassigned, and it tells a multi-type adapter which row
 * layout to use.
 */
package com.raldenex.pos.module.setting.scanSetting

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * 设备model
 */
data class ScanDeviceModel(
    val deviceType: DeviceTypeEnum = DeviceTypeEnum.INTERNAL_CAMERA, // 设备类型
    var useType: UseTypeEnum = UseTypeEnum.FOREGROUND, // 使用方式
    var isOnline: Boolean = false, // 是否在线
    val deviceName: String? = null, // 设备名称
    var nickName: String? = "", // 设备昵称
    val pid: String? = null, //pid
    val vid: String? = null, //vid
    val mac: String? = null,  // mac地址
    val lastOfflineTime: String? = null, // 最后离线时间
    val isConnecting: Boolean = false // 是否连接中
    ) : MultiItemEntity, Serializable {
    // 视图类型
    override var itemType: Int = SCANNER_ITEM
    /**
     * These are the three row kinds, and itemType should hold one of them so that it matches a
     * layout the adapter has registered.
     */
    companion object {
        const val SCANNER_ITEM_CAMERA = 0 // 内部扫描器
        const val SCANNER_ITEM  = 1 // 扫描器项
        const val SCANNER_ITEM_ADD = 2 // 添加按钮项
    }
}
