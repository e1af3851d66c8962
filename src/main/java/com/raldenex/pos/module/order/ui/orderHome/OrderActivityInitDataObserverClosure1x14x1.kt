/*
 * Handles a product menu response. A null result shows a failure toast and the error page.
 * Otherwise it builds the category data, restores or measures the fold state, publishes the
 * products to appViewModel, reselects the highlighted category and shows the content.
 */
package com.raldenex.pos.module.order.ui.orderHome

import android.view.View
import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.loadSir.ErrorCallback
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.appViewModel
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.utils.CategoryFold.CustomFlexboxLayoutManager

internal class OrderActivityInitDataObserverClosure1x14x1(
    private val response: BaseResponse<List<ProductDto>>,
    private val activity: OrderActivity
) : () -> Unit {
    override fun invoke() {
        if (response.result == null) {
            showToast("门店菜单查询失败!请重试")
            activity.mLoadService.showCallback(ErrorCallback::class.java)
        } else {
            activity.vm.initCategoryData(response.result!!, activity.cartCountVM.categoryCountMap)
            // replayCache stays empty until a fold state is emitted, so null means no state has
            // been chosen yet.
            val isFolded = activity.vm.isCategoryFolded.replayCache.firstOrNull()
            if (isFolded == null) {
                // Posting waits for the RecyclerView layout, so the flex lines reflect the new
                // categories.
                activity.binding.rvCategories.post {
                    val flexLayoutManager =
                        activity.binding.rvCategories.layoutManager as CustomFlexboxLayoutManager
                    // Summing item counts over the flex lines gives the number of categories laid
                    // out. For example, lines of 5 and 3 give 8, and with 10 categories the label
                    // stays visible.
                    var lastPosition = 0
                    flexLayoutManager.flexLinesInternal.forEach {
                        lastPosition = lastPosition + it.itemCount
                    }
                    activity.binding.tvAllCategories.visibility =
                        if (lastPosition == activity.vm.sortedCategoryCache.size) View.GONE else View.VISIBLE
                }
            } else {
                activity.vm.setCategoryFolded(activity.vm.isCategoryFolded.replayCache.first())
            }
            appViewModel.mProductInfoList.value = response.result
            val selected = activity.mCategoryAdapter.getSelectedItem();
            if (selected != null) {
                activity.vm.selectCategory(
                    selected.categoryDto.categoryId,
                    activity.cartCountVM.productCountMap
                )
            }

            activity.mLoadService.showSuccess()
        }
    }
}
