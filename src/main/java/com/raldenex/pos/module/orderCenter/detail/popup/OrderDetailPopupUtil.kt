/*
 * Shows a 300dp-wide popup next to a target view. The content builder is picked by matching the
 * item's title, and any title that does not match falls back to the user-paid content. The content
 * is measured before the popup is shown, because its height decides the vertical offset when the
 * popup must sit above the target.
 */
package com.raldenex.pos.module.orderCenter.detail.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.R
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.module.orderCenter.detail.OrderDetailItem

class OrderDetailPopupUtil {

    fun showPopup(
        context: Context, targetView: View, order: OrderDetailModel,
        item: OrderDetailItem, isAboveTarget: Boolean,
    ): PopupWindow {
        val popup = PopupWindow(context)
        popup.contentView = when (item.title) {
            "预计收入" -> IncomePopupUtil().getView(context, order)
            "活动支出" -> ActivityPopupUtil().getView(context, order)
            "支付服务费" -> ServicePopupUtil().getView(context, order)
            "实付金额" -> UserPaidPopupUtil().getView(context, order)
            "备餐状态" -> MealPopupUtil().getView(context, order)
            else -> UserPaidPopupUtil().getView(context, order)
        }
        popup.width = dp2px(300)
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.isOutsideTouchable = true
        popup.elevation = 5F
        popup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_ffffff_r4))
        // This measure call must run before showAsDropDown so that measuredHeight is valid for the
        // offset. A fixed pixel width becomes an EXACTLY spec, while WRAP_CONTENT becomes
        // UNSPECIFIED.
        popup.contentView.measure(
            makeDropDownMeasureSpec(popup.width),
            makeDropDownMeasureSpec(popup.height)
        )
        popup.showAsDropDown(
            targetView, 0,
            if (isAboveTarget) -popup.contentView.measuredHeight - targetView.height else 0
        )
        return popup
    }

    @SuppressLint("WrongConstant")
    fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        // Only WRAP_CONTENT maps to UNSPECIFIED. Any other value, including MATCH_PARENT, is
        // treated as an exact size.
        val mode = when (measureSpec) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.UNSPECIFIED
            else -> View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }
}
