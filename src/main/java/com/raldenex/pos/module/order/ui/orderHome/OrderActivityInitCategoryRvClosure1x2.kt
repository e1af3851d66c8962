/*
 * Click handler that flips the category fold state by passing the negation of the layout manager's
 * isCut flag to the view model.
 */
package com.raldenex.pos.module.order.ui.orderHome

import android.view.View
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.utils.CategoryFold.CustomFlexboxLayoutManager

internal class OrderActivityInitCategoryRvClosure1x2(
    private val orderBinding: ActivityOrderBinding,
    private val activity: OrderActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The cast throws ClassCastException unless rvCategories uses a
        // CustomFlexboxLayoutManager.
        activity.vm.setCategoryFolded(!(orderBinding.rvCategories.layoutManager as CustomFlexboxLayoutManager).isCut);

    }
}
