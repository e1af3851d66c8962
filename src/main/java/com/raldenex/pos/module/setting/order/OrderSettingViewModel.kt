/*
 * Backs the order settings screen by passing each choice the user makes to GoodsShowTypeRepository
 * or QuickEntryRepository. It also exposes those repositories' quick entry and order setting
 * values, and loads quick entries in the background. queryAllQuickEntries should run before
 * allQuickEntries is expected to hold data.
 */
package com.raldenex.pos.module.setting.order

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.repos.setting.GoodsShowTypeRepository
import com.raldenex.pos.data.repos.setting.QuickEntryRepository
import com.raldenex.pos.module.setting.quickEntry.TextLevelEnum
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class OrderSettingViewModel @Inject constructor(
    private val quickEntryRepo: QuickEntryRepository,
    private val goodsShowTypeRepo: GoodsShowTypeRepository,
) : BaseViewModel() {


    /**
     * Returns the launched Job; if the query throws, SUCCESS is never posted and the error goes to
     * exceptionHandler.
     */
    fun queryAllQuickEntries() =
        viewModelScope.launch(exceptionHandler) {
            // LOADING is posted before the suspending query, so the screen can show progress while
            // it runs.
            loadState.postValue(State(StateType.LOADING))
            quickEntryRepo.queryAllQuickEntries()
            loadState.postValue(State(StateType.SUCCESS))
        }


    val allQuickEntries = quickEntryRepo.allQuickEntries

    val selectedQuickEntries = quickEntryRepo.selectedQuickEntries

    val orderSetting = goodsShowTypeRepo.orderSetting

    /**
     * Finds the layout by its row text, so "一行5列" selects Small.
     */
    fun setSelectedGoodsShowType(desc: String) {
        // If no entry matches, first throws NoSuchElementException, runCatching absorbs it, and
        // nothing is saved.
        kotlin.runCatching {
            GoodsShowTypeEnum.values().first {
                it.secondaryText == desc
            }
        }.onSuccess {
            goodsShowTypeRepo.setSelectedGoodsShowType(it)
        }
    }

    fun setSelectedTextLevel(level: TextLevelEnum) =
        goodsShowTypeRepo.setSelectedTextLevel(level)

    fun setSelectedProductImage(isShow: Boolean) =
        goodsShowTypeRepo.setProductImageShow(isShow)

    fun setSelectedMergeMode(isNotMerge: Boolean) =
        goodsShowTypeRepo.setSelectedMergeMode(isNotMerge)

    fun setSelectedShowProductCount(isShow: Boolean) =
        goodsShowTypeRepo.setShowProductCount(isShow)

    fun setSelectedCategoryCount(isShow: Boolean) =
        goodsShowTypeRepo.setShowCategoryCount(isShow)

    fun setSelectedAddCartMode(mode: AddCartOrderEnum) =
        goodsShowTypeRepo.setSelectedAddCartMode(mode)

    fun setSelectedDiscountSplit(isSplit: Boolean) =
        goodsShowTypeRepo.setDiscountSplit(isSplit)

    fun setSelectedRemarkSplit(isSplit: Boolean) =
        goodsShowTypeRepo.setRemarkSplit(isSplit)

    /**
     * The list is passed on as given, so its order and contents are whatever the caller picked.
     */
    fun setSelectedEntries(selectedEntries: MutableList<QuickEntryModel>) =
        quickEntryRepo.setSelectedEntries(selectedEntries)

    fun setNightModel(isNight: Boolean) {
        goodsShowTypeRepo.setNight(isNight)
    }

    fun isNightMode(): Boolean {
        val currentNightMode = AppCompatDelegate.getDefaultNightMode()
        // Reads the process-wide AppCompat default, so MODE_NIGHT_FOLLOW_SYSTEM returns false even
        // when the system theme is dark.
        return currentNightMode == AppCompatDelegate.MODE_NIGHT_YES
    }

    /**
     * 设置SPU紧凑显示样式
     */
    fun isSpuCompactMode(isSpuCompactMode: Boolean) {
        // 更新仓库中的状态
        goodsShowTypeRepo.isSpuCompactMode(isSpuCompactMode)
    }

    /**
     * 设置属性一行显示样式
     */
    fun isAttributeRowMode(isAttributeRowMode: Boolean) {
        goodsShowTypeRepo.isAttributeRowMode(isAttributeRowMode)
    }

    /**
     * 设置按钮图片样式
     */
    fun isButtonImageMode(isButtonImageMode: Boolean) {
        goodsShowTypeRepo.isButtonImageMode(isButtonImageMode)
    }
}
