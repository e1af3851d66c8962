/*
 * Runs as a suspend action on a coroutine scope. It first speaks the pickup text if enabled. It
 * then either only calls the number through the repository or notifies pickup and shows a toast.
 * Both paths end by refreshing the board with queryOutMealBoard.
 */
package com.raldenex.pos.module.prepareBoard

import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.model.NoticeConfigModel
import com.raldenex.pos.module.prepareBoard.data.MealStatus

import kotlinx.coroutines.CoroutineScope

internal class OutMealBoardViewModelNotifyPickOutClosure(
    private val isPickNumPlay: Boolean,
    private val noticeConfig: NoticeConfigModel,
    private val viewModel: OutMealBoardViewModel,
    private val ttsText: String,
    private val onlyCallNumber: Boolean,
    private val orderId: String,
    private val num: String,
    private val orderType: Int?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 启用后需要呼叫取餐号
        if (isPickNumPlay) {
            // Plays the same text pickNum times in a row. A pickNum of zero or less plays nothing.
            repeat(noticeConfig.pickNum) {
                viewModel.ttsHelper.play(ttsText)
            }
        }

        // The call-only path skips notifyPickOut and the toast, and returns right after the
        // refresh.
        if (onlyCallNumber) {
            viewModel.repo.onlyCallNumber(orderId, num, orderType)
            viewModel.queryOutMealBoard()
            return
        }
        val msg = viewModel.repo.notifyPickOut(orderId)
        // A null or empty message counts as success, and the success wording depends on the
        // current mealStatus. Any non-empty message is shown as it is.
        if (msg.isNullOrEmpty()) {
            val toastMsg = if (viewModel.mealStatus.value == MealStatus.WAIT_FETCH) {
                "通知出餐成功"
            } else {
                "确认出餐成功"
            }
            showToast(toastMsg)
        } else {
            showToast(msg)
        }
        viewModel.queryOutMealBoard()
    }
}
