package com.raldenex.pos.module.order.model

import java.io.Serializable

/**
 * 上下架状态
 */
enum class SaleStatusEnum : Serializable {
    /**
     * 下
     */
    SALE_OUT,

    /**
     * 上
     */
    SALE_IN
}
