/*
 * Shows a dialog for choosing the group options of one package item. The item and an optional
 * default arrive as serialized arguments and go to an activity-scoped PackageDetailViewModel,
 * whose groups fill the list and whose detail sets the title. On submit, each non-SKU group is
 * checked against its minimum count. A valid detail then replaces an entry in PackageSpuViewModel
 * when it has an edit position, or is added when it does not. Dismissing without submitting resets
 * the detail view model.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu.packageDetail

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.databinding.DfAttributeBinding
import com.raldenex.pos.module.order.model.OrderDetailDto
import com.raldenex.pos.module.order.model.getFullName
import com.raldenex.pos.module.order.orderDetail.packageSpu.PackageSpuViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PackageSpuDetailDF :
    BaseDialogFragment<DfAttributeBinding>(DfAttributeBinding::inflate, true) {

    companion object {

        const val ARG_DETAIL = "arg_detail"
        const val ARG_DEFAULT_DETAIL = "arg_default_detail"

        /**
         * A null defaultDetail is stored as null, and initView then falls back to detail.
         */
        fun newInstance(
            detail: OrderDetailDto.OrderDetailAttr,
            defaultDetail: OrderDetailDto.OrderDetailAttr? = null
        ) = PackageSpuDetailDF().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_DETAIL, detail)
                putSerializable(ARG_DEFAULT_DETAIL, defaultDetail)
            }
        }

    }

    private val mAdapter by lazy { PackageDetailGroupAdapter(this) }
    /**
     * Both view models are scoped to the activity, so their state outlives this dialog, which is
     * why dismissal resets it.
     */
    val mViewModel by activityViewModels<PackageDetailViewModel>()
    val packageVm by activityViewModels<PackageSpuViewModel>()

    // Flag to track if we should clear data when dismissing
    private var needsClear = true

    override fun initView() {
        super.initView()
        // Calling code must use newInstance, because a missing argument makes this non-null cast
        // throw.
        val detail = arguments?.getSerializable(ARG_DETAIL) as OrderDetailDto.OrderDetailAttr
        val defaultDetail =
            arguments?.getSerializable(ARG_DEFAULT_DETAIL) as OrderDetailDto.OrderDetailAttr?

        // The quantity selector is not used for package items
        mBinding.numberSelectorView.gone()

        mBinding.tvProductName.text = detail.attributeName
        mBinding.rvAttribute.layoutManager = LinearLayoutManager(context)
        mBinding.rvAttribute.adapter = mAdapter

        // Without a default, the same detail acts as both the current and the default value.
        mViewModel.initData(detail, defaultDetail ?: detail)
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.tvSubmit.setOnClickListener {
            // Submit is a success event, so keep the data when dismissing
            needsClear = false

            // 只校验非 SKU 分组的数量
            val nonSkuGroups = mViewModel.mGroupItems.value?.filter { !it.isSkuGroup } ?: return@setOnClickListener
            var valid = true
            // The loop stops at the first group under its minimum. For example, with minCount 2
            // and 1 selected, it shows one toast and leaves the dialog open.
            for (groupItem in nonSkuGroups) {
                if (groupItem.totalSelectCount < groupItem.minCount) {
                    showToast("请选择至少${groupItem.minCount}份${groupItem.groupName}")
                    valid = false
                    break
                }
            }

            if (valid) {
                val detail = mViewModel.mDetail.value ?: return@setOnClickListener
                // An editPosition of 0 or more marks an existing entry. The copy clears both edit
                // fields before the replace.
                if (detail.editPosition > -1) {
                    // Update
                    packageVm.replacePkgAttr(detail.copy(isToEdit = false, editPosition = -1))
                } else {
                    // Create/Add
                    packageVm.addPkgAttr(detail)
                }
                dismissAllowingStateLoss() // Close child.
            }
        }

        mBinding.tvReset.setOnClickListener {
            mViewModel.resetData()
        }
    }

    /**
     * The reset runs after the dismissal, and only when no submit cleared the flag.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Clear data only if dismissing without a successful submit
        if (needsClear) {
            mViewModel.resetData()
        }
    }

    override fun initObservers() {
        super.initObservers()
        mViewModel.mGroupItems.observe(this) {
            mAdapter.setList(it)
        }
        // Each new detail sets up the selectors again and replaces the attributeName title from
        // initView with the full name.
        mViewModel.mDetail.observe(viewLifecycleOwner) { detail ->
            mViewModel.initSelectorsByOrderDetail(detail)
            val selected = detail
            mBinding.tvProductName.text = selected.getFullName()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Final safety clear
        mViewModel.onCleared()
    }
}
