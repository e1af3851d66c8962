/*
 * Builds the content view of an order's activity popup. It inflates the layout and maps each
 * original discount to a name, amount and cost-description item. That list goes to an
 * OrderDetailPopupDiscountAdapter, and the root view is returned unattached.
 */
package com.raldenex.pos.module.orderCenter.detail.popup

import android.content.Context
import android.view.View

import com.raldenex.baselib.utils.layoutInflater
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.PopupOrderDetailActivityBinding
import com.raldenex.pos.utils.OrderDiscountUtil

/**
 * @description 活动
 */
class ActivityPopupUtil {

    // 构建订单折扣
    data class OrderDiscountPopupItem(val name: String, val value: Double, val desc: String)

    // 创建一个弹窗
    fun getView(context: Context, order: OrderDetailModel): View {

        val binding = PopupOrderDetailActivityBinding.inflate(context.layoutInflater)

        val originDiscounts = order.discountInfo.originDiscounts

        binding.rvDiscount.adapter = OrderDetailPopupDiscountAdapter().apply {
            // Rows keep the order of originDiscounts, and an empty list gives a discount list with
            // no rows.
            originDiscounts.map {
                OrderDiscountPopupItem(
                    it.name,
                    it.amount,
                    OrderDiscountUtil.discountCost(it)
                )
            }
                .let { setList(it) }
        }

        return binding.root
    }
}
