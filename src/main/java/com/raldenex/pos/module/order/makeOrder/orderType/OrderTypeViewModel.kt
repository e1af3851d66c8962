/*
 * Holds the meal-type selection state: the current MealType, the desk list response and the
 * selected desk. The desk list response and the selected desk are LiveData. confirm publishes the
 * choice twice, first to toConfirm, which OrderTypeDF collects, then on the LiveEventBus channel
 * "event_set_meal_type".
 */
package com.raldenex.pos.module.order.makeOrder.orderType

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.http.initialRequest
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * 堂食类型选择
 */
@HiltViewModel
class OrderTypeViewModel @Inject constructor(private val mRepository: OrderTypeRepository) : BaseViewModel() {
    var mealType: MealType? = null
    val mDeskListData = MutableLiveData<BaseResponse<List<ShopDeskResponse>>>()
    val mSelectedDesk = MutableLiveData<ShopDeskResponse>()

    /**
     * It has no replay, so an emission made while nothing is collecting is lost.
     */
    private val _toConfirm = MutableSharedFlow<MealType>()
    val toConfirm: SharedFlow<MealType> = _toConfirm

    /**
     * 查询店铺桌子列表
     */
    fun queryDeskList() {
        // The shop and brand ids are read from KeyValueUtil on each call, so they reflect the
        // values held at that moment.
        initialRequest({
            mDeskListData.value = mRepository.queryDeskList(
                QueryDeskModel(
                    KeyValueUtil.shopId,
                    KeyValueUtil.brandId
                )
            )
        })
    }

    fun setMealData(meal: MealType) {
        this.mealType = meal
    }

    fun selectDesk(desk: ShopDeskResponse?) {
        mSelectedDesk.value = desk
    }

    /**
     * The flow emission comes first, so the dialog receives the choice before the bus event is
     * posted; a failure in either step goes to BaseViewModel's exceptionHandler.
     */
    fun confirm(mealType: MealType) {
        viewModelScope.launch(exceptionHandler) {
            _toConfirm.emit(mealType)
            LiveEventBus.get<MealType>("event_set_meal_type").post(mealType)
        }
    }
}
