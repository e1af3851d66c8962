/*
 * Shows a centered dialog that lists pay methods, and hands the chosen one to the make-order view
 * model. The list comes from PayMethodViewModel's shownMethods flow. Both view models are scoped
 * to the nav_make_order graph, so they are shared with other screens in that graph. The dialog
 * closes when the close button is tapped or when an EVENT_CLOSE_PAY_METHOD event is posted.
 */
package com.raldenex.pos.module.order.pay

import android.view.Gravity
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayMethodsBinding
import com.raldenex.pos.module.order.makeOrder.MakeOrderViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PayMethodDF : BaseDialogFragment<DfPayMethodsBinding>(DfPayMethodsBinding::inflate, true) {

    private val vm: PayMethodViewModel by hiltNavGraphViewModels(R.id.nav_make_order)
    private val makeOrderVm: MakeOrderViewModel by hiltNavGraphViewModels(R.id.nav_make_order)

    private val payMethodAdapter = PayMethodAdapter()

    override fun setWindowParams() {
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                // The fixed sizes are in dp and converted to pixels, so the dialog keeps the same
                // size across screen densities.
                width = 480.dp2px()
                height = 360.dp2px()
                gravity = Gravity.CENTER
            }
            window.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    override fun initView() {
        initRv()
    }

    override fun initObservers() {
        // Each emission replaces the whole list with a mutable copy.
        vm.shownMethods.collectIn { payMethodAdapter.setNewInstance(it.toMutableList()) }
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener { dismissAllowingStateLoss() }
        // Observing with viewLifecycleOwner stops delivery once the dialog's view is destroyed;
        // the event's string payload is ignored.
        LiveEventBus.get<String>(EVENT_CLOSE_PAY_METHOD).observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
    }

    private fun initRv() {
        mBinding.rvOptions.apply {
            addItemDecoration(
                GridLayoutDecoration(
                    4,
                    0,
                    20.dp2px()
                )
            )
            adapter = payMethodAdapter
        }
        // Selecting an item only forwards it; this listener does not dismiss the dialog.
        payMethodAdapter.setOnItemCheckedClickListener { _, item ->
            makeOrderVm.selectPayMethod(item)
        }
    }

    companion object {
        const val EVENT_CLOSE_PAY_METHOD = "EVENT_CLOSE_PAY_METHOD"
    }

}
