/*
 * Holds a platform configuration response with print settings and the shop's automatic
 * meal-confirmation settings, as nested data classes with no logic.
 */
package com.raldenex.pos.data.response.orderCenter

data class PlatformConfigResp(
    val printConfig: PrintConfig,
    val shopPlatformConfig: ShopPlatformConfig
) {
    data class PrintConfig(
        val beforeMealTime: Int,
        val configType: Int,
        val id: Int,
        val preOrderPrintingType: Int,
        val shopId: Int
    )

    data class ShopPlatformConfig(
        val autoConfirmMeal: AutoConfirmMeal
    ) {
        /**
         * Every field except autoMealConfirm is nullable, and the four Any? fields have no fixed
         * type.
         */
        data class AutoConfirmMeal(
            val autoMealConfirm: Boolean,
            val beforeArriveMin: Any?,
            val busyTime: Any?,
            val idleTime: Any?,
            val peakHours: Any?,
            val platformEnums: List<String>?
        )
    }
}
