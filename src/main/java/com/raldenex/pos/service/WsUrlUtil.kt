/*
 * Builds the WebSocket address from the server base, brand and shop ids, device id, app version
 * name and device name, and returns null while no brand or shop id is set.
 */
package com.raldenex.pos.service

import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil

object WsUrlUtil {

    fun getWsUrl(): String? {
        // Null is returned only when both ids are 0; if one is set, the other is still appended as
        // 0.
        if (KeyValueUtil.getBrandId() == 0L && KeyValueUtil.getShopId() == 0L) {
            return null
        }
        val app = ServiceHelper.app
        return StringBuilder().apply {
            append(System.getProperty("pos.ws.url", "https://server.example/")!!.replace("http", "ws"))
            append("intelligence/msg/msgCenter/ws?brandId=")
            append(KeyValueUtil.getBrandId())
            append("&shopId=")
            append(KeyValueUtil.getShopId())
            append("&clientUniqueId=")
            append(DeviceInfoUtil.getDeviceId(app))
            append("&type=1&version=")
            append(app.packageManager.getPackageInfo(app.packageName, 0).versionName)
            append("&clientName=")
            append(KeyValueUtil.deviceName)
        }.toString()
    }
}
