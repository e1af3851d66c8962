/*
 * Shared ordering helpers compute order-line prices and display text, and MakeOrderModel carries
 * the fields of an order submission. Prices flow from calculatePrice into getItemTotalPrice or
 * getFulFilItemTotalPrice, and both write the attribute sum back into the line's attrPrice field.
 * Display text flows from getDetailsText into calculateDetailText, which builds one string and
 * trims the trailing separator. getCountDesc picks between a converted weight and a piece count.
 */
package com.raldenex.pos.module.order.model

import com.raldenex.baselib.utils.dot
import com.raldenex.baselib.utils.keep2
import com.raldenex.pos.module.order.orderDetail.packageSpu.getAttrStr
import com.raldenex.pos.weigh.WeighUtil
import com.raldenex.pos.data.enums.PayTypeEnum
import com.raldenex.pos.module.order.makeOrder.data.PaymentModel
import com.raldenex.pos.utils.KeyValueUtil
import java.io.Serializable
import java.math.BigDecimal
import java.util.UUID

////点餐模块用的 通用 扩展函数
/**
 * 计算属性加价总和：单价 × 数量
 */
fun List<OrderDetailDto.OrderDetailAttr>.calculatePrice(): Float {
    // Sums price times num over every attribute and rounds with keep2. For example, 2 × 1.5 plus 1
    // × 0.3 gives 3.3. An empty list gives 0.
    return this.map { it.price * it.num }.sum().keep2().toFloat()
}

fun List<OrderDetailDto.OrderDetailAttr>.calculateDetailText(isHorizontal: Boolean = false): String {
    val builder = StringBuilder()

    // The separator length must match the dropLast count used at the end: "、 " is two characters
    // and "\n" is one.
    val split = if (isHorizontal) "、 " else "\n"

    fun List<OrderDetailDto.OrderDetailAttr>.append() = forEach {
        var packageAttrCody: String? = null
        if (it.packageAttrs != null) {
            // Any non-empty package text forces the line to show, even for sku attributes.
            packageAttrCody = it.packageAttrs?.getAttrStr(false)
        }

        if (packageAttrCody.isNullOrEmpty()) {
            // 规格项不显示
            if (!it.isSku) {
                // Practice-type attributes are shown without a count prefix.
                if (it.attrType == AttrType.Practice.value) {
                    builder.append("${it.getFullName()}$split")
                } else {
                    builder.append("${it.num} × ${it.getFullName()}$split")
                }
            }
        } else {
            builder.append("${it.num} × ${it.getFullName()}($packageAttrCody)$split")
        }
    }

    this.append()

    // Removes only the final separator. For example, "1 × A、 2 × B、 " becomes "1 × A、 2 × B". When
    // nothing was appended, the result is empty.
    return builder.toString().dropLast(if (isHorizontal) 2 else 1)
}

/**
 * 获取订单详情名称
 */
fun OrderDetailDto.getFullName(): String {
    return if (skuName.isNullOrEmpty()) {
        spuName
    } else {
        "$spuName($skuName)"
    }
}

/**
 * 获取订单详情部分
 */
fun OrderDetailDto.OrderDetailAttr.getFullName(): String {
    return if (this.skuName.isNullOrEmpty()) {
        this.attributeName
    } else {
        "${this.attributeName}($skuName)"
    }
}

/**
 * 获取订单明细项 总金额
 */
fun OrderDetailDto.getItemTotalPrice(): Float {
    // Overwrites the line's attrPrice as a side effect. With attrs summing to 3.3, skuPrice 10 and
    // skuCount 2, the result is (3.3 + 10) × 2 = 26.6.
    attrPrice = attrs.calculatePrice()
    return ((attrPrice + skuPrice) * skuCount).keep2().toFloat()
}

/**
 * 履约礼品总额
 */
fun OrderDetailDto.getFulFilItemTotalPrice(isAttrsFree: Boolean = false): Float {
    // The sku price is left out of this total, so a gift line costs only its attributes. When
    // isAttrsFree is true, attrPrice is set to 0 and the total is 0.
    attrPrice = if (isAttrsFree) 0f else attrs.calculatePrice()
    return ((0f+ attrPrice) * skuCount).keep2().toFloat()
}

fun OrderDetailDto.getDetailsText(isHorizontal: Boolean = false): String {
    return attrs.calculateDetailText(isHorizontal)
}

fun OrderDetailDto.getRemarksStr(): String {
    var remarkText = ""
    val remarkList = ext.remarkInfo
    if (!remarkList.isNullOrEmpty()) {
        remarkList.forEach {
            // Each remark is followed by a full-width comma, and the last comma is dropped below.
            // A null or empty list gives "".
            remarkText += "${it}，"
        }

        remarkText = remarkText.dropLast(1)
    }
    return remarkText
}

fun CartItem.getCountDesc(): String {
    // 称重商品且有重量时，显示换算后的重量和单位
    return if (productInfo.productEnum == ProductEnum.WEIGHING_SKU && orderDetailInfo.weight != null) {
        val weighUnit        = productInfo.getWeighUnit() // 规格本身的单位
        val convertedQty = WeighUtil.getConvertUnitWeight(
            orderDetailInfo.weight!!,
            WeighUnitEnum.Kilogram,
            weighUnit
        ).dot(3, true)   // quantity 值要保留3位
        "$convertedQty${weighUnit.title}"
    } else {
        "${orderDetailInfo.skuCount}${productInfo.unitTemplateName ?: "份"}"
    }
}

data class MakeOrderModel(
    var book: Boolean? = null,
    var tcChannel: Int? = null,
    var platformServiceFeeType: Int? = null,
    var platformServiceFee: Int? = null,
    var remark: String? = null,
    var payType: Long = PayTypeEnum.Scan.value,
    var payMethod: Int = -1,
    var addressDTO: AddressDto? = null,
    var shopId: Long = KeyValueUtil.getShopId(),
    var shopName: String,
    var orderType: Int = OrderType.EAT_IN.value,
    var platform: Int = PlatFormEnum.Pos.code,
    var boxFee: BigDecimal = BigDecimal.ZERO,
    var totalAmount: BigDecimal,
    var discountAmount: BigDecimal? = BigDecimal.ZERO,
    var itemTotalAmount: BigDecimal,
    var userPaidAmount: BigDecimal,
    var discounts: MutableList<DiscountDto>?,
    var requestId: String = UUID.randomUUID().toString().replace("-", ""),
    var deviceUniqueId: String = UUID.randomUUID().toString().replace("-", ""),
    var detail: MutableList<OrderDetailDto>?,
    var operator: String? = null,
    var deskName: String? = null,
    var deccaName: String? = null,
    var memberId: Long? = null,
    var dynamicId: String? = null,
    var balanceAmount: BigDecimal? = null,
    var mixPayChannelList: MutableList<PaymentModel>? = null,
    var groupDinnerFlag: Boolean = false,
    var cardNumbers: MutableList<String>? = null,
    var paidAmount: BigDecimal? = null,
    var orderId: String? =  null,
    var deviceName: String? = null,
    val lastSelectedType: Int?,
    val preVersion: String = "v2",
    val scene: Int? = null,
    val preRequestId: String? = null
) : Serializable
