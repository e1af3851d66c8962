package com.raldenex.pos.module.order.model

/**
 *      "attrDTO": {
"attributeName": "军蓝",
"packageIngredients": "",
"price": 0,
"skuId": 0,
"attributeId": 0,
"modelId": 1,
"packageAttr": [],
"skuName": "中号, 加大尺码, 军蓝"
},
 */
data class AttrDto(
    var groupId: Long,
    var attributeId: Long,
    var attributeName: String,
    var skuId: Long,
    var price: Float,
    var packageAttr: List<AttrInfo>?,
    var packageIngredients: String,
    var skuName: String?
)
