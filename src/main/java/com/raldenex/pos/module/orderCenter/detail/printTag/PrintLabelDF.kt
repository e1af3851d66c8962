/*
 * Reprint-label dialog that loads goods through the view model, shows them in a multi-select list
 * and sends the chosen rows to vm.confirm. The select-all flag lives in the view model and is kept
 * in line with the adapter's selection by the item and header click handlers, both of which then
 * refresh the header checkbox and the confirm button count. The dialog dismisses itself when
 * vm.toBack emits or when cancel is tapped.
 */
package com.raldenex.pos.module.orderCenter.detail.printTag

import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPrintLabelBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * 补打标签的弹框
 */
@AndroidEntryPoint
class PrintLabelDF : BaseDialogFragment<DfPrintLabelBinding>(
    bindingFactory = DfPrintLabelBinding::inflate,
    isHalfScreen = true
) {
    override val themeId: Int = R.style.TransparentDialogFullScreen
    private val vm: PrintLabelViewModel by viewModels()

    /**
     * Pins the window to the right edge at 900 dp wide and full height, then writes the attributes
     * back so the window applies the changed parameters.
     */
    override fun setWindowParams() {
        dialog?.window?.attributes?.apply {
            width = dp2px(900)
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.END
        }?.let {
            dialog?.window?.attributes = it
        }
    }

    private val goodsAdapter = PrintLabelGoodsAdapter()

    /**
     * Starts the load; the results come back through vm.goods, observed in initObservers.
     */
    override fun initData() {
        vm.getLabelPrintGoods()
    }

    override fun initView() {
        // The label has no count at first; updateTopSelectAll adds "(n)" after the first selection
        // change.
        mBinding.includeBottom.tvConfirm.text = "确定补打"
        initRv()
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)
        vm.toBack.collectIn {
            dismissAllowingStateLoss()
        }
        vm.goods.collectIn {
            goodsAdapter.setList(it)
        }
    }

    override fun initEvent() {
        mBinding.includeBottom.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.includeBottom.tvConfirm.setCheckedClickListener {
            vm.confirm(goodsAdapter.getSelectedItemList())
        }
        // Recomputes the flag from the adapter instead of toggling it, so checking the last
        // unchecked row also checks the header box.
        goodsAdapter.setMultItemClickListener { _ ->
            vm.isSelectAll = goodsAdapter.isSelectAll()
            updateTopSelectAll()
        }
        // Flips the view-model flag first, then applies it to every row.
        mBinding.viewSelectAll.setCheckedClickListener {
            vm.isSelectAll = !vm.isSelectAll
            if (vm.isSelectAll) {
                goodsAdapter.selectAll()
            } else {
                goodsAdapter.unSelectAll()
            }
            updateTopSelectAll()
        }
    }

    private fun updateTopSelectAll() {
        if (vm.isSelectAll) {
            mBinding.ivSelectAllCheckbox.setImageResource(R.drawable.ic_checkbox_square_checked)
        } else {
            mBinding.ivSelectAllCheckbox.setImageResource(R.drawable.ic_checkbox_square_unchecked)
        }
        // The count is the size of the adapter's selected position set, so 3 checked rows give
        // "确定补打(3)".
        val selectCount = goodsAdapter.getSelectedPositionSet().size
        mBinding.includeBottom.tvConfirm.text = "确定补打($selectCount)"

    }

    private fun initRv() {
        mBinding.rvGoods.adapter = goodsAdapter
    }
}
