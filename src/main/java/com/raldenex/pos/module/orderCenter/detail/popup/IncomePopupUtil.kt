/*
 * Builds the content view of an order's income popup. The fixed amount rows are filled from the
 * original pay info. Then the merchant-borne, platform-borne and other-subsidy sections are each
 * shown or hidden by whether their data is non-empty, and each gets an OrderDetailPopupItemAdapter
 * with its items. The platform and other sections are set inside one try block, so a failure there
 * is logged and the view is still returned.
 */
package com.raldenex.pos.module.orderCenter.detail.popup

import android.content.Context
import android.util.Log
import android.view.View

import com.raldenex.baselib.utils.layoutInflater
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.PopupOrderDetailIncomeBinding
import com.raldenex.pos.module.order.model.PlatFormEnum

/**
 * @description 收入
 */
class IncomePopupUtil {

    // 创建一个弹窗
    fun getView(context: Context, order: OrderDetailModel): View {

        val binding = PopupOrderDetailIncomeBinding.inflate(context.layoutInflater)

        val originPayInfo = order.payInfo.originPayInfo

        // 商品金额
        binding.itemTotal.setAmount("\u00a5" + originPayInfo.itemTotalAmount)
        // 打包费
        binding.itemBox.setAmount("\u00a5" + originPayInfo.boxFee)
        // 配送费
        binding.itemDelivery.setAmount("\u00a5" + originPayInfo.deliveryFee)
        // 预计收入
        binding.itemIncome.setAmount(order.payInfo.popupIncomeAmount)

        // 预计收入描述
        binding.tvDesc.text = order.payInfo.popupInComeDesc

        val discountInfo = order.discountInfo

        // 商家承担
        val isMerchantShow = discountInfo.merchant.isNotEmpty()
        binding.itemMerchant.visibility = if (isMerchantShow) View.VISIBLE else View.GONE
        binding.rvMerchant.visibility = if (isMerchantShow) View.VISIBLE else View.GONE
        // The adapter is set even when the section is hidden, so an empty merchant list just has
        // no rows.
        binding.rvMerchant.adapter = OrderDetailPopupItemAdapter().apply {
            setList(discountInfo.merchant)
        }

        // If anything here throws, the steps after it are skipped, and sections not reached keep
        // the visibility and contents their layout gives them.
        try {
            // 平台承担
            val isPlatformShow = order.payInfo.platformServiceData.isNotEmpty()
            binding.itemPlatform.visibility = if (isPlatformShow) View.VISIBLE else View.GONE
            binding.rvPlatform.visibility = if (isPlatformShow) View.VISIBLE else View.GONE
            binding.rvPlatform.adapter = OrderDetailPopupItemAdapter().apply {
                val list = order.payInfo.platformServiceData
                val items = list.map {
                    OrderDetailModel.OrderDiscountPopupItem(
                        it.name,
                        it.value
                    )
                }
                setList(items)
            }

            // 其他补贴（饿了吗才有）
            val isOtherShow =
                order.platform == PlatFormEnum.Elm && order.payInfo.otherServiceData.isNotEmpty()
            binding.itemOther.visibility = if (isOtherShow) View.VISIBLE else View.GONE
            binding.rvOther.visibility = if (isOtherShow) View.VISIBLE else View.GONE
            binding.rvOther.adapter = OrderDetailPopupItemAdapter().apply {
                val list = order.payInfo.otherServiceData
                val items = list.map {
                    OrderDetailModel.OrderDiscountPopupItem(
                        it.name,
                        it.value
                    )
                }
                setList(items)
            }
        } catch (e: Exception) {
            Log.e("IncomePopupUtil", e.message ?: "")
        }

        return binding.root
    }
}
