/*
 * Shows a side panel that is 600dp wide, fills the window height and sits against the end edge. It
 * offers four filter lists: type, source, pay and pickup site. The lists and the current
 * selections come from a view model scoped to the activity. Each observer loads its list and then
 * restores the saved selection. Confirm hands every adapter's selection back to the view model,
 * and reset clears the view model's state. All three buttons close the dialog.
 */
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
    /**
     * Because the view model is scoped to the activity, selections outlive the dialog and are seen
     * again the next time it opens.
     */
    private val vm: OrderCenterFilterViewModel by activityViewModels()
    private val typeAdapter = OrderFilterSingleAdapter(true)
    private val sourceAdapter = OrderFilterMultAdapter()
    private val payAdapter = OrderFilterSingleAdapter(false)
    private val pickupSiteAdapter = OrderFilterMultAdapter()

    override fun setWindowParams() {
        val attributes = dialog?.window?.attributes
        attributes?.width = dp2px(600)
        // -1 is MATCH_PARENT, so the panel fills the full height.
        attributes?.height = -1
        attributes?.gravity = Gravity.END
        dialog?.window?.attributes = attributes
    }

    override fun initData() {
        // Asks the view model to produce the filter lists collected in initObservers.
        vm.initFilters()
    }

    override fun initView() {
        initTypeRv()
        initSourceRv()
        initPayRv()
        initPickupSiteRv()
    }

    override fun initObservers() {
        // The list is set before the selection so that the selection refers to the items just
        // loaded.
        vm.typeFilters.collectIn {
            typeAdapter.setList(it)
            typeAdapter.setSelectedItem(vm.selectedType)
        }
        vm.sourceFilters.collectIn {
            sourceAdapter.setList(it)
            sourceAdapter.setSelectedItems(vm.selectedSources)
        }
        vm.payFilters.collectIn {
            payAdapter.setList(it)
            // When selectedPay is null, the pay list is left with nothing selected.
            vm.selectedPay?.let { payAdapter.setSelectedItem(it) }
        }
        vm.pickupSiteFilters.collectIn {
            pickupSiteAdapter.setList(it)
            pickupSiteAdapter.setSelectedItems(vm.selectedPickupSites)
        }
    }

    override fun initEvent() {
        mBinding.viewReset.setCheckedClickListener {
            // Reset applies straight away and closes the dialog without going through confirm.
            vm.reset()
            dismissAllowingStateLoss()
        }
        mBinding.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.tvConfirm.setCheckedClickListener {
            // A type selection is required here; the !! throws if the type adapter has none.
            vm.confirm(
                typeAdapter.getSelectedItem()!!,
                sourceAdapter.getSelectedItemList(),
                payAdapter.getSelectedItem(),
                pickupSiteAdapter.getSelectedItemList()
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * Each access builds a new decoration, so each list gets its own instance with a spacing of
     * 12dp.
     */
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
