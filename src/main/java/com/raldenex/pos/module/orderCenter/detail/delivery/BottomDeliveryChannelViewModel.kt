/*
 * Gives the dialog the channel choices taken from the repository and makes the manual delivery
 * call for one chosen channel. The dialog collects deliveryChannelOptions, calls storeSelfDelivery
 * on confirm and closes when toBack emits. The order id, platform code and list-or-detail flag are
 * read from the saved state under the dialog's argument keys.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.repos.orderCenter.DeliveryRepository
import com.raldenex.pos.data.response.orderCenter.DeliveryOpenStatusResp
import com.raldenex.pos.module.orderCenter.detail.delivery.BottomDeliveryChannelDF.Companion.ARG_IS_FROM_LIST
import com.raldenex.pos.module.orderCenter.detail.delivery.BottomDeliveryChannelDF.Companion.ARG_ORDER_ID
import com.raldenex.pos.module.orderCenter.detail.delivery.BottomDeliveryChannelDF.Companion.ARG_PLATFORM_CODE
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class BottomDeliveryChannelViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val repo: DeliveryRepository
) : BaseViewModel() {
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    val deliveryChannelOptions: MutableStateFlow<List<DeliveryOpenStatusResp.ChannelOpenStatus>> = repo.deliveryChannelOptions

    fun storeSelfDelivery(channel: DeliveryOpenStatusResp.ChannelOpenStatus): Job = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        // If any of the three values is absent, no call is made and toBack never emits, so the
        // dialog stays open while the state still ends as SUCCESS.
        savedStateHandle.get<String>(ARG_ORDER_ID)?.let { orderId ->
            savedStateHandle.get<Int>(ARG_PLATFORM_CODE)?.let { platformCode ->
                savedStateHandle.get<Boolean>(ARG_IS_FROM_LIST)?.let { isFromList ->
                    repo.manualCallDelivery(orderId, platformCode, listOf(channel.deliveryChannel), null, isFromList)
                    // This runs only after manualCallDelivery returns. If that call throws, the
                    // exception handler takes over, and neither this emission nor the SUCCESS
                    // state below is reached.
                    _toBack.emit(true)
                }
            }
        }

        loadState.postValue(State(StateType.SUCCESS))
    }
}
