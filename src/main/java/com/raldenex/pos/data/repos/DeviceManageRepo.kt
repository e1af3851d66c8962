/*
 * Sends this device's identity to the backend in three calls: info upload, heartbeat and logout.
 * Each call builds its JSON body from deviceObject, which writes the device type and device ID
 * into KeyValueUtil.shopBrandObject. Each returns the API result through getOrNull.
 */
package com.raldenex.pos.data.repos

import android.os.Build
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.DeviceManageApi
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

/**
 * 设备管理：向后台上报本机设备信息、设备登出
 */
@Singleton
class DeviceManageRepo @Inject constructor(
    private val api: DeviceManageApi,
) : BaseRepository() {

    /**
     * 上报本机设备信息（门店、设备号、设备名称、机型、系统与应用版本）
     */
    suspend fun saveDeviceInfo() =
        api.saveDeviceInfo(deviceObject().apply {
            put("deviceName", KeyValueUtil.deviceName)
            put("deviceBrand", Build.MANUFACTURER)
            put("deviceModel", Build.MODEL)
            put("systemVersion", Build.VERSION.RELEASE)
            put("appVersion", appVersionName())
        }.toRequestBody()).getOrNull()

    /**
     * 设备心跳：告知后台本机在线
     */
    suspend fun deviceHeartBeat() =
        api.deviceHeartBeat(deviceObject().toRequestBody()).getOrNull()

    /**
     * 设备登出：通知后台本机退出登录
     */
    suspend fun logOutDevice() =
        api.logOutDevice(deviceObject().toRequestBody()).getOrNull()

    // 门店、品牌与本机设备号
    private fun deviceObject(): JSONObject = KeyValueUtil.shopBrandObject.apply {
        // Every call writes into the object that shopBrandObject returns, so the body also carries
        // its shop and brand fields.
        put("deviceType", 1)
        put("deviceUniqueNum", DeviceInfoUtil.getDeviceId(BaseApplication.appContext))
    }

    private fun appVersionName(): String? {
        val app = BaseApplication.appContext
        // versionName can be null, hence the nullable return; JSONObject.put with null removes the
        // key instead.
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName
    }
}
