/*
 * Centered dialog that lists payment methods in a grid for a member recharge. Its own view model
 * builds the list of methods to show and publishes it as a flow. initObservers copies each new
 * list into the adapter, and initData asks for the first one. A tap passes the chosen method to
 * the recharge view model, which belongs to the activity, and then closes the dialog.
 */
package com.raldenex.pos.module.order.member.recharge

import android.view.Gravity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayMethodsBinding
import com.raldenex.pos.module.order.pay.PayMethodAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RechargePayMethodDF : BaseDialogFragment<DfPayMethodsBinding>(
    DfPayMethodsBinding::inflate, true
) {

    /**
     * Belongs to this dialog, so the list of shown methods is rebuilt for each new dialog.
     */
    private val vm: RechargePayMethodViewModel by viewModels()
    /**
     * Activity-scoped, so the chosen method outlives this dialog and can be read by other screens
     * in the activity.
     */
    private val rechargeVm by activityViewModels<RechargeViewModel>()

    private val payMethodAdapter = PayMethodAdapter()

    override fun setWindowParams() {
        dialog?.window?.let { window ->
            val wlp = window.attributes
            wlp.width = dp2px(480)
            wlp.height = dp2px(360)
            wlp.gravity = Gravity.CENTER
            window.attributes = wlp
            window.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    override fun initData() {
        vm.updateShownMethods()
    }

    override fun initView() {
        initRv()
    }

    override fun initObservers() {
        vm.shownMethods.collectIn { list ->
            payMethodAdapter.setList(list)
        }
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun initRv() {
        mBinding.rvOptions.addItemDecoration(GridLayoutDecoration(4, 0, dp2px(20)))
        mBinding.rvOptions.adapter = payMethodAdapter
        payMethodAdapter.setOnItemCheckedClickListener { _, item ->
            rechargeVm.handleClickPayMethod(item)
            lifecycleScope.launch {
                // Dismissal waits 32 ms. It is cancelled if the dialog's lifecycle is destroyed
                // first, so the method is still handed over even then.
                delay(32)
                dismissAllowingStateLoss()
            }
        }
    }

}
