/*
 * Holds the ordering-screen display and cart options as one OrderSettingModel in a StateFlow,
 * seeded from KeyValueUtil when the singleton is created. Each setter first replaces the flow
 * value with a copy that changes one field, then writes the same value to KeyValueUtil, so the
 * flow and stored values match. Enum options are stored as ordinals and read back by indexing the
 * enum value arrays kept in the companion.
 */
package com.raldenex.pos.data.repos.setting

import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.pos.data.model.OrderSettingModel
import com.raldenex.pos.module.setting.order.AddCartOrderEnum
import com.raldenex.pos.module.setting.order.GoodsShowTypeEnum
import com.raldenex.pos.module.setting.quickEntry.TextLevelEnum
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@Singleton
class GoodsShowTypeRepository @Inject constructor() : BaseRepository() {

    /**
     * Stored indexes are used directly as array positions. An index outside an enum's range throws
     * here. For example, a goodsShowTypeIndex of 3 fails when GoodsShowTypeEnum has three values.
     */
    private val _orderSetting = MutableStateFlow(OrderSettingModel(
        selectedGoodsShowType = getGoodsShowTypes()[KeyValueUtil.goodsShowTypeIndex],
        selectedTextLevel = getTextLevel()[KeyValueUtil.textLevelIndex],
        isNight = KeyValueUtil.useNightMode,
        isShowProductCount = KeyValueUtil.isShowProductCount,
        isShowCategoryCount = KeyValueUtil.isShowCategoryCount,
        selectedAddCartMode = getCartOrderMode()[KeyValueUtil.addCartOrderMode],
        isCartNotMerge = KeyValueUtil.isCartNotMerge,
        isDiscountSplit = KeyValueUtil.isDiscountSplit,
        isRemarkSplit = KeyValueUtil.isRemarkSplit,
        productImageShow = KeyValueUtil.productImageShow,
        isSpuCompactMode = KeyValueUtil.isSpuCompactMode,
        isAttributeRowMode = KeyValueUtil.isAttributeRowMode,
        isButtonImageMode = KeyValueUtil.isButtonImageMode,
    ))
    /**
     * Callers get a read-only type, but it is the same instance that the setters update.
     */
    val orderSetting: StateFlow<OrderSettingModel> = _orderSetting

    /**
     * Stores type.ordinal, which the initializer later uses as an index into getGoodsShowTypes().
     * Reordering the enum constants changes which type a stored index selects.
     */
    fun setSelectedGoodsShowType(type: GoodsShowTypeEnum) {
        // update retries the copy against the latest value, so concurrent setters do not drop each
        // other's field changes.
        _orderSetting.update {
            it.copy(selectedGoodsShowType = type)
        }
        KeyValueUtil.goodsShowTypeIndex = type.ordinal
    }

    /**
     * Persisted as an ordinal and read back through getTextLevel(), with the same index rule as
     * the show type.
     */
    fun setSelectedTextLevel(textLevel: TextLevelEnum) {
        _orderSetting.update {
            it.copy(selectedTextLevel = textLevel)
        }
        KeyValueUtil.textLevelIndex = textLevel.ordinal
    }

    fun setProductImageShow(isShow : Boolean) {
        _orderSetting.update {
            it.copy(productImageShow = isShow)
        }
        KeyValueUtil.productImageShow = isShow
    }

    fun setSelectedMergeMode(isNotMerge: Boolean) {
        _orderSetting.update {
            it.copy(isCartNotMerge = isNotMerge)
        }
        KeyValueUtil.isCartNotMerge = isNotMerge
    }

    fun setShowProductCount(isShow: Boolean) {
        _orderSetting.update {
            it.copy(isShowProductCount = isShow)
        }
        KeyValueUtil.isShowProductCount = isShow
    }

    fun setShowCategoryCount(isShow: Boolean) {
        _orderSetting.update {
            it.copy(isShowCategoryCount = isShow)
        }
        KeyValueUtil.isShowCategoryCount = isShow
    }

    /**
     * Persisted as an ordinal and read back through getCartOrderMode() at startup.
     */
    fun setSelectedAddCartMode(mode : AddCartOrderEnum) {
        _orderSetting.update {
            it.copy(selectedAddCartMode = mode)
        }
        KeyValueUtil.addCartOrderMode = mode.ordinal
    }

    fun setDiscountSplit(isSplit: Boolean) {
        _orderSetting.update {
            it.copy(isDiscountSplit = isSplit)
        }
        KeyValueUtil.isDiscountSplit = isSplit
    }

    fun setRemarkSplit(isSplit: Boolean) {
        _orderSetting.update {
            it.copy(isRemarkSplit = isSplit)
        }
        KeyValueUtil.isRemarkSplit = isSplit
    }

    fun setNight(isNight: Boolean) {
        _orderSetting.update {
            it.copy(isNight = isNight)
        }
        KeyValueUtil.useNightMode = isNight
    }

    /**
     * This is a setter despite its name: it writes isSpuCompactMode to the flow and to storage and
     * returns nothing. The two methods below follow the same pattern.
     */
    fun isSpuCompactMode(isSpuCompactMode: Boolean) {
        _orderSetting.update {
            it.copy(isSpuCompactMode = isSpuCompactMode)
        }
        KeyValueUtil.isSpuCompactMode = isSpuCompactMode
    }

    fun isAttributeRowMode(isAttributeRowMode: Boolean) {
        _orderSetting.update {
            it.copy(isAttributeRowMode = isAttributeRowMode)
        }
        KeyValueUtil.isAttributeRowMode = isAttributeRowMode
    }

    fun isButtonImageMode(isButtonImageMode: Boolean) {
        _orderSetting.update {
            it.copy(isButtonImageMode = isButtonImageMode)
        }
        KeyValueUtil.isButtonImageMode = isButtonImageMode
    }

    /**
     * values() lists constants in ordinal order, so position i holds the constant with ordinal i.
     * This is what the stored indexes rely on.
     */
    companion object {
        private val goodsShowTypes = GoodsShowTypeEnum.values().toList()
        private val textLevel = TextLevelEnum.values()
        private val cartOrderMode = AddCartOrderEnum.values()

        fun getGoodsShowTypes() = goodsShowTypes
        fun getTextLevel() = textLevel
        fun getCartOrderMode() = cartOrderMode
    }

}
