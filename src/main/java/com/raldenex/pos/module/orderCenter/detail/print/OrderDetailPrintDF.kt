/*
 * Shows a centered dialog where the user ticks which order print types to print, with a header row
 * that selects or clears all of them. The list of types comes from the view model's types flow,
 * and Confirm passes the ticked items to vm.confirm. The dialog closes itself whenever toBack
 * emits. The view model's isSelectAll flag is shared state: a header tap toggles it, and each item
 * click recomputes it from the adapter.
 */
package com.raldenex.pos.module.orderCenter.detail.print

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfOrderDetailPrintBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderDetailPrintDF :
    BaseDialogFragment<DfOrderDetailPrintBinding>(DfOrderDetailPrintBinding::inflate, true) {

    private val vm: OrderDetailPrintViewModel by viewModels()

    //打印类型
    private val typeAdapter = OrderDetailPrintAdapter()

    override fun setWindowParams() {
        // The edited attributes are assigned back to the window so the 300dp width, content height
        // and centered gravity take effect.
        dialog?.window?.attributes?.apply {
            width = dp2px(300)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            dialog?.window?.attributes = this
        }
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_white_r4)
    }

    override fun initView() {
        mBinding.includeSelectAll.tvTitle.text = "全部"
        initRv()
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)
        vm.toBack.collectIn {
            // Allowing state loss keeps the dismiss from throwing if the host state is already
            // saved.
            dismissAllowingStateLoss()
        }

        vm.types.collectIn {
            typeAdapter.setList(it)
        }
    }

    override fun initEvent() {
        mBinding.includeBottom.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.includeBottom.tvConfirm.setCheckedClickListener {
            vm.confirm(typeAdapter.getSelectedItemList())
        }

        typeAdapter.setMultItemClickListener {
            // The flag is recomputed from the adapter rather than toggled, so ticking the last
            // item by hand also ticks the header.
            vm.isSelectAll = typeAdapter.isSelectAll()
            updateTopSelectAll()
        }

        mBinding.includeSelectAll.root.setCheckedClickListener {
            // The flag flips first and is then pushed to every item, so the header and the list
            // stay in agreement.
            vm.isSelectAll = !vm.isSelectAll
            if (vm.isSelectAll){
                typeAdapter.selectAll()
            }else{
                typeAdapter.unSelectAll()
            }
            updateTopSelectAll()
        }
    }

    private fun updateTopSelectAll(){
        if (vm.isSelectAll){
            mBinding.includeSelectAll.ivSelected.setImageResource(R.drawable.ic_checkbox_square_checked)
        }else{
            mBinding.includeSelectAll.ivSelected.setImageResource(R.drawable.ic_checkbox_square_unchecked)
        }
    }

    private fun initRv() {
        mBinding.rvType.adapter = typeAdapter
    }
}
