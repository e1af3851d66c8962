package com.raldenex.pos.module.orderCenter.filter

import android.view.Gravity
import androidx.fragment.app.activityViewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.databinding.DfOrderCenterFilterBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderCenterFilterDF : BaseDialogFragment<DfOrderCenterFilterBinding>(
    DfOrderCenterFilterBinding::inflate, true
) {
    private val vm: OrderCenterFilterViewModel by activityViewModels()
    private val typeAdapter = OrderFilterSingleAdapter(true)
    private val sourceAdapter = OrderFilterMultAdapter()
    private val payAdapter = OrderFilterSingleAdapter(false)
    private val pickupSiteAdapter = OrderFilterMultAdapter()

    override fun setWindowParams() {
        val attributes = dialog?.window?.attributes
        attributes?.width = dp2px(600)
        attributes?.height = -1
        attributes?.gravity = Gravity.END
        dialog?.window?.attributes = attributes
    }

    override fun initData() {
        vm.initFilters()
    }

    override fun initView() {
        initTypeRv()
        initSourceRv()
        initPayRv()
        initPickupSiteRv()
    }

    override fun initObservers() {
        collectIn(vm.typeFilters) {
            typeAdapter.setList(it)
            typeAdapter.selectedItem = vm.selectedType
        }
        collectIn(vm.sourceFilters) {
            sourceAdapter.setList(it)
            sourceAdapter.selectedItems = vm.selectedSources
        }
        collectIn(vm.payFilters) {
            payAdapter.setList(it)
            vm.selectedPay?.let { payAdapter.selectedItem = it }
        }
        collectIn(vm.pickupSiteFilters) {
            pickupSiteAdapter.setList(it)
            pickupSiteAdapter.selectedItems = vm.selectedPickupSites
        }
    }

    override fun initEvent() {
        mBinding.viewReset.setCheckedClickListener {
            vm.reset()
            dismissAllowingStateLoss()
        }
        mBinding.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.tvConfirm.setCheckedClickListener {
            vm.confirm(
                typeAdapter.selectedItem!!,
                sourceAdapter.selectedItemList,
                payAdapter.selectedItem,
                pickupSiteAdapter.selectedItemList
            )
            dismissAllowingStateLoss()
        }
    }

    private val decoration: GridLayoutDecoration
        get() = GridLayoutDecoration(3, dp2px(12), dp2px(12))

    private fun initTypeRv() {
        mBinding.rvType.adapter = typeAdapter
        mBinding.rvType.addItemDecoration(decoration)
    }

    private fun initSourceRv() {
        mBinding.rvSource.adapter = sourceAdapter
        mBinding.rvSource.addItemDecoration(decoration)
    }

    private fun initPayRv() {
        mBinding.rvPay.adapter = payAdapter
        mBinding.rvPay.addItemDecoration(decoration)
    }

    private fun initPickupSiteRv() {
        mBinding.rvPickupSite.adapter = pickupSiteAdapter
        mBinding.rvPickupSite.addItemDecoration(decoration)
    }
}
