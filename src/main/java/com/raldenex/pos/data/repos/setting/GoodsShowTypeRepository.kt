package com.raldenex.pos.data.repos.setting

import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.pos.data.model.OrderSettingModel
import com.raldenex.pos.module.setting.order.AddCartOrderEnum
import com.raldenex.pos.module.setting.order.GoodsShowTypeEnum
import com.raldenex.pos.module.setting.quickEntry.TextLevelEnum
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class GoodsShowTypeRepository @Inject constructor() : BaseRepository() {

    private val _orderSetting = MutableStateFlow(OrderSettingModel(
        goodsShowType = getGoodsShowTypes()[KeyValueUtil.getGoodsShowTypeIndex()],
        textLevel = getTextLevel()[KeyValueUtil.getTextLevelIndex()],
        useNightMode = KeyValueUtil.getUseNightMode(),
        showProductCount = KeyValueUtil.isShowProductCount(),
        showCategoryCount = KeyValueUtil.isShowCategoryCount(),
        addCartOrderMode = getCartOrderMode()[KeyValueUtil.getAddCartOrderMode()],
        cartNotMerge = KeyValueUtil.isCartNotMerge(),
        discountSplit = KeyValueUtil.isDiscountSplit(),
        remarkSplit = KeyValueUtil.isRemarkSplit(),
        productImageShow = KeyValueUtil.getProductImageShow(),
        spuCompactMode = KeyValueUtil.isSpuCompactMode(),
        attributeRowMode = KeyValueUtil.isAttributeRowMode(),
        buttonImageMode = KeyValueUtil.isButtonImageMode(),
    ))
    val orderSetting: StateFlow<OrderSettingModel> = _orderSetting

    fun setSelectedGoodsShowType(type: GoodsShowTypeEnum) {
        _orderSetting.update {
            it.copy(goodsShowType = type)
        }
        KeyValueUtil.setGoodsShowTypeIndex(type.ordinal)
    }

    fun setSelectedTextLevel(textLevel: TextLevelEnum) {
        _orderSetting.update {
            it.copy(textLevel = textLevel)
        }
        KeyValueUtil.setTextLevelIndex(textLevel.ordinal)
    }

    fun setProductImageShow(isShow : Boolean) {
        _orderSetting.update {
            it.copy(productImageShow = isShow)
        }
        KeyValueUtil.setProductImageShow(isShow)
    }

    fun setSelectedMergeMode(isNotMerge: Boolean) {
        _orderSetting.update {
            it.copy(cartNotMerge = isNotMerge)
        }
        KeyValueUtil.setCartNotMerge(isNotMerge)
    }

    fun setShowProductCount(isShow: Boolean) {
        _orderSetting.update {
            it.copy(showProductCount = isShow)
        }
        KeyValueUtil.setShowProductCount(isShow)
    }

    fun setShowCategoryCount(isShow: Boolean) {
        _orderSetting.update {
            it.copy(showCategoryCount = isShow)
        }
        KeyValueUtil.setShowCategoryCount(isShow)
    }

    fun setSelectedAddCartMode(mode : AddCartOrderEnum) {
        _orderSetting.update {
            it.copy(addCartOrderMode = mode)
        }
        KeyValueUtil.setAddCartOrderMode(mode.ordinal)
    }

    fun setDiscountSplit(isSplit: Boolean) {
        _orderSetting.update {
            it.copy(discountSplit = isSplit)
        }
        KeyValueUtil.setDiscountSplit(isSplit)
    }

    fun setRemarkSplit(isSplit: Boolean) {
        _orderSetting.update {
            it.copy(remarkSplit = isSplit)
        }
        KeyValueUtil.setRemarkSplit(isSplit)
    }

    fun setNight(isNight: Boolean) {
        _orderSetting.update {
            it.copy(useNightMode = isNight)
        }
        KeyValueUtil.setUseNightMode(isNight)
    }

    fun isSpuCompactMode(isSpuCompactMode: Boolean) {
        _orderSetting.update {
            it.copy(spuCompactMode = isSpuCompactMode)
        }
        KeyValueUtil.setSpuCompactMode(isSpuCompactMode)
    }

    fun isAttributeRowMode(isAttributeRowMode: Boolean) {
        _orderSetting.update {
            it.copy(attributeRowMode = isAttributeRowMode)
        }
        KeyValueUtil.setAttributeRowMode(isAttributeRowMode)
    }

    fun isButtonImageMode(isButtonImageMode: Boolean) {
        _orderSetting.update {
            it.copy(buttonImageMode = isButtonImageMode)
        }
        KeyValueUtil.setButtonImageMode(isButtonImageMode)
    }

    companion object {
        private val goodsShowTypes = GoodsShowTypeEnum.values().toList()
        private val textLevel = TextLevelEnum.values()
        private val cartOrderMode = AddCartOrderEnum.values()

        fun getGoodsShowTypes() = goodsShowTypes
        fun getTextLevel() = textLevel
        fun getCartOrderMode() = cartOrderMode
    }

}
