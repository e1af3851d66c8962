/*
 * Immutable models for the response describing one order's details. The top-level type carries a
 * list of discounts. Nested types describe the order's base information, the recipient address
 * inside it, and the payment breakdown. Every field is a constructor val, so an instance never
 * changes after it is built. Kotlin null-safety applies: non-null parameters must be given a value
 * at construction, while nullable ones may be null and callers must handle that case.
 */
package com.raldenex.pos.data.response.orderCenter

/**
 * As a data class, its generated equals, hashCode, toString and copy use only discounts. An order
 * with no discounts is an empty list, since the field cannot be null. The nested classes are not
 * inner, so they hold no reference to an outer instance and can be created on their own, for
 * example as OrderDetailResp.PayInfo(...).
 */
data class OrderDetailResp(
    /**
     * 营销信息集合
     */
    val discounts: List<Discount>,
) {
    
    /**
     * Data class whose generated equality compares every field, including the nested addressDTO
     * and groupDinnerInfo objects. Status-like fields such as status, orderType, deliverStatus and
     * mealStatus are plain Ints, so the compiler checks no range for them. The times
     * (estimatedTime, paymentTime, shCreateTime, submitTime) are bare Longs, and their unit is set
     * by whatever produces them. deliveryFee is a String? while deductFee is a Double?, so any
     * arithmetic that combines the two must parse the string first and handle null.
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
        /**
         * Latitude and longitude are Strings, so they must be converted to numbers before any
         * distance or map calculation. Conversion of non-numeric text fails at that point, not
         * here. recipientProvince is typed Any?, so callers must check its runtime type before
         * using it as text. recipientName is the only nullable field; every other field must be
         * supplied.
         */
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
     * A plain class rather than a data class, so it has no generated equals, hashCode, toString or
     * copy. Two instances with identical values are not equal under ==, and changing one field
     * means constructing a new instance with every argument. Amounts are Doubles, so sums can show
     * binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004, so round before display
     * or comparison. balanceInfo has untyped Any values that need casting. Its discounts list is
     * independent of the outer class's list.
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
}
