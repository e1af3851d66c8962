/*
 * Shows a centred 480x360 dp dialog that lists payment methods in a four-column grid. The
 * fragment-scoped RechargePayMethodViewModel supplies the methods: initData asks it to update the
 * shown list, and initObservers pushes each emission of shownMethods into the adapter. Picking a
 * method hands it to the activity-scoped GiftCardPurchaseViewModel, then closes the dialog.
 */
package com.raldenex.pos.module.order.member.giftCard

import android.view.Gravity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayMethodsBinding
import com.raldenex.pos.module.order.member.recharge.RechargePayMethodViewModel
import com.raldenex.pos.module.order.pay.PayMethodAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GiftCardPayMethodDF : BaseDialogFragment<DfPayMethodsBinding>(DfPayMethodsBinding::inflate, true) {
    private val vm: RechargePayMethodViewModel by viewModels()
    /**
     * This view model is activity-scoped, so the chosen method reaches the same instance the host
     * activity and its other fragments use, and it outlives this dialog.
     */
    private val giftCardVm: GiftCardPurchaseViewModel by activityViewModels()
    private val payMethodAdapter = PayMethodAdapter()

    override fun setWindowParams() {
        // Returns without changing anything when the dialog or its window is not available yet.
        val window = dialog?.window ?: return
        val params = window.attributes
        params.width = 480.dp2px()
        params.height = 360.dp2px()
        params.gravity = Gravity.CENTER
        window.attributes = params
        window.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
    }

    override fun initData() {
        vm.updateShownMethods(true)
    }

    override fun initView() {
        initRv()
    }

    override fun initObservers() {
        vm.shownMethods.collectIn {
            payMethodAdapter.setList(it)
        }
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener {
            // dismissAllowingStateLoss avoids an exception when the dialog is closed after the
            // host's state has been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun initRv() {
        mBinding.rvOptions.addItemDecoration(
            GridLayoutDecoration(
                4,
                0,
                20.dp2px()
            )
        )
        mBinding.rvOptions.adapter = payMethodAdapter
        payMethodAdapter.setOnItemCheckedClickListener { _, item ->
            giftCardVm.handleClickPayMethod(item)
            // short delay before closing the dialog after a method is picked
            lifecycleScope.launch {
                // The 32 ms wait runs in the fragment's lifecycle scope, so it is cancelled along
                // with the dismissal if the fragment is destroyed first.
                delay(32)
                dismissAllowingStateLoss()
            }
        }
    }

}
