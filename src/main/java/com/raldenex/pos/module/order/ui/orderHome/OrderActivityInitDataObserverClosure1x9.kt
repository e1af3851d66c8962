/*
 * Handles the fold toggle for the category list after making sure the flex layout manager allows
 * 20 lines. When folding, it waits for layout and hides the all-categories button at two lines or
 * fewer. Otherwise it asks CategoryFoldUtil for a cut range, trims the view model's category data
 * to it and may mark the layout manager as cut. When unfolding, it restores the full data,
 * reapplies the selection and clears the cut flag. Both branches set the button's label and icon
 * at once and its visibility after layout.
 */
package com.raldenex.pos.module.order.ui.orderHome

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.utils.CategoryFold.CategoryFoldUtil
import com.raldenex.pos.utils.CategoryFold.CustomFlexboxLayoutManager
import com.raldenex.pos.utils.CategoryFold.getCustomFlex

// 滑动类别列表折叠的展开/收起
internal class OrderActivityInitDataObserverClosure1x9(
    private val binding: ActivityOrderBinding,
    private val activity: OrderActivity
) : (Boolean) -> Unit {

    override fun invoke(enableFold: Boolean) {
        // Every cast below assumes the layout manager is already a CustomFlexboxLayoutManager; the
        // 20-line one is swapped in only when maxLines differs.
        if ((binding.rvCategories.layoutManager as CustomFlexboxLayoutManager).maxLines != 20) {
            binding.rvCategories.layoutManager = activity.getCustomFlex(20)
        }
        if (enableFold) {
            if (activity.vm.sortedCategoryCache.isNotEmpty()) {
                // The selected category is read before posting, so the trimmed data keeps the
                // selection that held when folding was requested.
                val curSelectedCategoryId = activity.mCategoryAdapter.getSelectedItem()?.categoryDto?.categoryId
                // 布局完成后按行数决定是否折叠
                binding.rvCategories.post {
                    with((binding.rvCategories.layoutManager as CustomFlexboxLayoutManager)) {
                        // The lines are counted after layout; two lines or fewer need no fold, so
                        // the button is hidden.
                        if (flexLinesInternal.size <= 2) {
                            binding.tvAllCategories.visibility = View.GONE
                        } else {
                            binding.tvAllCategories.visibility = View.VISIBLE
                            // 截取折叠范围内的类别数据
                            val cutRange = CategoryFoldUtil.getFoldRangeIndex(
                                binding.rvCategories.layoutManager as CustomFlexboxLayoutManager,
                                activity.mCategoryAdapter
                            )
                            // A first index of -1 means no fold range, which leaves the data and
                            // the cut flag untouched.
                            if (cutRange.first != -1) {
                                activity.vm.subCategoryData(
                                    cutRange.first,
                                    cutRange.second,
                                    curSelectedCategoryId,
                                    activity.cartCountVM.categoryCountMap
                                )
                                // Cut is set only when the trimmed list is shorter than the cached
                                // full list, and categoryData must hold a value at this point.
                                if (activity.vm.categoryData.value!!.size < activity.vm.sortedCategoryCache.size) {
                                    (binding.rvCategories.layoutManager as CustomFlexboxLayoutManager)
                                        .isCut = true
                                }
                            }
                        }
                    }
                }
            }
            // The label and icon are set right away, before the posted fold work has run.
            binding.tvAllCategories.text = "全部分类"
            binding.tvAllCategories.setCompoundDrawables(
                null,
                null,
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_all_categories,
                    null
                ),
                null
            )
        } else {
            // Unfolding restores the full category list and reapplies the current selection to it.
            activity.vm.resetCategoryData(activity.cartCountVM.categoryCountMap)
            activity.vm.setSelectedCategoryId(activity.mCategoryAdapter.getSelectedItem()?.categoryDto?.categoryId)
            (binding.rvCategories.layoutManager as CustomFlexboxLayoutManager).isCut = false // 不折叠回到了全量数据
            binding.tvAllCategories.text = "收起分类"
            binding.tvAllCategories.setCompoundDrawables(
                null,
                null,
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_fold_categories,
                    null
                ),
                null
            )
            // Visibility is decided after the next layout, using the same more-than-two-lines rule
            // as folding.
            binding.rvCategories.post {
                binding.tvAllCategories.visibility =
                    if ((binding.rvCategories.layoutManager as CustomFlexboxLayoutManager).flexLinesInternal.size > 2) View.VISIBLE else View.GONE
            }
        }
    }

}
