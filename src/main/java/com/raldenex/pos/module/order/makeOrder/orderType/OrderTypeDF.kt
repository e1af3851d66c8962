/*
 * Shows a dialog where the user picks how a meal is served, using three tabs that each switch a
 * non-swipeable ViewPager2 page built by OrderTypeVpAdapter. The MealType passed to newInstance is
 * stored in the activity-scoped OrderTypeViewModel, and its code picks the starting tab. The
 * dialog waits for the shared view model to emit on toConfirm. It then hands that MealType to
 * onConfirmListener and closes.
 */
package com.raldenex.pos.module.order.makeOrder.orderType

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.pos.databinding.DfOrderTypeBinding
import com.raldenex.pos.module.order.model.MealTypeEnum
import com.raldenex.pos.module.order.ui.adapter.CommonTabAdapter
import dagger.hilt.android.AndroidEntryPoint
import logcat.logcat

@AndroidEntryPoint
class OrderTypeDF : BaseDialogFragment<DfOrderTypeBinding>(DfOrderTypeBinding::inflate, true) {

    companion object {
        const val ARG_IS_ZERO_ORDER = "ARG_IS_ZERO_ORDER"
        /**
         * The meal goes under "key_meal_type", which initView reads back; without it, no tab is
         * preselected and the view model's mealType is left unset.
         */
        fun newInstance(meal: MealType, isZeroOrder: Boolean = false): OrderTypeDF {
            val args = Bundle()
            args.putSerializable("key_meal_type", meal)
            args.putSerializable(ARG_IS_ZERO_ORDER, isZeroOrder)
            val df = OrderTypeDF()
            df.arguments = args
            return df
        }
    }

    /**
     * Reset to a no-op after firing, so a second emission before dismissal cannot call the caller
     * twice.
     */
    var onConfirmListener: (MealType) -> Unit = {}

    private val mRvOrderTypeAdapter = CommonTabAdapter()
    /**
     * Scoped to the host activity, so the instance outlives this dialog.
     */
    private val vm by activityViewModels<OrderTypeViewModel>()
    override fun initView() {
        super.initView()
        val mealType = arguments?.getSerializable("key_meal_type") as MealType?
        logcat { "mealType:$mealType" }
        mBinding.rvOrderType.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvOrderType.adapter = mRvOrderTypeAdapter
        // Label order must match the page order in OrderTypeVpAdapter: 0 number, 1 desk, 2
        // notification.
        mRvOrderTypeAdapter.setNewInstance(
            mutableListOf(
                "号牌送取餐",
                "送餐到桌",
                "叫号取餐"
            )
        )
        mRvOrderTypeAdapter.setSingleItemClickListener { position: Int, _: Boolean ->
            mBinding.vp.setCurrentItem(position, false)
        }

        if (mealType != null) {
            vm.setMealData(mealType)
            // Deferred with post because the pager's adapter is only attached at the end of
            // initView, and setCurrentItem has no pages to move to before that.
            mBinding.root.post {
                // 根据就餐类型选中对应的页签
                val position = when (mealType.code) {
                    // For example, a code equal to MEAL_TO_DESK.code selects tab 1; any unknown
                    // code falls back to tab 2, the same as notification.
                    MealTypeEnum.MEAL_BY_NOTIFICATION.code -> 2
                    MealTypeEnum.MEAL_BY_NUMBER.code -> 0
                    MealTypeEnum.MEAL_TO_DESK.code -> 1
                    else -> 2
                }
                mBinding.vp.setCurrentItem(position, false)
                mRvOrderTypeAdapter.setSelected(position)
            }
        }

        // Swiping is off, so pages change only through tab clicks and stay in step with the
        // selected tab.
        mBinding.vp.isUserInputEnabled = false
        // A limit of 6 is above the 3 pages, so every page stays created once the user has visited
        // it.
        mBinding.vp.offscreenPageLimit = 6
        mBinding.vp.adapter = OrderTypeVpAdapter(childFragmentManager, lifecycle)
    }

    override fun initObservers() {
        super.initObservers()
        vm.toConfirm.collectIn {
            onConfirmListener(it)
            onConfirmListener = {}
            dismissAllowingStateLoss()
        }
    }
}
