package com.raldenex.pos.module.order.ui.orderHome

import android.view.View
import androidx.core.view.isVisible
import com.raldenex.baselib.base.BaseActivity
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.widget.CommonAlertDialogFragment
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.module.order.OrderViewModel
import com.raldenex.pos.module.order.makeOrder.orderType.MealType
import com.raldenex.pos.module.order.orderDetail.ModifyAmountDF
import com.raldenex.pos.module.order.remark.RemarkDF
import com.raldenex.pos.module.order.stashOrder.StashOrderDF
import com.raldenex.pos.module.order.ui.DiscountModeEnum
import com.raldenex.pos.module.order.ui.adapter.CartAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderActivity : BaseActivity<ActivityOrderBinding, OrderViewModel>() {

    private lateinit var mCartAdapter: CartAdapter

    private fun onDeleteClick(v: View) {
        if (mCartAdapter.data.isEmpty()) {
            showToast("当前还未选择商品")
            return
        }
        vm.selectCartItem.value?.let { item ->
            // Items redeemed with a group-buy voucher need a confirmation before removal
            if (item.orderDetailInfo.groupActivityId.isNullOrEmpty().not()) {
                val df = CommonAlertDialogFragment()
                df.show(this.supportFragmentManager)
                df.setTitle("温馨提示")
                df.setDesc("当前商品为团购券兑换商品,若移除购物车会将团购券信息清空")
                df.setLeftText("留在购物车")
                df.setRightText("确认删除")
                df.setDialogOnClick({
                    df.dismissAllowingStateLoss()
                }, OrderActivityInitEventClosure1x12x1x2(this, item, df))
            } else {
                vm.deleteCart()
            }
        }
    }

    private fun onPlusClick(v: View) {
        if (mCartAdapter.data.isEmpty()) {
            showToast("当前还未选择商品")
            return
        }
        vm.setSelectCount("plus", 0)
    }

    private fun onReduceClick(v: View) {
        if (mCartAdapter.data.isEmpty()) {
            return
        }
        vm.setSelectCount("reduce", 0)
    }

    private fun onModifyAmountClick(v: View) {
        val item = vm.selectCartItem.value ?: return
        ModifyAmountDF.newInstance(item.orderDetailInfo.skuCount, OrderActivityInitEventClosure1x15x1(item, this))
            .show(this.supportFragmentManager)
    }

    private fun handleStashOrderClick() {
        if (vm.stashedOrders.value as Boolean) {
            if (mCartAdapter.data.isEmpty()) {
                showToast("当前还未选择商品")
                return
            }
            vm.stashOrder(vm.selectedMealType.value as MealType?)
            vm.setDefaultMealType()
        } else {
            if (binding.options.tvStashedOrdersCount.isVisible) {
                StashOrderDF.newInstance {
                    vm.setSelectedCartPosition(0)
                }.show(this.supportFragmentManager)
            } else
                showToast("挂单列表为空")
        }
    }

    private fun toDiscountDF(mode: List<DiscountModeEnum>, isSplit: Boolean) {
        if (mCartAdapter.data.isEmpty()) {
            showToast("当前还未选择商品")
            return
        }

        when {
            mode.size > 1 && !isSplit -> vm.checkToManualDiscountList()
            mode.size == 1 ->
                when(mode.first()) {
                    DiscountModeEnum.OrderDiscount -> vm.setOrderDiscount()
                    DiscountModeEnum.GoodsDiscount -> vm.setGoodsDiscount()
                    DiscountModeEnum.SendGoods -> vm.sendProduct()
                    else -> {}
                }
        }
    }

    private fun toRemarkDF(onlySingle: Boolean = false, onlyWhole: Boolean = false) {
        RemarkDF.newInstance(vm.selectCartItem.value, onlySingle, onlyWhole).show(supportFragmentManager)
    }
}
