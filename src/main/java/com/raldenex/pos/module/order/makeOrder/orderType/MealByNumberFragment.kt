/*
 * Lets the user enter a number plate for the meal-by-number option and confirm it to the
 * activity-scoped OrderTypeViewModel. The soft input box is filled from vm.mealType in initView
 * and filled again in onResume.
 */
package com.raldenex.pos.module.order.makeOrder.orderType

import android.view.View
import androidx.fragment.app.activityViewModels
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.databinding.FragmentMealByNumberBinding
import com.raldenex.pos.module.order.model.MealTypeEnum
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MealByNumberFragment :
    BaseFragment<FragmentMealByNumberBinding>(FragmentMealByNumberBinding::inflate) {
    internal val vm by activityViewModels<OrderTypeViewModel>()

    override fun initView(view: View) {
        super.initView(view)
        // Seeds the input from the current meal type's by-number description, or empty when
        // vm.mealType is null.
        mBinding.softInputView.bindText(
            mBinding.etNumber,
            vm.mealType?.getDesc(MealTypeEnum.MEAL_BY_NUMBER.code) ?: ""
        )
        mBinding.softInputView.setOnBoxClickListener({
          val number=  mBinding.softInputView.getContent()
            // Blank input only shows a toast; confirm is not called.
            if (number.isEmpty()){
                showToast("请输入号牌")
                return@setOnBoxClickListener
            }
            val type = MealType(number,MealTypeEnum.MEAL_BY_NUMBER.code)
            vm.confirm(type)
        })
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the stored number each time the fragment resumes, so the box matches the view
        // model's meal type.
        mBinding.softInputView.setContent(vm.mealType?.getDesc(MealTypeEnum.MEAL_BY_NUMBER.code) ?: "")

    }
}
