/*
 * Wraps the delivery endpoints of DeliveryApi for the order center. Each request method builds a
 * JSON body, fills in shop or brand ids from KeyValueUtil and posts it, and most of the public
 * actions then fire a LiveEventBusUtil refresh of the order list or detail. handleCallDeliveryV2
 * is the entry point for calling a courier. It maps the platform through disposePlatform and reads
 * the shop's delivery config. It then either places the call at once through manualCallDelivery or
 * publishes selectable channels to deliveryChannelOptions for the caller to choose from. That flow
 * is the only state the singleton holds, and only the Manual-strategy path writes it.
 */
package com.raldenex.pos.data.repos.orderCenter

import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.api.DeliveryApi
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.response.orderCenter.DeliveryConfigResp
import com.raldenex.pos.data.response.orderCenter.DeliveryOpenStatusResp
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryStrategyEnum
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.other.LiveEventBusUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeliveryRepository @Inject constructor(private val api: DeliveryApi) : BaseRepository() {

    /**
     * Holds the open channels offered when the configured strategy is Manual. It starts empty and
     * keeps the last published list until another Manual-path call overwrites it, because the
     * singleton shares it across callers.
     */
    val deliveryChannelOptions = MutableStateFlow<List<DeliveryOpenStatusResp.ChannelOpenStatus>>(emptyList())
    /**
     * Returns true only when the caller still has to pick a channel from deliveryChannelOptions
     * and then call manualCallDelivery itself. A false result means the call request has already
     * been sent.
     */
    suspend fun handleCallDeliveryV2(
        orderId: String,
        platform: Int,
        platformSelfDelivery: Boolean?,
        isFromList: Boolean
    ): Boolean {
        val disposePlatform = disposePlatform(platform, platformSelfDelivery)
        val deliveryConfig = queryDeliveryConfigRemote(disposePlatform)
        val enforce = deliveryConfig.strategy != null
        // Only the first configured channel is used on the no-strategy path, and an empty
        // channelList gives null here.
        val deliveryChannel: Int? = deliveryConfig.channelList.getOrNull(0)
        val strategy = deliveryConfig.strategy
        // With no strategy the single channel is sent. For example, channelList [] gives
        // listOf(null), which manualCallDeliveryRemote turns into an empty deliveryChannels array.
        if (!enforce) {
            manualCallDelivery(
                orderId,
                platform,
                listOf(deliveryChannel),
                null,
                isFromList
            )
            return false
        } else if (strategy != DeliveryStrategyEnum.Manual.code) {
            manualCallDelivery(orderId, platform, null, strategy, isFromList)
            return false
        } else {
            // Only channels that are both open for the shop and listed in the config are kept. For
            // example, config channels [1, 3] and open statuses for 1, 2 and 3 leave options 1 and
            // 3.
            val shopStatus = queryShopOpenStatus()
            val channels = shopStatus.channelOpenStatusList
                .filter { deliveryConfig.channelList.contains(it.deliveryChannel) }
            deliveryChannelOptions.value = channels
            return true
        }
    }

    // Only WeChat, AliPay and self-delivered Elm orders keep their platform; all others query with null
    fun disposePlatform(platform: Int?, isSelf: Boolean?): Int? {
        return if (platform == PlatFormEnum.WeChat.code) {
            platform
        } else if (platform == PlatFormEnum.AliPay.code) {
            platform
        } else if (platform == PlatFormEnum.Elm.code && isSelf == true) {
            platform
        } else null
    }

    suspend fun manualCallDelivery(
        orderId: String,
        platform: Int,
        deliveryChannels: List<Int?>?,
        strategy: Int?,
        isFromList: Boolean
    ) {
        manualCallDeliveryRemote(orderId, platform, deliveryChannels, strategy)
        showToast("发起配送成功")
        // The refresh event is sent one second after the toast rather than immediately.
        delay(1000)
        // isFromList chooses which screen reloads, either the order list or the order detail,
        // never both.
        if (isFromList) {
            LiveEventBusUtil.refreshOrderList()
        } else {
            LiveEventBusUtil.refreshOrderDetail()
        }
    }

    private suspend fun manualCallDeliveryRemote(
        orderId: String,
        platform: Int,
        deliveryChannels: List<Int?>?,
        strategy: Int?
    ) {
        val json = JSONObject()
        json.put("orderId", orderId)
        json.put("shopId", KeyValueUtil.getShopId())
        json.put("platform", platform)
        // A null list omits the key entirely. A list whose entries are all null still sends an
        // empty array.
        if (deliveryChannels != null) {
            val arr = JSONArray()
            deliveryChannels.forEach { if (it != null) arr.put(it) }
            json.put("deliveryChannels", arr)
        }
        if (strategy != null) json.put("strategy", strategy)
        // The response body is discarded, and this call goes through getOrNull while the query
        // methods use getOrThrow.
        api.manualCallDelivery(json.toRequestBody()).getOrNull()
    }

    suspend fun cancelDelivery(orderDetail: OrderDetailModel) {
        cancelDeliveryRemote(orderDetail.orderId, orderDetail.platform.code)
        LiveEventBusUtil.refreshOrderDetail()
    }

    suspend fun cancelAutoCallDelivery(orderDetail: OrderDetailModel) {
        cancelAutoCallDeliveryRemote(orderDetail.orderId, orderDetail.platform.code)
        LiveEventBusUtil.refreshOrderDetail()
    }

    /**
     * fee is sent unchanged as tips, and the platform comes from the parameter rather than from
     * orderDetail.
     */
    suspend fun addFee(orderDetail: OrderDetailModel, fee: Int, platform: Int) {
        addTipsRemote(orderDetail.orderId, fee, platform)
        LiveEventBusUtil.refreshOrderDetail()
    }

    private suspend fun cancelDeliveryRemote(orderId: String, platform: Int) {
        val json = JSONObject()
        json.put("orderId", orderId)
        json.put("shopId", KeyValueUtil.getShopId())
        json.put("platform", platform)
        api.cancelDelivery(json.toRequestBody()).getOrNull()
    }

    private suspend fun cancelAutoCallDeliveryRemote(orderId: String, platform: Int) {
        val json = JSONObject()
        json.put("orderId", orderId)
        json.put("shopId", KeyValueUtil.getShopId())
        json.put("platform", platform)
        api.cancelAutoCallDelivery(json.toRequestBody()).getOrNull()
    }

    suspend fun queryDeliverySetting(orderDetail: OrderDetailModel) {
        orderDetail.orderId
        orderDetail.platform.code
    }

    private suspend fun queryDeliverySettingRemote(orderId: String, platform: Int) {
        val json = JSONObject()
        json.put("originShopId", orderId)
        api.queryDeliverySetting(json.toRequestBody()).getOrThrow()
    }

    private suspend fun addTipsRemote(orderId: String, fee: Int, platform: Int) {
        val json = JSONObject()
        val userInfo = KeyValueUtil.getUserInfo()
        json.put("sourceOrderId", orderId)
        json.put("originShopId", KeyValueUtil.getShopId())
        json.put("tips", fee)
        json.put("platform", platform)
        // org.json drops a key whose value is null, so when user info is missing the request
        // carries no name or phone.
        json.put("name", userInfo?.shUserResponse?.username)
        json.put("phone", userInfo?.shUserResponse?.mobile)
        api.addTips(json.toRequestBody()).getOrThrow()
    }

    /**
     * A null platform, as returned by disposePlatform for most platforms, leaves the platform key
     * out, so the body carries only shopId.
     */
    suspend fun queryDeliveryConfigRemote(platform: Int?): DeliveryConfigResp {
        val json = JSONObject()
        json.put("shopId", KeyValueUtil.getShopId())
        json.put("platform", platform)
        return api.queryDeliveryConfig(json.toRequestBody()).getOrThrow()
    }

    suspend fun queryShopOpenStatus(): DeliveryOpenStatusResp {
        val json = JSONObject()
        json.put("originShopId", KeyValueUtil.getShopId())
        json.put("brandId", KeyValueUtil.getBrandId())
        json.put("source", "SSS")
        return api.queryShopOpenStatus(json.toRequestBody()).getOrThrow()
    }

    /**
     * userId falls back to 0L when no user info is stored. username goes through toString, so a
     * missing name is sent as the text "null". The detail screen is refreshed only after the
     * request returns.
     */
    suspend fun changeDelivery(platform: Int?, orderId: String?) {
        val json = JSONObject()
        val userInfo = KeyValueUtil.getUserInfo()
        json.put("brandId", KeyValueUtil.getBrandId())
        json.put("channel", "2")
        json.put("userId", userInfo?.shUserResponse?.userId ?: 0L)
        json.put("userName", userInfo?.shUserResponse?.username.toString())
        // Reads the current member from appViewModel, and the key is omitted when no member is
        // set.
        json.put("memberId", appViewModel.memberInfo.value?.memberId)
        json.put("platform", platform)
        json.put("operator", userInfo?.shUserResponse?.nickname)
        json.put("operatorPhone", userInfo?.shUserResponse?.mobile)
        json.put("userPhone", userInfo?.shUserResponse?.mobile)
        json.put("orderId", orderId)
        api.changeDelivery(json.toRequestBody()).getOrThrow()
        LiveEventBusUtil.refreshOrderDetail()
    }

    /**
     * Sends the same user fields as changeDelivery except memberId, plus isAgreed. The raw
     * response is returned and no refresh is sent, so the caller handles reloading.
     */
    suspend fun applyDelivery(platform: Int?, orderId: String?, isAgree: Boolean): Any? {
        val json = JSONObject()
        val userInfo = KeyValueUtil.getUserInfo()
        json.put("brandId", KeyValueUtil.getBrandId())
        json.put("channel", "2")
        json.put("userId", userInfo?.shUserResponse?.userId ?: 0L)
        json.put("userName", userInfo?.shUserResponse?.username.toString())
        json.put("platform", platform)
        json.put("operator", userInfo?.shUserResponse?.nickname)
        json.put("orderId", orderId)
        json.put("operatorPhone", userInfo?.shUserResponse?.mobile)
        json.put("userPhone", userInfo?.shUserResponse?.mobile)
        json.put("isAgreed", isAgree)
        return api.applyDelivery(json.toRequestBody()).getOrThrow()
    }
}
