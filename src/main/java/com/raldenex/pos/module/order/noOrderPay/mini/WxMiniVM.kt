/*
 * Loads the shop configuration for the mini program pay dialog and exposes the result as two
 * flows: the code URL as state and failures as one-off events. Along the way it reports progress
 * through loadState. When no order exists yet, it starts mini pay on the caller's order repo.
 */
package com.raldenex.pos.module.order.noOrderPay.mini

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.http.NetExceptionHelper
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.repos.ShopConfigRepository
import com.raldenex.pos.module.order.noOrderPay.MakeOrderRepo
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WxMiniVM @Inject constructor(
    private val repo: ShopConfigRepository,
    val makeOrderRepo: MakeOrderRepo,
) : BaseViewModel() {

    private val _codeUrl = MutableStateFlow("")
    val codeUrl: StateFlow<String> = _codeUrl

    /**
     * Has no replay, so an emission made while no collector is active is dropped.
     */
    private val _showError = MutableSharedFlow<String>()
    val showError: SharedFlow<String> = _showError

    fun queryShopConfig(noOrderPayViewModel: NoOrderPayViewModel) = viewModelScope.launch {
        try {
            loadState.postValue(State(StateType.LOADING))
            val shopConfig = repo.queryShopConfig()
            // Without a configured code URL there is nothing to show
            _codeUrl.value = shopConfig.wxCodeUrl ?: run {
                loadState.postValue(State(StateType.SUCCESS))
                _showError.emit("门店未配置小程序码")
                // Returns before the order check, so a shop without a code URL never starts mini
                // pay; SUCCESS is posted first so that loading still ends.
                return@launch
            }
            // Checks this view model's injected repo but starts mini pay through the one held by
            // the passed view model.
            if (makeOrderRepo.curOrderId.value == null) {
                noOrderPayViewModel.makeOrderRepo.handleMiniPay()
            }
            loadState.postValue(State(StateType.SUCCESS))
        } catch (ex: Throwable) {
            // Any failure, whether from the config query or from handleMiniPay, goes to loadState
            // and then to showError as its message, or an empty string when the message is null.
            NetExceptionHelper.handleException(ex, loadState)
            _showError.emit(ex.message ?: "")
        }
    }
}
