/*
 * Weight units, each with its size in grams.
 */
package com.raldenex.pos.module.order.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * 单位转换
 */
enum class WeighUnitEnum(val title: String, val gramCount: BigDecimal, val maxDot: Int) : Serializable {
    /**
     * For example, 2 Jin is 2 × 500 = 1000 grams, the same as one Kilogram.
     */
    Gram("克", BigDecimal(1), 0), Kilogram("千克", BigDecimal(1000), 3), Jin("斤", BigDecimal(500), 2), Liang("两", BigDecimal(50), 1)
}
