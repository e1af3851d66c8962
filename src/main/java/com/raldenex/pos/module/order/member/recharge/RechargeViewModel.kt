/*
 * Drives a member recharge screen: it loads recharge schemes, then the activities of one scheme,
 * and exposes each current selection as a flow that combines a list with an index. Choosing a
 * scheme resets the activity index and reloads that scheme's activities. Placing an order first
 * sends Waiting to the result page, then passes the selected activity to the repository. Final
 * results come back through the repository's payResult flow, and the init block forwards every one
 * except Waiting.
 */
package com.raldenex.pos.module.order.member.recharge

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.repos.MemberRechargeRepository
import com.raldenex.pos.data.response.MemberRechargeActivityResp
import com.raldenex.pos.data.response.MemberRechargeSchemeDto
import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class RechargeViewModel @Inject constructor(
    private val repo: MemberRechargeRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * Read from saved state under ARGUMENT_PHONE, or empty when absent; exposed read-only and
     * never updated here.
     */
    val phone: StateFlow<String> = MutableStateFlow(savedStateHandle.get<String>("ARGUMENT_PHONE") ?: "")

    private val _schemes = MutableStateFlow<List<MemberRechargeSchemeDto>>(emptyList())
    val schemes: StateFlow<List<MemberRechargeSchemeDto>> = _schemes
    val selectedSchemeIndex = MutableStateFlow(0)
    /**
     * Started eagerly, so the value stays current without collectors; it is null until the first
     * combined emission.
     */
    val selectedScheme = combine(
        schemes, selectedSchemeIndex, RechargeViewModelSelectedSchemeClosure()
    ).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _activities = MutableStateFlow<List<MemberRechargeActivityResp>>(emptyList())
    val activities: StateFlow<List<MemberRechargeActivityResp>> = _activities
    val selectedActivityIndex = MutableStateFlow(0)
    val selectedActivity = combine(
        activities, selectedActivityIndex, RechargeViewModelSelectedActivityClosure()
    ).stateIn(viewModelScope, SharingStarted.Eagerly, null)



    private val _toPayMethod = MutableSharedFlow<PayMethodModelEnum>()
    val toPayMethod: SharedFlow<PayMethodModelEnum> = _toPayMethod
    private val _toPayResultPage = MutableSharedFlow<PayResultEnum>()
    val toPayResultPage: SharedFlow<PayResultEnum> = _toPayResultPage


    /**
     * Both indexes are reset before the new list is published, so the new list is combined with
     * index 0 rather than an old index. Activities load only for the first scheme; with no schemes
     * the previous activities stay.
     */
    fun querySchemes() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        val schemes = repo.getRechargeSchemes()
        selectedSchemeIndex.value = 0
        selectedActivityIndex.value = 0
        _schemes.value = schemes
        if (schemes.isNotEmpty()) {
            _activities.value = repo.getRechargeActivities(
                schemes.first().activityId
            ).list ?: emptyList()
        }
        loadState.postValue(State(StateType.SUCCESS))
    }

    private fun queryActivities() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        // An out-of-range index loads nothing and keeps the current activities.
        _schemes.value.getOrNull(selectedSchemeIndex.value)?.let {
            _activities.value = repo.getRechargeActivities(
                it.activityId
            ).list ?: emptyList()
        }
        loadState.postValue(State(StateType.SUCCESS))
    }


    /**
     * Example: selectScheme(2) sets the scheme index to 2 and the activity index to 0, then loads
     * activities for scheme 2's activityId.
     */
    fun selectScheme(position: Int) {
        selectedSchemeIndex.value = position
        selectedActivityIndex.value = 0
        queryActivities()
    }

    fun handleClickPayMethod(item: PayMethodModelEnum) {
        // With no replay, a click emitted while nothing collects is lost.
        viewModelScope.launch {
            _toPayMethod.emit(item)
        }
    }

    fun handleMakeOrder(payMethod: PayMethodModelEnum, dynamicId: String? = null) = viewModelScope.launch(
        Dispatchers.IO
    ) {
        // Waiting is sent before the repository call. This requires a selected activity, because a
        // null value throws.
        _toPayResultPage.emit(PayResultEnum.Waiting)
        repo.handleMakeOrder(
            payMethod, selectedActivity.value!!, dynamicId
        )
    }


    init {
        viewModelScope.launch {
            // Waiting is skipped here because handleMakeOrder already emits it.
            repo.payResult.collect { pre ->
                when (pre) {
                    PayResultEnum.Waiting -> {
                        // Waiting is not forwarded to the result page
                    }

                    else -> {
                        //结果是ok 还是失败 都在结果页面展示
                        _toPayResultPage.emit(pre)
                    }
                }
            }
        }
    }

    fun clear() {

        repo.clear()
    }
}
