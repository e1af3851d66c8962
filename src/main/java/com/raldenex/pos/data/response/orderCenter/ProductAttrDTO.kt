/*
 * Data classes describing one product attribute line and its quantity. The attribute carries SKU
 * and SPU identifiers, a price and three optional nested lists, each holding simpler attribute
 * entries with a count.
 */
package com.raldenex.pos.data.response.orderCenter

data class ProductAttrDTO(
    val attrDTO: AttrDTO,
    val num: Int
) {
    /**
     * The three package lists are var and nullable, so they can be absent or replaced after
     * construction.
     */
    data class AttrDTO(
        val alias: Any?,
        val attrType: Int,
        val attributeId: Int,
        val attributeName: String,
        val attributeTypeEnum: Any?,
        val autoChoose: Any?,
        val categoryId: Int,
        val categoryName: String,
        val core: Any?,
        val cupInfo: Any?,
        val groupId: Int,
        val openSkuId: String,
        val openSpuId: String,
        var packageAttr: List<AttrInnerDTO>?,
        var packageIngredients: List<AttrInnerDTO>?,
        var packagePractices: List<AttrInnerDTO>?,
        val price: Double,
        val skuId: Int?,
        val refundCount: Int?,
        val skuName: String?,
        val sort: Any?,
        val spuId: String,
        val weight: Any?
    )

    /**
     * Inside this class, AttrDTO resolves to the nested two-field type below, not the outer
     * AttrDTO, so nested entries carry only a name and type.
     */
    data class AttrInnerDTO(
        val attrDTO: AttrDTO,
        val num: Int?
    ) {
        data class AttrDTO(
            val attributeName: String,
            val attrType: Int?
        )
    }
}
