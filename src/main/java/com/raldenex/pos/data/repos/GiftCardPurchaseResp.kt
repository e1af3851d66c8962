/*
 * Immutable nested data classes hold a gift card activity, its shop limit rule, its card templates
 * and each template's coupons; every field is nullable.
 */
package com.raldenex.pos.data.repos

/**
 * limitRule and templates have no default, so each constructor call must pass them, even as null.
 */
data class GiftCardPurchaseResp(
    val activityId: Int? = 0,
    val activityName: String? = "",
    val brandId: Int? = 0,
    val createTime: Long? = 0,
    val endTime: Long? = 0,
    val image: String? = "",
    val limitRule: LimitRule?,
    val staffSaleFLag: Boolean? = false,
    val startTime: Long? = 0,
    val status: String? = "",
    val templates: List<GiftCardActivityTemplateDTO>?,
    val updateTime: Long? = 0
) {
    data class LimitRule(
        val shopLimitRule: ShopLimitRule?
    ) {
        /**
         * Unlike the template's shopIds, which defaults to an empty list, shopIds here must be
         * passed.
         */
        data class ShopLimitRule(
            val limitType: String? = "",
            val shopIds: List<Int>?,
            val shopLimit: String? = ""
        )
    }

    /**
     * couponDetails and templateId are required arguments; activityId and brandId are Long here
     * but Int in the outer class.
     */
    data class GiftCardActivityTemplateDTO(
        val activityId: Long? = 0,
        val brandId: Long? = 0,
        val canPurchase: Boolean? = false,
        val cardImgUrl: String? = "",
        val couponDetails: List<CouponDetail>?,
        val faceValue: Int? = 0,
        val freezeCount: Int? = 0,
        val invalid: Boolean? = false,
        val limitTime: String? = "",
        val name: String? = "",
        val saleCount: Int? = 0,
        val salePrice: Double? = 0.0,
        val shopIds: List<Int>? = listOf(),
        val shopLimit: String? = "",
        val templateId: Long?,
        val useRemark: String? = ""
    ) {
        /**
         * Every field has a default, so CouponDetail() yields zero counts and empty strings.
         */
        data class CouponDetail(
            val couponCondition: String? = "",
            val couponContent: String? = "",
            val couponTime: String? = "",
            val couponType: String? = "",
            val name: String? = "",
            val num: Int? = 0,
            val templateId: Long? = 0
        )
    }
}
