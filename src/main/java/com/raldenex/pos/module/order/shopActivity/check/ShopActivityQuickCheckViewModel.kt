/*
 * Checks a group-buy code and sends the outcome to one of three event streams that the screen
 * collects. initData should run before checkCode, because it stores the optional ticket from the
 * arguments and checkCode passes that ticket to the ticket lookup. checkCode shows loading, checks
 * the code with checkGroupBuyCode, fetches the ticket and emits a direct-use, confirm-use or
 * not-available event.
 */
package com.raldenex.pos.module.order.shopActivity.check

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.data.usecase.groupBuy.CheckGroupBuyCodeUseCase
import com.raldenex.pos.data.usecase.groupBuy.GetGroupBuyTicketResultEnum
import com.raldenex.pos.data.usecase.groupBuy.GetGroupBuyTicketUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logcat.logcat

@HiltViewModel
class ShopActivityQuickCheckViewModel @Inject constructor(
    private val checkGroupBuyCode: CheckGroupBuyCodeUseCase,
    private val getGroupBuyTicket: GetGroupBuyTicketUseCase,
) : BaseViewModel() {
    /**
     * Stays null unless initData found a ticket, and is passed as it is to getGroupBuyTicket.
     */
    private var selectedTicket: ShopActivityDto? = null

    /**
     * Each pair holds the resolved ticket and the code that produced it; these flows have no
     * replay, so an event emitted while nothing collects is dropped.
     */
    private val _toDirectUse = MutableSharedFlow<Pair<ShopActivityDto, String>>()
    val toDirectUse: SharedFlow<Pair<ShopActivityDto, String>> = _toDirectUse
    private val _toConfirmUse = MutableSharedFlow<Pair<ShopActivityDto, String>>()
    val toConfirmUse: SharedFlow<Pair<ShopActivityDto, String>> = _toConfirmUse
    private val _toNotAvailable = MutableSharedFlow<GetGroupBuyTicketResultEnum.NotAvailable>()
    val toNotAvailable: SharedFlow<GetGroupBuyTicketResultEnum.NotAvailable> = _toNotAvailable

    fun initData(bundle: Bundle?) {
        bundle?.let {
            // A missing argument leaves any earlier value in place.
            it.getSerializable("ARGUMENT_USE_TICKET")?.let { ticket ->
                selectedTicket = ticket as ShopActivityDto
            }
        }
        logcat { "selectedTicket:$selectedTicket" }
    }

    fun checkCode(code: String): Job {
        return viewModelScope.launch(exceptionHandler) {
            loadState.postValue(State(StateType.LOADING))
            this@ShopActivityQuickCheckViewModel.logcat { "checkCode:$code" }
            // When this is false no event is emitted, yet loading still ends with SUCCESS.
            if (checkGroupBuyCode(code)) {
                when (val result = getGroupBuyTicket.invoke(code, selectedTicket)) {
                    is GetGroupBuyTicketResultEnum.Success -> {
                        val data = result.shopActivityDto
                        // For example, posValidate true with canUseCount 1 goes to direct use,
                        // while canUseCount 2 or posValidate false asks for confirmation.
                        if (data.posValidate && data.canUseCount == 1) {
                            _toDirectUse.emit(Pair(first = data, second = code))
                        } else {
                            _toConfirmUse.emit(Pair(first = data, second = code))
                        }
                    }

                    is GetGroupBuyTicketResultEnum.NotAvailable -> _toNotAvailable.emit(result)
                    else -> {}
                }
            }
            // Also reached when the code check fails or the result matches neither handled case; a
            // thrown exception goes to exceptionHandler and skips this.
            loadState.postValue(State(StateType.SUCCESS))
        }
    }

}
