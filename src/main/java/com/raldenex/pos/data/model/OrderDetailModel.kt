/*
 * Carries an order's detail view data as a tree of Kotlin data classes nested in OrderDetailModel,
 * built from the backend OrderDetailResp. The top model groups section holders for order, address,
 * delivery, member, payment, goods, discounts, refunds and assets, and keeps the raw response
 * beside them in originOrderInfo. PayInfo also keeps its source OrderDetailResp.PayInfo. The var
 * properties here can be reassigned after construction, so a built model can be completed or
 * changed later. Apart from default values, nothing here computes anything.
 */
package com.raldenex.pos.data.model

import com.raldenex.pos.data.enums.DiscountsPlatFormEnum
import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.data.enums.RefundBusinessTypeEnum
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.orderCenter.detail.OrderDetailItem
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryStage
import java.math.BigDecimal

/**
 * Generated equals and hashCode cover every constructor property, including originOrderInfo and
 * the var fields, so reassigning refundInfo or actions changes equality. copy() is shallow, so
 * copies share the same nested objects and lists.
 */
data class OrderDetailModel(
    val orderId: String,
    val orderType: OrderType,
    val platform: PlatFormEnum,
    val daySn: String,
    val callNum: String,
    val orderInfo: OrderInfo,
    val addressInfo: AddressInfo?,
    val deliveryInfo: DeliveryInfo?,
    val memberInfo: MemberInfo?,
    val payInfo: PayInfo,
    val goodsList: List<OrderDetailGoodsItem>,
    val discountInfo: DiscountInfo,
    var refundInfo: RefundInfo? = null,
    var takeOutRefundInfo: TakeOutRefundInfo? = null,
    var actions: List<OrderActionEnum> = emptyList(),
    val originOrderInfo: OrderDetailResp,
    var pinhaoFanModel: OrderPinhaofanModel? = null,
    var isTikTokShopOrder : Boolean = false,
    val isPlatformDelivery : Boolean,
    val assetsList : List<AssetsItem> = emptyList()
) {

    /**
     * maxValue starts at BigDecimal.ZERO and discount is null unless one is passed. payType is a
     * raw Int, not an enum.
     */
    data class AssetsItem(
        val name : String,
        val maxValue : BigDecimal = BigDecimal.ZERO,
        val unit : String,
        val payType : Int,
        val discount: DiscountItem? = null,
    ){
        /**
         * Every count defaults to 0, id to 0, and name to empty. platform falls back to
         * DiscountsPlatFormEnum.Other.code, so an unset platform still carries a real enum code.
         */
        data class DiscountItem(
            val discountType: Int,
            val discountId: Long,
            val overTimeReason : String? = null,
            val remainCount : Int = 0,
            val platform : Int = DiscountsPlatFormEnum.Other.code,
            val id : Long = 0,
            val refundCount : Int = 0,
            val name : String = "",
            val successCount : Int = 0,
        )
    }

    data class OrderInfo(
        val remark: String? = null,
        val statusText: String,
        val statusColor: String,
        val orderInfos: List<OrderDetailItem>
    )


    data class AddressInfo(
        val userName: String,
        val shownPhone: String,
        val popupPhoneMsg: String,
        val addressDesc: String
    )

    data class MemberInfo(
        val userName: String,
        val phone: String
    )

    data class PayInfo(
        val payInfos: List<OrderDetailItem>,
        val originPayInfo: OrderDetailResp.PayInfo,
        val popupIncomeAmount: String,
        val popupInComeDesc: String,
        val platformServiceData: List<ServiceData>,
        val otherServiceData: List<ServiceData>
    )

    /**
     * errorMsg and waitOrderTime are nullable, but mapUrl and countDownSeconds always need a
     * value. deliveryStage holds two DeliveryStage values whose order callers must agree on.
     */
    data class DeliveryInfo(
        val errorMsg: String?,
        val deliveryInfoItems: List<OrderDetailItem>,
        val deliveryTimeLines: List<DeliveryTimeLineDTO>,
        val deliveryStage: Pair<DeliveryStage, DeliveryStage>,
        val mapUrl: String,
        val countDownSeconds: Int,
        val waitOrderTime: Long?
    )

    data class DeliveryTimeLineDTO(
        val text: String,
        val desc: String,
        val date: String,
    )

    data class TakeOutRefundTimeLineModel(
        val isTikTokShopOrder: Boolean,
        val text: String,
        val desc: String,
        val refundReason: String,
        val date: String,
        val images: List<String>,
        val originInfo: OrderDetailResp.PartRefundDetail,
        val initiator: String?,
        val auditor: String?,
        val isShowUser: Boolean = false,
        val userName: String,
        val refundPlatform: Int,
    )

    /**
     * Each default ArrayList is created per instance, so two DiscountInfo() calls never share a
     * list. copy() passes the same list references, though, so adding to a copy's platform list
     * also changes the original's.
     */
    data class DiscountInfo(
        var originDiscounts : List<OrderDetailResp.Discount> = emptyList(),
        val platform: MutableList<OrderDiscountPopupItem> = ArrayList(),
        val merchant: MutableList<OrderDiscountPopupItem> = ArrayList(),
        val family: MutableList<OrderDiscountPopupItem> = ArrayList(),
        val user: MutableList<OrderDiscountPopupItem> = ArrayList(),
    )

    data class RefundInfo(
        var refundDetails: List<RefundDetailItem> = emptyList()
    )

    data class RefundDetailItem(
        val boxRefundAmount : Double?,
        var refundDescs: List<OrderDetailItem> = emptyList(),
        var refundContent: List<OrderDetailContentItem> = emptyList(),
        val businessType: RefundBusinessTypeEnum
    )

    /**
     * isShowRefund is a var, so it can be toggled without rebuilding the refund timeline.
     */
    data class TakeOutRefundInfo(
        var isShowRefund: Boolean,
        val applyRefundReason: String,
        val timeLines: List<TakeOutRefundTimeLineModel>,
        val isOrderCompleted: Boolean
    )

    /**
     * Prices mix Double (originPrice, skuPrice) with BigDecimal (partRefundSkuPrice, totalPrice).
     * Combining them needs an explicit conversion, and the Double fields keep binary rounding
     * error.
     */
    data class OrderDetailGoodsItem(
        val id: String,
        val name: String,
        val count: Int,
        val countDesc: String,
        val refundMaxSkuCount: Int,
        val partRefundSkuCount: Int,
        val partRefundSkuPrice: BigDecimal,
        val skuCount: Int,
        val skuId: String,
        val originPrice: Double,
        val totalPrice: BigDecimal,
        val skuPrice: Double,
        val isSend: Boolean,
        val remark: String?,
        val desc: String?,
        val unitTemplateName: String?,
        val activityType : Int,
        val discountMatchId : Long?
    )


    data class OrderDiscountPopupItem(
        val name: String,
        val value: Double
    )

    data class ServiceData(
        val name: String,
        val value: Double
    )

    /**
     * Both fields default to null and nothing requires exactly one of them, so readers must handle
     * an item with a good, a discount, both, or neither.
     */
    data class OrderDetailContentItem(
        val good: OrderDetailGoodsItem? = null,
        val discount: AssetsItem.DiscountItem? = null
    )
}
