/*
 * Drives the ordering screen. It keeps menu, category and product-list state, exposes cart,
 * member, meal-type and pre-order state straight from injected repositories, and sends one-off
 * screen events through shared flows. Menu data arrives through queryProduct into mProductData;
 * initCategoryData turns a product list into sorted categories, and selectCategory or
 * subCategoryData derive what is shown. The pre-order held by the pre-order repository is
 * collected from init onwards and read by the checkout chain. In that chain, handleToCheckout
 * waits for any running pre-order, checkPreOrderResult emits the next step, and toCheckoutDF
 * either opens checkout or routes a zero-amount order to meal-type or confirmation events. Stashed
 * orders live in local storage under one key, and reportDevice keeps a heartbeat loop alive while
 * viewModelScope lives.
 */
package com.raldenex.pos.module.order

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.media.tts.TtsHelper
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.getLocalData
import com.raldenex.baselib.utils.isZero
import com.raldenex.baselib.utils.saveLocalData
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.model.OrderSettingModel
import com.raldenex.pos.data.repos.CartRepository
import com.raldenex.pos.data.repos.CartWrapperRepository
import com.raldenex.pos.data.repos.DeviceManageRepo
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.MemberRepository
import com.raldenex.pos.data.repos.OrderConfigRepository
import com.raldenex.pos.data.repos.PermissionRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.repos.SecondScreenConfigRepository
import com.raldenex.pos.data.repos.ShopConfigRepository
import com.raldenex.pos.data.repos.checkout.FulfillGiftRepository
import com.raldenex.pos.data.repos.checkout.MakeOrderRepository
import com.raldenex.pos.data.repos.checkout.PaymentsRepository
import com.raldenex.pos.data.repos.order.MenuRepository
import com.raldenex.pos.data.repos.orderCenter.TakeOutRefundRepository
import com.raldenex.pos.data.repos.setting.GoodsShowTypeRepository
import com.raldenex.pos.data.repos.setting.NoticeRepository
import com.raldenex.pos.data.repos.setting.QuickEntryRepository
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.data.usecase.GetSecondScreenZxingCodeUseCase
import com.raldenex.pos.data.usecase.LogOutUseCase
import com.raldenex.pos.data.usecase.discount.CalReductionUseCase
import com.raldenex.pos.data.usecase.discount.CheckAutoDiscountUseCase
import com.raldenex.pos.data.usecase.discount.CheckGoodsDiscountUseCase
import com.raldenex.pos.data.usecase.discount.CheckOrderDiscountUseCase
import com.raldenex.pos.data.usecase.discount.CheckSendGoodsUseCase
import com.raldenex.pos.data.usecase.discount.DiscountModeUseCase
import com.raldenex.pos.data.usecase.discount.IsCouponEnabledUseCase
import com.raldenex.pos.data.usecase.discount.IsGroupBuyEnabledUseCase
import com.raldenex.pos.data.usecase.discount.IsManualDiscountEnabledUseCase
import com.raldenex.pos.module.order.discount.GoodsDiscountType
import com.raldenex.pos.module.order.discount.OrderDiscountType
import com.raldenex.pos.module.order.makeOrder.MakeOrderDF
import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum
import com.raldenex.pos.module.order.makeOrder.orderType.MealType
import com.raldenex.pos.module.order.member.model.MemberCard
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.CartItemWrapper
import com.raldenex.pos.module.order.model.CategoryDto
import com.raldenex.pos.module.order.model.CategoryWrapper
import com.raldenex.pos.module.order.model.MealTypeEnum
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.order.model.PreOrderErrorModel
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.module.order.model.ProductWrapper
import com.raldenex.pos.module.order.model.getProductPackingFee
import com.raldenex.pos.module.order.stashOrder.StashOrderItem
import com.raldenex.pos.module.order.ui.DiscountModeEnum
import com.raldenex.pos.module.setting.order.QuickEntryModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 点单首页：菜单与分类、购物车、优惠入口、挂单、结账路由
 */
@HiltViewModel
class OrderViewModel @Inject constructor(
    internal val mRepository: OrderRepository,
    private val menuRepository: MenuRepository,
    internal val quickEntryRepo: QuickEntryRepository,
    private val goodsShowTypeRepo: GoodsShowTypeRepository,
    internal val cartRepo: CartRepository,
    private val cartWrapperRepo: CartWrapperRepository,
    internal val preOrderRepo: PreOrderRepository,
    internal val discountsRepo: DiscountsRepository,
    internal val noticeRepo: NoticeRepository,
    internal val permissionRepo: PermissionRepository,
    internal val paymentsRepo: PaymentsRepository,
    internal val makeOrderRepo: MakeOrderRepository,
    internal val orderConfigRepo: OrderConfigRepository,
    internal val shopConfigRepo: ShopConfigRepository,
    private val memberRepo: MemberRepository,
    internal val takeRefundRepo: TakeOutRefundRepository,
    internal val fulfillGiftRepo: FulfillGiftRepository,
    internal val getDiscountMode: DiscountModeUseCase,
    private val calReduction: CalReductionUseCase,
    private val isAutoDiscountEnabled: CheckAutoDiscountUseCase,
    internal val checkOrderDiscount: CheckOrderDiscountUseCase,
    internal val checkGoodsDiscount: CheckGoodsDiscountUseCase,
    internal val checkSendGoods: CheckSendGoodsUseCase,
    private val deviceRepo: DeviceManageRepo,
    private val secondScreenConfigRepo: SecondScreenConfigRepository,
    private val getSecondScreenZxingCode: GetSecondScreenZxingCodeUseCase,
    internal val isManualDiscountEnabled: IsManualDiscountEnabledUseCase,
    private val isCouponEnabled: IsCouponEnabledUseCase,
    private val isGroupBuyEnabled: IsGroupBuyEnabledUseCase,
    private val onLogOut: LogOutUseCase,
    internal val ttsHelper: TtsHelper,
) : BaseViewModel() {

    // region 菜单：分类与商品

    /** 菜单中的全部商品 */
    var allProducts: List<ProductDto> = emptyList()
        // Replaced as a whole by initCategoryData. selectCategory filters this list, so a category
        // selected before initCategoryData finds no products.
        private set

    /** 排序后的全部分类（折叠时 [categoryData] 只是其中一段） */
    var sortedCategoryCache: List<CategoryDto> = emptyList()
        // Set only by initCategoryData. subCategoryData slices it by index, so a slice is
        // meaningful only against the latest sort.
        private set

    // Holds either every sorted category or the folded slice. initCategoryData and
    // resetCategoryData write the full list and subCategoryData writes a slice, each rebuilt with
    // the count map the caller passes.
    private val _categoryData = MutableStateFlow<List<CategoryWrapper>>(emptyList())
    val categoryData: StateFlow<List<CategoryWrapper>> = _categoryData

    /** 当前选中的分类 */
    var selectedCategoryId: Long? = null
        // Written by selectCategory, setSelectedCategoryId and subCategoryData; only
        // selectCategory also refreshes the product list.
        private set

    /** 分类列表是否折叠 */
    val isCategoryFolded = MutableSharedFlow<Boolean>(replay = 1)

    /** 菜单查询结果 */
    val mProductData = MutableLiveData<BaseResponse<List<ProductDto>>>()

    /** 当前分类下的商品 */
    val mCurCategoryProductData = MutableLiveData<List<ProductWrapper>?>()

    /** 搜索到的商品，null 表示不在搜索 */
    val mCurSearchProductData = MutableLiveData<List<ProductWrapper>?>()

    /** 商品列表当前展示的商品 */
    val mCurShowProductData = MediatorLiveData<List<ProductWrapper>?>()

    // endregion

    // region 购物车

    val cartItems: StateFlow<List<CartItem>> = cartRepo.cartItems
    // Cart lists and selection are exposed read-only, and changes go through cartRepo. The
    // exception is updateCartPackingFee, which writes into the items' detail objects in place.
    val selectedCartPosition: StateFlow<Int> = cartRepo.selectedCartPosition
    val selectCartItem: StateFlow<CartItem?> = cartRepo.selectCartItem
    val cartItemWrappers: Flow<List<CartItemWrapper>> = cartWrapperRepo.cartItemWrappers

    // Pairs the wrapper list with the repository's selected index. getOrNull gives null when the
    // index is out of range, for example position 3 with 3 wrappers, or negative. Eager sharing
    // computes it from creation rather than on first collection, and the value is null until both
    // flows have emitted.
    val selectCartItemWrapper: StateFlow<CartItemWrapper?> =
        combine(cartItemWrappers, selectedCartPosition) { wrappers, position ->
            wrappers.getOrNull(position)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** 选中项的数量是否可编辑（非称重、非团购） */
    val tvCountAvailable: Flow<Boolean> = OrderViewModelSpecialInlinedMapClosure4(selectCartItem)

    /** 选中项的数量 */
    val tvCountString: Flow<String> = OrderViewModelSpecialInlinedMapClosure3(selectCartItem)

    /** 选中项能否加一（非称重、非团购、未到限购数） */
    val btnPlusAvailable: Flow<Boolean> = OrderViewModelSpecialInlinedMapClosure(selectCartItem)

    /** 选中项能否减一（份数大于 1） */
    val btnReduceAvailable: Flow<Boolean> = OrderViewModelSpecialInlinedMapClosure2(selectCartItem)

    /** 整单备注 */
    val mHeadRemarks: LiveData<String> = mRepository.headRemarks

    // endregion

    // region 点单设置、会员、取餐方式

    val orderSetting: StateFlow<OrderSettingModel> = goodsShowTypeRepo.orderSetting
    val selectedQuickEntries: StateFlow<List<QuickEntryModel>> = quickEntryRepo.selectedQuickEntries
    val memberCard: StateFlow<MemberCard?> = memberRepo.memberProperty
    // This is the repository's own mutable flow. toCheckoutDF and handleZeroCashPay read its
    // current value.
    val selectedMealType: MutableStateFlow<MealType> = orderConfigRepo.selectedMealType

    /** 就餐方式：堂食/外带 */
    val mOrderType: StateFlow<OrderType> = preOrderRepo.orderType

    // Gives a synchronous view of mOrderType. Assigning it goes to the repository instead of a
    // local field; updateCartPackingFee and stashOrder read it.
    var orderType: OrderType
        get() = mOrderType.value
        set(value) = preOrderRepo.updateOrderType(value)

    // endregion

    // region 预点单

    val preOrder: StateFlow<PreviewOrderResp?> = preOrderRepo.preOrder
    // waitPreOrder reads this to decide whether a task runs at once or waits.
    val isPreOrdering: StateFlow<Boolean> = preOrderRepo.isPreOrdering
    val lastSelectedPayType: StateFlow<PayMethodModelEnum?> = preOrderRepo.lastSelectedPayType

    // endregion

    // region 挂单

    /** 购物车中是否有可挂起的商品：true 时按钮为“挂单”，否则为“取单” */
    val stashedOrders = MutableStateFlow(false)

    /** 已挂起的订单数 */
    val stashedOrdersCount = MutableStateFlow(0)

    // endregion

    // region 权限与看板

    val hasOrderPermission = MutableStateFlow(true)
    val discountMode = MutableStateFlow<List<DiscountModeEnum>>(emptyList())

    internal var isQueryingPrepareBoardStatus = false
    internal val _overTimeCount = MutableLiveData<String>()

    /** 出餐看板超时订单提示 */
    val timeOutCount: LiveData<String> = _overTimeCount

    // endregion

    // region 页面事件

    internal val _scanToFinishOrderResult = MutableSharedFlow<String>()
    // Each event pairs an internal MutableSharedFlow, which the launch blocks passed to
    // viewModelScope can emit to, with a read-only SharedFlow for the screen. With no replay, an
    // emission made while nothing is collecting is not kept.
    val scanToFinishOrderResult: SharedFlow<String> = _scanToFinishOrderResult

    internal val _toCheckout = MutableSharedFlow<Boolean>()
    val toCheckout: SharedFlow<Boolean> = _toCheckout

    internal val _closeDiscountDF = MutableSharedFlow<Boolean>()
    val closeDiscountDF: SharedFlow<Boolean> = _closeDiscountDF

    internal val _toSetOrderDiscount = MutableSharedFlow<Boolean>()
    val toSetOrderDiscount: SharedFlow<Boolean> = _toSetOrderDiscount

    internal val _toGoodsDiscount = MutableSharedFlow<Boolean>()
    val toGoodsDiscount: SharedFlow<Boolean> = _toGoodsDiscount

    internal val _toSpecialGoodsError = MutableSharedFlow<Boolean>()
    val toSpecialGoodsError: SharedFlow<Boolean> = _toSpecialGoodsError

    internal val _toSelectCount = MutableSharedFlow<Boolean>()
    val toSelectCount: SharedFlow<Boolean> = _toSelectCount

    internal val _toConfirmZeroCashPay = MutableSharedFlow<MealType?>()
    val toConfirmZeroCashPay: SharedFlow<MealType?> = _toConfirmZeroCashPay

    internal val _toTakeMeal = MutableSharedFlow<MealType>()
    val toTakeMeal: SharedFlow<MealType> = _toTakeMeal

    internal val _toPayResult = MutableSharedFlow<PayResultEnum>()
    val toPayResult: SharedFlow<PayResultEnum> = _toPayResult

    internal val _toManualDiscountList = MutableSharedFlow<Boolean>()
    val toManualDiscountList: SharedFlow<Boolean> = _toManualDiscountList

    internal val _toCoupon = MutableSharedFlow<Boolean>()
    val toCoupon: SharedFlow<Boolean> = _toCoupon

    internal val _toGroupBuy = MutableSharedFlow<Boolean>()
    val toGroupBuy: SharedFlow<Boolean> = _toGroupBuy

    internal val _toShowLoading = MutableSharedFlow<Boolean>()
    val toShowLoading: SharedFlow<Boolean> = _toShowLoading

    internal val _toPreOrderError = MutableSharedFlow<PreOrderErrorModel>()
    val toPreOrderError: SharedFlow<PreOrderErrorModel> = _toPreOrderError

    internal val _toFulfillCheckSecond = MutableSharedFlow<PayMethodModelEnum?>()
    val toFulfillCheckSecond: SharedFlow<PayMethodModelEnum?> = _toFulfillCheckSecond

    internal val _toAutoDiscountCheck = MutableSharedFlow<PayMethodModelEnum?>()
    val toAutoDiscountCheck: SharedFlow<PayMethodModelEnum?> = _toAutoDiscountCheck

    // Private, so only logOutDevice emits it.
    private val _logOut = MutableSharedFlow<Boolean>()
    val logOut: SharedFlow<Boolean> = _logOut

    // endregion

    init {
        // Collection begins at construction and lasts until viewModelScope is cancelled, so
        // pre-order changes are seen before the screen subscribes to anything.
        viewModelScope.launch {
            preOrderRepo.preOrder.collect(OrderViewModelInvokeSuspendInlinedCollectClosure1x1(this@OrderViewModel))
        }
    }

    // region 菜单

    fun queryProduct() = viewModelScope.launch(exceptionHandler) {
        // If the query throws, the failure goes to exceptionHandler and mProductData keeps its
        // previous value.
        mProductData.value = menuRepository.queryProduct()
    }

    /**
     * 由菜单商品整理出分类：按分类排序，没有可售常规商品的分类排在同序号的后面
     */
    fun initCategoryData(products: List<ProductDto>, categoryCountMap: Map<Long, Int>) {
        allProducts = products
        // flatMap gathers every product's categories, treating a null list as empty. distinctBy
        // keeps the first entry seen for each categoryId, so a category shared by two products
        // appears once, with the first product's copy. compareBy then orders by the first
        // selector, using the second, which is given the full product list, only to break ties.
        sortedCategoryCache = products
            .flatMap { it.menuCategoryDtos ?: emptyList() }
            .distinctBy { it.categoryId }
            .sortedWith(
                compareBy(
                    OrderViewModelInitCategoryDataSortedListClosure,
                    OrderViewModelInitCategoryDataSortedListClosure2(products)
                )
            )
        // Rebuilt from the whole sorted list with the caller's count map, which replaces any
        // folded slice.
        _categoryData.value = sortedCategoryCache.buildCategoryWrapper(categoryCountMap)
    }

    /** 折叠时只展示 [start, end) 范围内的分类 */
    fun subCategoryData(
        start: Int,
        end: Int,
        curSelectedCategoryId: Long?,
        categoryCountMap: Map<Long, Int>
    ) {
        // Clamping keeps subList valid. With 10 cached categories, start -2 and end 15 give from 0
        // and to 10. Start 8 with end 5 gives from 8 and to 8, an empty slice rather than an
        // exception.
        val from = start.coerceIn(0, sortedCategoryCache.size)
        val to = end.coerceIn(from, sortedCategoryCache.size)
        // The selection is stored, but unlike selectCategory the product list is not refreshed.
        selectedCategoryId = curSelectedCategoryId
        _categoryData.value = sortedCategoryCache.subList(from, to).buildCategoryWrapper(categoryCountMap)
    }

    /** 展开：展示全部分类 */
    fun resetCategoryData(categoryCountMap: Map<Long, Int>) {
        // Leaves selectedCategoryId untouched; only the visible category list changes.
        _categoryData.value = sortedCategoryCache.buildCategoryWrapper(categoryCountMap)
    }

    fun setSelectedCategoryId(categoryId: Long?) {
        selectedCategoryId = categoryId
    }

    fun setCategoryFolded(folded: Boolean) = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelSetCategoryFoldedInlinedLaunchRequestClosure(this, this, folded)
    )

    /**
     * 选中分类：售罄的排后，再按套餐状态、分类内商品序号排序
     */
    fun selectCategory(categoryId: Long, productCountMap: Map<Long, Int>) {
        selectedCategoryId = categoryId
        val comparator = OrderViewModelSelectCategoryInlinedThenByClosure2(
            OrderViewModelSelectCategoryInlinedThenByClosure(
                OrderViewModelSelectCategoryInlinedCompareByDescendingClosure<ProductDto>()
            ),
            categoryId
        )
        // A product counts if any of its categories matches, and a null category list excludes it.
        // The result is a new list, so allProducts keeps its order. categoryId also goes into the
        // outermost comparator.
        val products = allProducts
            .filter { product -> product.menuCategoryDtos?.any { it.categoryId == categoryId } == true }
            .sortedWith(comparator)
        // Wraps the products with the caller's count map; mCurSearchProductData is not touched
        // here.
        mCurCategoryProductData.value = products.buildProductWrapper(productCountMap)
    }

    // endregion

    // region 购物车

    fun addToCart(cartItem: CartItem, source: Int) {
        cartRepo.addToCart(cartItem, source)
    }

    fun addListToCart(cartItems: List<CartItem>) {
        cartRepo.addListToCart(cartItems)
    }

    fun replaceCart(cartItems: List<CartItem>) {
        cartRepo.replaceCart(cartItems)
    }

    fun selectCartProduct(position: Int) {
        cartRepo.selectCartPosition(position)
    }

    // Makes the same repository call as selectCartProduct.
    fun setSelectedCartPosition(position: Int) {
        cartRepo.selectCartPosition(position)
    }

    fun setSelectCount(type: String, num: Int) {
        cartRepo.setSelectCount(type, num)
    }

    fun deleteCart() {
        cartRepo.deleteCart()
    }

    /** 删除团购券兑换的商品（同一团购的商品一并删除，团购券随之移除） */
    fun deleteGroupBuyGoods(downCartItem: CartItem) {
        val groupActivityId = downCartItem.orderDetailInfo.groupActivityId
        // Matches on groupActivityId against the current cart snapshot, so every item from the
        // same group buy goes in one deleteCartItems call.
        cartRepo.deleteCartItems(cartItems.value.filter { it.orderDetailInfo.groupActivityId == groupActivityId })
    }

    fun clearCartItems() {
        cartRepo.clearCartItems()
    }

    /** 移除预点单返回的失效商品 */
    fun clearInvalidProducts(invalidItems: List<PreviewOrderResp.OrderDetail>) {
        // Only the index of each invalid detail is passed on; names and other fields are ignored.
        cartRepo.deleteCartItemsByIndex(invalidItems.map { it.index })
    }

    fun cancelDiscount(cartItem: CartItem) {
        cartRepo.cancelDiscount(cartItem)
    }

    fun sendGoods(count: Int) {
        cartRepo.sendGoods(count)
    }

    fun setGoodsDiscount(
        selectCartItem: CartItem,
        selectCount: Int,
        goodsDiscountType: GoodsDiscountType,
        goodsDiscountAmount: BigDecimal
    ) {
        cartRepo.setGoodsDiscount(selectCartItem, selectCount, goodsDiscountType, goodsDiscountAmount)
    }

    fun setCartRemark(remark: String) {
        // Writes the shared remarks that mHeadRemarks exposes, through setValue, so it must run on
        // the main thread. clearAllInfo resets it to an empty string.
        mRepository.headRemarks.value = remark
    }

    /** 按就餐方式更新购物车商品的打包费：外带收取，堂食不收 */
    fun updateCartPackingFee() {
        // Mutates each item's boxPrice in place rather than through cartRepo, so cartItems is not
        // re-emitted by this call. For pick-up, a fee of 2.0 with skuCount 3 gives 6.0; for any
        // other order type the fee is 0.
        cartItems.value.forEach {
            it.orderDetailInfo.boxPrice = if (orderType == OrderType.PICK_UP) {
                it.getProductPackingFee() * it.orderDetailInfo.skuCount
            } else {
                0f
            }
        }
    }

    // endregion

    // region 优惠

    fun checkPermissions() = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelCheckPermissionsInlinedLaunchRequestClosure(this, this)
    )

    // The use case is invoked as a function. The event fires only when it returns true; otherwise
    // nothing happens and no message is shown.
    fun checkToManualDiscountList() = viewModelScope.launch(exceptionHandler) {
        if (isManualDiscountEnabled()) {
            _toManualDiscountList.emit(true)
        }
    }

    // Like the other launch wrappers here, the work is in a block object that receives this view
    // model, and failures go to exceptionHandler. The returned Job lets a caller cancel or join
    // it.
    fun setOrderDiscount() = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelSetOrderDiscountInlinedLaunchRequestClosure(this, this)
    )

    fun setGoodsDiscount() = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelSetGoodsDiscountInlinedLaunchRequestClosure(this, this)
    )

    fun sendProduct() = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelSendProductInlinedLaunchRequestClosure(this, this)
    )

    fun cancelSendGoods(discount: PreviewOrderResp.DiscountResp) = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelCancelSendGoodsClosure(discount, this)
    )

    /** 取消团购活动：移除活动及其兑换的商品 */
    internal suspend fun cancelShopActivity(code: String?) {
        // Collects the distinct non-null activity ids of items tagged with this code, so an
        // activity used by several items is removed from discountsRepo once. The ids are read
        // before removeShopActivityItem, while the tagged items are still in the cart.
        cartItems.value
            .filter { it.orderDetailInfo.groupActivityCode == code }
            .mapNotNull { it.orderDetailInfo.groupActivityId }
            .distinct()
            .forEach { discountsRepo.removeActivityById(it) }
        cartRepo.removeShopActivityItem(code)
    }

    /** 清空团购活动、优惠券和整单优惠 */
    fun clearDiscounts() {
        // Touches only discountsRepo.
        discountsRepo.clearShopActivities()
        discountsRepo.clearCoupons()
        discountsRepo.clearShopDiscount()
    }

    fun checkToCoupon() {
        // Unlike checkToShopActivity, the enable check runs synchronously, and the coupon step is
        // deferred through waitPreOrder so it runs after any running pre-order.
        if (isCouponEnabled()) {
            waitPreOrder(OrderViewModelCheckToCouponClosure1x1(this))
        }
    }

    fun checkToShopActivity() = viewModelScope.launch(exceptionHandler) {
        if (isGroupBuyEnabled()) {
            _toGroupBuy.emit(true)
        }
    }

    /**
     * 满足自动减免（不一分不收）时按门店设置加上减免
     * @return 是否加上了减免
     */
    internal suspend fun isAddAutoDiscount(): Boolean {
        // Returns false without changing discounts when auto reduction is off, there is no
        // pre-order or paid amount, or calReduction yields null. Otherwise it writes a REDUCTION
        // shop discount computed from userPaidAmount and the shop's auto-reduce setting, which is
        // queried on each call.
        if (!isAutoDiscountEnabled()) return false
        val totalPrice = preOrder.value?.userPaidAmount ?: return false
        val reductionEnum = shopConfigRepo.queryShopConfig().discountConfig.autoReduceEnum
        val discountAmount = calReduction(totalPrice, reductionEnum) ?: return false
        discountsRepo.setShopDiscount(OrderDiscountType.REDUCTION, discountAmount)
        return true
    }

    // endregion

    // region 结账

    /**
     * 去结账：等预点单完成后检查结果，再依次检查满赠、自动减免，最后打开结账页
     * @param payEnum 快捷入口指定的支付方式
     */
    fun handleToCheckout(payEnum: PayMethodModelEnum? = null) {
        // An empty cart stops here with a toast and does not wait for the pre-order.
        if (cartItems.value.isEmpty()) {
            showToast("当前还未选择商品")
            return
        }
        // payEnum is carried into the deferred block, so the quick-entry pay method survives the
        // wait.
        waitPreOrder(OrderViewModelHandleToCheckoutClosure1x1(this, payEnum))
    }

    internal suspend fun checkPreOrderResult(payEnum: PayMethodModelEnum?) {
        // Reads the repository's latest result, and only Success moves on, emitting payEnum for
        // the next check. Pos and other errors show their message; any other type ends the flow
        // silently.
        val result = preOrderRepo.preOrderResult
        when (result.type) {
            PreOrderResultType.Success -> _toFulfillCheckSecond.emit(payEnum)
            PreOrderResultType.PosError, PreOrderResultType.OtherError -> showToast(result.msg)
            else -> {}
        }
    }

    fun checkFulfillGiftSecond(payEnum: PayMethodModelEnum?) = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelCheckFulfillGiftSecondInlinedLaunchRequestClosure(this, this, payEnum)
    )

    fun checkAutoDiscount(payEnum: PayMethodModelEnum?) = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelCheckAutoDiscountInlinedLaunchRequestClosure(this, this, payEnum)
    )

    /**
     * 打开结账页；0 元订单走免支付确认（需要号牌/桌号而未填时先选取餐方式）
     */
    internal suspend fun toCheckoutDF(payEnum: PayMethodModelEnum?) {
        // A missing pre-order or amount gives null, which is not true, so the normal checkout
        // runs.
        if (preOrder.value?.userPaidAmount?.isZero() == true) {
            val mealType = selectedMealType.value
            // Meal types other than MEAL_BY_NOTIFICATION need a number. With an empty number the
            // meal-type step is requested; otherwise zero-pay confirmation follows.
            // MEAL_BY_NOTIFICATION skips the number check.
            if (mealType.code != MealTypeEnum.MEAL_BY_NOTIFICATION.code && mealType.number.isEmpty()) {
                _toTakeMeal.emit(mealType)
            } else {
                _toConfirmZeroCashPay.emit(mealType)
            }
            // The zero-amount path returns without setting makeOrderArgument or emitting
            // _toCheckout.
            return
        }
        // Written before _toCheckout is emitted. A null payEnum sets it to null, so an earlier
        // quick-entry argument does not carry over.
        mRepository.makeOrderArgument = payEnum?.let { bundleOf(MakeOrderDF.ARGUMENT_QUICK_ENTRY to it) }
        _toCheckout.emit(true)
    }

    /** 0 元订单免支付下单 */
    fun handleZeroCashPay(mealType: MealType?) = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelHandleZeroCashPayInlinedLaunchRequestClosure(
            this, this, mealType ?: selectedMealType.value
        )
    )

    /**
     * 预点单完成后执行 [task]；正在预点单时显示加载并等它结束
     */
    fun waitPreOrder(task: suspend () -> Unit) {
        viewModelScope.launch(exceptionHandler) {
            // The check is a snapshot of isPreOrdering. If it is false, the task runs at once even
            // if a pre-order starts right after. If it is true, the block built from the task
            // handles the wait.
            if (preOrderRepo.isPreOrdering.value) {
                OrderViewModelWaitPreOrderClosure3(this@OrderViewModel, task).invoke(this)
            } else {
                task()
            }
        }
    }

    /**
     * 预点单结果：同步混合支付，提示失效商品
     */
    internal suspend fun handlePreOrder(preOrder: PreviewOrderResp) {
        // Payments are updated first, whether or not any item is invalid. Each invalid item is
        // named by its SKU name, or by its SPU name when the SKU name is null or empty, joined
        // with "、": SKU names "Large Latte" and "" with SPU "Tea" give "Large Latte、Tea". Nothing
        // is removed here; the items travel with the event.
        paymentsRepo.onPreOrderChanged(preOrder)
        val invalidItems = preOrder.detail.filter { it.invalidType != null }
        if (invalidItems.isNotEmpty()) {
            val names = invalidItems.joinToString("、") { it.skuName.takeUnless { name -> name.isNullOrEmpty() } ?: it.spuName }
            _toPreOrderError.emit(PreOrderErrorModel("以下商品已失效，将从购物车移除：$names", invalidItems))
        }
    }

    fun setDefaultMealType() {
        orderConfigRepo.setDefaultMealType()
    }

    /** 下单完成：清空购物车、优惠、会员、备注和支付信息 */
    fun clearAllInfo() {
        // Besides clearDiscounts, it also clears the member and the last pay type. The meal type
        // and order type are left as they are.
        cartRepo.clearCartItems()
        clearDiscounts()
        paymentsRepo.clear()
        preOrderRepo.clearLastPayType()
        fulfillGiftRepo.clear()
        memberRepo.onMemberUpdate(null)
        mRepository.headRemarks.value = ""
    }

    // endregion

    // region 挂单

    fun setStashState(hasGoods: Boolean) {
        // Reflects only what the caller passes; nothing here derives it from the cart.
        stashedOrders.value = hasGoods
    }

    /** 挂起当前购物车 */
    fun stashOrder(mealType: MealType?) {
        // Reads the stored list, treating a missing one as empty. The new order goes to index 0 so
        // the newest is first, then the list is saved, the cart emptied and the count refreshed.
        // The cart items are taken before clearCartItems, and the stash time is text to the second
        // in the default time zone.
        val stashed = getLocalData<List<StashOrderItem>>(KEY_LOCAL_STASHED_ORDERS)?.toMutableList() ?: mutableListOf()
        val stashTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        stashed.add(0, StashOrderItem(cartRepo.getCopiedCartItems(), orderType, stashTime, mealType))
        saveLocalData(KEY_LOCAL_STASHED_ORDERS, stashed)
        cartRepo.clearCartItems()
        updateStashCount()
    }

    fun updateStashCount() {
        // Counts from storage rather than memory, so it includes anything saved under the same
        // key; a missing list counts as 0.
        stashedOrdersCount.value = getLocalData<List<StashOrderItem>>(KEY_LOCAL_STASHED_ORDERS)?.size ?: 0
    }

    // endregion

    // region 配置查询

    fun getNoticeConfig() = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelGetNoticeConfigInlinedLaunchRequestClosure(this, this)
    )

    fun queryPrepareBoardConfig() = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelQueryPrepareBoardConfigInlinedLaunchRequestClosure(this, this)
    )

    fun queryFullDecrease() = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelQueryFullDecreaseInlinedLaunchRequestClosure(this, this)
    )

    fun queryOrderConfig() = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelQueryOrderConfigInlinedLaunchRequestClosure(this, this)
    )

    fun queryBrandConfig() = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelQueryBrandConfigInlinedLaunchRequestClosure(this, this)
    )

    fun queryShopConfig() = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelQueryShopConfigInlinedLaunchRequestClosure(this, this)
    )

    fun queryAllQuickEntries() = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelQueryAllQuickEntriesInlinedLaunchRequestClosure(this, this)
    )

    /** 扫订单码出餐 */
    fun scanToGetOrderNumber(code: String) = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelScanToGetOrderNumberInlinedLaunchRequestClosure(this, this, code)
    )

    /** 同意外卖退款 */
    fun agreeRefund(orderId: String, platform: PlatFormEnum, refundNumber: String) = viewModelScope.launch(
        exceptionHandler,
        block = OrderViewModelAgreeRefundInlinedLaunchRequestClosure(this, this, orderId, platform, refundNumber)
    )

    // endregion

    // region 设备

    /** 上报本机设备信息，之后定时发送心跳 */
    fun reportDevice() = viewModelScope.launch(exceptionHandler) {
        // The first heartbeat comes one interval after saveDeviceInfo returns, then one per
        // interval. The loop ends when viewModelScope is cancelled, because delay throws then; a
        // throwing heartbeat also ends it. Each call starts its own loop, so calling twice doubles
        // the heartbeats.
        deviceRepo.saveDeviceInfo()
        while (true) {
            delay(HEART_BEAT_INTERVAL)
            deviceRepo.deviceHeartBeat()
        }
    }

    /** 设备登出：通知后台后清空本地缓存并回到登录页 */
    fun logOutDevice() = viewModelScope.launch(exceptionHandler) {
        // The order matters: deviceRepo is told first, then local data is cleared by onLogOut,
        // then the screen is signalled. If logOutDevice throws, neither later step runs.
        deviceRepo.logOutDevice()
        onLogOut()
        _logOut.emit(true)
    }

    /** 离开点单页：清空拉取的门店、订单、权限配置 */
    fun resetPulledData() {
        // Clears repository caches only; the cart, discounts and stashed orders stay.
        shopConfigRepo.clear()
        orderConfigRepo.clear()
        secondScreenConfigRepo.clear()
        permissionRepo.clearPermission()
    }

    // endregion

    companion object {
        /** 本地挂单列表的存储 key */
        private const val KEY_LOCAL_STASHED_ORDERS = "key_local_stashed_orders"

        /** 设备心跳间隔：一分钟 */
        private const val HEART_BEAT_INTERVAL = 60_000L
    }
}
