/*
 * Builds the order-detail screen model from an order-center detail response. Most sections are
 * handed to injected section mappers, while the header fields (order number, call number and
 * member) are computed in this class. map first picks which gift-card consumption records apply
 * and builds the asset list, then constructs OrderDetailModel. Refund info and the pinhaoFan data
 * are set on the finished object afterwards. getActualDaySn and getCallNum share one fallback
 * rule: a null or "-1" pickUpNo means the day serial number is used instead.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.raldenex.pos.data.enums.PayTypeEnum
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.response.OrderConfigResp
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.utils.OrderPlatformUtil
import com.raldenex.pos.utils.OrderTypeUtil
import javax.inject.Inject
import kotlin.math.absoluteValue

class OrderDetailMapper @Inject constructor(
    private val orderInfoMapper: OrderDetailOrderInfoMapper,
    private val payInfoMapper: OrderDetailPayInfoMapper,
    private val deliveryInfoMapper: OrderDetailDeliveryInfoMapper,
    private val refundInfoMapper: OrderDetailRefundInfoMapper,
    private val takeOutRefundInfoMapper: TakeOutRefundInfoMapper,
    private val discountInfoMapper: OrderDetailDiscountInfoMapper,
    private val addressInfoMapper: OrderDetailAddressInfoMapper,
    private val goodsInfoMapper: OrderDetailGoodsInfoMapper,
    private val assetsListMapper: AssetsListMapper,
) {
    /**
     * autoConfirmMealPlatforms and orderConfig are only forwarded to the order-info mapper; every
     * other section is derived from resp alone.
     */
    fun map(resp: OrderDetailResp, autoConfirmMealPlatforms: List<PlatFormEnum>, orderConfig: OrderConfigResp): OrderDetailModel {
        val baseInfo = resp.orderBaseInfo
        val platform = baseInfo.platform

        //混合支付中有礼品卡渠道时，以该渠道的卡消费记录为准
        var giftCards = resp.payInfo.cardConsumeResps
        // A null mix-pay list is treated as empty, so the gift-card lookup below needs no null
        // check.
        val mixPayList = resp.payInfo.mixPayChannelList ?: emptyList()
        // Only the first mix-pay entry whose channel equals the gift-card pay type is used; if
        // that entry has no card records, giftCards keeps the list from payInfo itself.
        val giftModes = mixPayList.firstOrNull { it.payChannel.toLong() == PayTypeEnum.GiftCardPay.value }
        giftModes?.cardConsumeResps?.let {
            giftCards = it
        }
        giftCards?.forEach {
            val cardMoney = it.changedCardAmount.absoluteValue
        }

        val navhasMixChannel = mixPayList.isNotEmpty()
        val assetsList = assetsListMapper.map(resp)
        // isPlatformDelivery is true only when platformSelfDelivery is exactly false; a null flag
        // counts as not platform delivery.
        return OrderDetailModel(
            orderId = baseInfo.orderId,
            orderType = OrderTypeUtil.getOrderType(baseInfo.orderType),
            platform = OrderPlatformUtil.getPlatform(platform),
            daySn = getActualDaySn(resp),
            callNum = getCallNum(resp),

            orderInfo = orderInfoMapper.map(resp, autoConfirmMealPlatforms, orderConfig),
            addressInfo = addressInfoMapper.map(resp),
            memberInfo = getMemberInfo(resp),
            deliveryInfo = deliveryInfoMapper.map(resp),
            takeOutRefundInfo = takeOutRefundInfoMapper.map(resp),
            payInfo = payInfoMapper.map(resp),
            goodsList = goodsInfoMapper.map(resp.productInfo),
            discountInfo = discountInfoMapper.map(resp),
            originOrderInfo = resp,
            isPlatformDelivery = resp.orderBaseInfo.platformSelfDelivery == false,
            assetsList = assetsList,
        ).also {
            // refundInfo and pinhaoFanModel are assigned after construction rather than passed in;
            // pinhaoFanModel is left untouched when orderExtDto or its phfOrderExtraData is null.
            it.refundInfo = refundInfoMapper.map(resp)

            //品高繁数据单独转换下
            val orderExtDto = resp.orderBaseInfo.orderExtDto
            orderExtDto?.phfOrderExtraData?.let { phfData ->
                it.pinhaoFanModel = phfData.toModel()
            }
        }
    }

    /**
     * When pickUpNo is unusable (null or "-1"), daySn is shown as text; otherwise a decca name
     * wins over a desk name, which wins over the pickup number. Example: pickUpNo "A12", deccaName
     * null, deskName "5" gives "5".
     */
    private fun getActualDaySn(resp: OrderDetailResp) = with(resp.orderBaseInfo) {
        return@with if (pickUpNo == null || pickUpNo == "-1") {
            "$daySn"
        } else {
            deccaName ?: deskName ?: pickUpNo
        }
    }

    /**
     * Uses the same fallback as getActualDaySn but ignores table names, and then turns a resulting
     * "-1" into "-". Example: pickUpNo null and daySn -1 give "-".
     */
    private fun getCallNum(resp: OrderDetailResp) = with(resp.orderBaseInfo) {
        val result = if (pickUpNo == null || pickUpNo == "-1") {
            "$daySn"
        } else {
            pickUpNo
        }
        return@with if (result == "-1") {
            "-"
        } else {
            result
        }
    }

    /**
     * Returns null when userInfo is missing or has neither name nor phone; if only one is present,
     * the other becomes an empty string.
     */
    private fun getMemberInfo(resp: OrderDetailResp): OrderDetailModel.MemberInfo? {
        val userInfo = resp.userInfo ?: return null
        if (userInfo.userName == null && userInfo.phone == null) return null

        return OrderDetailModel.MemberInfo(
            userName = userInfo.userName ?: "",
            phone = userInfo.phone ?: "",
        )
    }
}
