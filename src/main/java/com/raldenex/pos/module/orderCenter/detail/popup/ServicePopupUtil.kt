/*
 * Builds the service-fee popup content from the order's platform service entries. Each entry is
 * mapped to a name/value popup row. The list is hidden when there are none.
 */
package com.raldenex.pos.module.orderCenter.detail.popup

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.raldenex.baselib.utils.layoutInflater
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.PopupOrderDetailServiceBinding

class ServicePopupUtil {

    fun getView(context: Context, order: OrderDetailModel): View {
        val viewBinding = PopupOrderDetailServiceBinding.inflate(context.layoutInflater)
        val hasService = order.payInfo.platformServiceData.isNotEmpty()
        viewBinding.rvService.isVisible = hasService
        // The adapter is attached even when the list is empty, so the hidden list simply holds
        // zero rows.
        viewBinding.rvService.adapter = OrderDetailPopupItemAdapter().apply {
            setList(order.payInfo.platformServiceData.map {
                OrderDetailModel.OrderDiscountPopupItem(it.name, it.value)
            })
        }
        return viewBinding.root
    }
}
