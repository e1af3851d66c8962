/*
 * Checks an entered group-buy code before it is recognised. It rejects blank codes and codes
 * already among the applied activities, each with a toast.
 */
package com.raldenex.pos.data.usecase.groupBuy

import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.repos.DiscountsRepository
import javax.inject.Inject

class CheckGroupBuyCodeUseCase @Inject constructor(
    private val discountsRepo: DiscountsRepository,
) {
    operator fun invoke(code: String): Boolean {
        return if (code.isBlank()) {
            showToast("请输入券码")
            false
        }
        else if (discountsRepo.groupActivities.value.any { it.code == code }) {
            showToast("当前团购券已识别，在购物车取消券后可重新识别")
            false
        }
        else { true }
    }
}
