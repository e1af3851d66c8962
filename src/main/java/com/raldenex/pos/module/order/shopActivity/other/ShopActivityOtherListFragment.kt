/*
 * Shows the other group-buy platforms as a four-column grid in a dialog, backed by the
 * activity-scoped ShopActivityViewModel. Platform names from otherPlatforms fill the adapter, and
 * selectedOtherPlatformIndex drives which item is highlighted. Submit sends the adapter's current
 * position back to the view model and closes the dialog. Close and cancel dismiss without sending
 * anything.
 */
package com.raldenex.pos.module.order.shopActivity.other

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.databinding.FragmentShopActivityOtherListBinding
import com.raldenex.pos.module.order.shopActivity.ShopActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopActivityOtherListFragment : BaseDialogFragment<FragmentShopActivityOtherListBinding>
    (FragmentShopActivityOtherListBinding::inflate, true) {

    /**
     * Scoped to the host activity, so the selection written on submit reaches every other screen
     * that uses the same view model.
     */
    private val shopActivityVm by activityViewModels<ShopActivityViewModel>()

    private val platformAdapter = OtherPlatformListAdapter()

    override fun initView() {
        super.initView()
        mBinding.includeTop.tvTitle.text = "其他团购"
        initRv()
    }

    override fun initEvent() {
        mBinding.includeTop.ivClose.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.layoutBottom.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.layoutBottom.tvSubmit.setCheckedClickListener {
            // Sends a list index, not a platform id, so it only matches a platform because the
            // adapter list keeps the same order as otherPlatforms.
            shopActivityVm.selectOtherPlatform(platformAdapter.nowSelectedPosition)
            dismissAllowingStateLoss()
        }
    }

    override fun initObservers() {
        shopActivityVm.otherPlatforms.collectIn {
            // Only names are kept, so the view model has to map the chosen index back to the
            // platform.
            platformAdapter.setNewInstance(it.map { platform -> platform.platformName }.toMutableList())
        }
        shopActivityVm.selectedOtherPlatformIndex.collectIn {
            // If the adapter already shows this position, for example the user picks 2 and the
            // flow then emits 2, setSelected is skipped.
            if (platformAdapter.nowSelectedPosition==it) {
                return@collectIn
            }
            platformAdapter.setSelected(it)
        }
    }

    private fun initRv() {
        mBinding.rvPlatform.apply {
            layoutManager = GridLayoutManager(this@ShopActivityOtherListFragment.context, 4)
            // The column count 4 here must match the GridLayoutManager span count.
            addItemDecoration(GridLayoutDecoration(4, dp2px(20), dp2px(10)))
            adapter = platformAdapter
        }
    }


}
