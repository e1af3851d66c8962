/*
 * Sends a scanned code to the repository to mark an order as served and emits the outcome as a
 * message. On failure the message includes the response's msg. On success it picks a display
 * number, emits it with the platform, and speaks a pick-up call as many times as the notice
 * configuration's pickNum. It then refreshes the out-meal board. SUCCESS is posted after either
 * branch.
 */
package com.raldenex.pos.module.order

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.utils.other.LiveEventBusUtil

import kotlinx.coroutines.CoroutineScope

import logcat.logcat

class OrderViewModelScanToGetOrderNumberInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: OrderViewModel,
    private val code: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        val response = viewModel.mRepository.scanCodeToGetOrderNumber(code)
        val result = response.result
        // Success needs all three: code 200, a non-null result and its isSuccess flag.
        if (response.code != 200 || result == null || !result.isSuccess) {
            viewModel._scanToFinishOrderResult.emit("出餐失败,${response.msg}")
        } else {
            viewModel.logcat { "ysj pickUpNo ${result.pickUpNo} daySn ${result.daySn}" }
            val repeatTTs = viewModel.noticeRepo.noticeConfig.pickNum
            // Fall back to the daily serial number when there is no pick-up number
            var orderNo = result.pickUpNo
            // For example, pickUpNo "A12" is kept, while pickUpNo "-1" with daySn 37 gives "37",
            // and daySn -1 gives "-".
            if (orderNo == null || orderNo == "-1") {
                orderNo = result.daySn.toString()
                if (orderNo == "-1") {
                    orderNo = "-"
                }
            }
            viewModel._scanToFinishOrderResult.emit("${result.platform} $orderNo 订单出餐成功!")
            // A pickNum of zero or less plays nothing.
            repeat(repeatTTs) {
                viewModel.ttsHelper.play(
                    "${orderNo}号顾客请取餐"
                )
            }
            LiveEventBusUtil.refreshOutMealBoard()
        }
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
