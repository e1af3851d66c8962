/*
 * Manages the choice of fulfil-gift items for the current pre-order. The gift activity is read
 * from PreOrderRepository, and its products are matched against the app-wide product list. Default
 * gifts can be pushed straight into the cart, while manual picks collect in a temporary StateFlow
 * list. The usual flow is to call initSelectedGoods to seed that list from the cart, add or remove
 * items, then call confirmSelectFulfillGiftGoods to write it back to CartRepository; clear resets
 * the temporary state.
 */
package com.raldenex.pos.data.repos.checkout

import com.google.gson.Gson
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.addItem
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.data.repos.CartRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.response.FulfillGiftActivityDto
import com.raldenex.pos.data.response.FulfillGiftProductDto
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.FulfillGiftActivityModel
import com.raldenex.pos.module.order.model.FulfillGiftGoodsModel
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.module.order.model.ProductEnum
import com.raldenex.pos.module.order.model.getFulFilItemTotalPrice
import com.raldenex.pos.module.order.model.isSameTo
import com.raldenex.pos.module.order.model.toCartItem
import com.raldenex.pos.module.order.shopActivity.fullfil.FulfilLimit
import com.raldenex.pos.utils.FindGoodsUtil

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import logcat.logcat

class FulfillGiftRepository @Inject constructor(
    val preOrderRepo: PreOrderRepository,
    val cartRepo: CartRepository,
) : BaseRepository() {

    // 商品列表
    private val _tempFulfillGiftGoods = MutableStateFlow<List<CartItem>>(arrayListOf())
    /**
     * Read-only view of the pending gift picks; only this class writes to it.
     */
    val tempFulfillGiftGoods: StateFlow<List<CartItem>> = _tempFulfillGiftGoods

    private var lastFulfillGiftGoods: List<CartItem> = arrayListOf()

    /**
     * -1 means no confirmed activity; confirmSelectFulfillGiftGoods sets it and clear resets it.
     */
    private var lastFulfillGiftActivityId: Long = -1L

    // 获取满赠活动
    fun getActivity(): FulfillGiftActivityDto? {
        val preOrderInfo = preOrderRepo.preOrder.value ?: return null

        val activityList = preOrderInfo.activityList ?: return null

        // Only the first activity whose type is FULFIL_GIFT is used; the result is null if there
        // is no pre-order, no activity list or no match.
        return activityList.find { item -> item.type == DiscountTypeEnum.FULFIL_GIFT.value }
    }

    // 获得层级化满赠活动
    fun getMappedActivity(): FulfillGiftActivityModel? {
        val curActivity = getActivity() ?: return null
        // Products not found in the loaded product list are dropped, so goodsList can be shorter
        // than productList.
        val tempGoodsList = curActivity.productList.mapNotNull {
            return@mapNotNull getMappedProduct(it)
        }
        logcat { "满赠:mappedGoodsList:$tempGoodsList" }
        return FulfillGiftActivityModel(curActivity, tempGoodsList)
    }

    private fun getDefaultGoodsList(): List<FulfillGiftGoodsModel> {
        val mappedActivity = getMappedActivity() ?: return emptyList()

        // The activity counts as selected unless selected is explicitly false and
        // chooseAction.type is 1; a null selected flag counts as selected.
        val activityIsSelected =
            mappedActivity.activityDto.selected != false || mappedActivity.activityDto.chooseAction.type != 1

        if (!activityIsSelected) return emptyList()

        // Only plain items are preselected: they must be flagged as default, have no attribute,
        // ingredient or practice groups, and not be a package SPU.
        val tempDefaultGoodsList = mappedActivity.goodsList.filter {
            (it.ext?.defaultChooseFlag == true
                    && it.goods.attributeGroups.isNullOrEmpty()
                    && it.goods.ingredientGroups.isNullOrEmpty()
                    && it.goods.practiceGroups.isNullOrEmpty()
                    && it.goods.productEnum != ProductEnum.PACKAGE_SPU)
        }
        if (tempDefaultGoodsList.isEmpty()) return emptyList()

        logcat { "满赠:defaultGoodsList:$tempDefaultGoodsList" }
        // Drops defaults whose count exceeds stock. A missing count is 0 and missing stock is
        // unlimited, so count 3 with stock 2 is dropped while count 2 with no stock passes.
        val tempGoodsList = tempDefaultGoodsList.filter {
            val defaultChooseCount = it.ext?.defaultChooseCount ?: 0
            val limit = it.ext?.stock ?: Int.MAX_VALUE
            defaultChooseCount <= limit
        }
        return tempGoodsList
    }

    // 获得所有满赠加购商品总数
    fun getTempFulfillGiftGoodsTotalCount() =
        _tempFulfillGiftGoods.value.sumOf { it.orderDetailInfo.skuCount }

    // 获取单个赠品数量
    private fun getSingleCount(product: ProductDto) =
        _tempFulfillGiftGoods.value.sumOf {
            // Sums every pending entry with the same productId, even when isSameTo treats them as
            // separate entries.
            if (it.productInfo.productId == product.productId) it.orderDetailInfo.skuCount else 0
        }


    fun addTempFulfillGiftGoods(goods: CartItem, addCount: Int, limit: FulfilLimit): Boolean {
        val totalCount =
            _tempFulfillGiftGoods.value.sumOf { it.orderDetailInfo.skuCount }
        val existingIndex = _tempFulfillGiftGoods.value.indexOfFirst { it.isSameTo(goods) }
        val singleCount = getSingleCount(goods.productInfo)

        val tempFulfilList = _tempFulfillGiftGoods.value
        when {
            // Checks run in this order, and the first failure shows a toast and returns false
            // without changing the list. For example, with 1 already picked, adding 2 when
            // surplusStock is 2 fails on stock before the per-item cap is checked.
            singleCount + addCount > limit.surplusStock -> {
                showToast("该赠品当前库存不足")
                return false
            }

            singleCount + addCount > limit.singleMaxCount -> {
                showToast("该赠品限${limit.singleMaxCount}份")
                return false
            }

            (totalCount + addCount > limit.allMaxCount) -> {
                showToast("最多可选${limit.allMaxCount}份商品哦")
                return false
            }

            existingIndex != -1 -> {
                val existingItem = tempFulfilList[existingIndex]
                //深拷贝
                val copiedItem = Gson().fromJson(
                    Gson().toJson(existingItem), CartItem::class.java
                )
                copiedItem.orderDetailInfo.skuCount += addCount
                copiedItem.orderDetailInfo.itemTotalPrice =
                    copiedItem.orderDetailInfo.getFulFilItemTotalPrice(limit.isAttrsFree)

                _tempFulfillGiftGoods.value =
                    tempFulfilList.toMutableList().apply { this[existingIndex] = copiedItem }
            }

            else -> {
                //加入新商品
                goods.orderDetailInfo.itemTotalPrice =
                    goods.orderDetailInfo.getFulFilItemTotalPrice(limit.isAttrsFree)
                _tempFulfillGiftGoods.addItem(goods)
            }
        }

        return true
    }

    // 是否有默认加车的商品
    fun isAddFulfillGift(): Boolean {
        try {
            val tempMappedActivity = getActivity() ?: return false

            val conditionValue = tempMappedActivity.conditionValue

            val activityId = tempMappedActivity.activityId

            val defaultGoodsList = getDefaultGoodsList()

            // 有默认商品
            if (defaultGoodsList.isNotEmpty()) {

                // A null surplusStock passes this filter and is treated as unlimited below.
                defaultGoodsList.filter {
                    (it.ext?.surplusStock != 0)
                }.mapNotNull {
                    val goods = it.goods

                    val surplusStock = it.ext?.surplusStock ?: Int.MAX_VALUE

                    val skuCount = it.ext?.defaultChooseCount ?: 1

                    goods.toCartItem().apply {
                        orderDetailInfo.activityType = DiscountTypeEnum.FULFIL_GIFT.value
                        orderDetailInfo.activityId = activityId
                        // The count defaults to 1 and is capped by stock, so defaultChooseCount 3
                        // with surplusStock 2 gives 2.
                        orderDetailInfo.skuCount = skuCount.coerceAtMost(surplusStock)
                        orderDetailInfo.ext.conditionValue = conditionValue
                    }
                }.apply {
                    // Sets the shared flag, which nothing in this class resets, then hands the
                    // built items to the cart.
                    isAddDefaultGoods = true
                    cartRepo.updateFulfilCartItem(this)
                }

                // Returns true as soon as defaults exist, regardless of how many passed the stock
                // filter.
                return true
            }

            return false
        } catch (e: Exception) {
            // Any exception is passed to UploadLogUtil and reported as false.
            UploadLogUtil.uploadThrowable("isAddFulfillGift", e)
            return false
        }
    }

    // 赠品活动变成层级化赠品
    private fun getMappedProduct(productDto: FulfillGiftProductDto): FulfillGiftGoodsModel? {
        val appViewModel = appViewModel
        // Null when the app's product list is not loaded yet or the productId is not found in it.
        val fullList = appViewModel.mProductInfoList.value ?: return null
        val goods = FindGoodsUtil.findGoodsBySkuId(fullList, productDto.productId) ?: return null

        logcat { "满赠:getMappedProduct:$goods" }
        return FulfillGiftGoodsModel(productDto.ext, goods)
    }

    fun initSelectedGoods() {
        // Seeds the pending list from the cart's fulfil items of the FULFIL_GIFT type; the cart is
        // only updated again on confirm.
        _tempFulfillGiftGoods.value =
            cartRepo.getCopiedFulFilCartItems().filter {
                it.orderDetailInfo.activityType == DiscountTypeEnum.FULFIL_GIFT.value
            }.toMutableList()
    }

    fun cancelSelectFulfillGiftGoods() {
        _tempFulfillGiftGoods.value = arrayListOf()
    }

    fun cancelSingleFulfillGiftGoods(position: Int) {
        // position must be a valid index in the current list, otherwise removeAt throws.
        _tempFulfillGiftGoods.value =
            _tempFulfillGiftGoods.value.toMutableList().apply { removeAt(position) }
    }

    fun confirmSelectFulfillGiftGoods(activityId: Long) {
        // The whole pending list is passed to the cart, then remembered along with its activity
        // id.
        cartRepo.updateFulfilCartItem(_tempFulfillGiftGoods.value)

        lastFulfillGiftGoods = tempFulfillGiftGoods.value

        lastFulfillGiftActivityId = activityId
    }

    fun clear() {
        _tempFulfillGiftGoods.value = arrayListOf()
        lastFulfillGiftActivityId = -1L
        lastFulfillGiftGoods = arrayListOf()
    }

    companion object {
        /**
         * Shared by all instances in the process; set when defaults are added to the cart.
         */
        var isAddDefaultGoods = false
    }
}
