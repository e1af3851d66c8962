/*
 * Runs the weighing-product sheet for one cart item. It reads the cart item and optional activity
 * arguments from SavedStateHandle, and holds the attribute groups in mGroupItems, whose counts are
 * restored from the item's order detail. The input weight and the group list feed a chain of
 * eagerly shared StateFlows that give net weight, weight price and final price. Each selection
 * change writes the chosen attributes back into targetCartItem.orderDetailInfo. initData must run
 * before the add or reduce calls, because they return early while mGroupItems has no value.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.keep2
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.data.repos.PermissionRepository
import com.raldenex.pos.data.repos.ShopConfigRepository
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.module.order.getOrderViewModel
import com.raldenex.pos.module.order.model.AttributeGroupDto
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.OrderDetailDto
import com.raldenex.pos.module.order.model.WeighUnitEnum
import com.raldenex.pos.module.order.model.getSelectedAttrExcludes
import com.raldenex.pos.module.order.model.getWeighUnit
import com.raldenex.pos.module.order.orderDetail.spu.SelectTypeEnum
import com.raldenex.pos.module.order.orderDetail.spu.SpuGroupItem
import com.raldenex.pos.module.order.orderDetail.spu.SpuSelectorItem
import com.raldenex.pos.module.order.orderDetail.spu.calculateTotalCount
import com.raldenex.pos.module.order.orderDetail.spu.calculateTotalPrice
import com.raldenex.pos.module.order.orderDetail.spu.getSpuGroupItems
import com.raldenex.pos.weigh.WeighUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt supplies the SavedStateHandle and both repositories; every other input comes from
 * navigation arguments.
 */
@HiltViewModel
class WeighingSkuViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    internal val permissionRepo: PermissionRepository,
    private val configRepository: ShopConfigRepository,
) : BaseViewModel() {

    /**
     * Falls back to 1 when no source is passed; the value is handed on unchanged to the order view
     * model in addToCart.
     */
    val sourceType: Int = savedStateHandle.get<Int>("arg_source") ?: 1
    /**
     * This is a required argument: construction throws a NullPointerException when "arg_cart_item"
     * is absent.
     */
    val targetCartItem: CartItem = savedStateHandle.get<CartItem>("arg_cart_item")!!

    /**
     * The activity arguments are all nullable; calWeightPrice reads activityCount only after it
     * finds a non-null activityDto.ext.
     */
    val activityDto = savedStateHandle.get<ShopActivityDto>("ARG_SHOP_ACTIVITY_DTO")
    val activityCount = savedStateHandle.get<Int>("ARG_SHOP_ACTIVITY_COUNT")
    val activityName = savedStateHandle.get<String>("ARG_SHOP_ACTIVITY_NAME")
    val activityPlatform = savedStateHandle.get<GroupBuyPlatformEnum>("ARG_SHOP_ACTIVITY_PLATFORM")

    val goodsUnit = targetCartItem.productInfo.getWeighUnit()
    /**
     * basePrice goes through toString so the BigDecimal keeps its printed decimal digits rather
     * than an exact binary expansion.
     */
    val unitPrice = WeighUtil.getWeightPrice(
        BigDecimal(targetCartItem.productInfo.basePrice.toString()),
        targetCartItem.productInfo.getWeighUnit()
    )

    /**
     * This is the raw scale or keyboard weight in goodsUnit; only setInputWeight changes it.
     */
    private val _inputWeight = MutableStateFlow<BigDecimal>(BigDecimal.ZERO)

    /**
     * 组件 liveData 数据加载
     */
    val mGroupItems = MutableLiveData<List<SpuGroupItem>>()

    /**
     * Recomputed each time mGroupItems is set; Eagerly starts collection at construction, so the
     * value is zero until the first list arrives.
     */
    val tareWeight: StateFlow<BigDecimal> =
        WeighingSkuViewModelSpecialInlinedMapClosure(mGroupItems.asFlow(), this)
            .stateIn(viewModelScope, SharingStarted.Eagerly, BigDecimal.ZERO)
    val tarePrice: StateFlow<BigDecimal> =
        WeighingSkuViewModelSpecialInlinedMapClosure2(mGroupItems.asFlow()).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            BigDecimal.ZERO
        )
    /**
     * Example: with peel on, a weight of 0.5 and a tare of 0.8 gives 0; with peel off, the result
     * is 0.5 whatever the tare.
     */
    val netWeight: StateFlow<BigDecimal> = combine(
        tareWeight, _inputWeight
    ) { tare, weight ->
        // net weight never drops below zero when the tare is subtracted
        if (isPeel) (weight - tare).coerceAtLeast(BigDecimal.ZERO) else weight
    }.stateIn(viewModelScope, SharingStarted.Eagerly, BigDecimal.ZERO)
    /**
     * Feeds addToCart as weightTotalPrice; the shown* flows below are separate values derived from
     * the same netWeight.
     */
    val weightPrice: StateFlow<BigDecimal> = WeighingSkuViewModelSpecialInlinedMapClosure3(netWeight, this).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        BigDecimal.ZERO
    )

    val shownWeightPrice: StateFlow<BigDecimal> = WeighingSkuViewModelSpecialInlinedMapClosure4(netWeight, this).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        BigDecimal.ZERO
    )
    /**
     * Each of these combines re-emits when either its weight price or tarePrice changes.
     */
    val shownFinalPrice: StateFlow<BigDecimal> = combine(
        shownWeightPrice, tarePrice, WeighingSkuViewModelShownFinalPriceClosure()
    ).stateIn(viewModelScope, SharingStarted.Eagerly, BigDecimal.ZERO)
    val finalPrice: StateFlow<BigDecimal> = combine(
        weightPrice, tarePrice, WeighingSkuViewModelFinalPriceClosure()
    ).stateIn(viewModelScope, SharingStarted.Eagerly, BigDecimal.ZERO)


    /**
     * Builds the groups with the shop's attribute sort order, restores the counts saved in the
     * order detail, then starts the permission check.
     */
    fun initData() {
        mGroupItems.value = targetCartItem.productInfo.getSpuGroupItems(
            true,
            configRepository.skuAttrSort
        ).toMutableList()
        updatePageByDetail()
        updatePageByDetail()
        checkPermission()
    }

    /**
     * Truncates to two decimals. Example: a unit price of 12.5 and a weight of 0.333 give 4.1625,
     * stored as 4.16. Without activity ext, the result is this total.
     */
    internal fun calWeightPrice(decimal: BigDecimal): BigDecimal {
        val totalPrice = unitPrice.multiply(decimal).setScale(2, RoundingMode.DOWN)
        val activityDto = activityDto?.ext ?: return totalPrice
        return when (activityDto.weightSaleType) {
            // Type 1 subtracts price × activityCount from the weight itself, then prices the rest.
            // Example: price 0.2, count 1, weight 0.5 gives 12.5 × 0.3 = 3.75.
            1 -> {
                val activityPrice = activityDto.price
                val priceFirst = activityPrice.multiply(BigDecimal.valueOf(activityCount!!.toLong()))
                when {
                    priceFirst >= decimal -> BigDecimal.ZERO
                    else -> unitPrice.multiply(decimal - priceFirst).setScale(2, RoundingMode.DOWN)
                }
            }
            // Type 0 subtracts price × activityCount from the money total, with a floor of zero.
            // Example: total 4.16, price 2, count 1 gives 2.16.
            0 -> {
                val activityPrice = activityDto.price
                val priceFirst = activityPrice.multiply(BigDecimal.valueOf(activityCount!!.toLong()))
                when {
                    priceFirst >= totalPrice -> BigDecimal.ZERO
                    else -> totalPrice - priceFirst
                }
            }
            else -> totalPrice
        }
    }

    /**
     * Only the first ingredient group is used; its attributeGroupId is tagged onto every attr, or
     * 0 when there is none.
     */
    private fun getGroupInfo(): AttributeGroupDto? {
        val productInfo = targetCartItem.productInfo
        val list = productInfo.ingredientGroups ?: return null
        return list.getOrNull(0)
    }

    fun setInputWeight(weight: BigDecimal) {
        _inputWeight.value = weight
    }

    /**
     * 详情页初始化数据
     */
    private fun updatePageByDetail() {
        val orderDetailInfo = targetCartItem.orderDetailInfo
        val groupItems = mGroupItems.value ?: return
        // Items are matched to saved attrs by both name and groupId; unmatched items keep their
        // current count.
        groupItems.forEach { spuGroupItem ->
            spuGroupItem.items?.forEach { itemData ->
                val findAttr =
                    orderDetailInfo.attrs.firstOrNull { it.attributeName == itemData.name && it.groupId == itemData.groupId }
                findAttr?.let { itemData.count = it.num }
            }
            updateItemAfterCountChanged(spuGroupItem)
        }
        // The groups are mutated in place, so the list is set again to notify observers and
        // re-drive the tare flows.
        mGroupItems.value = groupItems
        updateOrderDetail()
    }

    /**
     * 减少数量
     * @param pPosition group position
     * @param cPosition item position
     */
    fun reduceItemNum(pPosition: Int = 0, cPosition: Int) {
        val groups = mGroupItems.value ?: return
        val group = groups[pPosition]
        val items = groups[pPosition].items ?: return
        val item = items[cPosition]
        item.count -= 1
        updateItemAfterCountChanged(group)
        (items as MutableList<SpuSelectorItem>)[cPosition] = item
        mGroupItems.value = groups
        updateOrderDetail()
    }

    /**
     * 增加数量
     * @param pPosition group position
     * @param cPosition item position
     */
    fun addItemNum(pPosition: Int = 0, cPosition: Int) {
        val groups = mGroupItems.value ?: return
        val group = groups[pPosition]
        val items = groups[pPosition].items ?: return
        val item = items[cPosition]
        // Multi-select items stop adding once the group total reaches maxCount, for example at 3
        // of 3.
        if (item.selectTypeEnum == SelectTypeEnum.SELECT_MUL) {
            if (group.maxCount != null) {
                if (group.totalSelectCount >= group.maxCount!!) return //已满不可再加
            }
        } else {
            // A single-select item already chosen is ignored. In a full group, the first selected
            // item loses one count so the tap acts as a swap. Example: max 1, A chosen, tap B,
            // then A goes to 0 and B to 1.
            if (item.count != 0) return
            if (group.maxCount != null) {
                if (group.totalSelectCount > 0) { //已选
                    if (group.totalSelectCount == group.maxCount) { //已满已选
                        val findIndex = items.firstOrNull { it.count > 0 }
                        findIndex?.let { it.count -= 1 }
                    }
                }
            }
        }
        item.count += 1
        updateItemAfterCountChanged(group)
        (items as MutableList<SpuSelectorItem>)[cPosition] = item
        mGroupItems.value = groups
        updateOrderDetail()
    }

    /**
     * Recomputes the group totals, then sets itemStatus: 0 for unselected, 1 for reduce only, 2
     * for add allowed, 3 when both add and reduce are blocked. Example: multi-select with max 2
     * and total 2 gives 3 to each selected item.
     */
    private fun updateItemAfterCountChanged(group: SpuGroupItem) {
        // A group with null items returns here, so it skips the availability pass too.
        val checkedItems = group.items?.filter { it.count > 0 } ?: return
        group.totalSelectCount = checkedItems.calculateTotalCount()
        group.totalPrice = checkedItems.calculateTotalPrice()
        group.items?.forEach {
            if (it.count == 0) { //数量为空可以选择
                it.itemStatus = 0
            } else if (it.selectTypeEnum == SelectTypeEnum.SELECT_SINGLE) {
                it.itemStatus = 1
            } else {
                if (group.maxCount == null) { //最大数量是null，可以无限加
                    it.itemStatus = 2
                } else if (group.totalSelectCount < group.maxCount!!) { //最大数量不是null，没有超过最大数量，可以无限加
                    it.itemStatus = 2
                } else {
                    if (group.totalSelectCount == 1) { //最大数量不是null，超过了最大数量，如果是1份，可以减
                        it.itemStatus = 1
                    } else { //最大数量不是null，超过了最大数量，如果超过1份，不可加减
                        it.itemStatus = 3
                    }
                }
            }
        }

        // Excluded attr ids are gathered from every selected item in every group. Any item whose
        // id is in that set is then marked unavailable, across all groups.
        val mutableList = mutableListOf<Long>()
        val groups = mGroupItems.value ?: return
        for (AttrGroups in groups) {
            val flatMap = AttrGroups.items ?: continue
            flatMap.filter { it.count > 0 }.forEach {
                mutableList.addAll(targetCartItem.productInfo.getSelectedAttrExcludes(it.attrId))
            }
        }
        for (AttrGroups in groups) {
            val flatMap = AttrGroups.items ?: continue
            flatMap.forEach {
                it.isAvailable = !mutableList.contains(it.attrId)
            }
        }
    }

    /**
     * Only the first group is written back. Items with a non-zero status, meaning those with a
     * count, become attrs.
     */
    private fun updateOrderDetail() {
        val orderDetailInfo = targetCartItem.orderDetailInfo
        val groups = mGroupItems.value ?: return
        if (groups.isEmpty()) return
        val list = groups[0].items
        val newAttrs =
            list?.filter { it.itemStatus != 0 }?.map { OrderDetailDto.OrderDetailAttr(it.attrId, it.count, it.price, null, it.attrType, getGroupInfo()?.attributeGroupId ?: 0L, it.name, null, null, "", selectType = SelectTypeEnum.SELECT_MUL) }
        orderDetailInfo.attrs = newAttrs?.toMutableList() ?: mutableListOf()
        // Example: attrs at 1.5 × 2 and 3 × 1 give an attrPrice of 6.0 after keep2.
        orderDetailInfo.attrPrice =
            newAttrs?.map { it.price * it.num }.orEmpty().sum().keep2().toFloat()
    }

    /**
     * The Gson round-trip gives a separate OrderDetailDto, so the old instance is left unchanged.
     * Weight is stored in kilograms, converted from goodsUnit.
     */
    fun addToCart() {
        val weight = netWeight.value
        val cartItem = targetCartItem
        val orderDetailInfo = cartItem.orderDetailInfo
        val nOrderDetailInfo = Gson().fromJson(Gson().toJson(orderDetailInfo), OrderDetailDto::class.java)
        nOrderDetailInfo.weight = WeighUtil.getConvertUnitWeight(weight, goodsUnit, WeighUnitEnum.Kilogram)
        nOrderDetailInfo.weightTotalPrice = weightPrice.value
        nOrderDetailInfo.itemTotalPrice = finalPrice.value.toFloat()
        // targetCartItem gets the new detail even when getOrderViewModel returns null and nothing
        // is added.
        cartItem.orderDetailInfo = nOrderDetailInfo
        getOrderViewModel()?.addToCart(targetCartItem, sourceType)
    }

    /**
     * Runs in viewModelScope; a failure inside the launched block is routed to exceptionHandler.
     */
    private fun checkPermission(): Job = viewModelScope.launch(
        exceptionHandler,
        block = WeighingSkuViewModelCheckPermissionInlinedLaunchRequestClosure(this, this)
    )

    /**
     * Starts false and is internal, so code in the same module can set it.
     */
    internal val _isHasEditWeightPermission = MutableStateFlow(false)
    val isHasEditWeightPermission: StateFlow<Boolean> = _isHasEditWeightPermission

    private val _isNumberViewVisible = MutableStateFlow(false)
    val isNumberViewVisible: StateFlow<Boolean> = _isNumberViewVisible

    fun switchNumberViewVisible() {
        _isNumberViewVisible.value = !isNumberViewVisible.value
    }

    /**
     * Computed once at construction; ingredient groups that are null or empty hide the packing
     * section.
     */
    val showPackingMaterials = !targetCartItem.productInfo.ingredientGroups.isNullOrEmpty()
    /**
     * A null peel counts as false; netWeight checks this flag each time it recomputes.
     */
    val isPeel = targetCartItem.productInfo.peel == true
    public override fun onCleared() {
        super.onCleared()
        // Clears the group list when the view model is destroyed.
        mGroupItems.value = mutableListOf()
    }
}
