/*
 * Shows a full-height dialog docked at the right edge for paying by gift card with no order, where
 * a grid of tabs switches a pager of gift card pages. Loading starts in initData, tabs feed the
 * tab adapter, and each submit emission passes the card numbers and the actual paid amount to the
 * shared order repository before the dialog closes.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart

import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.databinding.DfPayGiftCardBinding
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayViewModel
import com.raldenex.pos.module.order.pay.giftcard.PayGiftCardTabAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class GiftCardDF : BaseDialogFragment<DfPayGiftCardBinding>(DfPayGiftCardBinding::inflate, true) {

    /**
     * Scoped to the activity, so its state outlives this dialog; onDismiss clears the gift card
     * info so the next opening starts fresh.
     */
    val vm by activityViewModels<GiftCardVM>()
    private val tabAdapter = PayGiftCardTabAdapter()
    val noOrderPayViewModel : NoOrderPayViewModel by activityViewModels()

    override fun setWindowParams() {
        dialog?.window?.apply {
            attributes.apply {
                width = 480.dp2px()
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.END
            }.run { attributes = this }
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
        vm.tabs.collectIn { tabAdapter.setList(it) }
        // handlePay runs in a coroutine on this fragment's lifecycle scope, and the dialog is
        // dismissed on the main thread only after it returns.
        vm.submit.collectIn { list ->
            lifecycleScope.launch {
                noOrderPayViewModel.makeOrderRepo.handlePay(
                    PayMethodModelEnum.GiftCard, vm.actualPaidAmount.value,
                    giftCardNumbers = list,
                )
                withContext(Dispatchers.Main){
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun initTabRv() {
        mBinding.rvTab.apply {
            addItemDecoration(GridLayoutDecoration(2, 20.dp2px(), 0))
            adapter = tabAdapter
            // The clicked tab's position is used directly as the pager index, so tab order must
            // match the page order of GiftCardVpAdapter.
            tabAdapter.setSingleItemClickListener { position, _ ->
                mBinding.vp.setCurrentItem(position, false)
            }
        }
    }


    private fun initVp() {
        // Swiping is turned off, so pages change only through tab clicks.
        mBinding.vp.isUserInputEnabled = false
        mBinding.vp.offscreenPageLimit = 1
        mBinding.vp.adapter = GiftCardVpAdapter(childFragmentManager, lifecycle)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        vm.clearGiftCardInfo()
    }

}
