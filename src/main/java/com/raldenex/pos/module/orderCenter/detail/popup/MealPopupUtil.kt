/*
 * Inflates the meal popup layout with the context's inflater and returns its root view, using the
 * same getView(context, order) shape as the activity and income popup builders.
 */
package com.raldenex.pos.module.orderCenter.detail.popup

import android.content.Context
import android.view.View

import com.raldenex.baselib.utils.layoutInflater
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.PopupOrderDetailMealBinding

class MealPopupUtil {

    // 创建一个弹窗
    fun getView(context: Context, order: OrderDetailModel): View {

        val binding = PopupOrderDetailMealBinding.inflate(context.layoutInflater)

        return binding.root
    }
}
