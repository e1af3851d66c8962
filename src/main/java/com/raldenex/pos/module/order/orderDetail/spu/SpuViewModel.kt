/*
 * Drives a product options screen where a cart item's SKU and attribute groups are picked before
 * adding it to the cart. initData must run first: it keeps a JSON deep copy of the item in
 * mOrigin, builds the selectable groups and marks what the item's detail already holds. addItemNum
 * and reduceItemNum change counts in mGroupItems, updateItemAfterCountChanged recomputes group
 * totals, states and exclusions, and updateOrderDetail rebuilds the order detail from the
 * selection. submitData gathers finished configurations into cartItemsToAdd and resets the
 * selection, while addItemToCart and addListToCart hand items to the repositories and emit on
 * toBack.
 */
package com.raldenex.pos.module.order.orderDetail.spu

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.repos.CartRepository
import com.raldenex.pos.data.repos.ShopConfigRepository
import com.raldenex.pos.data.repos.checkout.FulfillGiftRepository
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.OrderDetailDto
import com.raldenex.pos.module.order.model.getSelectedAttrExcludes
import com.raldenex.pos.module.order.model.getFulFilItemTotalPrice
import com.raldenex.pos.module.order.model.getItemTotalPrice
import com.raldenex.pos.module.order.model.isSameTo
import com.raldenex.pos.module.order.shopActivity.fullfil.FulfilLimit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SpuViewModel @Inject constructor(
    val configRepository: ShopConfigRepository,
    val fulfillGiftRepo: FulfillGiftRepository,
    val cartRepo: CartRepository
) : BaseViewModel() {
    /**
     * Source type passed to addToCart; in initData a value of 1 preloads the quantity from the
     * item's own skuCount.
     */
    private var mSourceType = 2

    /**
     * Upper bound on the combined quantity in cartItemsToAdd; while it is 0, submitData never adds
     * anything.
     */
    private var mActivitySkuCount: Int = 0


    private val _cartItem = MutableStateFlow<CartItem?>(null)
    val cartItem: StateFlow<CartItem?> = _cartItem


    val mGroupItems = MutableLiveData<List<SpuGroupItem>>()

    private val _cartItemsToAdd = MutableStateFlow<List<CartItem>>(mutableListOf())
    val cartItemsToAdd: StateFlow<List<CartItem>> = _cartItemsToAdd

    private val _numberInputAmount = MutableStateFlow(1)
    val numberInputAmount: StateFlow<Int> = _numberInputAmount


    /**
     * No replay and no buffer, so emit waits for active collectors and a value emitted with none
     * is lost.
     */
    private val _toBack: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val toBack: SharedFlow<Boolean> = _toBack

    /**
     * Independent snapshot of the item passed to initData, used by submitData and resetData to
     * restore the starting state.
     */
    private var mOrigin: CartItem? = null

    fun getActivitySkuCount(): Int {
        return mActivitySkuCount
    }

    fun initData(
        cartItem: CartItem, type: Int, activitySkuCount: Int
    ) {
        mSourceType = type
        mActivitySkuCount = activitySkuCount
        // Serializing and parsing back gives an object graph that shares nothing with the incoming
        // item.
        val gson =
            Gson().fromJson(Gson().toJson(cartItem), CartItem::class.java)
        mOrigin = gson
        _cartItem.value = cartItem
        if (type == 1) {
            setNumberInputViewNum(cartItem.orderDetailInfo.skuCount)
        } else {
            setNumberInputViewNum(1)
        }

        // Groups start unselected and are then filled from the item's detail by
        // updatePageByDetail.
        mGroupItems.value = cartItem.productInfo.getSpuGroupItems(false, configRepository.skuAttrSort).toMutableList()

        updatePageByDetail()
    }

    fun setNumberInputViewNum(amount: Int) {
        _numberInputAmount.value = amount
    }

    /**
     * 添加item到list
     */
    private fun addItemToList(amount: Int) {
        val item = cartItem.value ?: return
        // The detail is cloned through JSON so setting skuCount here leaves the current item
        // untouched.
        val itemStr = Gson().toJson(item.orderDetailInfo)
        val gsonItem = Gson().fromJson(itemStr, OrderDetailDto::class.java)
        gsonItem.skuCount = amount
        gsonItem.itemTotalPrice = gsonItem.getItemTotalPrice()

        val newItemData = item.copy(orderDetailInfo = gsonItem)
        var match = false
        // An entry matching by isSameTo absorbs the new quantity: an entry with skuCount 2 plus a
        // submit of 3 becomes one entry of 5, not two entries.
        val newListToAdd = _cartItemsToAdd.value.map {
            val transItem = it
            if (it.isSameTo(newItemData)) {
                match = true
                val str = Gson().toJson(transItem.orderDetailInfo)
                val gsonT = Gson().fromJson(str, OrderDetailDto::class.java)
                gsonT.skuCount += newItemData.orderDetailInfo.skuCount
                gsonT.itemTotalPrice = gsonT.getItemTotalPrice()
                transItem.copy(orderDetailInfo = gsonT)
            } else {
                transItem
            }
        }.toMutableList()
        if (!match) newListToAdd.add(newItemData)

        _cartItemsToAdd.value = newListToAdd
    }


    /**
     * 根据detail的属性来设置选中项数
     */
    private fun updatePageByDetail() {
        // Restores child counts from the detail; returns early if there is no item or no group
        // list yet.
        val detail = cartItem.value?.orderDetailInfo
            ?: return
        val groupList = mGroupItems.value
            ?: return
        groupList.forEachIndexed { index, parentItem ->
            if (parentItem.isSkuGroup) parentItem.items?.forEachIndexed { sIndex, childItem ->
                if (childItem.attrId == detail.skuId) {
                    // addItemNum ignores a single-select child that is already counted, so
                    // repeated syncs do not raise the SKU count past 1.
                    addItemNum(index, sIndex)
                }
            }
            parentItem.items?.forEach { childItem ->
                detail.attrs.find {
                    it.attrId == childItem.attrId
                            //对于多个相同的商品属性id
                            //根据attr分组名和额外集合id分组，可以做区分
                            //分别是attrInfo.attributeName和attr的name(为产品服务外置商品的名字)
                            //和attrGroup.name
                            //和attrGroup.groupId
                            && it.attributeName == childItem.name
                            && it.groupName == childItem.groupName
                            && it.groupId == childItem.groupId
                }?.let {
                    // The count comes straight from the detail, replacing whatever the child held.
                    childItem.count = it.num
                }
            }

            parentItem.updateItemAfterCountChanged()
        }
        mGroupItems.value = groupList
    }

    //获取与选择列表总商品数量
    fun getCartItemsToAddTotalCount(): Int {
        // Returns 0 for an empty list.
        return _cartItemsToAdd.value.sumOf { it.orderDetailInfo.skuCount }
    }

    fun submitData(num: Int) {
        viewModelScope.launch(exceptionHandler) {
            if (!canSubmit()) {
                return@launch
            }

            // Only the total already gathered is compared, before num is added: with a limit of 3
            // and 2 gathered, a submit still goes ahead.
            if (getCartItemsToAddTotalCount() >= mActivitySkuCount) {
                return@launch
            }

            addItemToList(num)
            //复制一份原始详情，重置当前选择
            val gsonDetail =
                Gson().fromJson(Gson().toJson(mOrigin?.orderDetailInfo), OrderDetailDto::class.java)
                    ?: return@launch
            _cartItem.value = cartItem.value?.copy(orderDetailInfo = gsonDetail)

            // Rebuilding from the original product info clears every count, so the next
            // configuration starts fresh.
            mGroupItems.value = mOrigin?.productInfo?.let {
                it.getSpuGroupItems(false, configRepository.skuAttrSort).toMutableList()
            }

            updatePageByDetail()
        }
    }

    /**
     * 判断每个组件的数量是否满足条件
     */
    private fun canSubmit(): Boolean {
        // The first group below its minimum shows a toast and blocks; with no group list,
        // submitting is allowed.
        return mGroupItems.value?.let { it ->
            it.forEach {
                if (it.totalSelectCount < it.minCount) {
                    showToast("请选择至少${it.minCount}份${it.groupName}")
                    return false
                }
            }
            true
        } ?: true
    }

    /**
     * 数量变更后，更新该分组的总数、总价与各子项状态
     */
    fun SpuGroupItem.updateItemAfterCountChanged() {
        // Totals count only children with count above 0; a group with a null items list returns
        // before states or exclusions change.
        this.items?.filter { it.count > 0 }?.let {
            this.totalSelectCount = it.calculateTotalCount()
            this.totalPrice = it.calculateTotalPrice()
        }?.also { selectItem ->
            /**
             * 设置列表所有Item的状态
             *
             * 0: 未选中 (count == 0)
             * 1: 单选已选中，或已选满且总数为1
             * 2: 可继续添加
             * 3: 已选满，不可再加
             */
            val totalSelectCount = this.totalSelectCount
            val maxCount = this.maxCount

            this.items?.forEach { childItem ->
                childItem.itemStatus = when {
                    // For example with maxCount 3, a selected child shows 2 while the total is 2
                    // and 3 once it reaches 3; with maxCount 1 and total 1 it shows 1.
                    childItem.count == 0 -> 0

                    childItem.selectTypeEnum == SelectTypeEnum.SELECT_SINGLE -> 1
                    maxCount == null -> 2
                    totalSelectCount < maxCount -> 2
                    totalSelectCount == 1 -> 1
                    else -> 3
                }
            }
        } ?: return

        //当总选项变更时，如果有排除项，更新可选与不可选状态
        val excludeIds = mutableListOf<Long>()
        // Exclusions are collected from the selected children of every group, not just the
        // receiver, and then applied to all children.
        mGroupItems.value?.forEach { groupItem ->
            groupItem.items?.filter { it.count > 0 }?.forEach { childItem ->
                excludeIds.addAll(cartItem.value?.productInfo?.getSelectedAttrExcludes(childItem.attrId)
                    ?: mutableListOf())
            }
        } ?: return

        mGroupItems.value?.forEach { groupItem ->
            groupItem.items?.forEach { childItem ->
                childItem.isAvailable = !excludeIds.contains(childItem.attrId)
            }
        } ?: return
    }

    /**
     * 某个item数量减一
     */
    fun reduceItemNum(pPosition: Int, cPosition: Int) {
        // Decrements without a lower bound check, then rebuilds the order detail before publishing
        // the list.
        val groupList = mGroupItems.value
            ?: return

        val group = groupList[pPosition]
        //找到子items的内容
        val childList = groupList[pPosition].items
            ?: return

        //更新数量
        val child = childList[cPosition]
        child.count--

        //更新列表的选项状态
        group.updateItemAfterCountChanged()

        //复写到list
        (childList as MutableList<SpuSelectorItem>)[cPosition] = child

        updateOrderDetail()

        mGroupItems.value = groupList
    }

    /**
     * 某个item数量加一
     */
    fun addItemNum(pPosition: Int, cPosition: Int) {
        val groupList = mGroupItems.value
            ?: return
        val group = groupList[pPosition]
        //找到子items的内容
        val childList = groupList[pPosition].items
            ?: return
        //更新数量
        val child = childList[cPosition]
        // Multi-select refuses to add once the group total reaches maxCount; with no maxCount
        // there is no limit.
        when (child.selectTypeEnum) {
            //多选
            SelectTypeEnum.SELECT_MUL -> {
                if (group.maxCount != null) {
                    if (group.totalSelectCount >= group.maxCount!!) {
                        return
                    }
                }
            }
            // 单选
            else -> {
                // Single-select ignores a child already counted; in a full limited group the first
                // counted child gives up one, so with maxCount 1, tapping B while A is 1 leaves A
                // at 0 and B at 1.
                if (child.count != 0) return
                if (group.maxCount != null) {
                    //之针对有限制选项件数的目前已有选项则需要做处理
                    if (group.totalSelectCount > 0) {
                        //假如当前选项已满，需要把旧的一项减一，方可开启下方代码去加新的一项
                        if (group.totalSelectCount == group.maxCount) {
                            val totalRemove =
                                childList.find { it -> it.count > 0 }
                            if (totalRemove != null) totalRemove.count--
                        }
                    }
                }
            }
        }
        // Unlike reduceItemNum, this does not call updateOrderDetail, which keeps it usable from
        // updatePageByDetail.
        child.count++

        //更新列表的选项状态
        group.updateItemAfterCountChanged()
        //复写到list
        (childList as MutableList<SpuSelectorItem>)[cPosition] = child

        mGroupItems.value = groupList
    }

    /**
     * 更新当前orderDetail
     */
    fun updateOrderDetail() {
        // Works on a JSON clone of the current detail, and returns if there is none.
        val itemData = this.cartItem.value
        val groupList = mGroupItems.value
        val gsonDetail = Gson().fromJson(
            Gson().toJson(itemData?.orderDetailInfo), OrderDetailDto::class.java
        ) ?: return

        val attrs = mutableListOf<OrderDetailDto.OrderDetailAttr>()
        groupList?.forEach { group ->
            group.items?.forEach { item ->
                if (item.itemStatus != 0) {
                    // The selected SKU child sets the detail's SKU fields; every other counted
                    // child becomes an attr entry.
                    if (item.isSku) {
                        gsonDetail.skuName = item.name
                        gsonDetail.skuPrice = item.price
                        gsonDetail.skuId = item.attrId
                    } else {
                        attrs.add(
                            OrderDetailDto.OrderDetailAttr(
                                attrId = item.attrId,
                                num = item.count,
                                price = item.price,
                                attrType = item.attrType,
                                groupId = group.groupId,
                                attributeName = item.name,
                                spuId = null,
                                skuName = null,
                                groupName = item.groupName,
                                selectType = group.selectTypeEnum
                            )
                        )
                    }
                }
            }
        }
        // Every attr built here has a null skuName, so all of them enter attrPrice: price 1.5 x 2
        // plus 3.0 x 1 gives 6.0 before keep2.
        gsonDetail.attrs = attrs
        //这里是做最终的额外项总结
        gsonDetail.attrPrice =
            attrs.filter { it.skuName.isNullOrEmpty() }
                .map { it.price * it.num }.sum().keep2().toFloat()
        gsonDetail.itemTotalPrice = gsonDetail.getItemTotalPrice()

        _cartItem.value = cartItem.value?.copy(orderDetailInfo = gsonDetail)

        // Resyncs the groups from the rebuilt detail so counts and states match what was
        // published.
        updatePageByDetail()
    }

    fun addItemToCart(type: Int, limit: FulfilLimit) {
        viewModelScope.launch(exceptionHandler) {
            if (!canSubmit()) return@launch
            val item = cartItem.value
                ?: return@launch

            // The quantity comes from the number input, not from the detail's own skuCount.
            val copied = item.copy(
                orderDetailInfo = item.orderDetailInfo.copy(
                    skuCount = this@SpuViewModel.numberInputAmount.value
                )
            )

            val dto = copied.orderDetailInfo
            dto.itemTotalPrice =
                if (type == 4) dto.getFulFilItemTotalPrice(
                    limit.isAttrsFree
                )
                else dto.getItemTotalPrice()

            // Type 4 goes to the fulfil gift repository, priced with the limit's free-attr rule,
            // and its result is emitted; any other type adds to the cart and always emits true.
            val success = if (type == 4) {
                fulfillGiftRepo.addTempFulfillGiftGoods(
                    copied,
                    copied.orderDetailInfo.skuCount, limit
                )
            } else {
                cartRepo.addToCart(
                    copied,
                    mSourceType
                )
                true
            }
            _toBack.emit(success)
        }
    }

    /**
     * Sends every gathered configuration at once, selects cart position 0, then signals the screen
     * to go back.
     */
    fun addListToCart() {
        viewModelScope.launch(exceptionHandler) {
            cartRepo.addListToCart(this@SpuViewModel.cartItemsToAdd.value)
            cartRepo.selectCartPosition(0)
            _toBack.emit(true)
        }
    }

    fun resetData() {
        // Clears the gathered list and groups first; if mOrigin is null, the reset stops after
        // clearing.
        onCleared()
        initData(
            mOrigin ?: return,
            mSourceType,
            mActivitySkuCount
        )
    }

    /**
     * Made public so resetData can reuse the clearing; the framework also calls it when the model
     * is discarded.
     */
    public override fun onCleared() {
        super.onCleared()
        _cartItemsToAdd.value = mutableListOf()
        mGroupItems.value = mutableListOf()
    }
}
