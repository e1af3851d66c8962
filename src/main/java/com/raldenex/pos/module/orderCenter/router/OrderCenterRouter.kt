package com.raldenex.pos.module.orderCenter.router

import androidx.fragment.app.FragmentManager

import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.utils.show
import com.raldenex.pos.data.enums.OrderActionEnum

object OrderCenterRouter {
    fun toSimpleAction(
        fm: FragmentManager,
        actionEnum: OrderActionEnum,
        orderId: String,
        confirmFun: (String) -> Unit
    ) {
        // Only these three actions get a message; any other action opens the dialog with an empty
        // message.
        val s = when (actionEnum) {
            OrderActionEnum.NOTIFY_PICK -> "是否通知用户取餐？"
            OrderActionEnum.COMPLETE -> "是否确定已取餐？"
            OrderActionEnum.CONFIRM_MEAL -> "是否确定确认出餐？"
            else -> ""
        }
        ConfirmCancelDF.getInstance(actionEnum.title, "确定", "取消", s) {
            // The callback runs before the dialog is dismissed with dismissAllowingStateLoss.
            confirmFun(orderId)
            it.dismissAllowingStateLoss()
        }.show(fm)
    }

}
