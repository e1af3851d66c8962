package com.raldenex.pos.service

import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil

object WsUrlUtil {

    fun getWsUrl(): String? {
        if (KeyValueUtil.brandId == 0L && KeyValueUtil.shopId == 0L) {
            return null
        }
        val app = ServiceHelper.app
        return StringBuilder().apply {
            append(System.getProperty("pos.ws.url", "https://server.example/")!!.replace("http", "ws"))
            append("intelligence/msg/msgCenter/ws?brandId=")
            append(KeyValueUtil.brandId)
            append("&shopId=")
            append(KeyValueUtil.shopId)
            append("&clientUniqueId=")
            append(DeviceInfoUtil.getDeviceId(app))
            append("&type=1&version=")
            append(app.packageManager.getPackageInfo(app.packageName, 0).versionName)
            append("&clientName=")
            append(KeyValueUtil.deviceName)
        }.toString()
    }
}
