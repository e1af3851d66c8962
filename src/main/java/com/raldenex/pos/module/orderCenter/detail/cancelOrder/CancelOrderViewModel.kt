/*
 * Backs the cancel-order screen by loading refund reasons, tracking whether the extra-reason input
 * shows, and validating the user's choices before cancelling the current order. The order is read
 * from the detail repository when the view model is built, so that value must already be set.
 * confirm checks the input, fetches the order config, then either cancels at once or sends the UI
 * a callback through toPassword to run after password entry. Both paths cancel the order, refresh
 * order detail over the event bus and emit true on toBack.
 */
package com.raldenex.pos.module.orderCenter.detail.cancelOrder

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.repos.OrderConfigRepository
import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository
import com.raldenex.pos.data.repos.orderCenter.RefundReasonRepository
import com.raldenex.pos.data.response.orderCenter.RefundReasonResp
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.utils.other.LiveEventBusUtil
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class CancelOrderViewModel @Inject constructor(
    private val refundReasonRepo: RefundReasonRepository,
    private val orderDetailRepo: OrderDetailRepository,
    private val orderConfigRepo: OrderConfigRepository
) : BaseViewModel() {
    //选择“是/否”
    val flags = mutableListOf("是", "否")

    /**
     * The !! throws NullPointerException during construction if the repository holds no order
     * detail yet.
     */
    val orderDetail: OrderDetailModel = orderDetailRepo.orderDetail.value!!
    /**
     * Orders from Elm or MeiTuanCenter are treated as third-party; they hide loss reporting and
     * always require a reason in confirm.
     */
    val isThirdPlatform =
        orderDetail.platform == PlatFormEnum.Elm || orderDetail.platform == PlatFormEnum.MeiTuanCenter

    //是否可以选择”是否报损“，如果是第三方隐藏是否报损
    val isLossVisible = !isThirdPlatform

    //记录是否显示补充原因输入框的boolean
    private val _isEditReasonVisible = MutableStateFlow(false)
    val isEditReasonVisible: StateFlow<Boolean> = _isEditReasonVisible

    //退款原因
    private val _reasons: MutableStateFlow<List<RefundReasonResp>> = MutableStateFlow(ArrayList())
    val reasons: StateFlow<List<RefundReasonResp>> = _reasons

    /**
     * Posts LOADING, replaces the reason list, then posts SUCCESS; if the request throws,
     * exceptionHandler receives it and SUCCESS is not posted here.
     */
    fun initData(): Job = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        _reasons.value = refundReasonRepo.getRefundReasons()
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun selectIndex(index: Int) {
        // The last reason is treated as the one needing free text: with 4 reasons, index 3 shows
        // the input and 0 to 2 hide it; with an empty list lastIndex is -1, so it stays hidden.
        _isEditReasonVisible.value = index == reasons.value.lastIndex
    }

    /**
     * Has no replay or buffer, so a callback emitted while no collector is active is dropped.
     */
    private val _toPassword = MutableSharedFlow<() -> Unit>()

    /**
     * 通知UI显示密码弹框
     */
    val toPassword: SharedFlow<() -> Unit> = _toPassword

    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    fun confirm(
        reportLoss: Boolean,
        selectedReasonOption: RefundReasonResp?,
        otherReason: String
    ): Job =
        viewModelScope.launch(exceptionHandler) {
            loadState.postValue(State(StateType.LOADING))
            // The labelled run lets each failed check return@request and still reach the final
            // SUCCESS, which clears the loading state.
            run request@{
                val isVisible = isEditReasonVisible.value
                if (isVisible && otherReason.isEmpty()) {
                    showToast("请填写退款原因")
                    return@request
                }
                val resp = orderConfigRepo.getOrderConfig()
                // Third-party orders always need a selected reason; other orders need one only
                // when the config's refundReason is true.
                if (isThirdPlatform) {
                    if (selectedReasonOption == null) {
                        showToast("请选择退款原因")
                        return@request
                    }
                } else {
                    if (resp.orderConfigDTO.refundReason && selectedReasonOption == null) {
                        showToast("请选择退款原因")
                        return@request
                    }
                }
                // On this path the outer SUCCESS posts as soon as emit returns, and the callback
                // posts its own LOADING and SUCCESS when the UI runs it.
                if (resp.orderConfigDTO.refundConfirm) {
                    //需要密码确认时，由UI在密码验证通过后执行取消操作
                    _toPassword.emit {
                        // Launched in viewModelScope, so the cancel runs on the view model's scope
                        // and not the caller's, and it is cancelled when the view model is
                        // cleared.
                        viewModelScope.launch(exceptionHandler) {
                            loadState.postValue(State(StateType.LOADING))
                            orderDetailRepo.cancelOrder(reportLoss, selectedReasonOption, otherReason)
                            LiveEventBusUtil.refreshOrderDetail()
                            _toBack.emit(true)
                            loadState.postValue(State(StateType.SUCCESS))
                        }
                    }
                } else {
                    orderDetailRepo.cancelOrder(reportLoss, selectedReasonOption, otherReason)
                    LiveEventBusUtil.refreshOrderDetail()
                    _toBack.emit(true)
                }
            }
            // Reached after an early return or a direct cancel, but skipped if any call above
            // throws.
            loadState.postValue(State(StateType.SUCCESS))
        }
}
