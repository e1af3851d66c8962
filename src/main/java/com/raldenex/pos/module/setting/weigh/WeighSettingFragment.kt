/*
 * Shows the current scale brand on a settings row and lets the user pick another from a
 * single-choice dialog. The fragment collects the view model's weightType flow to refresh the
 * row's status text. Clicking the row opens a dialog listing the titles from WeighUtil.weighTypes,
 * and confirming hands the chosen entry back to the view model, whose flow then updates the row.
 */
package com.raldenex.pos.module.setting.weigh

import android.view.View
import com.raldenex.baselib.mvvm.BaseVMFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.databinding.FragmentWeighSettingBinding
import com.raldenex.pos.weigh.WeighUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WeighSettingFragment :
    BaseVMFragment<WeighSettingViewModel, FragmentWeighSettingBinding>(FragmentWeighSettingBinding::inflate) {

    override fun initView(view: View) {
        super.initView(view)
        mBinding.includeBrand.tvTitle.text = "电子秤品牌"
    }

    override fun initObservers() {
        collectIn(mViewModel.weightType) {
            mBinding.includeBrand.tvStatus.text = it.title
        }
    }

    override fun initEvent() {
        mBinding.includeBrand.root.setCheckedClickListener {
            showStallOptionDialog()
        }
    }

    private fun showStallOptionDialog() {
        val weightTypes = WeighUtil.weighTypes
        // With no brands to offer, the click does nothing and no dialog is shown.
        if (weightTypes.isEmpty()) {
            return
        }
        // This is -1 when the stored type is not in the list, and it is passed on to the dialog as
        // it is.
        val current = weightTypes.indexOf(mViewModel.weightType.value)
        val stalls = weightTypes.map { it.title }
        SimpleOptionsDF.newInstance(
            "选择电子秤品牌",
            isAtLeastOneSelected = true,
            initPosition = current,
            options = ArrayList(stalls),
            confirmListener = SimpleOptionFunArg {
                // The dialog reports an index into stalls, and map keeps the list order, so the
                // same index selects the matching entry in weightTypes.
                mViewModel.setWeightType(weightTypes[it])
            }
        ).show(childFragmentManager, "SimpleOptionsDF")
    }
}
