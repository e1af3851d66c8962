/*
 * Models the shop config response as nested records, with discount settings under shop config and
 * brand settings beside them.
 */
package com.raldenex.pos.data.response

// 根据json格式转换紧凑型
// 第一层_DTO 后缀的数据均不是基本数据类型，其他均为基本数据类型
data class QueryShopConfigDto(
    val orderDetailBanner: String?,
    val shopConfigDTO: ShopConfigDTO?,
    val brandConfigDTO: BrandConfigDTO?,
    val wxMiniCode: String?
){
    /**
     * Every level is nullable, so reaching the discount flags needs a null check at each step.
     */
    data class ShopConfigDTO(
        val discountConfigDTO: DiscountConfigDTO?
    ){
        data class DiscountConfigDTO(
            val autoRounding: Boolean?,
            val autoType: Int?,
            val roundFiveSwitch: Boolean?
        )
    }

    /**
     * Unlike its siblings, both brand fields are non-nullable.
     */
    data class BrandConfigDTO (
        val domain: String,
        val appTypes: List<String>
    )
}
