/*
 * Backs a screen for configuring a package product. The current CartItem sits in a StateFlow, and
 * its order detail's attrs are mapped onto the PackageSpuGroupItem rows in mGroupItems. Each add,
 * delete or replace of an attr works on a Gson deep copy of that detail, recomputes the prices,
 * republishes the item and then refreshes the rows. initData must run first: it stores a deep copy
 * of the incoming item as the origin that resetData and submitData restore from. Finished packages
 * either collect in cartItemsToAdd, capped by the activity count, and go to the order view model
 * together, or go straight to the cart or to the gift repository.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import dagger.hilt.android.lifecycle.HiltViewModel
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.keep2
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.repos.checkout.FulfillGiftRepository
import com.raldenex.pos.module.order.getOrderViewModel
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.GroupTypeEnum
import com.raldenex.pos.module.order.model.OrderDetailDto
import com.raldenex.pos.module.order.model.calculatePrice
import com.raldenex.pos.module.order.model.getFullName
import com.raldenex.pos.module.order.model.getItemTotalPrice
import com.raldenex.pos.module.order.model.hasAttrList
import com.raldenex.pos.module.order.model.isSameTo
import com.raldenex.pos.module.order.shopActivity.fullfil.FulfilLimit

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import logcat.LogPriority
import logcat.logcat

@HiltViewModel
class PackageSpuViewModel @Inject constructor(
    val fulfillGiftRepo: FulfillGiftRepository
) : BaseViewModel() {
    /**
     * Nullable, so every call on it uses a safe call and is skipped when no order view model is
     * available.
     */
    private val orderVm = getOrderViewModel()
    /**
     * Rows the screen renders. They are rebuilt from productInfo.groupList and then filled from
     * the current attrs by updatePageByOrderDetail.
     */
    val mGroupItems = MutableLiveData<MutableList<PackageSpuGroupItem>>()
    /**
     * Deep copy taken in initData. It is never handed to the flows, so later edits to the live
     * item cannot change it.
     */
    private var mOrigin: CartItem? = null
    /**
     * Source type passed to the cart. A value of 1 makes initData start the number input at the
     * item's skuCount, and 3 makes isFromActivity true.
     */
    private var mSourceType = 2
    /**
     * Upper bound that submitData checks against the summed skuCount of cartItemsToAdd.
     */
    private var mActivitySkuCount = 0

    //套餐商品
    private val _cartItem = MutableStateFlow<CartItem?>(null)
    /**
     * Read-only view. Writers replace the whole CartItem rather than mutating it in place.
     */
    val cartItem: StateFlow<CartItem?> get() = _cartItem

    //数字键盘输入数量
    private val _numberInputAmount = MutableStateFlow(1)
    /**
     * Quantity from the number pad. addItemToCart uses it as the skuCount.
     */
    val numberInputAmount: StateFlow<Int> get() = _numberInputAmount

    //待添加订单列表
    private val _cartItemsToAdd = MutableStateFlow<MutableList<CartItem>>(mutableListOf())
    /**
     * Exposed as a List while the backing value stays a MutableList that addItemToList rebuilds on
     * each call.
     */
    val cartItemsToAdd: StateFlow<List<CartItem>> get() = _cartItemsToAdd

    /**
     * Internal rather than private so that the blocks launched outside this class can emit
     * navigation-back events.
     */
    internal val _toBack =
        MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> =
        _toBack

    /**
     * Emission point for invalid-attribute events, readable through toInvalidAttrs.
     */
    internal val _toInvalidAttrs =
        MutableSharedFlow<ToInvalidAttrsModel>()
    val toInvalidAttrs: SharedFlow<ToInvalidAttrsModel> =
        _toInvalidAttrs


    /**
     * The order matters: _cartItem must be set before updatePageByOrderDetail runs, because it
     * reads cartItem.value and returns early on null. Groups become an empty list when groupList
     * is null.
     */
    fun initData(cartItem: CartItem, type: Int, amount: Int) {
        // The Gson round trip gives a deep copy, so edits to attrs on the live item never reach
        // the origin.
        mOrigin = Gson().fromJson(Gson().toJson(cartItem), CartItem::class.java)
        mActivitySkuCount = amount
        mSourceType = type
        _cartItem.value = cartItem
        mGroupItems.value = cartItem.productInfo.groupList?.map { it.getPackageSpuGroupItem() }
            ?.toMutableList() ?: mutableListOf()
        updatePageByOrderDetail()

        // Type 1 starts the input at the item's existing skuCount; every other type starts it at
        // 1.
        if (type == 1) {
            setNumberInputViewNum(cartItem.orderDetailInfo.skuCount)
        } else {
            setNumberInputViewNum(1)
        }
    }

    fun getActivitySkuCount() = mActivitySkuCount

    fun setNumberInputViewNum(amount: Int) {
        _numberInputAmount.value = amount
    }

    /**
     * 加入待添加列表
     */
    private fun addItemToList(num: Int) {
        // The detail is deep-copied so that the current cartItem is left unchanged. The copy takes
        // its attrs from the current item and only its skuCount from a matching list entry.
        val currentCartItem = cartItem.value ?: return
        val orderDetail = Gson().fromJson(
            Gson().toJson(currentCartItem.orderDetailInfo),
            OrderDetailDto::class.java
        )
        var isContainSameItem = false
        val newList = cartItemsToAdd.value.map { cartItem ->
            if (cartItem.isSameTo(currentCartItem)) {
                isContainSameItem = true

                // Merges counts into the matching entry: an existing skuCount of 2 plus num 3
                // gives 5, and the total price is then recomputed for 5.
                orderDetail.skuCount = cartItem.orderDetailInfo.skuCount + num
                orderDetail.itemTotalPrice = orderDetail.getItemTotalPrice()
                cartItem.copy(orderDetailInfo = orderDetail)
            } else {
                cartItem
            }
        }.toMutableList()

        // With no entry matching by isSameTo, the current item is appended with skuCount set to
        // num.
        if (!isContainSameItem) {
            orderDetail.skuCount = num
            orderDetail.itemTotalPrice = orderDetail.getItemTotalPrice()
            newList.add(currentCartItem.copy(orderDetailInfo = orderDetail))
        }
        _cartItemsToAdd.value = newList
    }

    /**
     * 根据OrderDetail的属性映射到界面
     */
    private fun updatePageByOrderDetail() {
        val orderDetail = cartItem.value?.orderDetailInfo ?: return
        val groupList = mGroupItems.value ?: return
        // Recomputes every row's showNum from the attrs that match its full name, groupId and
        // skuId (as attrId). Each attr contributes num / addCount, so num 4 with addCount 2 counts
        // as 2.
        for (group in groupList) {

            group.items?.forEach { item ->
                val attrs = orderDetail.attrs.filter {
                    it.getFullName() == item.getFullName() && it.groupId == item.groupId && it.attrId == item.skuId
                }
                item.showNum = attrs.map { it.num / it.addCount }.sum()
                group.updateItem()
            }

            // Keeps the attrs that belong to this group by groupName and groupId.
            group.groupAttrs = orderDetail.attrs.filter {
                it.groupName == group.groupName && it.groupId == group.groupId
            }.toMutableList()
        }
        // Reassigning the same list notifies LiveData observers even though the rows were mutated
        // in place.
        mGroupItems.value = groupList
    }

    fun getCartItemsToAddTotalCount() = _cartItemsToAdd.value.sumOf { it.orderDetailInfo.skuCount }

    /**
     * 确认
     */
    fun submitData(num: Int) {
        // Nothing is added when validation fails or when the list already holds mActivitySkuCount
        // or more. The cap is checked before num is added, so a total of 2 with num 2 yields 4.
        if (!canSubmit()) {
            return
        }
        if (getCartItemsToAddTotalCount() >= mActivitySkuCount) {
            return
        }
        addItemToList(num)
        // After the package is queued, the live item is reset to the origin's detail and the rows
        // are rebuilt, so the page starts clean for the next package.
        val orderDetail = Gson().fromJson(
            Gson().toJson(mOrigin?.orderDetailInfo),
            OrderDetailDto::class.java
        ) ?: return

        val cartItem = cartItem.value
        _cartItem.value = cartItem?.copy(orderDetailInfo = orderDetail)

        mGroupItems.value = cartItem?.productInfo?.groupList?.map { it.getPackageSpuGroupItem() }
            ?.toMutableList() ?: mutableListOf()
        updatePageByOrderDetail()
    }


    /**
     * 能否保存
     */
    private fun canSubmit() = canSubmitOuter() && canSubmitInner()

    private fun canSubmitOuter(): Boolean {
        // Starts at false. The launched block receives the reference, and this method returns true
        // only if it holds true when read.
        val canSubmit = AtomicReference<Boolean?>(false)
        viewModelScope.launch(
            exceptionHandler,
            block = PackageSpuViewModelCanSubmitOuterInlinedLaunchRequestClosure(this, this, canSubmit)
        )
        return canSubmit.get() == true
    }

    private fun canSubmitInner(): Boolean {
        val cartItem = cartItem.value ?: return false
        val orderDetail = cartItem.orderDetailInfo
        // Attrs are checked in order, and the first group item below its minCount stops the check.
        // For example, minCount 2 with totalSelectCount 0 gives toBuyCount 2, so the text asks for
        // groupName followed by 2份.
        orderDetail.attrs.forEach { attr ->
            val groupItems = PackageUtil.getGroupItems(attr)
            groupItems.forEachIndexed { index, item ->
                if (item.totalSelectCount < item.minCount) {
                    // 不符合最低购买数量
                    val groupName = item.groupName
                    val parentGroupName = attr.groupName
                    val toBuyCount = item.minCount - item.totalSelectCount
                    val selectName = if (attr.skuName == null) {
                        attr.attributeName
                    } else {
                        "${attr.attributeName}(${attr.skuName})"
                    }
                    val toBuyGroupName = "${groupName}${toBuyCount}" + "份"
                    val toastText =
                        "【${parentGroupName}】分组下的${selectName}" + "还需选择${toBuyGroupName}"


                    // Both the selected name and the missing-quantity phrase are coloured red.
                    // Each is located by its first occurrence in the message text.
                    val spannableStr = SpannableString(toastText)
                    val nameColorSpan = ForegroundColorSpan(Color.parseColor("#DC1E37"))
                    val groupColorSpan = ForegroundColorSpan(Color.parseColor("#DC1E37"))

                    val nameStartIndex = toastText.indexOf(selectName)
                    val groupStartIndex = toastText.indexOf(toBuyGroupName)

                    spannableStr.setSpan(
                        nameColorSpan,
                        nameStartIndex,
                        nameStartIndex + selectName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStr.setSpan(
                        groupColorSpan,
                        groupStartIndex,
                        groupStartIndex + toBuyGroupName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The styled message is handed, with the attr and the item index, to a
                    // launched block before false is returned.
                    viewModelScope.launch(
                        exceptionHandler,
                        block = PackageSpuViewModelClosure(this, attr, this, spannableStr, index)
                    )
                    return false
                }
            }
        }
        // 没有任何属性时不可提交
        return orderDetail.attrs.isNotEmpty()
    }

    /**
     * 更新item总数和总价
     */
    private fun PackageSpuGroupItem.updateItem() {
        // The totals cover only the rows with showNum above 0. totalPrice is the sum of addPrice ×
        // showNum, passed through keep2 and converted to Float.
        if (items.isNullOrEmpty()) return
        val itemsSelected = items?.filter { it.showNum > 0 } ?: return
        this.totalSelectCount = itemsSelected.sumOf { it.showNum }
        this.totalPrice =
            itemsSelected.map { it.addPrice * it.showNum }.sum().keep2().toFloat()
        // Status 0 marks an unselected row. Status 1 marks a selected row that is FIXED or in a
        // group whose maxCount is 1. Status 2 marks any other selected row.
        items?.forEach { item ->
            if (item.showNum == 0) {
                item.itemStatus = 0
                return@forEach
            }
            if (item.groupTypeEnum == GroupTypeEnum.FIXED) {
                item.itemStatus = 1
                return@forEach
            }

            if (maxCount != null && maxCount == 1) {
                item.itemStatus = 1
                return@forEach
            }
            item.itemStatus = 2
        }
    }

    /**
     * 删除单个商品属性
     * isClear 清除同商品同分组下，不同活动的同商品属性
     */
    fun deletePkgAttr(attr: OrderDetailDto.OrderDetailAttr, isClear: Boolean = false) {
        // Works on a deep copy and republishes it, so observers of cartItem see a new value.
        val currentCartItem = cartItem.value ?: return
        val orderDetail = Gson().fromJson(
            Gson().toJson(currentCartItem.orderDetailInfo),
            OrderDetailDto::class.java
        )
        // With isClear, the match also requires equal packageAttrs, which limits the deletion to
        // the entry from the same package attrs.
        val delIndex = orderDetail.attrs.indexOfFirst {
            var eq = true
            if (isClear) {
                eq = it.packageAttrs == attr.packageAttrs
            }
            it.groupId == attr.groupId && it.getFullName() == attr.getFullName() && eq
        }

        // A num above 1 is decremented by one; a num of exactly 1 removes the entry. No match
        // returns before any price is recomputed.
        orderDetail.attrs.getOrNull(delIndex)?.apply {
            if (num > 1) {
                num = num.minus(1)
                return@apply
            }
            orderDetail.attrs.removeAt(delIndex)
        } ?: return
        orderDetail.attrPrice = orderDetail.attrs.calculatePrice()
        orderDetail.itemTotalPrice = orderDetail.getItemTotalPrice()
        _cartItem.value = currentCartItem.copy(orderDetailInfo = orderDetail)
        updatePageByOrderDetail()
    }

    /**
     * Replaces the first attr marked isToEdit that has the same attributeName, then recomputes
     * attrPrice and itemTotalPrice.
     */
    fun replacePkgAttr(newPkgAttr: OrderDetailDto.OrderDetailAttr) {
        val currentCartItem = cartItem.value ?: return
        val orderDetail = Gson().fromJson(
            Gson().toJson(currentCartItem.orderDetailInfo),
            OrderDetailDto::class.java
        )
        val index = orderDetail.attrs.indexOfFirst {
            it.isToEdit && newPkgAttr.attributeName == it.attributeName
        }
        orderDetail.attrs[index] = newPkgAttr
        orderDetail.attrPrice = orderDetail.attrs.calculatePrice()
        orderDetail.itemTotalPrice = orderDetail.getItemTotalPrice()
        _cartItem.value = currentCartItem.copy(orderDetailInfo = orderDetail)
        updatePageByOrderDetail()
    }

    fun addPkgAttr(newPkgAttr: OrderDetailDto.OrderDetailAttr) {
        val currentCartItem = cartItem.value ?: return
        val orderDetail = Gson().fromJson(
            Gson().toJson(currentCartItem.orderDetailInfo),
            OrderDetailDto::class.java
        )

        // Only the group whose name and id match the new attr is touched. A product with an attr
        // list always gets a separate entry; any other product increments num on an existing entry
        // with the same attrId.
        mGroupItems.value?.forEach { group ->
            if (group.groupName == newPkgAttr.groupName && group.groupId == newPkgAttr.groupId) {
                logcat(LogPriority.DEBUG) { "attrType:${newPkgAttr.attrType}" }
                val product = appViewModel.getProductFromList(newPkgAttr.attrId)
                if (product != null && product.hasAttrList()) {
                    // 多属性商品
                    orderDetail.attrs.add(newPkgAttr)
                } else {
                    val index = orderDetail.attrs.indexOfFirst {
                        it.groupName == group.groupName && it.groupId == group.groupId && it.attrId == newPkgAttr.attrId
                    }
                    if (index > -1) {
                        orderDetail.attrs[index].num = orderDetail.attrs[index].num.plus(1)
                    } else {
                        orderDetail.attrs.add(newPkgAttr)
                    }
                }
                // Groups without a maxCount skip the overflow trim.
                val maxCount = group.maxCount ?: return@forEach
                // 满足分组的最大数量
                val maxNum = orderDetail.attrs.filter {
                    it.groupId == group.groupId
                }.sumOf { it.num }
                // Overflow trims the group's first entry. With maxCount 2 and entries of num 2 and
                // 1, the total is 3, so the first entry drops by addCount. Entries at num 1, or
                // that reach 0, are removed.
                if (maxCount < maxNum) {
                    val adIndex = orderDetail.attrs.indexOfFirst {
                        it.groupName == group.groupName && it.groupId == group.groupId
                    }
                    orderDetail.attrs.getOrNull(adIndex)?.apply {
                        if (num > 1) {
                            num = num.minus(this.addCount)
                            if (num == 0) {
                                orderDetail.attrs.removeAt(adIndex)
                            }
                        } else {
                            orderDetail.attrs.removeAt(adIndex)
                        }
                    }
                }
            }
        }
        orderDetail.attrPrice = orderDetail.attrs.calculatePrice()
        orderDetail.itemTotalPrice = orderDetail.getItemTotalPrice()
        _cartItem.value = currentCartItem.copy(orderDetailInfo = orderDetail)
        updatePageByOrderDetail()
    }

    /**
     * Clears the queued packages and reruns initData with the origin, restoring the source type
     * and the activity count as well.
     */
    fun resetData() {
        _cartItemsToAdd.value = mutableListOf()
        mOrigin?.let {
            initData(it,mSourceType,mActivitySkuCount)
        }
    }

    fun addItemToCart(type: Int, fulfilLimit: FulfilLimit) {
        if (!canSubmit()) {
            return
        }
        val currentCartItem = cartItem.value ?: return
        val isAddSucc = AtomicReference<Boolean?>(true)
        // Copies the detail with the number-pad quantity and recomputes its total price for that
        // count.
        val orderDetail =
            currentCartItem.orderDetailInfo.copy(skuCount = _numberInputAmount.value).apply {
                itemTotalPrice = this.getItemTotalPrice()
            }

        // Type 4 sends the package to the gift repository and records whether it was accepted.
        // Other types go to the order view model, and isAddSucc stays true.
        if (type == 4) {
            isAddSucc.set(
                fulfillGiftRepo.addTempFulfillGiftGoods(
                    currentCartItem.copy(orderDetailInfo = orderDetail),
                    orderDetail.skuCount,
                    fulfilLimit
                )
            )
        } else {
            orderVm?.addToCart(currentCartItem.copy(orderDetailInfo = orderDetail), mSourceType)
        }


        viewModelScope.launch(
            exceptionHandler,
            block = PackageSpuViewModelAddItemToCartInlinedLaunchRequestClosure(this, this, isAddSucc)
        )
    }

    /**
     * Queued packages go to the order view model in one call, and the first cart position is
     * selected.
     */
    fun addListToCart() {
        orderVm?.addListToCart(cartItemsToAdd.value)
        orderVm?.setSelectedCartPosition(0)
        viewModelScope.launch(
            exceptionHandler,
            block = PackageSpuViewModelAddListToCartInlinedLaunchRequestClosure(this, this)
        )
    }

    fun isFromActivity(): Boolean = mSourceType == 3

    public override fun onCleared() {
        super.onCleared()
        // Empties the queued packages when the view model is cleared.
        _cartItemsToAdd.value = mutableListOf()
    }
}
