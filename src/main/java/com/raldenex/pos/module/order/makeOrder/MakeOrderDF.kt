/*
 * A checkout screen that binds a shared MakeOrderViewModel to the discount and payment lists,
 * price labels and order and meal-type labels. Clicks go to the view model. Its flows are
 * collected on the view lifecycle to redraw the views, after the route observers from
 * MakeOrderRouteRunner are set up. Once paying starts, undo is disabled in both lists. A bus event
 * keyed "event_set_meal_type" passes the chosen meal type back to the view model.
 */
package com.raldenex.pos.module.order.makeOrder

import android.view.View
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.base.collectIn
import com.raldenex.baselib.recyclerview.addSpan
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.removeZero
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfMakeOrderBinding
import com.raldenex.pos.module.order.makeOrder.adapter.MakeOrderDiscountRightAdapter
import com.raldenex.pos.module.order.makeOrder.adapter.MakeOrderPaymentAdapter
import com.raldenex.pos.module.order.makeOrder.orderType.MealType
import com.raldenex.pos.module.order.makeOrder.orderType.OrderTypeDF
import com.raldenex.pos.module.order.makeOrder.route.MakeOrderRoute
import com.raldenex.pos.module.order.makeOrder.route.MakeOrderRouteRunner
import com.raldenex.pos.module.order.member.MemberQueryDF
import com.raldenex.pos.module.order.model.MealTypeEnum
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal

@AndroidEntryPoint
class MakeOrderDF : BaseFragment<DfMakeOrderBinding>(DfMakeOrderBinding::inflate) {

    /**
     * Scoped to the nav_make_order navigation graph, so every destination in that graph gets the
     * same instance and it outlives this fragment's view.
     */
    internal val vm by hiltNavGraphViewModels<MakeOrderViewModel>(R.id.nav_make_order)
    private val rightDiscountAdapter: MakeOrderDiscountRightAdapter by lazy(MakeOrderDFRightDiscountAdapterClosure2)
    private val paymentAdapter: MakeOrderPaymentAdapter by lazy(MakeOrderDFPaymentAdapterClosure2)

    /**
     * Lazy, so the runner is built on first use in initObservers, with this fragment and the
     * shared view model.
     */
    private val route: MakeOrderRoute by lazy { MakeOrderRouteRunner(this, vm) }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not just its view, so the gift-card cleanup
        // is skipped across view recreation.
        vm.removeFulFillGiftCart()
    }

    override fun initView(view: View) {
        mBinding.rvDiscountRight.addSpan(dp2px(15))
        mBinding.rvDiscountRight.adapter = rightDiscountAdapter
        mBinding.rvPayment.setAdapter(paymentAdapter)
    }

    override fun initData() = vm.initData()

    /**
     * Climbs two parent levels. If the grandparent is missing or is not a MakeOrderContainerDF,
     * nothing is dismissed. Dismissal is allowed even after state is saved.
     */
    fun toBack() {
        (parentFragment?.parentFragment as? MakeOrderContainerDF)?.dismissAllowingStateLoss()
    }

    override fun initEvent() {
        mBinding.tvBack.setCheckedClickListener { vm.clickBack() }
        mBinding.tvOrderType.setCheckedClickListener { toTakeMeal() }
        mBinding.tvTakeMeal.setCheckedClickListener { toTakeMeal() }
        mBinding.ivTakeMeal.setCheckedClickListener { toTakeMeal() }

        mBinding.tvMakeOrder.setCheckedClickListener {
            vm.confirm()
        }

        // Only taps on the tv_undo child act. The tapped position is mapped back to that row's
        // item before the view model is called.
        paymentAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_undo) {
                vm.undoPayment(paymentAdapter.getItem(position))
            }
        }

        rightDiscountAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_undo) {
                vm.cancelDiscount(rightDiscountAdapter.getItem(position))
            }
        }
    }

    override fun initObservers() {
        // Route observers are registered before this fragment's own collectors.
        route.initObservers()

        vm.orderType.collectIn(viewLifecycleOwner) {
            mBinding.tvOrderType.text = it?.describe
        }

        vm.selectedMealType.collectIn(viewLifecycleOwner) {
            // For example, MEAL_BY_NUMBER with number "12" shows "(号牌:12)", while an empty number
            // shows the prompt instead. Notification pickup and any unknown code show an empty
            // label.
            mBinding.tvTakeMeal.text = when (it.code) {
                MealTypeEnum.MEAL_BY_NUMBER.code -> {
                    //号牌
                    if (it.number != "") "(号牌:${it.number})"
                    else "请选择就餐方式"
                }
                MealTypeEnum.MEAL_TO_DESK.code -> {
                    //桌号
                    if (it.number != "") "(桌号:${it.number})"
                    else "请选择就餐方式"
                }
                MealTypeEnum.MEAL_BY_NOTIFICATION.code -> {
                    //通知取餐
                    "" //通知取餐 不展示lable
                }
                else -> {
                    ""
                }
            }
        }

        vm.preOrder.collectIn(viewLifecycleOwner) { resp ->
            if (resp?.userPaidAmount != null) {
                mBinding.tvTotalPriceRight.text = "¥${resp.itemTotalAmount.removeZero()}"
                mBinding.tvNeedPayPrice.text = "¥${resp.userPaidAmount.removeZero()}"
                // The box fee row shows only for a fee above zero. A null or zero fee hides both
                // the title and the value.
                if (resp.boxFee != null && resp.boxFee > BigDecimal.ZERO) {
                    mBinding.tvBoxTitleRight.isVisible = true
                    mBinding.tvBoxFeeRight.isVisible = true
                    mBinding.tvBoxFeeRight.text = "¥${resp.boxFee.removeZero()}"
                } else {
                    mBinding.tvBoxTitleRight.isVisible = false
                    mBinding.tvBoxFeeRight.isVisible = false
                }

                // 右侧使用列表
                rightDiscountAdapter.setList(resp.discounts?.toMutableList())
            }
        }

        vm.shownPayments.collectIn(viewLifecycleOwner) { payments ->
            paymentAdapter.setList(payments)
        }

        vm.isPaying.collectIn(viewLifecycleOwner) { isPaying ->
            if (isPaying) {
                paymentAdapter.setUndoDisabled()
                paymentAdapter.notifyDataSetChanged()
                rightDiscountAdapter.setUndoDisabled()
                rightDiscountAdapter.notifyDataSetChanged()
            }
        }

        vm.confirmText.collectIn(viewLifecycleOwner) {
            mBinding.tvMakeOrder.text = it
        }

        vm.toAddMemberThenPayBalance.collectIn(viewLifecycleOwner) {
            // Both member-query events open the same dialog with false and a callback holding this
            // fragment. They differ only in the callback type.
            MemberQueryDF.getInstance(false, MakeOrderDFInitObserversClosure7x1(this@MakeOrderDF))
                .show(childFragmentManager)
        }

        vm.toAddMemberThenPayGiftCard.collectIn(viewLifecycleOwner) {
            MemberQueryDF.getInstance(false, MakeOrderDFInitObserversClosure8x1(this@MakeOrderDF))
                .show(childFragmentManager)
        }

        // Observed on the view lifecycle, so events stop reaching the view model once the view is
        // destroyed.
        LiveEventBus.get<MealType>("event_set_meal_type")
            .observe(viewLifecycleOwner) { vm.setMealType(it) }
    }

    private fun toTakeMeal() {
        // Passes the current meal type so the dialog opens from the existing choice.
        OrderTypeDF.newInstance(vm.selectedMealType.value).show(childFragmentManager)
    }

    companion object {
        const val ARGUMENT_QUICK_ENTRY = "ARGUMENT_QUICK_ENTRY"
    }
}
