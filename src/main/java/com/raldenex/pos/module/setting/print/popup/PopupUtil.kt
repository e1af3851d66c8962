/*
 * Shows a dropdown PopupWindow that lists string options at the anchor view's width, either below
 * the anchor or just above it. The caller owns the MutableStateFlow that holds the selection. Its
 * value picks the row that is highlighted first, and a click overwrites it. The content is
 * measured before showing because the upward offset needs the popup's height.
 */
package com.raldenex.pos.module.setting.print.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldenex.baselib.utils.setWidth
import com.raldenex.pos.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 基于 PopupWindow 的通用弹窗工具类
 * 支持展示与目标等宽的选项列表，并可选地高亮选中项。
 */
object PopupUtil {
    /**
     * 显示一个基于 PopupWindow 的单选下拉列表
     * @param view 作为锚点的视图，弹窗默认显示在其下方
     * @param options 要展示的选项列表
     * @param initSelectedPosition 初始选中项的索引，选择后会被更新
     * @param isAboveTarget 为 true 时弹窗显示在锚点视图上方
     * @param onSelectFun 当用户选择选项时的回调函数
     * @return 创建的 PopupWindow 实例
     */
    fun showPopupList(
        context: Context,
        view: View,
        options: List<String>,
        initSelectedPosition: MutableStateFlow<Int>,
        isAboveTarget: Boolean = false,
        onSelectFun: ((Int) -> Unit)? = null
    ): PopupWindow {
        val popupWindow = PopupWindow(context)
        val popupRoot =
            LayoutInflater.from(context).inflate(R.layout.popup_single_select, null)

        val adapter = SingleSelectPopupAdapter(options)
        val recyclerView = popupRoot.findViewById<RecyclerView>(R.id.rv)

        // Only the list gets the anchor's width. The popup's own size is WRAP_CONTENT, so it
        // shrinks or grows to fit this width.
        recyclerView.setWidth(view.width)
        recyclerView.adapter = adapter

        // 设置初始选中项
        adapter.setSelected(initSelectedPosition.value)
        // On each click the flow is written first, then the optional callback runs, then the popup
        // is dismissed. So a callback that reads the flow already sees the new position.
        adapter.setSingleItemClickListener { pos, _ ->
            initSelectedPosition.value = pos
            onSelectFun?.invoke(pos)
            popupWindow.dismiss()
        }

        popupWindow.contentView = popupRoot
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isOutsideTouchable = true
        popupWindow.elevation = 5f
        popupWindow.setBackgroundDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.bg_ffffff_r4
            )
        )

        // 测量视图大小以计算 Y 轴偏移量
        popupRoot.measure(
            makeDropDownMeasureSpec(popupWindow.width),
            makeDropDownMeasureSpec(popupWindow.height)
        )

        // showAsDropDown puts the popup's top at the anchor's bottom edge. Lifting it by its
        // content height plus the anchor height makes its bottom meet the anchor's top. For
        // example, an anchor of 48px and content of 200px give -248.
        val yOffset =
            if (isAboveTarget) -popupWindow.contentView.measuredHeight - view.height else 0

        // 显示弹窗
        popupWindow.showAsDropDown(view, 0, yOffset)

        return popupWindow
    }

    fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        // The popup's width and height hold the WRAP_CONTENT constant here. That constant becomes
        // UNSPECIFIED, so the content reports its natural size. Any other value is used as an
        // exact pixel size.
        val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }
}
