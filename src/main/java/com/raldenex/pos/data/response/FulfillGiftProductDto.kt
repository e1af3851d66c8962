package com.raldenex.pos.data.response

import java.io.Serializable
import java.math.BigDecimal

/**
 * 手动选择赠品
 */
data class FulfillGiftProductDto(
    val productId: Long,
    val ext: FulfillGiftProductDtoExt? // JSON 數據
) : Serializable {

    // 自定義 data class 來表示 JSON 結構
    data class FulfillGiftProductDtoExt(
        val price: BigDecimal?, // 商品默認零售價
        val stock: Int?,        //商品主庫庫存，不含預售庫存，预售单计算商品库存时只需看该字段
        val surplusStock: Int?, //实际商品库存，含预售库存
        val giveCountLimit: Int?, //赠品单品赠送数量限制
        val defaultChooseFlag: Boolean?, //默认选择该赠品
        val defaultChooseCount: Int? //默认选择该赠品的数量
    ) : Serializable
}
