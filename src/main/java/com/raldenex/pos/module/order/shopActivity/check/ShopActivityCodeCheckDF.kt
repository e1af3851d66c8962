/*
 * Dialog for entering a group-purchase ticket code, with a shared title bar and a content area. On
 * setup it places a ShopActivityQuickCheckFragment in fragment_quick_check, and its close button
 * dismisses it.
 */
package com.raldenex.pos.module.order.shopActivity.check

import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfShopActivityCodeCheckBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopActivityCodeCheckDF :
    BaseDialogFragment<DfShopActivityCodeCheckBinding>(
        DfShopActivityCodeCheckBinding::inflate,
        false
    ) {

    companion object {
        const val ARGUMENT_USE_TICKET = "ARGUMENT_USE_TICKET"
    }

    override fun initView() {
        mBinding.includeTop.tvTitle.text = "输入团购券码"
        // The child fragment manager is used so the quick-check fragment lives inside this
        // dialog's own view.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_quick_check, ShopActivityQuickCheckFragment())
            .setReorderingAllowed(true)
            .addToBackStack("TAG")
            .commit()
    }

    override fun initEvent() {
        mBinding.includeTop.ivClose.setCheckedClickListener {
            // State loss is allowed so that dismissing after the state has been saved does not
            // throw.
            dismissAllowingStateLoss()
        }
    }

}
