/*
 * Loads the refund reasons from the repository on viewModelScope and exposes them as a read-only
 * StateFlow that the dialog collects. The loading and success states are posted to loadState
 * around the call. toBack is a signal that the dialog treats as a request to dismiss.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.repos.orderCenter.RefundReasonRepository
import com.raldenex.pos.data.response.orderCenter.RefundReasonResp
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class SelectRefundReasonViewModel @Inject constructor(
    private val refundReasonRepo:RefundReasonRepository
):BaseViewModel() {
    /**
     * The list starts empty, so the list shows no rows until the load finishes.
     */
    private val _reasons = MutableStateFlow<List<RefundReasonResp>>(mutableListOf())
    val reasons: StateFlow<List<RefundReasonResp>> = _reasons
    /**
     * This uses no replay, so an emission with no active collector is lost.
     */
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    /**
     * If getRefundReasons throws, control goes to exceptionHandler. SUCCESS is then not posted and
     * the previous list is kept.
     */
    fun initData() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        val result = refundReasonRepo.getRefundReasons()
        _reasons.value = result.toMutableList()
        loadState.postValue(State(StateType.SUCCESS))
    }

}
