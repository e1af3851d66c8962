/*
 * Cancels one discount from an order preview, choosing how by comparing the discount's type with
 * DiscountTypeEnum values.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.data.response.PreviewOrderResp
import kotlinx.coroutines.CoroutineScope

/**
 * @description: 取消赠品
 */
internal class OrderViewModelCancelSendGoodsClosure(
    private val discount: PreviewOrderResp.DiscountResp,
    private val viewModel: OrderViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Group-buy discounts are cancelled through cancelShopActivity with only their code.
        // Send-product entries are left untouched here. Every other type goes to discountsRepo
        // with the whole discount object.
        when (discount.type) {
            DiscountTypeEnum.SEND_PRODUCT.value -> {
                // 赠品
            }
            DiscountTypeEnum.GROUP_BUY.value -> {
                viewModel.cancelShopActivity(discount.code)
            }
            else -> {
                viewModel.discountsRepo.cancelDiscount(discount)
            }
        }
    }
}
