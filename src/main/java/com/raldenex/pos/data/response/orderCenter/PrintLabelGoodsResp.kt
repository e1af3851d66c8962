/*
 * Holds a list of label-printing goods entries and a total; each entry carries an optional
 * attribute, an integer and optional details with names, option lists and a price.
 */
package com.raldenex.pos.data.response.orderCenter

data class PrintLabelGoodsResp(
    val content: List<PrintLabelGoodsDetail>,
    val total: Int,
) {
    data class PrintLabelGoodsDetail(
        val attr: ProductAttrDTO?,
        val current: Int,
        val detail: Detail?,
    ) {
        /**
         * Of the name fields only spuName is non-null; skuName and all three option lists may be
         * null.
         */
        data class Detail(
            val attrs: List<ProductAttrDTO.AttrInnerDTO>?,
            val ingredients: List<ProductAttrDTO.AttrInnerDTO>?,
            val itemTotalPrice: Double,
            val practices: List<ProductAttrDTO.AttrInnerDTO>?,
            val skuName: String?,
            val spuName: String,
        )
    }

}
