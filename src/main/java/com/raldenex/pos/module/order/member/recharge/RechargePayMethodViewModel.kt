/*
 * Exposes the repository's pay-method list as a flow and refreshes it from the order config on
 * demand. updateShownMethods posts LOADING, fetches the config, passes it to the repository with
 * the gift-card flag, and then posts SUCCESS. If either call throws, SUCCESS is never posted and
 * the exception goes to exceptionHandler.
 */
package com.raldenex.pos.module.order.member.recharge

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.repos.MemberRechargeRepository
import com.raldenex.pos.data.repos.OrderConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RechargePayMethodViewModel @Inject constructor(
    private val repo: MemberRechargeRepository,
    private val orderConfigRepo: OrderConfigRepository,
) : BaseViewModel() {
    /**
     * Holds the reference read from repo.methods once at construction, so whatever the repository
     * emits appears here without further wiring.
     */
    val shownMethods: StateFlow<List<PayMethodModelEnum>> = repo.methods

    // Reloads the order config and lets the repository recompute which pay methods are shown
    fun updateShownMethods(isGiftCard: Boolean = false): Job = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        val resp = orderConfigRepo.getOrderConfig()
        repo.handleOrderConfig(resp, isGiftCard)
        // Reached only when both calls above return without throwing.
        loadState.postValue(State(StateType.SUCCESS))
    }
}
