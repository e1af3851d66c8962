/*
 * A dialog for taking a payment with no existing order. The cashier types an amount, can attach a
 * member and coupons, and then submits. The activity-scoped view model does the pre-order work and
 * the checks, and this fragment collects its flows to open the confirm, pay-method, waiting, error
 * and success dialogs. The fields payWaitingDF, payErrorDF and paySuccessDF hold those overlays so
 * later steps can dismiss them. toPayError and toPaySuccess each show their own dialog before they
 * drop any waiting dialog.
 */
package com.raldenex.pos.module.order.noOrderPay

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.base.LoadingHelper
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.utils.invisible
import com.raldenex.baselib.utils.isZero
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.appViewModel
import com.raldenex.pos.databinding.DfNoOrderPayBinding
import com.raldenex.pos.module.order.member.MemberQueryDF
import com.raldenex.pos.module.order.member.coupon.CouponContainerDF
import com.raldenex.pos.module.order.pay.result.PaySuccessDF
import com.raldenex.pos.module.order.pay.result.PayWaitingDF
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal
import android.content.DialogInterface

@AndroidEntryPoint
class NoOrderPayDF : BaseDialogFragment<DfNoOrderPayBinding>(DfNoOrderPayBinding::inflate, false) {

    /**
     * Created lazily by toPayWaiting; the error and success paths dismiss it and reset it to null.
     */
    private var payWaitingDF: PayWaitingDF? = null
    private var payErrorDF: ErrorDF? = null
    private var paySuccessDF: PaySuccessDF? = null
    /**
     * Obtained with activityViewModels, so it outlives this dialog and keeps its state between
     * showings; that is why initView and onDismiss both call clear.
     */
    internal val mViewModel: NoOrderPayViewModel by activityViewModels()
    internal val mAdapter = NoOrderPayAdapter()

    private val mLoadingHelper by lazy {
        LoadingHelper(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays true for the fragment's whole life and is reset in onDestroy.
        appViewModel.isNoOrderPay = true
        mViewModel.firstEnter()
    }

    override fun onDestroy() {
        super.onDestroy()
        appViewModel.isNoOrderPay = false
    }

    override fun initView() {
        super.initView()
        // Clears anything left in the shared view model from an earlier showing before the views
        // are wired.
        mViewModel.clear()
        mLoadingHelper.initLoadingPop(mBinding.root)

        mBinding.rvCoupons.adapter = mAdapter
        mBinding.rvCoupons.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.tvMember.setCheckedClickListener {
            MemberQueryDF.getInstance().show(childFragmentManager)
        }
        mBinding.tvCoupon.setCheckedClickListener {
            val member = appViewModel.memberInfo.value
            // Coupons need a member, so with no member id the member query dialog opens instead of
            // the coupon dialog.
            if (member?.memberId == null) {
                MemberQueryDF.getInstance()
                    .show(childFragmentManager)
                return@setCheckedClickListener
            }
            CouponContainerDF().show(childFragmentManager)
        }
        mBinding.etAmount.filters = arrayOf(DecimalInputFilter())
        mBinding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text restores the hint and clears the pre-order. A nonzero value goes to the
            // view model. A value that isZero reports as zero, such as "0.00", also clears. Text
            // that BigDecimal rejects throws NumberFormatException, which is only logged, so the
            // last amount stays in place.
            override fun afterTextChanged(s: Editable?) {
                try {
                    if (s.isNullOrEmpty()) {
                        mBinding.etAmount.hint = "请输入"
                        clearPreOrder()
                    } else if (!BigDecimal(s.toString()).isZero()) {
                        mBinding.etAmount.hint = ""
                        mViewModel.setOrderAmount(BigDecimal(s.toString()))
                    } else {
                        clearPreOrder()
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        })
        mBinding.tvSubmit.setOnClickListener {
            mViewModel.checkBeforeSubmit()
        }
    }

    override fun initObservers() {
        appViewModel.memberInfo.collectIn {
            if (it == null) {
                mBinding.tvMember.show()
                mBinding.tvCoupon.invisible()
            } else {
                mBinding.tvMember.invisible()
                mBinding.tvCoupon.show()
            }
        }
        mViewModel.noOrderPayPreOrderRepo.preOrder.collectIn(
            action = NoOrderPayDFInitObserversClosure1x2(mBinding, this)
        )
        mViewModel.noOrderPayPreOrderRepo.couponText.collectIn(
            action = NoOrderPayDFInitObserversClosure1x3(mBinding)
        )

        // Each emission opens a fresh confirm dialog, and its confirm action is handed this
        // fragment.
        mViewModel.toCheckZeroDialog.collectIn {
            ConfirmCancelDF.getInstance(
                "提示",
                "确定",
                "取消",
                "确认该订单免支付？",
                confirmListener = NoOrderPayDFInitObserversClosure1x4x1(this@NoOrderPayDF),
            ).show(childFragmentManager)
        }
        // True opens the pay-method chooser; false posts the close event instead.
        mViewModel.toChoosePayMethodDialog.collectIn {
            if (it) {
                NoOrderPayMethodDF().show(childFragmentManager)
            } else {
                closePayMethods()
            }
        }
        mViewModel.toPayError.collectIn {
            // Runs in lifecycleScope, so the work is cancelled once this fragment is destroyed.
            lifecycleScope.launch(block = NoOrderPayDFInitObserversClosure1x6x1(this@NoOrderPayDF, it))
        }
        // make order
        mViewModel.makeOrderRepo.payResult.collectIn {
            lifecycleScope.launch(block = NoOrderPayDFInitObserversClosure1x7x1(it, this@NoOrderPayDF))
        }

    }

    internal suspend fun toPayError(msg: String?) {
        // A null message becomes an empty string in the argument.
        payErrorDF = ErrorDF().withArg("ARGUMENT_ERROR_MESSAGE", msg ?: "")
        payErrorDF?.show(childFragmentManager)
        // The error dialog is shown first and the waiting dialog is dismissed 16 ms later, so one
        // overlay is up before the other goes.
        delay(16)
        payWaitingDF?.dismissAllowingStateLoss()
        payWaitingDF = null
    }

    /**
     * Timeline: wait 500 ms, show success, and drop the waiting dialog 16 ms later. Success stays
     * for about 1000 ms, then the amount is reset, pay methods are closed and this dialog
     * dismisses itself, about 1.5 s in all.
     */
    internal suspend fun toPaySuccess() {
        delay(500)
        paySuccessDF = PaySuccessDF()
        paySuccessDF?.show(childFragmentManager)
        delay(16)
        payWaitingDF?.dismissAllowingStateLoss()
        payWaitingDF = null

        // close success df
        delay(1000)
        paySuccessDF?.dismissAllowingStateLoss()
        paySuccessDF = null
        // Emptying the text fires afterTextChanged, whose empty branch calls clearPreOrder.
        mBinding.etAmount.setText("")
        closePayMethods()
        dismissAllowingStateLoss()
    }

    internal fun toPayWaiting() {
        // The instance is reused; the isAdded check stops a second show while it is already
        // attached.
        if (payWaitingDF == null) {
            payWaitingDF = PayWaitingDF()
        }
        payWaitingDF?.takeIf {
            !it.isAdded
        }?.show(childFragmentManager)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mViewModel.clear()
    }

    private fun closePayMethods() {
        // Only the event key matters here; the payload is an empty string.
        LiveEventBus.get<String>("EVENT_CLOSE_PAY_METHOD").post("")
    }

    private fun clearPreOrder() {
        mViewModel.clear()
        // The displayed pay amount is set to "0" directly, apart from the view model.
        mBinding.tvPayAmount.text = "0"
    }

}
