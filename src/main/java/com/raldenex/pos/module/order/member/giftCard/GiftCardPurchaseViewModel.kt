/*
 * Drives a gift card purchase screen: it loads purchase schemes from the repository, tracks which
 * scheme and which of its activities are selected, and starts an order for the selected activity.
 * Each selection is kept as a position in a state flow, and the selected item is derived by
 * combining that position with its list. The activity list is replaced whenever the chosen scheme
 * changes. Pay results arrive from the repository's flow and go to the result page, while Waiting
 * is emitted here when an order starts.
 */
package com.raldenex.pos.module.order.member.giftCard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.repos.MemberRechargeRepository
import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum
import com.raldenex.pos.module.order.member.model.GiftCardDetailModel
import com.raldenex.pos.module.order.member.model.GiftCardPurchaseModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class GiftCardPurchaseViewModel @Inject constructor(
    private val repo: MemberRechargeRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Read once from the saved arguments; it is empty when the argument is absent, and nothing in
     * this class changes it afterwards.
     */
    val phone: StateFlow<String> =
        MutableStateFlow(savedStateHandle.get<String>("ARGUMENT_PHONE").orEmpty())

    private val _schemes = MutableStateFlow(listOf<GiftCardPurchaseModel>())
    val schemes: StateFlow<List<GiftCardPurchaseModel>> get() = _schemes
    private val selectedSchemePosition = MutableStateFlow(0)
    /**
     * Started eagerly, so the value stays current without collectors; a position past the end
     * gives null, e.g. two schemes with position 3 yields null.
     */
    val selectedScheme: StateFlow<GiftCardPurchaseModel?> =
        combine(schemes, selectedSchemePosition) { schemes, position ->
            schemes.getOrNull(position)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _activities: MutableStateFlow<List<GiftCardDetailModel>> =
        MutableStateFlow(listOf())
    val activities: StateFlow<List<GiftCardDetailModel>> get() = _activities
    /**
     * Public and mutable, so the screen may set it directly as well as through selectActivity.
     */
    val selectedActivityPosition = MutableStateFlow(0)
    val selectedActivity: StateFlow<GiftCardDetailModel?> =
        combine(activities, selectedActivityPosition) { activities, positon ->
            activities.getOrNull(positon)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)


    private val _toPayMethod = MutableSharedFlow<PayMethodModelEnum>()
    val toPayMethod: SharedFlow<PayMethodModelEnum> get() = _toPayMethod

    private val _toPayResultPage = MutableSharedFlow<PayResultEnum>()
    val toPayResultPage: SharedFlow<PayResultEnum> get() = _toPayResultPage

    init {
        // Forward repository pay results; Waiting is emitted here when an order starts
        viewModelScope.launch {
            repo.payResult.collect {
                if (it != PayResultEnum.Waiting) {
                    _toPayResultPage.emit(it)
                }
            }
        }
    }

    fun getSchemes() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        val data = repo.queryGiftCardPurchaseList()
        _schemes.value = data
        // Both positions go back to 0 so an index from an earlier load cannot point into the new
        // lists; with empty data the old activity list is kept.
        selectedSchemePosition.value = 0
        if (data.isNotEmpty()) {
            selectedActivityPosition.value = 0
            _activities.value = data.first().details
        }
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun selectScheme(position: Int) {
        selectedSchemePosition.value = position
        selectedActivityPosition.value = 0
        // An out-of-range position makes selectedScheme null but leaves the activity list as it
        // was.
        _schemes.value.getOrNull(position)?.let { _activities.value = it.details }
    }

    fun selectActivity(position: Int) {
        selectedActivityPosition.value = position
    }

    fun handleClickPayMethod(item: PayMethodModelEnum) {
        viewModelScope.launch {
            _toPayMethod.emit(item)
        }
    }

    fun handleMakeOrderGiftCard(payMethod: PayMethodModelEnum, dynamicId: String? = null) =
        viewModelScope.launch(Dispatchers.IO) {
            // Emitted before the repository call, so the result page can show the waiting state
            // while the order runs on the IO dispatcher.
            _toPayResultPage.emit(PayResultEnum.Waiting)
            repo.handleMakeOrderByGiftCard(
                payMethod = payMethod,
                selectActivity = selectedActivity.value!!,
                dynamicId = dynamicId,
            )
        }

    fun clear() {
        repo.clear()
    }
}
