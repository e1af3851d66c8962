/*
 * Identifies one product or package by its brand id and product id.
 */
package com.raldenex.pos.module.order.model

data class QueryPackageDetailModel(
        /**
         * (spu)品牌id
         */
        var brandId: String,
        /**
         * 宝贝/套餐id(spu)
         */
        var productId: String
)
