/*
 * ViewModel for the customer-facing second screen, built from the cart, pre-order and
 * second-screen config repositories. It picks banner URLs by whether the cart is empty and holds
 * screen state: visibility, the WeChat-pay flag, the pay code and the pay platforms. On resume,
 * `checkSecondScreenAfterResume` reads the saved switch; when the switch is on, it refreshes
 * banners and starts a config poll. Most work runs in `viewModelScope` with the shared
 * `exceptionHandler`, so errors go to that handler.
 */
package com.raldenex.pos.module.secondScreen

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.data.model.SecondScreenPayPlatform
import com.raldenex.pos.data.repos.CartRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.repos.SecondScreenConfigRepository
import com.raldenex.pos.data.repos.ShopConfigRepository
import com.raldenex.pos.data.usecase.GetSecondScreenZxingCodeUseCase
import com.raldenex.pos.utils.KeyValueUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logcat.logcat

@HiltViewModel
class SecondScreenViewModel @Inject constructor(
    cartRepo: CartRepository,
    preOrderRepo: PreOrderRepository,
    internal val shopConfigRepo: ShopConfigRepository,
    internal val getSecondScreenZxingCode: GetSecondScreenZxingCodeUseCase,
    internal val secondScreenConfigRepo: SecondScreenConfigRepository,
) : BaseViewModel() {

    val preOrder = preOrderRepo.preOrder
    val cartItems = cartRepo.cartItems
    val secondScreenConfig = secondScreenConfigRepo.config

    /**
     * No replay or buffer, so a value emitted with no collector is dropped, and late collectors
     * miss earlier values.
     */
    internal val _showSecondScreen = MutableSharedFlow<Boolean>()
    val showSecondScreen: SharedFlow<Boolean> = _showSecondScreen

    internal val _isInWechatPay = MutableStateFlow(false)

    fun setInWechatPay(isInWechatPay: Boolean): Job =
        viewModelScope.launch(
            exceptionHandler,
            block = SecondScreenViewModelSetInWechatPayInlinedLaunchRequestClosure(this, this, isInWechatPay),
        )

    val isInWechatPay: StateFlow<Boolean> = _isInWechatPay

    /**
     * Recomputed whenever the config or the cart emits; for example, an empty cart gives
     * `commonBannerUrls`, and a one-item cart gives `checkoutBannerUrls`.
     */
    val secondScreenBanners =
        secondScreenConfig.combine(cartRepo.cartItems) { config, cartItemList ->
            if (cartItemList.isEmpty()) config.commonBannerUrls else config.checkoutBannerUrls
        }

    internal val _payCodeValue = MutableStateFlow("")
    val payCodeValue: StateFlow<String> = _payCodeValue

    internal val _secondScreenPayTypes =
        MutableStateFlow<List<SecondScreenPayPlatform>>(emptyList())
    val secondScreenPayTypes: StateFlow<List<SecondScreenPayPlatform>> = _secondScreenPayTypes

    fun querySecondScreenConfig(): Job = launchRequest {
        secondScreenConfigRepo.queryConfigResp()
    }

    internal var isQueryingBanners = false
    internal fun updateSecondScreenBanners(): Job =
        viewModelScope.launch(
            exceptionHandler,
            block = SecondScreenViewModelUpdateSecondScreenBannersInlinedLaunchRequestClosure(this, this),
        )

    internal var isPollingBanners = false
    internal fun pollingSecondScreenConfig(): Job = launchRequest {
        // Resume can call this repeatedly, and the flag keeps it to one loop; the flag is never
        // reset, so the loop runs until its coroutine is cancelled.
        if (isPollingBanners) return@launchRequest
        isPollingBanners = true
        // Refresh the config from the server every three minutes
        while (true) {
            // `runCatching` logs a failed clear or query, and the loop keeps polling.
            runCatching {
                secondScreenConfigRepo.clear()
                secondScreenConfigRepo.queryConfigResp()
            }.onFailure { this@SecondScreenViewModel.logcat { it.toString() } }
            delay(180000L)
        }
    }

    fun checkSecondScreenAfterResume() {
        viewModelScope.launch {
            val secondScreenSwitchOn = KeyValueUtil.isSecondScreenSwitchOn
            if (secondScreenSwitchOn) {
                updateSecondScreenBanners()
                pollingSecondScreenConfig()
            }
            // Emitted whether the switch is on or off, so collectors can both show and hide the
            // screen.
            _showSecondScreen.emit(secondScreenSwitchOn)
        }
    }

    fun showSecondScreen(isToShow: Boolean) {
        logcat { "showSecondScreen:$isToShow" }
        viewModelScope.launch(block = SecondScreenViewModelShowSecondScreenClosure2(isToShow, this))
    }

}
