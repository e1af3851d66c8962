/*
 * Confirms that an order's meal is ready. execute builds the prompt text and shows a
 * confirm/cancel dialog on the current activity, and only the confirm button starts the network
 * call, in that activity's lifecycle scope. After the call returns, refresh events depend on the
 * source page and a success toast follows. Failures toast the exception message and go to the
 * shared handler.
 */
package com.raldenex.pos.data.usecase

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.lifecycleScope
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.manager.ExceptionHandler
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.OrderCenterApi
import com.raldenex.pos.data.model.OrderPinhaofanModel
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.other.LiveEventBusUtil
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 确认出餐
 */
class ConfirmOrderMealUseCase @Inject constructor(private val api: OrderCenterApi) {

    suspend fun execute(
        orderId: String,
        pinhaofanModel: OrderPinhaofanModel?,
        sourcePage: ConfirmOrderMealPage
    ) {
        // A null pinhaofan model gets a plain question; otherwise the text is a coloured span
        // listing the pickup numbers.
        val desc = if (pinhaofanModel == null) {
            "是否确定确认出餐?"
        } else {
            getDialogDesc(pinhaofanModel)
        }

        // Without a current activity there is nowhere to show the dialog, so nothing is shown and
        // no request is sent.
        val currentActivity = BaseApplication.getInstance().currentActivity?.get()
        if (currentActivity == null) return

        ConfirmCancelDF.getInstance(
            title = "确认出餐",
            confirmTitle = "确认出餐",
            cancelTitle = "关闭",
            content = desc
        ) {
            // The request runs in the activity's lifecycleScope rather than the caller's
            // coroutine, so it is bound to that activity's lifecycle; the dialog is dismissed
            // right after launching, without waiting for the result.
            currentActivity.lifecycleScope.launch { confirmOrderMeal(orderId, sourcePage) }
            it.dismissAllowingStateLoss()
        }.show(currentActivity.supportFragmentManager)
    }

    /**
     * 生成dialog显示的内容
     */
    private fun getDialogDesc(pinhaofanModel: OrderPinhaofanModel): SpannableString {
        val snListContent = pinhaofanModel.snListContent
        val s = "当前订单为 美团一起送 订单，请确保以下订单均已出餐后再操作订单出餐\n取餐号：${snListContent}"
        val spanString = SpannableString(s)
        val spanOne = ForegroundColorSpan(Color.parseColor("#DC1E37"))
        val spanTwo = ForegroundColorSpan(Color.parseColor("#DC1E37"))
        val spaceOne = "美团一起送"
        val start = s.indexOf(spaceOne, 0)
        // indexOf returns the first occurrence, so the second span covers the first place where
        // the pickup number text appears in the built string.
        val start2 = s.indexOf(snListContent, 0)
        spanString.setSpan(spanOne, start, start + spaceOne.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(spanTwo, start2, start2 + snListContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    private suspend fun confirmOrderMeal(
        orderId: String,
        sourcePage: ConfirmOrderMealPage
    ) {
        try {
            // Refreshes and the success toast run only if this call returns without throwing.
            confirmOrderMealRemote(orderId)
            // ORDER_DETAIL refreshes both the detail and the meal-out board; the other two pages
            // refresh only their own view.
            when (sourcePage) {
                ConfirmOrderMealPage.ORDER_LIST -> {
                    // 刷新订单列表
                    LiveEventBusUtil.refreshOrderList()
                }

                ConfirmOrderMealPage.ORDER_DETAIL -> {
                    // 刷新订单详情
                    LiveEventBusUtil.refreshOrderDetail()
                    // 刷新看板列表
                    LiveEventBusUtil.refreshOutMealBoard()
                }

                ConfirmOrderMealPage.OUT_MEAL_BOARD -> {
                    // 刷新看板列表
                    LiveEventBusUtil.refreshOutMealBoard()
                }
            }
            "确认出餐成功".showToast()
        } catch (e: Exception) {
            // A null message turns into the text "null" through toString before it is shown.
            e.message.toString().showToast()
            ExceptionHandler.handleException(e)

        }
    }

    /**
     * 订单确认出餐
     * @param orderId 订单id
     */
    private suspend fun confirmOrderMealRemote(orderId: String): Any? {
        return api.confirmOrderMeal(JSONObject().apply {
            put("orderId", orderId)
            put("brandId", KeyValueUtil.brandId)
            // The operator value may be null when the stored user info or its nested response is
            // missing.
            put("operator", KeyValueUtil.userInfo?.shUserResponse?.nickname)
        }.toRequestBody()).getOrThrow()
    }
}
