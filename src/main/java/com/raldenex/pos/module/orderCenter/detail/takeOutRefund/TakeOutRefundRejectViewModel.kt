/*
 * Handles rejecting a takeout refund request. Order id, platform and refund number are read once
 * from saved state. queryReasons fills the reasons flow according to platform. confirm checks the
 * input for that platform, calls rejectRefund, asks for the order detail to be refreshed and emits
 * on toBack. Both methods post LOADING and then SUCCESS to loadState, and any exception goes to
 * exceptionHandler.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository
import com.raldenex.pos.data.repos.orderCenter.TakeOutRefundRepository
import com.raldenex.pos.data.response.orderCenter.RefundReasonResp
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.utils.other.LiveEventBusUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TakeOutRefundRejectViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val orderDetailRepo: OrderDetailRepository,
    private val tikTokRefundRepo: TakeOutRefundRepository,
) : BaseViewModel() {

    /**
     * Missing arguments fall back to an empty string or PlatFormEnum.Unknown instead of failing.
     * In confirm, Unknown takes the else branch.
     */
    val orderId: String = savedStateHandle.get<String>("ARG_ORDER_ID") ?: ""
    val platform: PlatFormEnum = savedStateHandle.get<PlatFormEnum>("ARG_PLATFORM")
        ?: PlatFormEnum.Unknown

    val refundNumber: String = savedStateHandle.get<String>("ARG_REFUND_NUMBER") ?: ""

    val flags: List<String> = mutableListOf("是", "否")

    private val _reasons: MutableStateFlow<List<RefundReasonResp>> = MutableStateFlow(mutableListOf())
    val reasons: StateFlow<List<RefundReasonResp>> = _reasons


    /**
     * With no replay or buffer, an emission reaches only the collectors active at that moment and
     * is lost if none are collecting.
     */
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack


    /**
     * Returns the launched Job so the caller can wait on it or cancel it.
     */
    fun queryReasons(): Job {
        return viewModelScope.launch(exceptionHandler) {
            loadState.postValue(State(StateType.LOADING))
            // The reason list depends on the platform of the loaded order detail
            orderDetailRepo.orderDetail.value?.run {
                when (platform) {
                    PlatFormEnum.Elm, PlatFormEnum.MeiTuanCenter -> {
                        // These platforms offer no preset reasons, and confirm requires typed text
                        // for them instead.
                        _reasons.value = emptyList()
                    }

                    // JDms offers only the single AGREEMENT_REACHED option.
                    PlatFormEnum.JDms -> {
                        _reasons.value = listOf(
                            RefundReasonResp(
                                TakeOutRefundReasonEnum.AGREEMENT_REACHED.code,
                                TakeOutRefundReasonEnum.AGREEMENT_REACHED.label
                            )
                        )
                    }

                    else -> {
                        // Every other platform gets one entry for each TakeOutRefundReasonEnum
                        // constant, in declaration order.
                        _reasons.value = TakeOutRefundReasonEnum.values().map {
                            RefundReasonResp(
                                it.code,
                                it.label,
                            )
                        }
                    }
                }
            }
            // SUCCESS is posted even when no detail was loaded. An exception skips this line.
            loadState.postValue(State(StateType.SUCCESS))
        }
    }

    fun confirm(reasonOption: RefundReasonResp?, edtContent: String): Job {
        return viewModelScope.launch(exceptionHandler) {
            loadState.postValue(State(StateType.LOADING))
            // Leaving this block early still ends the loading state below
            run request@{
                when (platform) {
                    PlatFormEnum.Elm, PlatFormEnum.MeiTuanCenter -> {
                        if (edtContent.isEmpty()) {
                            showToast("请输入拒绝理由")
                            return@request
                        }
                        // The typed text is sent as the reason, with the selected option's id, or
                        // -1 when no option was chosen.
                        tikTokRefundRepo.rejectRefund(orderId, platform, refundNumber, reasonOption?.id ?: -1, edtContent)

                    }

                    else -> {
                        val reason = reasonOption?.reason ?: ""
                        // Only JDms stops on an empty reason. On another platform with nothing
                        // selected, the call sends id -1 and an empty reason.
                        if (reason.isEmpty() && platform == PlatFormEnum.JDms) {
                            showToast("拒绝理由不能为空")
                            return@request
                        }
                        tikTokRefundRepo.rejectRefund(orderId, platform, refundNumber, reasonOption?.id ?: -1, reason)
                    }
                }
                // The refresh and the back signal run only after rejectRefund returns without
                // throwing.
                LiveEventBusUtil.refreshOrderDetail()
                _toBack.emit(true)
            }
            loadState.postValue(State(StateType.SUCCESS))
        }
    }
}
