/*
 * Backs the takeout refund detail screen: it exposes the repository's order detail, turns refund
 * timeline entries into a display list that can be collapsed or expanded, and sends the refund
 * agreement. Callers must call setTimeLines before clickExpand, because the toggle only re-slices
 * the wrappers that setTimeLines stored. Both methods publish through the timelines flow. confirm
 * reads the current order detail from the repository, calls the refund repository, and reports
 * progress through the inherited loadState.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository
import com.raldenex.pos.data.repos.orderCenter.TakeOutRefundRepository
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.orderCenter.detail.delivery.TimeLineStatus
import com.raldenex.pos.utils.other.LiveEventBusUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TakeOutRefundDetailViewModel @Inject constructor(
    private val orderDetailRepo: OrderDetailRepository,
    private val takeRefundRepo: TakeOutRefundRepository,
) : BaseViewModel() {

    val orderDetail: StateFlow<OrderDetailModel?> = orderDetailRepo.orderDetail

    /**
     * Read once when the view model is built. If the order detail is still null at that moment,
     * this stays Unknown even after the detail arrives.
     */
    val platform: PlatFormEnum = orderDetail.value?.platform ?: PlatFormEnum.Unknown

    /**
     * 存储真实的时间线数据
     */
    private var realTimelines: List<OrderDetailModel.TakeOutRefundTimeLineModel> = emptyList()

    /**
     * 存储真实的时间线数据的显示包装
     */
    private var realTimelineWrappers: List<TakeOutRefundTimeLineWrapper> = emptyList()

    private val _timelines: MutableStateFlow<List<TakeOutRefundTimeLineWrapper>> =
        MutableStateFlow(emptyList())
    val timelines: StateFlow<List<TakeOutRefundTimeLineWrapper>> get() = _timelines


    /**
     * Replaces both stored lists, marks every entry NORMAL and always resets the view to
     * collapsed, so an earlier expanded state is lost.
     */
    fun setTimeLines(timelines: List<OrderDetailModel.TakeOutRefundTimeLineModel>) {
        realTimelines = timelines
        realTimelineWrappers = timelines.map { TakeOutRefundTimeLineWrapper(it, TimeLineStatus.NORMAL) }
        _timelines.value = getWrapperTimelines(isExpand = false)
    }

    /**
     * 返回用于显示的时间线包装列表，超过3条时追加展开/收起项
     */
    private fun getWrapperTimelines(isExpand: Boolean): List<TakeOutRefundTimeLineWrapper> {
        // A wrapper with null data is the toggle row. For 5 entries, collapsed gives the first 3
        // plus EXPAND (4 rows) and expanded gives all 5 plus PACK_UP (6 rows). With 3 or fewer
        // entries no toggle row is added.
        if (realTimelineWrappers.size <= 3) {
            return realTimelineWrappers
        } else {
            if (isExpand) {
                return realTimelineWrappers + TakeOutRefundTimeLineWrapper(null, TimeLineStatus.PACK_UP)
            } else {
                return realTimelineWrappers.subList(0, 3) + TakeOutRefundTimeLineWrapper(null, TimeLineStatus.EXPAND)
            }
        }
    }


    fun clickExpand(isExpand: Boolean) {
        _timelines.value = getWrapperTimelines(isExpand)
    }


    /**
     * If agreeRefund throws, the coroutine ends in exceptionHandler and SUCCESS is never posted.
     * If the order detail is null, nothing is sent but SUCCESS is still posted.
     */
    fun confirm(reportLoss: Boolean? = null): Job = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        orderDetailRepo.orderDetail.value?.let {
            val refundOrderId =
                it.takeOutRefundInfo?.timeLines?.firstOrNull()?.originInfo?.refundOrderId ?: ""
            takeRefundRepo.agreeRefund(it.orderId, it.platform, refundOrderId, reportLoss)
            // Waits one second after the agreement call before broadcasting the order detail
            // refresh.
            delay(1000)
            LiveEventBusUtil.refreshOrderDetail()
        }
        loadState.postValue(State(StateType.SUCCESS))
    }
}
