/*
 * Shows the coupons that the shared CouponViewModel lists as usable, lets the user pick or drop
 * them, and reports each change back through selectCoupons. Data comes in from two flows:
 * enabledCoupons fills the adapter, and tempSelectedCoupons drives which rows are marked. Because
 * the view model is scoped to the nav_coupon graph, this selection state is shared with other
 * screens in that graph. Confirm calls confirmCoupons and then closes the hosting dialog, while
 * cancel only closes it.
 */
package com.raldenex.pos.module.order.member.coupon

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.utils.setCommonEmptyView
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.databinding.FragmentCouponEnabledBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CouponEnabledListFragment :
    BaseFragment<FragmentCouponEnabledBinding>(FragmentCouponEnabledBinding::inflate) {

    private val couponAdapter = CouponEnabledAdapter()

    private val vm by hiltNavGraphViewModels<CouponViewModel>(R.id.nav_coupon)

    override fun initView(view: View) {
        mBinding.rvCoupon.run {
            adapter = couponAdapter
        }
        couponAdapter.setCommonEmptyView()
    }

    override fun initObservers() {
        //可用优惠券列表
        collectIn(vm.enabledCoupons) { enabledList ->
            couponAdapter.setList(enabledList)
            //根据本地已选的优惠券恢复选中状态
            val selectedIdList = vm.tempSelectedCoupons.value.map { it.couponId }
            enabledList.forEachIndexed { index, couponDto ->
                if (selectedIdList.contains(couponDto.couponId)) {
                    couponAdapter.setSelected(index)
                }
            }
        }
        //本地已选的优惠券
        collectIn(vm.tempSelectedCoupons) {
            // Each emission replaces the adapter's marked rows with the view model's current
            // temporary picks.
            couponAdapter.setSelectedItems(it)
        }
        collectIn(vm.selectCountText) {
            mBinding.tvSelectCount.text = it
        }
        collectIn(vm.selectValueText) {
            mBinding.tvSelectValue.text = it
        }
    }

    override fun initEvent() {
        couponAdapter.addChildClickViewIds(R.id.tvRules)
        couponAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvRules) {
                CouponDetailDialog.newInstance(couponAdapter.getItem(position))
                    .show(childFragmentManager, "")
            }
        }
        couponAdapter.setOnItemClickListener { _, _, position ->
            when {
                //移除已选的item
                couponAdapter.isPositionSelected(position) -> {
                    couponAdapter.setUnSelected(position)
                    // The adapter's whole remaining selection is sent, not just the removed item,
                    // so the view model always receives the full set.
                    vm.selectCoupons(couponAdapter.getSelectedItemList())
                }
                //选择eligible item
                else -> {
                    couponAdapter.getItem(position).run {
                        // Taps on coupons whose canChoose is false do nothing.
                        if (this.canChoose) {
                            // A chooseAction of type 1 asks for confirmation first and shows its
                            // desc as the dialog text; any other type, or a null action, selects
                            // the coupon at once.
                            if (this.chooseAction?.type == 1) {
                                toMutexDialog(position, this.chooseAction.desc)
                            } else {
                                couponAdapter.setSelected(position)
                                vm.selectCoupons(couponAdapter.getSelectedItemList())
                            }
                        }
                    }
                }
            }
        }
        mBinding.tvCancel.setOnClickListener {
            toBack()
        }
        mBinding.tvConfirm.setOnClickListener {
            // confirmCoupons runs before the dialog is dismissed; the cancel button skips it.
            vm.confirmCoupons()
            toBack()
        }
    }

    private fun toMutexDialog(position: Int, desc: String) {
        ConfirmCancelDF.getInstance(title = "温馨提示",
            confirmTitle = "确定",
            cancelTitle = "取消",
            content = desc,
            cancelListener = { dialog ->
                dialog.dismissAllowingStateLoss()
            },
            confirmListener = { dialog ->
                couponAdapter.setSelected(position)
                couponAdapter.getItem(position).run {
                    // Only this coupon is passed to selectCoupons, unlike a plain tap, which
                    // passes the adapter's whole selected list.
                    vm.selectCoupons(listOf(this))
                }
                dialog.dismissAllowingStateLoss()
            }).show(childFragmentManager)
    }

    /**
     * Walks up three parent levels to reach the hosting DialogFragment; with any other nesting the
     * safe cast yields null and nothing is dismissed.
     */
    fun toBack() {
        (this.parentFragment?.parentFragment?.parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }
}
