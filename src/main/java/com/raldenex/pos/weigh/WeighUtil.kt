/*
 * Chooses the scale backend from stored settings or device checks. It also converts weights and
 * prices between WeighUnitEnum units using each unit's gramCount.
 */
package com.raldenex.pos.weigh

import com.raldenex.pos.module.order.model.WeighUnitEnum
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil
import java.math.BigDecimal
import logcat.LogPriority
import logcat.logcat

object WeighUtil {
    val weighTypes = WeighType.values()

    /**
     * A stored code takes priority over device detection, and a stored code matching no WeighType
     * falls back to OTHERS; otherwise the first device check that matches decides.
     */
    fun getWeighType(): WeighType {
        val weightCodeSetBefore = KeyValueUtil.isWeightCodeSetBefore()
        logcat(LogPriority.DEBUG) { "Weigh:isWeightCodeSetBefore:$weightCodeSetBefore" }
        if (weightCodeSetBefore) {
            val currentWeighCode = KeyValueUtil.weighCode
            return weighTypes.find { currentWeighCode == it.code } ?: WeighType.OTHERS
        } else {
            return when {
                DeviceInfoUtil.isSunmiDevice() -> WeighType.SUNMI
                DeviceInfoUtil.isYiminDevice() -> WeighType.YIMIN
                DeviceInfoUtil.isQiHuaDevice() -> WeighType.QIHUA
                DeviceInfoUtil.isQiHuaDevice() -> WeighType.DINGJIAN_PORT
                else -> WeighType.OTHERS
            }
        }
    }

    /**
     * Converts through grams: if Gram and Kilogram had gramCount 1 and 1000, 500 g would give 500
     * × 1 / 1000 = 0.5 kg.
     */
    fun getConvertUnitWeight(
        weight: BigDecimal,
        fromUnit: WeighUnitEnum,
        toUnit: WeighUnitEnum
    ): BigDecimal {
        return weight.multiply(fromUnit.gramCount).divide(toUnit.gramCount)
    }

    /**
     * Treats basePrice as a per-kilogram price and returns the price of one fromUnit.
     */
    fun getWeightPrice(basePrice: BigDecimal,fromUnit: WeighUnitEnum):BigDecimal {
        return basePrice.multiply(fromUnit.gramCount).divide(WeighUnitEnum.Kilogram.gramCount)
    }

    /**
     * Matching is exact and case-sensitive, and null or any other string gives Kilogram.
     */
    fun getWeighUnit(saleUnit: String?): WeighUnitEnum {
        return when (saleUnit) {
            "g" -> WeighUnitEnum.Gram
            "kg" -> WeighUnitEnum.Kilogram
            "jin" -> WeighUnitEnum.Jin
            "liang" -> WeighUnitEnum.Liang
            else -> WeighUnitEnum.Kilogram
        }
    }
}
