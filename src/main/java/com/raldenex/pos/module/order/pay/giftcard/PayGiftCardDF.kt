/*
 * Opens a full-height panel, 480 dp wide, on the right edge, listing gift cards under tabs.
 * initData asks the view model to query cards. The tabs flow then fills the tab list, and tapping
 * a tab switches the pager page. A toBack event from the view model closes the panel. The view
 * model is shared across the order navigation graph.
 */
package com.raldenex.pos.module.order.pay.giftcard

import android.view.Gravity
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayGiftCardBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PayGiftCardDF : BaseDialogFragment<DfPayGiftCardBinding>(
    DfPayGiftCardBinding::inflate,
    true
) {

    /**
     * Scoped to the nav_make_order graph, so other destinations in that graph get this same
     * instance and state.
     */
    private val vm: PayGiftCardViewModel by hiltNavGraphViewModels(R.id.nav_make_order)

    private val tabAdapter = PayGiftCardTabAdapter()

    override fun setWindowParams() {
        dialog?.window?.let { window ->
            val lp = window.attributes
            lp.width = dp2px(480)
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.END
            window.attributes = lp
        }
    }

    override fun initData() {
        vm.queryGiftCards()
    }

    override fun initView() {
        initTabRv()
        initVp()
    }

    override fun initEvent() {
        mBinding.viewTop.onClickCloseListener = { dismissAllowingStateLoss() }
    }

    override fun initObservers() {
        vm.tabs.collectIn {
            tabAdapter.setList(it)
        }
        vm.toBack.collectIn {
            dismissAllowingStateLoss()
        }
    }

    private fun initTabRv() {
        mBinding.rvTab.addItemDecoration(GridLayoutDecoration(2, dp2px(20), 0))

        mBinding.rvTab.adapter = tabAdapter
        // The tab position is used directly as the page index. Tab order must therefore match
        // GiftCardVpAdapter: 0 for enabled cards, 1 for disabled.
        tabAdapter.setSingleItemClickListener { position, _ -> mBinding.vp.setCurrentItem(position, false) }
    }

    private fun initVp() {
        // With swiping off, only tab clicks change the page, so the selected tab and the visible
        // page cannot drift apart.
        mBinding.vp.isUserInputEnabled = false
        mBinding.vp.offscreenPageLimit = 1
        // Using childFragmentManager and this dialog's lifecycle makes the page fragments belong
        // to this dialog.
        val adapter = GiftCardVpAdapter(childFragmentManager, lifecycle)
        mBinding.vp.adapter = adapter
    }

}
