/*
 * Mini-program payment dialog used while placing an order. initData passes the nav-graph-scoped
 * MakeOrderViewModel to queryShopConfig. The resulting codeUrl is loaded by Glide into the code
 * image, while showError hides the image and shows a fixed message. Between onCreate and
 * onDestroy, the second-screen view model is flagged as in WeChat pay. Every dismissal asks the
 * view model for a new request id.
 */
package com.raldenex.pos.module.order.pay.wxmini

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.bumptech.glide.Glide
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayWxMiniBinding
import com.raldenex.pos.module.order.makeOrder.MakeOrderViewModel
import com.raldenex.pos.module.secondScreen.SecondScreenViewModel
import com.raldenex.pos.module.secondScreen.getSecondScreenViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 下单时的小程序支付
 */
@AndroidEntryPoint
class PayWxMiniDF : BaseDialogFragment<DfPayWxMiniBinding>(DfPayWxMiniBinding::inflate, true) {

    private val vm: PayWxMiniViewModel by viewModels()
    private val makeOrderVm: MakeOrderViewModel by hiltNavGraphViewModels(R.id.nav_make_order)
    /**
     * Resolved when the fragment instance is built, so getSecondScreenViewModel must return
     * non-null by then, or construction throws.
     */
    private val secondScreenVM: SecondScreenViewModel = getSecondScreenViewModel()!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is paired with the false in onDestroy, so the flag stays true for the whole life of
        // the fragment, not just while it is visible.
        secondScreenVM.setInWechatPay(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        secondScreenVM.setInWechatPay(false)
    }

    override fun setWindowParams() {
        dialog?.window?.run {
            val lp = attributes
            lp.width = dp2px(600)
            lp.height = dp2px(480)
            lp.gravity = Gravity.CENTER
            attributes = lp
            setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    override fun initData() {
        vm.queryShopConfig(makeOrderVm)
    }

    override fun initEvent() {
        // Confirm only closes the dialog; this class makes no payment call of its own.
        mBinding.tvConfirm.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initObservers() {
        vm.codeUrl.collectIn {
            // Glide.with(this) ties the image request to the fragment, so the load is dropped when
            // the fragment goes away.
            Glide.with(this@PayWxMiniDF).load(it).into(mBinding.ivCode)
        }

        vm.showError.collectIn {
            mBinding.ivCode.visibility = View.GONE
            mBinding.tvDesc.text = "该功能暂时无法使用，请联系销售人员"
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs for every way the dialog closes, including the confirm button.
        vm.newRequestId()
    }
}
