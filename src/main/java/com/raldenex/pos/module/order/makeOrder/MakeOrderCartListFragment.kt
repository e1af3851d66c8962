/*
 * Shows the order cart: the goods list, discount lines, full-amount gift activities, item total,
 * box fee, remark and total item count. Observers copy view-model state into three lazily built
 * adapters and a few text views. The adapters are attached in initView and later filled by the
 * flows collected in initObservers. A tap on an activity's choose button either opens the gift
 * chooser directly or first asks the user to confirm through a dialog.
 */
package com.raldenex.pos.module.order.makeOrder

import android.view.View
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.mvvm.BaseVMFragment
import com.raldenex.baselib.recyclerview.addSpan
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.removeZero
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.R
import com.raldenex.pos.databinding.FragmentMakeOrderCartListBinding
import com.raldenex.pos.module.order.makeOrder.adapter.FulfilChooseAdapter
import com.raldenex.pos.module.order.makeOrder.adapter.MakeOrderDiscountLeftAdapter
import com.raldenex.pos.module.order.makeOrder.adapter.MakeOrderGoodsAdapter
import com.raldenex.pos.module.order.model.FulfillGiftActivityModel
import com.raldenex.pos.module.order.shopActivity.fullfil.FulfilGiftChooseDF
import com.raldenex.pos.module.setting.order.MakeOrderCartListViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import logcat.logcat

@AndroidEntryPoint
class MakeOrderCartListFragment : BaseVMFragment<MakeOrderCartListViewModel, FragmentMakeOrderCartListBinding>(FragmentMakeOrderCartListBinding::inflate) {
    /**
     * Lazy, so the first use in initView creates each adapter. The same instances later receive
     * lists from the observers.
     */
    private val goodsAdapter by lazy { MakeOrderGoodsAdapter() }
    private val leftDiscountAdapter by lazy { MakeOrderDiscountLeftAdapter() }
    private val fulfilChooseAdapter by lazy { FulfilChooseAdapter() }

    override fun initView(view: View) {
        super.initView(view)
        logcat { "MakeOrderCartListFragment ${requireActivity().javaClass.simpleName}" }
        mBinding.run {
            rvLeft.addSpan(dp2px(20))
            rvLeft.adapter = goodsAdapter
            rvDiscountLeft.adapter = leftDiscountAdapter
            rvFulfilChoose.adapter = fulfilChooseAdapter
        }
    }

    override fun initEvent() {
        super.initEvent()
        // The child listener below only fires for view ids registered here.
        fulfilChooseAdapter.addChildClickViewIds(R.id.btnChoose)
        fulfilChooseAdapter.setOnItemChildCheckedClickListener {_, activity, v ->
            if (v.id == R.id.btnChoose) {
                // The confirmation appears only for an unselected activity whose chooseAction.type
                // is 1. A null selected value is not equal to false, so it takes the direct
                // branch.
                if (activity.activityDto.selected == false && activity.activityDto.chooseAction.type == 1) {
                    toMutexDialog(activity.activityDto.chooseAction.desc){
                        mViewModel.clearDiscount()
                        // After confirming, this opens the view model's first gift activity, which
                        // is not necessarily the tapped one. If that list is empty, nothing opens.
                        mViewModel.fulfillGiftActivity.firstOrNull()?.let {
                            toChooseGift(it)
                        }
                    }
                } else {
                    toChooseGift(activity)
                }
            }
        }
    }

    override fun initObservers() {
        collectIn(mViewModel.preOrder) {
            // Null snapshots are skipped, so the views keep their previous values.
            it ?: return@collectIn
            mBinding.run {
                tvTotalPriceLeft.text = "¥" + it.itemTotalAmount.keep2()
                // The box-fee row shows only for a positive fee. A null or zero fee hides it.
                if (it.boxFee != null && it.boxFee > BigDecimal.ZERO) {
                    layoutBoxFeeLeft.visibility = View.VISIBLE
                    tvBoxFeeLeft.text = "¥" + it.boxFee.removeZero()
                } else {
                    layoutBoxFeeLeft.visibility = View.GONE
                }
                leftDiscountAdapter.setList(it.discounts?.toMutableList())
                // The activity list is read from the view model, not from a flow. It refreshes
                // only when preOrder emits.
                fulfilChooseAdapter.setList(mViewModel.fulfillGiftActivity)
            }
        }
        mViewModel.mHeadRemarks.observe(viewLifecycleOwner) {
            // A null or empty remark hides the remark view.
            if (!it.isNullOrEmpty()) {
                mBinding.tvRemark.run {
                    text = "备注:$it"
                    visibility = View.VISIBLE
                }
            } else {
                mBinding.tvRemark.visibility = View.GONE
            }
        }
        collectIn(mViewModel.cartItemsFlow) {
            goodsAdapter.setList(it)
            mBinding.run {
                tvCountTotal.text = buildString {
                    append(
                        it.sumOf { item ->
                            item.cartItem.orderDetailInfo.skuCount
                        }
                    )
                    append("份")
                }
            }
        }
    }

    private fun toMutexDialog(desc: String?, onConfirmFun: (() -> Unit)?) {
        ConfirmCancelDF.getInstance(
            title = "温馨提示",
            confirmTitle = "确定",
            cancelTitle = "取消",
            content = desc ?: ""
        ) {
            // The callback runs before the dialog is dismissed.
            onConfirmFun?.invoke()
            it.dismissAllowingStateLoss()
        }.show(childFragmentManager)
    }

    internal fun toChooseGift(activity: FulfillGiftActivityModel) {
        // The chooser must read its activity under this same "ARG_ACTIVITY" key.
        FulfilGiftChooseDF().withArg(
            "ARG_ACTIVITY", activity
        ).show(childFragmentManager)
    }
}
