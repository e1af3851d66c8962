/*
 * Backs the remark screen: loads the shop's preset remarks from OrderRepository into a StateFlow,
 * tracks the selected tab and routes the submitted text. Call init with the selected cart item, or
 * null, before reading titles, since the item decides whether the single-item tab exists. A submit
 * on the whole-order tab goes to the shared OrderViewModel's cart remark; otherwise the item is
 * rebuilt with a remark list and passed to that same OrderViewModel.
 */
package com.raldenex.pos.module.order.remark

import androidx.lifecycle.viewModelScope

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.repos.CartRepository
import com.raldenex.pos.module.order.OrderRepository
import com.raldenex.pos.module.order.OrderViewModel
import com.raldenex.pos.module.order.orderViewModel
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.OrderDetailDto

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
data class RemarkViewModel @Inject constructor(
    private val repo: OrderRepository, private val cartRepo: CartRepository
) : BaseViewModel() {

    // 当前购物车选中的item
    var cartItem: CartItem? = null
    /**
     * orderViewModel must already be non-null when this is created, or construction throws.
     */
    private val orderVm: OrderViewModel = orderViewModel!!

    private val _remarksList = MutableStateFlow<List<RemarksDto>>(listOf())
    val remarks: StateFlow<List<RemarksDto>> = _remarksList

    private val _curTabName = MutableStateFlow("整单备注")
    val curTabName: StateFlow<String> = _curTabName

    fun init(cartItem: CartItem?) {
        this.cartItem = cartItem
    }

    /**
     * Recomputed on each read, so it follows the latest init call.
     */
    val titles: MutableList<String>
        get() = if (null == cartItem) mutableListOf("整单备注") else mutableListOf(
            "整单备注",
            "单品备注"
        )

    fun queryShopRemarks() {
        viewModelScope.launch(exceptionHandler) {
            loadState.postValue(State(StateType.LOADING))
            val r = repo.queryShopRemarks()
            val remarks = r.result?.pageData?.result
            // A null at any level keeps the current list; SUCCESS is still posted.
            remarks?.let {
                _remarksList.value = it
            }
            loadState.postValue(State(StateType.SUCCESS))
        }
    }

    fun setCurTab(name: String) {
        _curTabName.value = name
    }

    fun submitRemark(remarks: String) {
        // Splits on the full-width comma and drops blank pieces, e.g. "a，，b" gives [a, b]; only
        // the single-item path uses this list.
        val remarkList = remarks.split("，").filter { it.isNotBlank() }
        if (curTabName.value == "整单备注") {
            // 整单备注
            setCartRemark(remarks)
        } else {
            // 单品备注
            cartItem?.let {
                val orderDetailInfo: OrderDetailDto = it.orderDetailInfo.copy().apply {
                    ext.remarkInfo = remarkList
                }
                val newItem = it.copy(orderDetailInfo = orderDetailInfo)
                orderVm.addToCart(newItem, 1)
            }

        }
    }

    fun getHeardRemark(): String {
        return orderVm.mHeadRemarks.value ?: ""
    }

    private fun setCartRemark(remark: String) {
        orderVm.setCartRemark(remark)
    }

    fun clearData() {
        _curTabName.value = "整单备注"
        _remarksList.value = mutableListOf()
    }
}
