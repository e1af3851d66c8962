/*
 * Filters the order view model's loaded products by a search text and publishes the matches.
 * searchGoods posts them to this view model's searchedGoods. getSearchGoods wraps them with a
 * count map and posts them to the order view model's mCurSearchProductData. Both methods scan
 * allProducts on the IO dispatcher with the same filter: skip items whose onSale is ON_SHELF, keep
 * only items with a non-empty menuCategoryDtos list, match the text and drop repeated productIds.
 */
package com.raldenex.pos.module.order.search

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.PinyinUtils
import com.raldenex.pos.module.order.buildProductWrapper
import com.raldenex.pos.module.order.getOrderViewModel
import com.raldenex.pos.module.order.model.OnSaleEnum
import com.raldenex.pos.module.order.model.ProductDto
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SearchGoodsViewModel @Inject constructor() : BaseViewModel() {
    /**
     * If getOrderViewModel returns null, construction throws here, so the order view model must
     * exist before this one is created.
     */
    val orderVm = getOrderViewModel()!!
    private val _searchedGoods = MutableLiveData<List<ProductDto>>()
    val searchedGoods: LiveData<List<ProductDto>> = _searchedGoods


    fun getSearchGoods(searchText: String, countMap: Map<Long, Int>) {
        Log.d("getSearchGoods", "searchText: $searchText")
        val goods = orderVm.allProducts
        // An empty catalog or blank text clears the shared result with null rather than an empty
        // list.
        if (goods.isEmpty() || searchText.isBlank()) {
            orderVm.mCurSearchProductData.postValue(null)
            return
        }
        // The first matching item for each productId is kept, and later items with the same id are
        // skipped.
        val productIds = mutableSetOf<Long>()
        viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
            Log.d("searchGoods", "viewModelScope:")
            val filteredGoods = mutableListOf<ProductDto>()
            for (itemGoods in goods) {
                if (itemGoods.onSale == OnSaleEnum.ON_SHELF) {
                    continue
                }
                if (itemGoods.menuCategoryDtos?.isEmpty() == false) {
                    if (isGoodsContainText(itemGoods, searchText)) {
                        if (!productIds.contains(itemGoods.productId)) {
                            filteredGoods.add(itemGoods)
                        }
                        // A matching item with a null productId throws here, so that search posts
                        // no result.
                        productIds.add(itemGoods.productId!!)
                    }
                }
            }
            Log.d("getSearchGoods", "filteredGoods:${filteredGoods.size}")

            orderVm.mCurSearchProductData.postValue(filteredGoods.buildProductWrapper(countMap))
        }
    }

    fun searchGoods(searchText: String) {
        Log.d("searchGoods", "searchText: $searchText")
        val goods = orderVm.allProducts
        // With no products loaded, the previous result stays as it is, unlike the blank-text case
        // below.
        if (goods.isEmpty()) {
            return
        }
        if (searchText.isBlank()) {
            // setValue runs on the calling thread, so this path needs the main thread, which the
            // dialog's text watcher provides.
            _searchedGoods.value = listOf()
            return
        }
        val productIds = mutableSetOf<Long>()
        viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
            Log.d("searchGoods", "viewModelScope:")
            val filteredGoods = mutableListOf<ProductDto>()
            for (itemGoods in goods) {
                if (itemGoods.onSale == OnSaleEnum.ON_SHELF) {
                    continue
                }
                if (itemGoods.menuCategoryDtos?.isEmpty() == false) {
                    if (isGoodsContainText(itemGoods, searchText)) {
                        if (!productIds.contains(itemGoods.productId)) {
                            filteredGoods.add(itemGoods)
                        }
                        productIds.add(itemGoods.productId!!)
                    }
                }
            }
            Log.d("getSearchGoods", "filteredGoods:${filteredGoods.size}")
            _searchedGoods.postValue(filteredGoods)
        }
    }

    // Matches the name or alias by plain text, full pinyin or pinyin initials.
    private fun isGoodsContainText(
        goods: ProductDto,
        searchText: String,
    ): Boolean {
        // This shadows the parameter, so every check below uses the lowercased query; for example,
        // "Cola" is compared as "cola".
        val searchText = searchText.lowercase()
        if (goods.name?.lowercase()?.contains(searchText) == true) {
            return true
        }
        val pinyinLetter = PinyinUtils.ccs2Pinyin(goods.name)
        if (pinyinLetter.contains(searchText)) {
            return true
        }
        val nameLetters = PinyinUtils.getPinyinFirstLetters(goods.name)
        if (nameLetters.contains(searchText)) {
            return true
        }
        // Without an alias, the name checks decide the result; otherwise the alias is tried as
        // initials, then full pinyin, then plain text.
        goods.aliasName ?: return false
        if (PinyinUtils.getPinyinFirstLetters(goods.aliasName).contains(searchText)) {
            return true
        }
        if (PinyinUtils.ccs2Pinyin(goods.aliasName).contains(searchText)) {
            return true
        }
        if (goods.aliasName?.lowercase()?.contains(searchText) == true) {
            return true
        }
        return false
    }
}
