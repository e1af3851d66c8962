package com.raldenex.pos.data.response.orderCenter

import java.math.BigDecimal

class OrderDetailResp {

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
        data class Ext(
            val remarkInfo: List<String>?,
            val singleDiscountPrice: Any?, //活动价
            val activityTag: ActivityTag?,
            val discountUniqueId: Long,                           //套餐唯一id
        ) {
            data class ActivityTag(val name: String = "")
        }

    }




}
