/*
 * Loads each new category list into the category adapter and restores the highlight when the view
 * model's selected id is still present. If nothing is selected yet, it selects the first category
 * in the view model, passing the product counts, and highlights position 0.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.module.order.model.CategoryWrapper
import logcat.LogPriority
import logcat.logcat

internal class OrderActivityInitDataObserverClosure1x13(
    private val orderBinding: ActivityOrderBinding,
    private val activity: OrderActivity
) : (List<CategoryWrapper>) -> Unit {
    override fun invoke(it: List<CategoryWrapper>) {
        orderBinding.logcat(priority = LogPriority.DEBUG) {
            "categoryData size ${it.size}"
        }

        activity.mCategoryAdapter.setList(it)
        activity.vm.selectedCategoryId?.let { categoryId ->
            val targetCategory = it.find { it.categoryDto.categoryId == categoryId };
            if (targetCategory != null) {
                activity.mCategoryAdapter.setSelectedItem(targetCategory)
            }
        }
        // An empty list leaves the selection null.
        if (it.isNotEmpty() && activity.vm.selectedCategoryId == null) {
            activity.vm.selectCategory(
                activity.mCategoryAdapter.data.get(0).categoryDto.categoryId,
                activity.cartCountVM.productCountMap
            )
            activity.mCategoryAdapter.setSelected(0)
        }

    }

}
