/*
 * Builds the user-paid popup content in two parts. It first fills four amount rows from the
 * original payment info. It then fills four discount sections (merchant, platform, family, user),
 * each made of a header row and a list. A section appears only when its list has entries.
 */
package com.raldenex.pos.module.orderCenter.detail.popup

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.raldenex.baselib.utils.layoutInflater
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.PopupOrderDetailUserPaidBinding

class UserPaidPopupUtil {

    fun getView(context: Context, order: OrderDetailModel): View {
        val viewBinding = PopupOrderDetailUserPaidBinding.inflate(context.layoutInflater)
        // 原付款信息
        order.payInfo.originPayInfo.run {
            // Each amount is printed after a "¥" prefix, using the value's own string form.
            // Decimal places are therefore not formatted here.
            viewBinding.itemTotal.setAmount("¥$itemTotalAmount")
            viewBinding.itemBox.setAmount("¥$boxFee")
            viewBinding.itemDelivery.setAmount("¥$deliveryFee")
            viewBinding.itemActual.setAmount("¥$userPaidAmount")
        }
        // 折扣信息
        order.discountInfo.run {
            // The header and list share one flag, so a header never shows without its rows. An
            // empty section still gets an adapter holding an empty list.
            val hasMerchant = merchant.isNotEmpty()
            viewBinding.itemMerchant.isVisible = hasMerchant
            viewBinding.rvMerchant.isVisible = hasMerchant
            viewBinding.rvMerchant.adapter = OrderDetailPopupItemAdapter().apply {
                setList(merchant)
            }
            val hasPlatform = platform.isNotEmpty()
            viewBinding.itemPlatform.isVisible = hasPlatform
            viewBinding.rvPlatform.isVisible = hasPlatform
            viewBinding.rvPlatform.adapter = OrderDetailPopupItemAdapter().apply {
                setList(platform)
            }
            val hasFamily = family.isNotEmpty()
            viewBinding.itemFamily.isVisible = hasFamily
            viewBinding.rvFamily.isVisible = hasFamily
            viewBinding.rvFamily.adapter = OrderDetailPopupItemAdapter().apply {
                setList(family)
            }
            val hasUser = user.isNotEmpty()
            viewBinding.itemUser.isVisible = hasUser
            viewBinding.rvUser.isVisible = hasUser
            viewBinding.rvUser.adapter = OrderDetailPopupItemAdapter().apply {
                setList(user)
            }
        }
        return viewBinding.root
    }
}
