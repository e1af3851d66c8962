/*
 * Loads one order's detail from the order-center API, combines it with the shop's auto-confirm
 * meal platforms and the given order config into an OrderDetailModel, attaches its available
 * actions and publishes it through a StateFlow. Cancelling and partial refunds read the order from
 * that held model, so queryOrderDetail must have succeeded first; while the model is null they
 * return without a request. The print and label calls need only an order id and build their JSON
 * bodies directly.
 */
package com.raldenex.pos.data.repos.orderCenter

import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.UUIDUtil
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.OrderCenterApi
import com.raldenex.pos.data.mapper.PrintLabelGoodsMapper
import com.raldenex.pos.data.mapper.orderDetail.GetOrderDetailActionUseCase
import com.raldenex.pos.data.mapper.orderDetail.OrderDetailMapper
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.model.PrintLabelGoodsModel
import com.raldenex.pos.data.response.OrderConfigResp
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.data.response.orderCenter.RefundReasonResp
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.orderCenter.detail.partRefund.PartRefundTempAssets
import com.raldenex.pos.module.orderCenter.detail.partRefund.PartRefundTempGoods
import com.raldenex.pos.module.orderCenter.detail.print.OrderDetailPrintTypeEnum
import com.raldenex.pos.utils.KeyValueUtil

import java.math.BigDecimal

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import logcat.logcat

import org.json.JSONArray
import org.json.JSONObject

/**
 * Singleton, so the held order detail is shared by every injector until clear or the next query
 * replaces it.
 */
@Singleton
class OrderDetailRepository @Inject constructor(
    private val api: OrderCenterApi,
    private val detailMapper: OrderDetailMapper,
    private val printLabelGoodsMapper: PrintLabelGoodsMapper,
    private val shopPlatformConfigRepo: ShopPlatformConfigRepository,
    private val getActions: GetOrderDetailActionUseCase,
) : BaseRepository() {

    var lastOrderId: String? = null

    /**
     * Holds the latest mapped order; null before the first query and after clear.
     */
    private val _orderDetail = MutableStateFlow<OrderDetailModel?>(null)
    val orderDetail: StateFlow<OrderDetailModel?> get() = _orderDetail

    /**
     * If the remote fetch or the mapping throws, the previously published model stays unchanged.
     */
    suspend fun queryOrderDetail(orderId: String?, orderConfig: OrderConfigResp) {
        val resp = queryOrderDetailRemote(orderId)
        val platforms = shopPlatformConfigRepo.getAutoConfirmMealPlatforms()
        val model = detailMapper.map(resp, platforms, orderConfig)
        // Actions are derived from the mapped model, so they can only be computed after map
        // returns.
        model.actions = getActions.invoke(model)
        // Assigned last, so collectors never see a model without its actions.
        _orderDetail.value = model
    }

    suspend fun cancelOrder(reportLoss: Boolean, selectedReason: RefundReasonResp?, otherReason: String?) {
        // Without a loaded order there is nothing to cancel, so the call is dropped silently.
        val value = _orderDetail.value ?: return
        val originOrderInfo = value.originOrderInfo
        // platform 17 is a TikTok takeaway order
        val isTaiKTAKeAwayOrder = originOrderInfo.orderBaseInfo.platform == 17
        val userInfo = KeyValueUtil.getUserInfo()?.shUserResponse
        val jsonObj = JSONObject().apply {
            put("orderId", originOrderInfo.orderBaseInfo.orderId)
            if (selectedReason != null) {
                put("refundReasonId", selectedReason.id)
                // id=-1表示点击"其他"
                if (selectedReason.id == -1L) {
                    put("refundReason", otherReason)
                } else {
                    put("refundReason", selectedReason.reason)
                }
            }
            // org.json's put removes the key when given null, so a missing user leaves operator
            // and memberId out of the body.
            put("operator", userInfo?.nickname)
            put("memberId", userInfo?.userId)
            put("damageFlag", reportLoss)
            put("requestPlatform", PlatFormEnum.Pos.code)
            // The requested status is always CANCEL, while groupDinnerAuditStatus passes on the
            // order's current audit status.
            put("auditStatus", "CANCEL")
            put("groupDinnerAuditStatus", originOrderInfo.orderBaseInfo.auditStatus)
            if(isTaiKTAKeAwayOrder){
                put("platform", PlatFormEnum.TikTokTakeaway.code)
                // With no selected reason the id is null and this key is left out.
                put("takeoutRefundReasonId", selectedReason?.id)
            } else {
                put("platform", PlatFormEnum.Pos.code)
            }
        }
        // The result is not returned, so callers of cancelOrder learn nothing about its outcome
        // from this function.
        api.cancelOrder(jsonObj.toRequestBody()).getOrNull()
    }

    suspend fun partRefund(
        reportLoss: Boolean,
        selectedReason: RefundReasonResp?,
        otherReason: String?,
        refundAmount: Double?,
        goods: List<PartRefundTempGoods>,
        assets: List<PartRefundTempAssets>,
    ) {
        val model = _orderDetail.value ?: return
        val originOrderInfo = model.originOrderInfo
        val userInfo = KeyValueUtil.getUserInfo()?.shUserResponse
        // The body starts from the JSONObject given by getShopBrandObject, so whatever it already
        // holds is sent along with these fields.
        val jsonObj = KeyValueUtil.getShopBrandObject().apply {
            put("orderId", originOrderInfo.orderBaseInfo.orderId)
            // A null amount leaves refundAmount out rather than sending zero.
            refundAmount?.let {
                put("refundAmount", refundAmount)
            }
            if (selectedReason != null) {
                put("refundReasonId", selectedReason.id)
                // id=-1表示点击"其他"
                if (selectedReason.id == -1L) {
                    put("refundReason", otherReason)
                } else {
                    put("refundReason", selectedReason.reason)
                }
            }

            val jsonArray = JSONArray()
            // Only goods with a positive count are sent; for example, counts 2, 0 and 1 produce a
            // detail array of two entries.
            goods.forEach { goodsItem ->
                if (goodsItem.count > 0) {
                    val jsonObject = JSONObject().apply {
                        put("id", goodsItem.goodsInner.id)
                        put("skuCount", goodsItem.count)
                        put("skuId", goodsItem.goodsInner.skuId)
                    }
                    jsonArray.put(jsonObject)
                }
            }
            put("detail", jsonArray)
            put("platform", PlatFormEnum.Pos.code)
            // Unlike cancelOrder, a missing nickname is sent as the text "null", because toString
            // is applied to the nullable value.
            put("operator", (userInfo?.nickname).toString())
            put("requestId", UUIDUtil.getUUID())
            put("damageFlag", reportLoss)

            val amountArray = JSONArray()
            val discountArray = JSONArray()
            // Each asset with a positive value goes to exactly one array: with a discount it
            // becomes a discount entry, otherwise a pay-channel amount; assets with zero or
            // negative values are skipped in both cases.
            assets.forEach { item ->
                if (item.inner.discount != null && item.value > BigDecimal.ZERO) {
                    val jsonObject = JSONObject().apply {
                        put("discountId", item.inner.discount?.discountId)
                        put("id", item.inner.discount?.id)
                        put("discountType", item.inner.discount?.discountType)
                        // toInt truncates, so a value of 2.9 is sent as count 2.
                        put("count", item.value.toInt())
                    }
                    discountArray.put(jsonObject)
                }else{
                    if(item.value > BigDecimal.ZERO){
                        val jsonObject = JSONObject().apply {
                            put("payChannel", item.inner.payType)
                            // The BigDecimal is sent as is; for example, 12.50 on one pay type
                            // becomes a single entry with that payChannel and 12.50.
                            put("refundAmount", item.value)
                        }
                        amountArray.put(jsonObject)
                    }
                }
            }
            put("refundAmountDTOS",amountArray)
            put("refundDiscountDTOS",discountArray)

            logcat { "xyz 接口上传\nrefundAmountDTOS:$amountArray\nrefundDiscountDTOS:$discountArray" }
        }

        val jsonBody = jsonObj.toRequestBody()
        api.partRefund(jsonBody).getOrNull()
    }

    /**
     * The body holds only orderId; a null id is dropped by put, which leaves the body empty.
     */
    private suspend fun queryOrderDetailRemote(orderId: String?): OrderDetailResp {
        val jsonObj = JSONObject().apply {
            put("orderId", orderId)
        }
        val jsonBody = jsonObj.toRequestBody()
        return api.queryOrderDetail(jsonBody).getOrThrow()
    }

    suspend fun printPay(orderId: String?,printTypeEnum:List<OrderDetailPrintTypeEnum>) = api.printPay(
        JSONObject().apply {
            put("orderId", orderId)
            // Each enum is sent by its value, in the order given.
            put("printTypeEnum", JSONArray(printTypeEnum.map { it.value }))
        }.toRequestBody()
    ).getOrNull()

    suspend fun printRefund(orderId: String?,printTypeEnum:List<OrderDetailPrintTypeEnum>) = api.printRefund(
        JSONObject().apply {
            put("orderId", orderId)
            put("printTypeEnum", JSONArray(printTypeEnum.map { it.value }))
        }.toRequestBody()
    ).getOrNull()

    suspend fun getLabelPrintGoods(orderId:String?) = printLabelGoodsMapper.map(
        getLabelPrintGoodsRemote(orderId)
    )

    /**
     * A null order id is passed as an empty string, and the brand id comes from KeyValueUtil.
     */
    private suspend fun getLabelPrintGoodsRemote(orderId: String?) = api.getLabelPrintGoods(
        brandId = KeyValueUtil.getBrandId(), orderId = orderId.orEmpty()
    ).getOrThrow()

    /**
     * Label printing reuses the printPay endpoint with the fixed type NEW_LABEL. printNum lists
     * each selected goods' current value as a string in selection order, so values 3 and 1 give
     * ["3","1"].
     */
    suspend fun printLabel(orderId: String?,selectedGoods:List<PrintLabelGoodsModel>) = api.printPay(
        JSONObject().apply {
            put("orderId", orderId)
            put("printTypeEnum", JSONArray(listOf("NEW_LABEL")))
            put("printNum", JSONArray(selectedGoods.map { it.current.toString() }))
        }.toRequestBody()
    ).getOrNull()

    fun clear() {
        logcat { "clear" }
        // Only the held model is reset; lastOrderId keeps its value.
        _orderDetail.value = null
    }

}
