/*
 * Loads shops page by page from ShopListRepository into the shops StateFlow, optionally filtered
 * by a shop name, and passes a picked shop to OnShopChangedUseCase. refresh sets curPage to 1 and
 * replaces the list, while loadMore moves to the next page and appends to it. Both store their
 * coroutine in queryJob, so a new query cancels one still running. Each run posts LOADING and then
 * SUCCESS to loadState, and it emits on toLoadPageDone when it ends.
 */
package com.raldenex.pos.module.login.ui

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.addItems
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.model.ShopModel
import com.raldenex.pos.data.usecase.OnShopChangedUseCase
import com.raldenex.pos.module.login.ShopListRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logcat.logcat

@HiltViewModel
class ChooseShopViewModel @Inject constructor(
    val repo: ShopListRepository,
    private val onShopChangedUseCase: OnShopChangedUseCase
) : BaseViewModel() {
    /**
     * Zero means no page has loaded yet, because the first request always asks for page 1.
     */
    var curPage = 0

    companion object {
        const val PAGE_SIZE = 20
    }

    private var queryJob: Job? = null


    val shops = MutableStateFlow<List<ShopModel>>(ArrayList())
    private val _toLoadPageDone = MutableSharedFlow<Boolean>()
    val toLoadPageDone: SharedFlow<Boolean> = _toLoadPageDone // 翻页完成

    private val _showLoading = MutableSharedFlow<Boolean>()
    val showLoading: SharedFlow<Boolean> = _showLoading

    val hasMore = MutableStateFlow(true)
    /**
     * An empty shopName is passed to the repository as the filter.
     */
    fun loadMore(shopName: String = "") {
        try {
            queryJob?.cancel()
        } catch (e: Exception) {
            logcat { "loadMoreOrders: cancel job" + e.message }
        }

        queryJob = viewModelScope.launch(exceptionHandler) {

            loadState.postValue(State(StateType.LOADING))
            logcat { "loadMoreOrders" }

            // Skips the request once the repository has reported no more data after a page has
            // loaded, for example after refresh returns hasMoreData false with curPage at 1.
            if (!hasMore.value && curPage > 0) {
                showToast("已加载全部数据")
                loadDone()
            } else {
                try {
                    curPage += 1
                    val (list, hasMoreData) = repo.getShops(curPage, shopName)
                    hasMore.value = hasMoreData
                    list.let {
                        shops.addItems(it)
                    }
                } catch (e: Throwable) {
                    // roll back the page so it is requested again next time
                    curPage -= 1
                }
                // This signals the end of paging even when the request failed, so listeners can
                // stop their load indicator.
                loadDone()
            }
            loadState.postValue(State(StateType.SUCCESS))
        }
    }

    /**
     * Returns the job so callers can wait for the first page.
     */
    fun refresh(shopName: String = ""): Job {
        queryJob?.cancel()
        return viewModelScope.launch(exceptionHandler) {

            loadState.postValue(State(StateType.LOADING))
            logcat { "refresh" }
            try {
                curPage = 1
                val (list, hasMoreData) = repo.getShops(curPage, shopName)
                hasMore.value = hasMoreData
                list.let {
                    shops.value = it
                }
            } catch (e: Throwable) {
            }
            loadDone()
            loadState.postValue(State(StateType.SUCCESS))
        }.also { queryJob = it }
    }

    /**
     * With no replay or buffer, emit waits until current subscribers take the value and does
     * nothing if there are none.
     */
    suspend fun loadDone() {
        _toLoadPageDone.emit(true)
    }

    fun onShopChanged(shopModel: ShopModel) {
        onShopChangedUseCase(shopModel)
    }
}
