/*
 * Builds the list of receipt kinds that can be printed for the order loaded in the repository, and
 * sends the chosen kinds to the repository's print calls. types is recomputed each time
 * repo.orderDetail emits, while confirm reads its current value, so an order detail must be loaded
 * before either is used, or the !! throws.
 */
package com.raldenex.pos.module.orderCenter.detail.print

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class OrderDetailPrintViewModel @Inject constructor(
    private val repo: OrderDetailRepository
) : BaseViewModel() {

    // Order type 3 is a takeaway order, which gets its own receipt set
    val types: Flow<List<OrderDetailPrintTypeEnum>> = repo.orderDetail.map {
        // If orderDetail emits null, the !! throws and the types flow fails.
        val isWm = it!!.originOrderInfo.orderBaseInfo.orderType == 3

        mutableListOf<OrderDetailPrintTypeEnum>().apply {
            if (isWm){
                add(OrderDetailPrintTypeEnum.PAY_WM)

                add(OrderDetailPrintTypeEnum.KITCHEN_PAY)
                add(OrderDetailPrintTypeEnum.LABEL)
            }else{
                add(OrderDetailPrintTypeEnum.PAY)

                add(OrderDetailPrintTypeEnum.JZD)

                add(OrderDetailPrintTypeEnum.KITCHEN_PAY)
                add(OrderDetailPrintTypeEnum.LABEL)
            }

            // INVOICE is added last in both branches, so a takeaway order gives four kinds and any
            // other order gives five.
            add(OrderDetailPrintTypeEnum.INVOICE)
        }
    }

    var isSelectAll = false

    /**
     * This flow has no replay, so if nothing is collecting when confirm emits, the back signal is
     * lost.
     */
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    fun confirm(selectedItemList: List<OrderDetailPrintTypeEnum>){
        // If a print call throws, the steps after it do not run, so toBack is not emitted and
        // SUCCESS is not posted.
        viewModelScope.launch(exceptionHandler) {
            loadState.postValue(State(StateType.LOADING))
            val model = repo.orderDetail.value!!

            val orderId = model.orderId

            // Status 99 additionally prints a kitchen refund slip
            if (model.originOrderInfo.orderBaseInfo.status == 99){
                repo.printPay(orderId, selectedItemList)
                // This refund print always uses KITCHEN_PAY alone, whatever the user selected.
                repo.printRefund(orderId, listOf(OrderDetailPrintTypeEnum.KITCHEN_PAY))
            } else{
                repo.printPay(orderId, selectedItemList)
            }

            _toBack.emit(true)
            loadState.postValue(State(StateType.SUCCESS))
        }
    }
}
