/*
 * Loads the goods of the current order that can have labels reprinted, and sends a chosen subset
 * back to the repository to be printed. Both actions read the order id from repo.orderDetail, so
 * that detail must already be loaded. Each one posts LOADING and then SUCCESS to loadState. After
 * a successful print, the screen is told to go back through toBack.
 */
package com.raldenex.pos.module.orderCenter.detail.printTag

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.model.PrintLabelGoodsModel
import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PrintLabelViewModel @Inject constructor(private val repo: OrderDetailRepository) :
    BaseViewModel() {
    /**
     * Kept as a mutable list but exposed read-only, and replaced with a fresh list on each load.
     */
    private val _goods = MutableStateFlow<MutableList<PrintLabelGoodsModel>>(mutableListOf())
    val goods: StateFlow<List<PrintLabelGoodsModel>> = _goods

    /**
     * Created with no replay, so a value emitted while nothing is collecting is dropped.
     */
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack
    var isSelectAll = false

    fun getLabelPrintGoods(): Job = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        // If no order detail is present, the goods keep their previous value and the state still
        // ends as SUCCESS.
        repo.orderDetail.value?.let {
            _goods.value = repo.getLabelPrintGoods(it.orderId).toMutableList()
        }
        loadState.postValue(State(StateType.SUCCESS))

    }

    fun confirm(selectedItemList: List<PrintLabelGoodsModel>) {
        viewModelScope.launch(exceptionHandler) {
            loadState.postValue(State(StateType.LOADING))
            // An empty selection only shows a toast, so no print request is sent and toBack is not
            // emitted.
            if (selectedItemList.isEmpty()) {
                showToast("请选择需要补打的商品")
            } else {
                repo.orderDetail.value!!.let {
                    repo.printLabel(it.orderId, selectedItemList)
                }
                showToast("补打成功")
                // Reached only if printLabel returns without throwing, because an exception goes
                // to exceptionHandler and skips the toast, this event and the SUCCESS post.
                _toBack.emit(true)
            }
            loadState.postValue(State(StateType.SUCCESS))
        }
    }
}
