/*
 * Works out how many units of a group-buy ticket the user's paid amount allows, based on the
 * ticket's validation flag, discount type and usage rule.
 */
package com.raldenex.pos.data.usecase.groupBuy

import com.raldenex.pos.data.response.ShopActivityDto
import java.math.BigDecimal
import javax.inject.Inject

class CalMaxGroupBuyCountUseCase @Inject constructor() {
    operator fun invoke(tickInfo: ShopActivityDto, userPaidAmount: BigDecimal): Int {
        // Only tickets with posValidate false and isDajin true go through the rule checks;
        // DISCOUNT tickets allow one unit.
        return  if (!tickInfo.posValidate && tickInfo.isDajin) {
            if (tickInfo.priceDiscountType == "DISCOUNT") {
                1
            } else if (!tickInfo.useRule.useMoneyLimit) {
                // 无门槛大金团购可以一直叠加购买
                userPaidAmount.divide(tickInfo.price, 1).toInt()
            } else if (userPaidAmount.compareTo(tickInfo.useRule.priceLimit) > 0) {
                // Reached only when the paid amount is strictly above priceLimit.
                if (!tickInfo.useRule.repeat) {
                    //一次性满减
                    tickInfo.useRule.num
                } else {
                    // 可叠加满减
                    val floor = userPaidAmount.divide(tickInfo.useRule.priceLimit, 1).toInt()
                    // Rounding mode 1 rounds down, so paid 250, priceLimit 100 and num 2 give
                    // floor 2 and a count of 4.
                    floor * tickInfo.useRule.num
                }
            } else {
                99
            }
        } else {
            if (tickInfo.posValidate) {
                // POS-validated tickets return canUseCount unchanged.
                tickInfo.canUseCount
            } else {
                99
            }
        }
    }
}
