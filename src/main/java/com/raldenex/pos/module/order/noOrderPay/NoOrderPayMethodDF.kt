/*
 * Shows a payment-method picker for paying without an order. The adapter gets its list from the
 * activity-scoped view model. Tapping a method sends it to the view model for checks, and the view
 * model replies through flows that this dialog turns into the matching payment sub-dialog. Balance
 * and gift card can first open a member query, whose callback stores the method in
 * waitPreOrderToShow. The next non-null pre-order emission resumes that method and then clears it.
 */
package com.raldenex.pos.module.order.noOrderPay

import android.view.Gravity
import androidx.fragment.app.activityViewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.common_ui.SimpleConfirmDF
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.R
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.databinding.DfPayMethodsBinding
import com.raldenex.pos.module.order.member.MemberQueryDF
import com.raldenex.pos.module.order.noOrderPay.balancePay.BalancePayDF
import com.raldenex.pos.module.order.noOrderPay.cash.CashPayDF
import com.raldenex.pos.module.order.noOrderPay.customPay.CustomChannelsDF
import com.raldenex.pos.module.order.noOrderPay.giftCart.GiftCardDF
import com.raldenex.pos.module.order.noOrderPay.mini.WxMiniDF
import com.raldenex.pos.module.order.pay.PayMethodAdapter
import com.raldenex.pos.module.order.pay.balance.VerifyPasswordDF
import com.raldenex.pos.utils.ScanCodeUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * 无单支付时，选择支付方式
 */
@AndroidEntryPoint
class NoOrderPayMethodDF :
    BaseDialogFragment<DfPayMethodsBinding>(DfPayMethodsBinding::inflate, true) {
    /**
     * Sets the window to 480x360 dp, centred, with a rounded white background. The attributes are
     * read, changed and assigned back so the window applies the new values.
     */
    override fun setWindowParams() {
        dialog?.window?.apply {
            val params = attributes // 获取当前属性
            params.width = dp2px(480)
            params.height = dp2px(360)
            params?.gravity = Gravity.CENTER
            attributes = params  // 更新属性
            setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    private val payMethodAdapter = PayMethodAdapter()
    /**
     * activityViewModels scopes this to the host activity, so other fragments there that ask for
     * it the same way get this same instance.
     */
    internal val mViewModel: NoOrderPayViewModel by activityViewModels()

    override fun initView() {
        mBinding.apply {
            rvOptions.addItemDecoration(GridLayoutDecoration(4, 0, dp2px(20)))
            rvOptions.adapter = payMethodAdapter
            // Clearing the pending method first stops a later pre-order emission from resuming a
            // method the user picked earlier.
            payMethodAdapter.setOnItemCheckedClickListener { position, item ->
                waitPreOrderToShow = null
                mViewModel.onPayMethodClickedAndCheck(item)
            }

            mViewModel.getAllCustomChannels() // 获取自定义支付渠道
        }
    }

    // 预下单完成后要继续的支付方式
    internal var waitPreOrderToShow: PayMethodModelEnum? = null

    override fun initObservers() {
        // Any post of EVENT_CLOSE_PAY_METHOD to LiveEventBus closes this dialog while its view is
        // alive.
        LiveEventBus.get<String>(EVENT_CLOSE_PAY_METHOD).observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
        // Gift card path: its member query callback marks GiftCard as waiting for the pre-order.
        mViewModel.toAddMemberThenPayGiftCard.collectIn {
            MemberQueryDF.getInstance {
                waitPreOrderToShow = PayMethodModelEnum.GiftCard
            }.show(childFragmentManager)
        }
        // 预下单成功后回调
        mViewModel.noOrderPayPreOrderRepo.preOrder.collectIn {
            // A null pre-order is skipped and waitPreOrderToShow is kept, so the method can still
            // resume on a later non-null value.
            if (it == null) {
                return@collectIn
            }
            when (waitPreOrderToShow) {
                PayMethodModelEnum.Balance -> {
                    mViewModel.handlePayBalanceNext()
                }

                PayMethodModelEnum.GiftCard -> {
                    GiftCardDF().show(childFragmentManager)
                }

                else -> {}
            }
            // The pending method is cleared after each non-null pre-order, so a stored method
            // resumes at most once.
            waitPreOrderToShow = null

        }
        // Balance path: its member query callback marks Balance as waiting, and the resumed step
        // is handled by handlePayBalanceNext in the view model.
        mViewModel.toAddMemberThenPayBalance.collectIn {
            // 会员查询。支付：是否匹配过会员
            MemberQueryDF.getInstance {
                waitPreOrderToShow = PayMethodModelEnum.Balance
            }.show(childFragmentManager)
        }
        mViewModel.allPayMethod.collectIn {
            payMethodAdapter.setList(it)
        }
        mViewModel.toBalanceNotEnough.collectIn {
            SimpleConfirmDF.getInstance("提示", "支付失败，账户余额不足", "重新支付").show(childFragmentManager)
        }
        mViewModel.toVerifyPws.collectIn {
            // Unlike the other dialogs here, this one is shown with parentFragmentManager, so it
            // is not a child of this dialog.
            VerifyPasswordDF().show(parentFragmentManager)
        }
        mViewModel.toSetPws.collectIn {
            // Both the confirm and cancel actions close this pay-method dialog as well.
            ConfirmCancelDF.getInstance("用户未设置支付密码",
                "我知道了",
                "取消",
                "请引导用户在小程序端-我的->【余额支付设置】中设置",
                false,
                false,
                false,
                { dismissAllowingStateLoss() },
                { dismissAllowingStateLoss() }).show(childFragmentManager)
        }
        mViewModel.toPayDialogAfterChecked.collectIn {
            // Nothing opens when there is no pre-order or its userPaidAmount is null. For cash,
            // that amount becomes the amount the cashier must collect.
            mViewModel.noOrderPayPreOrderRepo.preOrder.value?.userPaidAmount?.let { needPayAmount ->
                when (it) {
                    PayMethodModelEnum.Cash -> {
                        CashPayDF().apply {
                            // Enter type 0 and the amount go to the cash dialog as arguments. Its
                            // confirm listener is built from both the cash dialog and this dialog.
                            withArg(
                                "argument_enter_type",
                                0
                            )
                            withArg("argument_need_pay_amount", needPayAmount)
                            onConfirmListener =
                                NoOrderPayMethodDFInitObserversClosure9x1x1(this, this@NoOrderPayMethodDF)
                        }.show(childFragmentManager)
                    }

                    PayMethodModelEnum.Scan -> {
                        with(ScanCodeUtil) {
                            // The ScanCodeUtil extension runs on this fragment and is given a
                            // closure bound to this dialog.
                            this@NoOrderPayMethodDF.toScanCodeThenDismiss(
                                NoOrderPayMethodDFInitObserversClosure9x2(this@NoOrderPayMethodDF)
                            )
                        }
                    }

                    PayMethodModelEnum.Balance -> {
                        BalancePayDF().show(childFragmentManager)
                    }

                    PayMethodModelEnum.MiniProgram -> WxMiniDF().show(childFragmentManager)

                    PayMethodModelEnum.GiftCard -> GiftCardDF().show(childFragmentManager)

                    PayMethodModelEnum.Custom -> CustomChannelsDF().show(childFragmentManager)

                    else -> {}
                }
            }
        }
    }

    override fun initEvent() {
        mBinding.apply {
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * Event key that other code can post on LiveEventBus to close this picker.
         */
        const val EVENT_CLOSE_PAY_METHOD = "EVENT_CLOSE_PAY_METHOD"
    }

}
