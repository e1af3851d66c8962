/*
 * Holds one order line item: its SKU, count, prices, chosen attributes (each of which may nest
 * package sub-attributes), activity and weighing data, and an extension block for discount info.
 * The count methods change skuCount first and then reassign itemTotalPrice from getItemTotalPrice,
 * so the stored total is refreshed after every count change made through them. OrderDetailAttr,
 * OrderDetailExt and DiscountRelatedSkuDto also implement Serializable, which Java serialization
 * needs for every object reachable from a serialized OrderDetailDto. Each instance gets its own
 * empty attrs list and its own OrderDetailExt by default.
 */
package com.raldenex.pos.module.order.model

import com.raldenex.pos.data.response.ProductActivityDto
import com.raldenex.pos.module.order.orderDetail.spu.SelectTypeEnum
import java.io.Serializable
import java.math.BigDecimal

/**
 * 用于保存在订单中的每个商品的数据
 */
data class OrderDetailDto(
    /**
     * SKU ID
     */
    var skuId: Long,
    /**
    * 商品名称
    * */
    var spuName: String,
    /**
     *该SKU商品数量
     */
    var skuCount: Int,
    /**
     * 该SPU的基础商品价
     */
    var basePrice: Float,
    /**
     * skuId对应的价格
     */
    var skuPrice: Float,

    /**
     * 该SKU总价
     */
    var itemTotalPrice: Float,
    /**
     * 商品属性，可能为多组信息
     * @see OrderDetailAttr
     */
    var attrs: MutableList<OrderDetailAttr> = mutableListOf(),

    /**
     * 商品类型
     */
    var productEnum: ProductEnum,
    /**
     * sku spec
     */
    var skuName: String? = null,

    /**
     * 序号
     */
    var index: Long,
    /**
     * 打包费
     */
    var boxPrice: Float = 0f,
    /**
     * 分类ID
     */
    var categoryId: Long?,
    /**
     * 属性的总价
     */
    var attrPrice: Float = 0f,

    /**
     * 这个商品的原价
     */
    var originSkuPrice: Float? = null,

    var activityType: Int? = null,
    var activityId: Long? = null,
    /**
     * 扩展信息
     */
    var ext: OrderDetailExt = OrderDetailExt(),
    /**
     * 称重商品重量
     */
    var weight: BigDecimal? = null,
    /**
     * 称重商品总价
     */
    var weightTotalPrice: BigDecimal? = null,
    var groupActivityId: String?= null,
    var groupActivityCode: String?=null,
    /**
     * 是否强制清除活动
     */
    var clearActivityFlag: Boolean?=null,
    /**
     * 优惠金额
     */
    var discountAmount: BigDecimal?=null,
    /**
     * 单位
     */
    var unit: String


):Serializable{


    /**
     * 商品属性
     */
    data class OrderDetailAttr (
        var attrId: Long,
        var num: Int,
        var price: Float,
        var addPrice: Float? = null,//addition_price

        var attrType: Int?,
        var groupId: Long,
        //属性名
        var attributeName: String,

        var spuId: Long?,
        var skuName: String?,
        var groupName: String?,

        var packageAttrs: MutableList<OrderDetailAttr>? = null,
        var isToEdit:Boolean =false,//是否可以被编辑
        var editPosition:Int = -1,
        var addCount:Int = 1,
        var selectType: SelectTypeEnum,
        var isSku:Boolean = false
    ): Serializable

    /**
     * 增加商品
     * [count] 增加个数
     */
    fun plusCount(count: Int) {
        // The count grows with no bound check, for example skuCount 2 with plusCount(3) gives 5.
        this.skuCount += count
        // The total is reassigned only after the count has changed, so it is computed from the new
        // count.
        this.itemTotalPrice =
            getItemTotalPrice()
    }

    /**
     * 减少商品
     * [count] 减少个数
     */
    fun minusCount(count: Int) {
        // At a count of 1 or less, the method returns before both the count and the total are
        // touched, so minusCount(1) on a count of 1 leaves the item unchanged.
        if (this.skuCount <= 1) return
        // Above the guard, the count drops by the given amount, for example 4 with minusCount(1)
        // gives 3.
        this.skuCount -= count
        this.itemTotalPrice =
            getItemTotalPrice()
    }

    /**
     * 更改商品个数
     * [count] 修改后的商品个数
     */
    fun updateCount(count: Int) {
        // The given value replaces the count outright instead of being added to it.
        this.skuCount = count
        this.itemTotalPrice =
            getItemTotalPrice()
    }

    /**
     *
     * @property conditionValue 如买XX送XX中 条件值，即买商品的数量或金额
     * @property discountRelatedSku 买XX送XX中、阶梯打折 关联的商品
     * @property activityTag  活动标签
     * @property remarkInfo 备注信息
     */
    data class OrderDetailExt(
        var activityTag: ProductActivityDto.ProductActivityTagDto?=null,
        var remarkInfo: List<String> ?=null,
        var discountRelatedSku: List<DiscountRelatedSkuDto>? = null,
        var conditionValue:String?=null
    ):Serializable{
        /**
         * Nested entry for a related SKU in buy-X-get-Y or tiered discounts, with val fields, so
         * its values are fixed once it is built.
         */
        data class DiscountRelatedSkuDto(
            val discountPrice:BigDecimal,
            val skuId:Long,
            val unit:String,
            val weight:BigDecimal
        ):Serializable
    }

}
