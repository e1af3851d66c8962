/*
 * Fetches the notice configuration for this device and shop, keeps the mapped result in
 * noticeConfig, and separately marks a message as read. getNoticeConfig builds a JSON body, posts
 * it through AppApi, maps the response and then replaces the field, so callers see fresh data in
 * noticeConfig only after that suspend call returns.
 */
package com.raldenex.pos.data.repos.setting

import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.AppApi
import com.raldenex.pos.data.mapper.NoticeConfigMapper
import com.raldenex.pos.data.model.NoticeConfigModel
import com.raldenex.pos.data.response.NoticeConfigResp
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NoticeRepository @Inject constructor(
    private val api: AppApi
) : BaseRepository() {
    /**
     * 通知配置信息
     */
    var noticeConfig = NoticeConfigModel()

    /**
     * 查询通知配置
     */
    suspend fun getNoticeConfig() {
        // If the query throws, the assignment is skipped and noticeConfig keeps its previous
        // value.
        noticeConfig = NoticeConfigMapper().map(queryNoticeConfig())
    }

    private suspend fun queryNoticeConfig(): NoticeConfigResp {
        val json = KeyValueUtil.shopBrandObject
        json.put("clientType", 1) //客户端类型 1.pos 2.收银端 3.后台
        json.put("type", 1)
        json.put("deviceType", 1) //设备类型 1.平板 2.店面打印机 3.厨房打印机（客户端打印） 4.点菜宝（PDA） 5.电子保险 6.电视屏 7.查号机 / 排队机 8.客显 / 条屏
        json.put("deviceUniqueNum", DeviceInfoUtil.getDeviceId(BaseApplication.appContext))
        // With no shop info the name is null, and org.json's put with a null value removes the key
        // rather than sending it.
        json.put("shopName", KeyValueUtil.getShopInfo()?.name)
        val body = json.toRequestBody()
        return api.queryNoticeConfig(body).getOrThrow()
    }

    /**
     * 消息已读
     */
    suspend fun readMessage(msgId: String): Any? {
        val json = JSONObject()
        json.put("id", msgId)
        json.put("brandId", KeyValueUtil.getBrandId())
        val body = json.toRequestBody()
        return api.readMessage(body).getOrNull()
    }
}
