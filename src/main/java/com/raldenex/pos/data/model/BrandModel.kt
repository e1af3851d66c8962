package com.raldenex.pos.data.model

// 品牌实体
data class BrandModel(
    var id: Long,
    var name: String,
    var logoUrl: String
)
