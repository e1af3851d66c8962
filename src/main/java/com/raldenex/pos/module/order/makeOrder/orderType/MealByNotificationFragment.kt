/*
 * Offers the call-by-notification meal option; tapping submit sends a MealType to the
 * activity-scoped OrderTypeViewModel via confirm.
 */
package com.raldenex.pos.module.order.makeOrder.orderType

import androidx.fragment.app.activityViewModels
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.databinding.FragmentMealByNofitycationBinding
import com.raldenex.pos.module.order.model.MealTypeEnum
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MealByNotificationFragment :
    BaseFragment<FragmentMealByNofitycationBinding>(FragmentMealByNofitycationBinding::inflate) {
    /**
     * activityViewModels shares one OrderTypeViewModel with the host activity and its sibling
     * fragments.
     */
    private val vm by activityViewModels<OrderTypeViewModel>()

    override fun initEvent() {
        super.initEvent()
        mBinding.tvSubmit.setCheckedClickListener {
            // Notification mode carries no number, so the description is passed as an empty
            // string.
            val type = MealType("",MealTypeEnum.MEAL_BY_NOTIFICATION.code)
            vm.confirm(type)
        }
    }
}
