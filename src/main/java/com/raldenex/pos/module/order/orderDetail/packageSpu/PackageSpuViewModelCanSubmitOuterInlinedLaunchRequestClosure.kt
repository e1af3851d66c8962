/*
 * Coroutine body that checks the current group selections and reports the outcome through the
 * shared result reference, wrapped in LOADING and SUCCESS states. It scans mGroupItems for a group
 * of type OPTIONAL whose selected count is below its minimum. It shows a toast for the first such
 * group and stores false; otherwise it stores true.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.module.order.model.GroupTypeEnum
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 * 检查必填组是否选择有效
 */
class PackageSpuViewModelCanSubmitOuterInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: PackageSpuViewModel,
    private val result: AtomicReference<Boolean?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        var toToast = false
        run {
            viewModel.mGroupItems.value?.forEach {
                if (it.totalSelectCount < it.minCount) {
                    if (it.groupTypeEnum == GroupTypeEnum.OPTIONAL) {
                        toToast = true
                        showToast(
                            "请选择至少${it.minCount}份${it.groupName}"
                        )
                        // Leaves the whole run block, so at most one toast is shown even when
                        // several groups fall short.
                        return@run
                    }
                }
            }
        }
        // True also when mGroupItems holds no value; e.g. an OPTIONAL group with minCount 2 and
        // totalSelectCount 1 stores false.
        result.set(!toToast)
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
