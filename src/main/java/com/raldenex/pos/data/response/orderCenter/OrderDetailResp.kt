/*
 * Models the order-center order detail as a tree of Kotlin data holders. OrderDetailResp is the
 * root, and its nested types describe delivery, discounts, meal progress, base order fields,
 * payment, products, shop, user and partial refunds. No member holds logic and all properties are
 * vals, but several lists are MutableList, so whoever holds them can change their contents in
 * place. Refund data runs from PartRefundDetail down to refunded ProductInfo rows,
 * RefundDiscountDTO lines with a RefundResultDTO, and per-channel RefundAmountDTO amounts. Four
 * top-level types after the root are referenced from the other types.
 */
package com.raldenex.pos.data.response.orderCenter

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class OrderDetailResp(
    val deliveryConfig: DeliveryConfig,
    val deliveryInfo: MutableList<DeliveryDTO>?,
    val discounts: MutableList<Discount>,
    val mealLog: MealLog?,
    val orderBaseInfo: OrderBaseInfo,
    val partRefundDetails: MutableList<PartRefundDetail>?, //退款详情
    val payInfo: PayInfo,
    val pickUpSiteInfoDTO: PickUpSiteInfoDTO?, //是自提信息
    val productInfo: MutableList<ProductInfo>,
    val shopInfo: ShopInfo,
    val userInfo: UserInfo?  // 可能没有会员
) {

    /**
     * Outcome of one refund attempt, shared by RefundDiscountDTO and RefundAmountDetailDTO. Every
     * field has a default, so a Kotlin caller can build RefundResultDTO() as a result that has not
     * succeeded and has zero failures.
     */
    data class RefundResultDTO(
        val successFlag: Boolean = false, // 退款是否成功
        val failReason: String = "",    // 退款失败提示语
        val failCount: Int = 0,    // 退款失败数量
    )

    /**
     * One discount line inside a partial refund. discountType and discountId have no default and
     * must always be supplied, while a null refundResultDTO means no result is attached to this
     * line.
     */
    @Keep
    data class RefundDiscountDTO(
        val discountType: Int, // 优惠类型
        val discountId: Long, // 优惠方案/营销工具id
        val discountName: String = "", // 优惠名称
        val count: Int = 0,  // 退款数量
        val refundResultDTO: RefundResultDTO?,
    )

    /**
     * Amount refunded through one pay channel. refundAmount is a BigDecimal, so summing several of
     * these stays exact, whereas the Double amounts elsewhere in this file need converting first,
     * for example with BigDecimal.valueOf(0.1).
     */
    data class RefundAmountDTO(
        val payChannel: Int, // 支付渠道 枚举Pay_Channel
        val payChannelStr: String = "", // 支付渠道描述
        val refundAmount: BigDecimal // 退款金额
    )

    /**
     * Delivery call settings of the order. autoCallFlag and deliveryStatus are plain Int codes
     * compared against literal values. strategy is typed Any?, so a reader must check its runtime
     * type before using it.
     */
    data class DeliveryConfig(
        val autoCallFlag: Int,//0:未设置 1:开启  2:关闭
        val autoCallTime: Long?, //自动叫即时单的配置时间
        val deliveryChannel: Int?,//1-u配送(第三方配送) 2-自配送
        val deliveryStatus: Int,// 0-未叫即时单 1-生成即时单 2-一次派单成功 3-运单取消 4-生成定时配送 5-定时订单已支付回调 6-异常 7-二次派单成功
        val strategy: Any?,//策略
    )

    /**
     * A discount applied to the order, used by both OrderDetailResp.discounts and
     * PayInfo.discounts. amount and the split parts are Doubles; the nullable parts may be absent,
     * so a caller that adds amount 10.0 and merchantPart 6.0 must decide how to treat a null
     * platformPart.
     */
    data class Discount(
        val id: Long,
        val discountId: Long,
        val amount: Double,
        val platform: Int?,
        val familyPart: Double?,
        val merchantPart: Double?,
        val name: String,
        val online: Boolean?,
        val platformPart: Double?,
        val type: Int,
        val unablePayChannels: List<Any>,
        val userPart: Double?,
        val wmDisCountType: Any?,
        val ext: Ext?
    ) {
        /**
         * Optional extension of a discount; a null ext or a null refundDetailDTO both leave the
         * discount with no refund information.
         */
        data class Ext(
            val refundDetailDTO: RefundDetailDTO? // 退款信息
        )

        /**
         * Refund eligibility counters of a discount. refundCount and remainRefundCount default to
         * 0 when no value is given, whereas overBackOutTimeFlag has no default and must be
         * provided.
         */
        data class RefundDetailDTO(
            /** 退款申请次数 */
            val refundCount: Int = 0,
            /** 剩余可申请退款次数 */
            val remainRefundCount: Int = 0,
            /** 是否超出退款时间 */
            val overBackOutTimeFlag: Boolean,
            /** 退款申请不可选的原因 */
            val unAllowRefundReason: String?,
            )
    }


    /**
     * Meal preparation record of the order. Its times are Strings rather than Longs, so comparing
     * them with the Long timestamps in OrderBaseInfo requires parsing first.
     */
    data class MealLog(
        val brandId: Int,
        val daySn: Int,
        val delayComplete: Boolean,
        val id: Int,
        val mealStatus: Int,
        val mealTime: String?,
        val operate: String?,
        val orderId: String,
        val platform: Int,
        val predictMealTime: String?,
        val shopId: Int
    )

    /**
     * Core order fields. Most codes are raw Int or String values explained only in the comments
     * below, so code that branches on them compares literals, such as orderType 1 for delivery or
     * status 10 for cancelled. deliveryFee is a String here and in PayInfo while deductFee is a
     * Double, so arithmetic between them needs a conversion.
     */
    data class OrderBaseInfo(
        val addressDTO: AddressDTO?,
        val refundStatus: Int?,
        val refundReason: String?,
        val applyExplain: String?,
        val auditRemark: String?,
        val auditStatus: Int?,
        val book: Boolean,
        /**
         * 当日流水号
         */
        val daySn: Int,
        /**
         * 配送员名字
         */
        val deccaName: String?,
        /**
         * 配送费减免
         */
        val deductFee: Double?,
        /**
         * 配送状态 -1 无需配送 0、待配送  1、配送中  2、已完成
         */
        val deliverStatus: Int,
        /**
         * 三方配送异常原因
         */
        val deliveryErrorRemark: String?,
        /**
         * 配送费
         */
        val deliveryFee: String?,
        /**
         * 配送方式 "SELF":商家自配送, "PLATFORM":平台配送, "FENGNIAO" : 蜂鸟配送,"SF":顺丰配送
         */
        val deliveryType: String?,
        /**
         * 订单备注
         */
        val desc: String,
        /**
         * 餐桌名
         */
        val deskName: String?,
        /**
         * 倒计时
         */
        val estimatedTime: Long,
        /**
         * 用户收入(订单+堂食打包）
         */
        val income: Double,
        /**
         * 收入&团购
         */
        val incomeAndTuanGouAmount: Double?,
        /**
         * 订单-物流状态码
         */
        val logisticsCode: String,
        /**
         * mealStatus 用餐状态(0未用餐,1用餐中,2已用餐)
         */
        val mealStatus: Int?,
        /**
         * 外卖自配送
         */
        val orderExtDto: OrderExtDto?,
        /**
         * 订单id
         */
        val orderId: String,
        /**
         * 订单类型  1:外卖单,2:自提单,3:店内点餐
         */
        val orderType: Int,
        /**
         * 支付时间
         */
        val paymentTime: Long,
        /**
         * 手机号
         */
        val phone: String?,
        /**
         * 取件码
         */
        val pickUpNo: String?,
        /**
         * 平台
         */
        val platform: Int,
        /**
         * 是否由平台提供配送
         */
        val platformSelfDelivery: Boolean?,
        /**
         * 渠道 MEITUAN:美团, ELEME:饿了么,ISHOP: ISHOP平台
         */
        val platformStr: String,
        /**
         * 虚拟号码
         */
        val privacyPhone: String?,
        /**
         * 订单备注
         */
        val remark: String?,
        /**
         * 创建时间
         */
        val shCreateTime: Long,
        /**
         * 商铺id
         */
        val shopId: Int,
        /**
         * 订单状态  1:待付款,2:待接单,3:待打包,4:待配送,5:配送中,6:已完成,7待商家退款,8:待配送员退款,9部分退款(商品或配送商家同意后的状态),10:已取消,11:部分退款(商家驳回配送员和),12:待退款(全部商家同意后的状态),89:部分退款待确认
         */
        val status: Int,
        /**
         * Object Status
         */
        val statusStr: String,
        /**
         * 提交时间
         */
        val submitTime: Long,
        /**
         * 用户名
         */
        val userName: String?,
        /**
         * 团长信息
         */
        val groupDinnerInfo: GroupDinnerInfoDTO?,
        /**
         * 抖音标签  1.达人购 2.直播间/橱窗
         */
        val dyType: Int?,
        /**
         * 锁单标识
         */
        val lockFlag: Boolean?,
        /**
         * 是否可以重新发单
         */
        val deliverApplyFlag: Boolean?,
        /**
         * 配送员姓名
         */
        val deliveryName: String?,
        /**
         * 配送员手机号
         */
        val deliveryPhone: String?
    ) {
        data class AddressDTO(
            /**
             * 收件人联系方式防窃密
             */
            val privacyPhone: String,
            /**
             * 收货地址
             */
            val recipientAddress: String,
            /**
             * 性别 1男2女
             */
            val recipientGender: Int,
            /**
             * 纬度
             */
            val recipientLatitude: String,
            /**
             * 经度
             */
            val recipientLongitude: String,
            /**
             * 收货人姓名
             */
            val recipientName: String?,
            /**
             * 收货人手机号
             */
            val recipientPhone: String,
            /**
             * 地址名称
             */
            val recipientProvince: Any?
        )
    }
    
    /**
     * Payment totals of the order. It is declared as a plain class, not a data class, so it gets
     * no generated equals, hashCode, copy or toString. Two separately built PayInfo objects with
     * identical values are unequal under ==, and changing a value means building a new instance.
     * Nullable amounts such as paidAmount or boxFee may be missing, while balancePayAmount, income
     * and totalAmount are always present.
     */
    class PayInfo(
        /**
         * 余额退款(总)
         */
        val balanceAmount: Double?,
        val balanceInfo: Map<String,Any>?,
        /**
         * 余额支付金额
         */
        val balancePayAmount: Double,
        /**
         * 余额赠送金额
         */
        val balancePresentAmount: Double,
        /**
         * 餐盒费
         */
        val boxFee: Double?,
        /**
         * 打包费
         */
        val boxFeeIncome: Double,
        /**
         * 会员卡消费信息
         */
        val cardConsumeResps: List<CardConsumeRespsDTO>?,
        /**
         * 配送费
         */
        val deliveryFee: String?,
        /**
         * 配送费
         */
        val deliveryPackageFee: Double?,
        /**
         * 单品营销优惠
         */
        val discountAmount: Double?,
        /**
         * 营销信息集合
         */
        val discounts: List<Discount>,
        /**
         * 储值余额支付金额
         */
        val formerBalancePay: Double,
        /**
         * 所有数据是否上传成功 false:没有 true:提供
         */
        val fullDataStatus: Boolean?,
        /**
         * 用户收入(订单+堂食打包)
         */
        val income: Double,
        /**
         * 商品总金额
         */
        val itemTotalAmount: Double,
        /**
         * 混合支付渠道
         */
        val mixPayChannelList: List<MixPayChannelDTO>?,
        /**
         * 支付总额
         */
        val paidAmount: Double?,
        /**
         * 支付类型  0未付款 1微信支付 2支付宝支付 3聚合收银台 4已退款
         */
        val payType: Int,
        /**
         * 支付类型
         */
        val payTypeStr: String?,
        /**
         * 平台服务费
         */
        val platformServiceFee: Double?,
        /**
         * 已退款金额(平台+商家退款)
         */
        val refundTotalAmount: Double,
        /**
         * 剩余退款金额
         */
        val remainRefundAmount: Double,
        /**
         * 展示用的商品实际金额(商品原价-商品优惠）
         */
        val showItemTotalAmount: Double,
        val totalActivityAmount: Double?,
        /**
         * 订单金额
         */
        val totalAmount: Double,
        /**
         * 用户实付金额(订单+堂食打包)
         */
        val userPaidAmount: Double
    )

    /**
     * One ordered item, also reused for refunded items through PartRefundDetail.details. Totals
     * mix types: itemTotalPrice and partRefundSkuPrice are BigDecimal, while skuPrice and
     * originSkuPrice are Double. Checking skuPrice 2.5 times skuCount 3 against itemTotalPrice 7.5
     * therefore needs the Double side converted, typically with BigDecimal.valueOf. weight and
     * saleWeight are both nullable and of different types.
     */
    data class ProductInfo(
        val activityType: Int?,
        val attrs: List<ProductAttrDTO>?,
        val boxPrice: Double,
        val ext: Ext?,
        val groupName: String,
        val id: String?,
        val itemTotalPrice: BigDecimal,  //原品项小记
        val mapped: Boolean,
        val orderId: String,
        val originSkuPrice: Double,
        val partRefundSkuCount: Int?,  //部分退库存数量
        val productEnum: String,
        val productNo: String,
        val refundMaxSkuCount: Int, //最大可退款数量
        val remark: String?,
        val singleDiscountBoxFee: Double, // 折扣单个餐盒费用
        val skuCount: Int, //菜品数量
        val skuId: String,
        val skuIncome: Double?, //菜品金额
        val skuName: String?,
        val skuPrice: Double,//单价
        val spuName: String,
        val totalDiscountBoxPrice: Double, // 折扣餐盒总价
        val unit: String,
        val weight: Double?,
        val saleWeight: BigDecimal?,  //品项购买的重量
        val saleCnUnit: String?, //销售单位
        val unitTemplateName: String?, //销售单位
        val partRefundSkuPrice: BigDecimal?,  //部分退菜品总价
        ) {
        // Item extension. discountUniqueId is its only non-null field. singleDiscountPrice is
        // Any?, so its runtime type must be checked before use.
        data class Ext(
            val remarkInfo: List<String>?,
            val singleDiscountPrice: Any?, //活动价
            val activityTag: ActivityTag?,
            val discountUniqueId: Long,                           //套餐唯一id
        ) {
            /**
             * Activity label of an item; name has a default, so ActivityTag() can be built without
             * arguments.
             */
            data class ActivityTag(val name: String = "")
        }

    }

    /**
     * Store details. The coordinates are Doubles, unlike the String coordinates of addresses and
     * pick-up sites. townName is Any? and needs a type check before use.
     */
    data class ShopInfo(
        val addressDetail: String,
        val cityName: String,
        val contractName: String,
        val contractPhone: String,
        val groupId: Int,
        val isOnline: Boolean,
        val latitude: Double,
        val longitude: Double,
        val principalShopId: String,
        val shopId: Int,
        val storeName: String,
        val townName: Any?
    )

    /**
     * Member details. The object itself is nullable on the root and both of its fields are
     * nullable too, so a display needs two null checks.
     */
    data class UserInfo(
        val phone: String?,
        val userName: String?
    )

    /**
     * Pick-up site of a self-pickup order. Start and end times are Longs, so an open-window check
     * is two comparisons, start <= t && t <= end, with t in the same unit as these fields.
     */
    data class PickUpSiteInfoDTO(
        val pickUpSiteAddress: String,
        val pickUpSiteEndTime: Long,
        val pickUpSiteId: Int,
        val pickUpSiteName: String,
        val pickUpSitePhone: String,
        val pickUpSiteStartTime: Long,
        val recipientLatitude: String,
        val recipientLongitude: String
    )

    /**
     * One channel's share of a mixed payment, held in PayInfo.mixPayChannelList. It holds the
     * amount, the refunded and the remaining value as Doubles, and may carry its own member card
     * consumption list.
     */
    data class MixPayChannelDTO(
        val amount: Double,
        val refundAmount: Double,
        val remainRefundAmount: Double,
        val cardConsumeResps: List<CardConsumeRespsDTO>?,
        val payChannel: Int,
        val payChannelStr: String?,
        val platformServiceFee: Double,
    )

    /**
     * Member card consumption entry used by both PayInfo and MixPayChannelDTO; all four fields are
     * non-null.
     */
    data class CardConsumeRespsDTO(
        val cardNum: String,
        val changedCardAmount: Double,
        val cardName: String,
        val orderId: String
    )


    /**
     * Extra order data under OrderBaseInfo.orderExtDto. Each part is nullable, so an order may
     * carry any combination of card, team-buying id, third-party member or PhfOrderExtraDataDto
     * data.
     */
    data class OrderExtDto(
        val cardOrderInfoDTO: CardInfoDTO?,
        val teamBuyingId: String?,
        val thirdMember: ThirdMemberDTO?,
        val phfOrderExtraData: PhfOrderExtraDataDto?,
        val waitOrderTime: Long? // 计时器开始时间
    )

    /**
     * Third-party member attached to an order; thirdMemberSource is an Int code with no values
     * listed here.
     */
    data class ThirdMemberDTO(
        val thirdMemberId: String,
        val thirdMemberName: String,
        val thirdMemberPhone: String,
        val thirdMemberSource: Int
    )

    /**
     * Card purchase attached to an order through OrderExtDto.cardOrderInfoDTO; cardCount is a Long
     * and the amounts are Doubles.
     */
    data class CardInfoDTO(
        val id: Long,
        val orderId: Double,
        val cardId: Long,
        val cardName: String,
        val cardCount: Long,
        val unit: String,
        val userPaidAmount: Double,
        val totalAmount: Double,
        val showImage: String
    )

    /**
     * One partial refund record in OrderDetailResp.partRefundDetails. details reuses ProductInfo
     * for the refunded items. amount is a BigDecimal but boxRefundAmount is a Double.
     * partRefundResult and refundBusinessTypeStr have defaults, while type and refundBusinessType
     * must be supplied. Discount-level results arrive through refundDiscountDTOS and per-channel
     * amounts through refundAmountDetailDTO.
     */
    data class PartRefundDetail(
        val afterSaleDeal: String,//工单状态
        val afterSaleDealDictName: String,//工单描述
        val amount: BigDecimal,//实收金额
        val boxRefundAmount: Double?,
        val damageFlag: Boolean?,//是否边角料
        val details: List<ProductInfo>,//商品列表
        val refundOrderId: String,
        val refundReason: String?,//退款理由
        val shCreateTime: Long,
        val shStatus: Int?,
        val shStatusDesc: String?,
        val type: Int,
        val userName: String?,//操作人名称
        val ext: PartRefundDetailExt?,
        val partRefundResult: Boolean = false, //退款结果
        val refundDiscountDTOS: List<RefundDiscountDTO>?,
        val refundAmountDetailDTO: RefundAmountDetailDTO?,
        val refundBusinessTypeStr: String = "",
        val refundBusinessType: Int,
        val platform: Int?//平台
    ) {
        // Per-channel refund amounts plus one overall result for the refund; the list is non-null,
        // while the result may be null.
        data class RefundAmountDetailDTO(
            val refundAmountDTOS: List<RefundAmountDTO>,
            val refundResultDTO: RefundResultDTO?
        )
    }

    /**
     * Pairs a display name with an exact BigDecimal amount.
     */
    data class ChannelInfo(
        val name: String,
        val amount: BigDecimal
    )
}

/**
 * Fee and image extras of a partial refund, held in PartRefundDetail.ext. refundBoxFee and
 * refundDeliveryFee are non-null BigDecimals, so they add exactly: 2.00 plus 5.50 gives 7.50.
 */
data class PartRefundDetailExt(
    val refundBoxFee: BigDecimal,
    val refundDeliveryFee: BigDecimal,
    val image: List<PartRefundDetailExtImage>?,
    val applySquareStr: String?,
    val approveTypeStr:String?
)

/**
 * One image attached to a refund, carrying only its url.
 */
data class PartRefundDetailExtImage(
    val url:String
)

/**
 * One rider status entry in OrderDetailResp.deliveryInfo. updateTime is a Long, so entries can be
 * ordered by it. comment is the only nullable field.
 */
data class DeliveryDTO(
    val riderName:String,
    val riderPhone:String,
    val updateTime:Long,
    val comment:String?,
    val statusDesc:String,
)

/**
 * Group dinner audit data under OrderBaseInfo.groupDinnerInfo; the audit status arrives as a
 * String name rather than an Int code.
 */
data class GroupDinnerInfoDTO(
    val applyExplain:String,
    val groupDinnerAuditStatusEnum:String,
)
