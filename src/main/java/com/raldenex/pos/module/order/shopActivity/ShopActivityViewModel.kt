/*
 * Backs a shop-activity screen: it holds the filter, search text, selected platform and page as
 * state flows, and turns a confirmed group-buy ticket into either a navigation event or a cart
 * addition. A confirm call either applies a ticket whose isDajin flag is set and returns to the
 * previous screen, or looks up the ticket's target goods. Those goods are then routed by product
 * kind to a one-shot event for the UI. Anything else goes straight into the shared
 * OrderViewModel's cart. Discount state is written through DiscountsRepository before the back
 * event fires.
 */
package com.raldenex.pos.module.order.shopActivity

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.KeyboardHeightObserver
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.ShopActivityFilterEnum
import com.raldenex.pos.data.model.ShopActivityModel
import com.raldenex.pos.data.repos.CartRepository
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.repos.ShopActivityListRepository
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.data.response.ShopActivityPlatformDto
import com.raldenex.pos.data.usecase.groupBuy.GetGroupBuyTargetGoodsUseCase
import com.raldenex.pos.data.usecase.groupBuy.UseDaiJinGroupBuyUseCase
import com.raldenex.pos.data.usecase.groupBuy.UseGoodsGroupBuyUseCase
import com.raldenex.pos.module.order.OrderViewModel
import com.raldenex.pos.module.order.getOrderViewModel
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.ProductEnum
import com.raldenex.pos.module.order.model.isSpu
import com.raldenex.pos.module.order.model.isWeighGoods
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class ShopActivityViewModel @Inject constructor(
    private val listRepo: ShopActivityListRepository,
    private val discountsRepo: DiscountsRepository,
    private val cartRepo: CartRepository,
    preOrderRepo: PreOrderRepository,
    private val useGoodsGroupBuy: UseGoodsGroupBuyUseCase,
    private val useDaiJinGroupBuy: UseDaiJinGroupBuyUseCase,
    private val getGroupBuyTargetGoods: GetGroupBuyTargetGoodsUseCase,
    val keyboardHeightObserver: KeyboardHeightObserver
) : BaseViewModel() {

    val preOrder = preOrderRepo.preOrder

    val curPage = MutableStateFlow(0)

    /**
     * Resolved once when the view model is built, so every cart addition goes to that same
     * OrderViewModel.
     */
    private val orderVm: OrderViewModel = getOrderViewModel()!!

    private val _selectedFilter = MutableStateFlow(ShopActivityFilterEnum.ALL)
    val selectedFilter: StateFlow<ShopActivityFilterEnum> = _selectedFilter

    private val _searchContent = MutableStateFlow("")
    val searchContent: StateFlow<String> = _searchContent

    private val _selectedOtherPlatformIndex = MutableStateFlow(0)
    val selectedOtherPlatformIndex: StateFlow<Int> = _selectedOtherPlatformIndex

    /**
     * These flows use MutableSharedFlow() defaults with no replay, so an event emitted while
     * nothing collects is lost.
     */
    private val _toSpuPackage = MutableSharedFlow<Triple<CartItem, ShopActivityModel, Int>>()
    val toSpuPackage: SharedFlow<Triple<CartItem, ShopActivityModel, Int>> = _toSpuPackage

    private val _toSpu = MutableSharedFlow<Triple<CartItem, ShopActivityModel, Int>>()
    val toSpu: SharedFlow<Triple<CartItem, ShopActivityModel, Int>> = _toSpu

    private val _toWeighGoods = MutableSharedFlow<Triple<CartItem, ShopActivityModel, Int>>()
    val toWeighGoods: SharedFlow<Triple<CartItem, ShopActivityModel, Int>> = _toWeighGoods

    /**
     * On page 0 this is always false; on any other page it is the inverse of keyboard visibility.
     */
    val isQuickCheckVisible = combine(
        curPage,
        keyboardHeightObserver.isKeyBoardVisible,
    ) { page, imeVisible ->
        when {
            page == 0 -> false
            // When the keyboard is hidden, the true result waits 16 ms before it is emitted: for
            // example page 1 with the keyboard hidden gives true after the delay.
            !imeVisible -> {
                delay(16)
                !imeVisible
            }
            else -> !imeVisible
        }
    }

    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack


    val otherPlatforms: Flow<List<ShopActivityPlatformDto>> get() = listRepo.otherPlatforms

    fun setFilterType(optionIndex: Int) {
        // optionIndex must be a valid position in ShopActivityListRepository.filters, or the
        // lookup throws.
        _selectedFilter.value = ShopActivityListRepository.filters[optionIndex]
    }

    fun setSearchContent(text: String) {
        _searchContent.value = text
    }

    fun selectOtherPlatform(index: Int) {
        _selectedOtherPlatformIndex.value = index
    }

    /**
     * Resets only filter and search; the selected platform index and current page keep their
     * values.
     */
    fun restoreFilter() {
        _selectedFilter.value = ShopActivityFilterEnum.ALL
        _searchContent.value = ""
    }

    fun onPageSelected(index: Int) {
        curPage.value = index
    }

    /**
     * If handleCanUseGroupList throws, exceptionHandler takes over and SUCCESS is never posted
     * after LOADING.
     */
    fun queryCanUseGroupList(preOrder: PreviewOrderResp) = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        listRepo.handleCanUseGroupList(
            preOrder, cartItems = cartRepo.cartItems
                .value
        )
        loadState.postValue(State(StateType.SUCCESS))
    }


    fun confirm(ticketInfo: ShopActivityDto, code: String, count: Int) = viewModelScope.launch(exceptionHandler) {
        if (ticketInfo.isDajin) {
            // The back event fires only when the use case returns true; otherwise the screen stays
            // open.
            val modifyStock = useDaiJinGroupBuy.invoke(ticketInfo, code, count)
            if (modifyStock)
                _toBack.emit(true)
        } else {
            useGoods(ticketInfo, code, count)
        }
    }

    private suspend fun useGoods(ticketInfo: ShopActivityDto, code: String, count: Int) {
        // Shows a toast and stops when no target goods are found, so nothing is added or emitted.
        val targetDto = getGroupBuyTargetGoods.invoke(ticketInfo) ?: return showToast("团购商品不可选购，请检查商品状态")
        val item = useGoodsGroupBuy.invoke(ticketInfo, code, count, targetDto)
        // Checks run in this order, so a PACKAGE_SPU item goes to the package event even if the
        // later checks would also match. Each event branch returns without setting the activity or
        // emitting toBack.
        if (targetDto.productEnum == ProductEnum.PACKAGE_SPU) {
            _toSpuPackage.emit(item)
            return
        }

        if (targetDto.isWeighGoods()) {
            _toWeighGoods.emit(item)
            return
        }

        if (targetDto.isSpu()) {
            _toSpu.emit(item)
            return
        }

        // 其余商品直接加入购物车
        orderVm.addToCart(item.first.apply { setCount(count) }, 2)
        confirmShopActivitySuccess(item.second)
    }

    /**
     * Sets the activity before emitting toBack, so the discount is stored before the screen is
     * left.
     */
    fun confirmShopActivitySuccess(shopActivity: ShopActivityModel) {
        viewModelScope.launch(exceptionHandler) {
            discountsRepo.setActivity(shopActivity)
            _toBack.emit(true)
        }
    }

}
