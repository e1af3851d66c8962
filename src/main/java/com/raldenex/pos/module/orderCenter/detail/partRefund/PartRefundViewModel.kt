/*
 * Holds the state of a partial-refund screen for one order. initData copies the order detail from
 * OrderDetailRepository into StateFlows for refundable goods, assets, refundable amounts and
 * partial-refund timeline entries, so it must run before the count and asset methods, which index
 * into those lists. Goods counts change through minusCount, plusCount or updateGoodCount: the
 * first two recompute refundAmount, while updateGoodCount shifts value on the matching assets.
 * Each change replaces a list with a Gson deep copy so collectors receive a new value, and confirm
 * and partRefundInner start requests in viewModelScope.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.isZero
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.data.enums.RefundBusinessTypeEnum
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.repos.OrderConfigRepository
import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository
import com.raldenex.pos.data.response.orderCenter.RefundReasonResp

import java.math.BigDecimal

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

// 部分退款
@HiltViewModel
class PartRefundViewModel @Inject constructor(internal val repo: OrderDetailRepository, internal val orderConfigRepo: OrderConfigRepository) : BaseViewModel() {
    /**
     * Exposes the repository flow as is; initData reads its value only once, so later repository
     * changes reach goods and assets only when initData runs again.
     */
    val orderDetail = repo.orderDetail
    val flags = mutableListOf("是", "否")


    // UI绑定
    private val _goods = MutableStateFlow((mutableListOf<PartRefundTempGoods>()))
    /**
     * Each entry pairs an order good with the count chosen for refund, starting at 0.
     */
    val goods: StateFlow<List<PartRefundTempGoods>> = _goods


    // 设置页面选择的原因
    internal var selectedReason: RefundReasonResp? = null
    /**
     * Set together by setReason and null until then.
     */
    internal var otherReason: String? = null

    // (原始可退，剩余可退)
    private val _refundAmountInfo = MutableStateFlow(Pair(0.0, 0.0))
    /**
     * initData fills this with payInfo's (refundTotalAmount, userPaidAmount); updatePrice uses
     * only the first element, as the cap when not adjusting.
     */
    val refundAmountInfo: StateFlow<Pair<Double, Double>> = _refundAmountInfo

    // 剩余可退
    private val _refundAmountInfoOld = MutableStateFlow(0.0)
    val refundAmountInfoOld: StateFlow<Double> = _refundAmountInfoOld

    // 调整版最大可退
    private val _maxAdjustAmount = MutableStateFlow(0.0)
    val maxAdjustAmount: StateFlow<Double> = _maxAdjustAmount


    // 实际退款金额
    private val _refundAmount = MutableStateFlow(0.00)
    /**
     * Recomputed only by updatePrice; updateGoodCount leaves it as it was.
     */
    val refundAmount: StateFlow<Double> = _refundAmount

    // 密码
    internal val _toPassword = MutableSharedFlow<() -> Unit>()
    /**
     * A shared flow with no replay, so an event emitted while nothing collects is lost; internal
     * so other code in the module can emit to it.
     */
    val toPassword: SharedFlow<() -> Unit> = _toPassword

    // 返回
    internal val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    // 当前选择的tab
    private val _curTabName = MutableStateFlow("订单退款")
    /**
     * setCurTab replaces this starting tab name.
     */
    val curTabName: StateFlow<String> = _curTabName

    private val _timeLine =
        MutableStateFlow(listOf<OrderDetailModel.TakeOutRefundTimeLineModel>())
    val timeLine: StateFlow<List<OrderDetailModel.TakeOutRefundTimeLineModel>> = _timeLine

    // 卡券
    private val _refundAssets = MutableStateFlow<List<PartRefundTempAssets>>(mutableListOf())
    /**
     * Each entry pairs an order asset with the share assigned to the refund: a use count for
     * assets with a discount, a money amount for the rest.
     */
    val refundAssets: StateFlow<List<PartRefundTempAssets>> = _refundAssets

    // 初始化
    fun initData() {
        // With no order detail yet, nothing is changed.
        val curData = repo.orderDetail.value ?: return
        // 更新最大可退金额
        curData.originOrderInfo.payInfo.let {
            _refundAmountInfo.value = Pair(it.refundTotalAmount, it.userPaidAmount)
        }
        // 卡券
        _refundAssets.value = curData.assetsList.map { PartRefundTempAssets(it, BigDecimal(0)) }.filter {
            // 卡券可退金额为0也排除 (例如：用满减买的两个商品，不论退几个商品，金额也不变，最大也只能退赠送金额)
            if(it.inner.discount != null) it.inner.discount.remainCount != 0 else !it.inner.maxValue.isZero()
        }

        _refundAmountInfoOld.value = curData.originOrderInfo.payInfo.remainRefundAmount

        // 商品
        _goods.value = curData.goodsList.filter { it.refundMaxSkuCount > 0 }.map {
            // Each good takes the platform of the asset whose discount id equals its
            // discountMatchId; a null matchId never matches, so the platform stays null. Positions
            // used later index this filtered list, not goodsList.
            PartRefundTempGoods(it, 0, _refundAssets.value.find { asset ->
                asset.inner.discount?.id == it.discountMatchId && it.discountMatchId != null
            }?.inner?.discount?.platform)
        }.toMutableList()

        // 时间轴
        _timeLine.value = curData.takeOutRefundInfo?.timeLines?.filter { timeLine ->
            // 过滤出部分退款的时间轴
            return@filter timeLine.originInfo.refundBusinessType == RefundBusinessTypeEnum.OFFICIAL_PARTIAL_REFUND.code
                    || timeLine.originInfo.refundBusinessType == RefundBusinessTypeEnum.OFFICIAL_PARTIAL_REFUND_FAIL.code
        } ?: emptyList()
    }


    // 设置退款原因
    fun setReason(selectedReason: RefundReasonResp, otherReason: String) {
        this.selectedReason = selectedReason
        this.otherReason = otherReason
    }

    // 确认弹出选择是否是自己报损
    fun confirm(reportLoss:Boolean, refundAmountStr: String?, isSelf: Boolean) {
        // Errors thrown inside the closure go to exceptionHandler.
        viewModelScope.launch(
            exceptionHandler,
            block = PartRefundViewModelConfirmInlinedLaunchRequestClosure(this, this, refundAmountStr, reportLoss)
        )
    }

    // 启动部分退款请求
    internal fun partRefundInner(reportLoss: Boolean, amount: Double?) {
        viewModelScope.launch(
            exceptionHandler,
            block = PartRefundViewModelClosure(this, this, reportLoss, amount)
        )
    }

    // 减少数量最少为0
    fun minusCount(position: Int, isAdjust: Boolean) {
        // A count already at 0 stays there and refundAmount is not recomputed.
        if (_goods.value[position].count <= 0) return
        // Each good is deep-copied through Gson before the one count changes, so the list held by
        // the StateFlow is not mutated and the new list is a different value that collectors
        // receive.
        _goods.value = _goods.value.map {
            Gson().fromJson(
                Gson().toJson(it),
                PartRefundTempGoods::class.java
            )
        }.toMutableList().also { it[position].count-- }
        updatePrice(isAdjust)
    }

    // 最多为后台传递的数据
    fun plusCount(position: Int, isAdjust: Boolean) {
        val good = _goods.value[position]
        // At refundMaxSkuCount the call does nothing.
        if (good.count >= good.goodsInner.refundMaxSkuCount) return
        _goods.value = _goods.value.map {
            Gson().fromJson(
                Gson().toJson(it),
                PartRefundTempGoods::class.java
            )
        }.toMutableList().also { it[position].count++ }
        updatePrice(isAdjust)
    }

    // 用于当前position商品点确定数量时同步卡券已退商品数量，
    // 返回为更新失败时，对应goods应该修改为原始值
    fun updateGoodCount(
        good: PartRefundTempGoods,
        newCount: Int,
        position: Int,
        handleOverTime: (OrderDetailModel.AssetsItem.DiscountItem) -> Unit,
        handleOverCount: ((Int) -> Unit)?,
    ): BigDecimal? {
        // Out-of-range counts leave everything unchanged and return the current count, which the
        // caller can restore; null means the update was applied.
        if (newCount > good.goodsInner.refundMaxSkuCount || newCount < 0) return BigDecimal.valueOf(
            good.count.toLong()
        )

        // 只有团购类型的商品有绑定折扣，其他情况绑定默认金额卡券
        var handle = false
        // Group-buy goods bound to a nonzero matchId move that discount asset's count; every other
        // good moves the money assets instead.
        if (good.goodsInner.activityType == DiscountTypeEnum.GROUP_BUY.value
            && good.goodsInner.discountMatchId != null && good.goodsInner.discountMatchId != 0L
        ) run l0@ {
            val index =
                _refundAssets.value.indexOfFirst { it.inner.discount != null && it.inner.discount.id == good.goodsInner.discountMatchId }
            // With no asset carrying the matching discount, no asset changes and only the goods
            // count is updated.
            if (index != -1) {
                val curRefundAsset = _refundAssets.value[index]
                if (curRefundAsset.inner.discount != null) {
                    // handleOverCount only reports growth past remainCount; the asset update below
                    // still runs.
                    if (handleOverCount != null && good.count >= curRefundAsset.inner.discount.remainCount && newCount > good.count) {
                        handleOverCount(curRefundAsset.inner.discount.remainCount)
                    }

                    // Assets with an overTimeReason keep their count. For the rest, the offset is
                    // newCount minus the asset's value, so the asset is driven toward newCount:
                    // value 1 and newCount 3 give +2.
                    if(curRefundAsset.inner.discount.overTimeReason == null) {
                        // 切换为新的数值之后，对应绑定的值需要发生变化 (超额或低于)
                        val newData =
                            BigDecimal.valueOf(newCount.toLong()).subtract(curRefundAsset.value)
                        updateAssetsValue(index, newData)
                    }
                }
            }
        } else {
            handle = true
        }

        // 没有绑定折扣的商品绑定代金券和礼品券 (多余的之间金额处理累计录入使用)
        if(handle) {
            // The offset is the count change times partRefundSkuPrice: going from 1 to 3 at 10
            // gives +20, which is spread over money assets, and a decrease is taken back the same
            // way.
            updateAssetsValue(
                offset = BigDecimal.valueOf((newCount - good.count).toLong())
                    .multiply(good.goodsInner.partRefundSkuPrice)
            )
        }

        // Unlike minusCount and plusCount, this does not recompute refundAmount.
        _goods.value = _goods.value.map {
            Gson().fromJson(
                Gson().toJson(it),
                PartRefundTempGoods::class.java
            )
        }.toMutableList().also { it[position].count = newCount }
        return null
    }

    // 卡券额度变化，并按照规则录入
    private fun updateAssetsValue(index: Int = -1, offset: BigDecimal) {
        // Index -1 selects the money-asset spread, and any other index is a discount asset whose
        // count moves by the offset. Negative offsets are negated and passed to the minus
        // functions.
        if (offset.isZero()) return

        if (index != -1) {
            if (offset > BigDecimal.ZERO) plusDiscountCount(
                index,
                offset
            )
            else menusDiscountCount(
                index,
                offset.negate()
            )
        } else {
            if (offset > BigDecimal.ZERO) plusAmountValue(offset, null) else menusAmountCount(
                offset.negate(),
                null
            )
        }
    }

    // 未折扣的商品添加
    fun plusAmountValue(plusAmount: BigDecimal, index: Int?) {
        _refundAssets.value = _refundAssets.value.map {
            Gson().fromJson(
                Gson().toJson(it),
                PartRefundTempAssets::class.java
            )
        }.toMutableList().also { list ->
            if (index == null) {
                // Walks in list order, skipping discount assets and full ones, filling each up to
                // maxValue and carrying the rest. With maxValues 15 and 10 both at 0, adding 20
                // gives 15 and 5. Any amount left after the last asset is dropped.
                var restAmount = plusAmount
                run p@{
                    list.forEach {
                        if (it.inner.discount != null || it.value == it.inner.maxValue) return@forEach

                        if (it.value.add(restAmount) > it.inner.maxValue) {
                            val inc = it.inner.maxValue.subtract(it.value)
                            restAmount = restAmount.subtract(inc)
                            it.value = it.inner.maxValue
                        } else {
                            it.value = it.value.add(restAmount)
                            return@p
                        }
                    }
                }
            } else {
                // The whole amount goes to that one asset, clamped at its maxValue.
                list[index].value = list[index].value.add(plusAmount)
                if (list[index].value > list[index].inner.maxValue) list[index].value =
                    list[index].inner.maxValue
            }
        }
    }

    /**
     * Takes money back from non-discount assets, mirroring plusAmountValue.
     */
    fun menusAmountCount(menusAmount: BigDecimal, index: Int?) {
        _refundAssets.value = _refundAssets.value.map {
            Gson().fromJson(
                Gson().toJson(it),
                PartRefundTempAssets::class.java
            )
        }.toMutableList().also { list ->
            if (index == null) {
                var restMenus = menusAmount
                run p@{
                    // Walks in reverse, so assets filled last are emptied first: values 15 and 5
                    // minus 8 give 12 and 0. reversed() returns a new list holding the same
                    // objects, so the changes land in list. Any amount beyond the total is
                    // dropped.
                    list.reversed().forEach {
                        if (it.inner.discount != null || it.value <= BigDecimal.ZERO) return@forEach

                        if (it.value.subtract(restMenus) < BigDecimal.ZERO) {
                            restMenus = restMenus.subtract(it.value)
                            it.value = BigDecimal.ZERO
                        } else {
                            it.value = it.value.subtract(restMenus)
                            return@p
                        }
                    }
                }
            } else {
                // Subtracts from that one asset and clamps at zero.
                list[index].value = list[index].value.subtract(menusAmount)
                if (list[index].value < BigDecimal.ZERO) list[index].value = BigDecimal.ZERO
            }
        }
    }


    // 已折扣的增加次数
    fun plusDiscountCount(index: Int, addCount: BigDecimal = BigDecimal.ONE) {
        val item = _refundAssets.value[index]
        // The guard checks only the value before adding. An asset without a discount has limit 0
        // and so stops here, and the added count is applied whole rather than clamped to
        // remainCount.
        if (item.value >= (if (item.inner.discount == null) BigDecimal.ZERO else BigDecimal.valueOf(
                item.inner.discount.remainCount.toLong()
            ))
        ) return

        _refundAssets.value = _refundAssets.value.map {
            Gson().fromJson(
                Gson().toJson(it),
                PartRefundTempAssets::class.java
            )
        }
            .toMutableList().also {
                it[index].value = it[index].value.add(addCount)
            }
    }

    // 已折扣的减少次数
    fun menusDiscountCount(index: Int, menusCount: BigDecimal = BigDecimal.ONE) {
        // An index outside the list reads as zero and returns; the subtraction below does not
        // clamp at zero.
        val item =
            _refundAssets.value.getOrNull(index)?.value ?: BigDecimal.ZERO
        if (item <= BigDecimal.ZERO) {
            // 商品已退数量为0是不能减的
            return
        }

        _refundAssets.value = _refundAssets.value.map {
            Gson().fromJson(
                Gson().toJson(it),
                PartRefundTempAssets::class.java
            )
        }.toMutableList().also {
            it[index].value = it[index].value.subtract(menusCount)
        }
    }

    // 退款商品更新需要更新实际退款的金额
    private fun updatePrice(isAdjust: Boolean) {
        // Sums skuPrice times count in Double, then caps. Goods at 12.5×2 and 5×1 give 30.0, and
        // with refundTotalAmount 20.0 the non-adjust result is 20.0.
        var newPrice = 0.0
        _goods.value.forEach {
            newPrice += it.goodsInner.skuPrice * it.count
        }
        // 不是调整版，最大可退又有限制
        if (!isAdjust) newPrice = _refundAmountInfo.value.first.coerceAtMost(newPrice)
        // else 调整版，可调整至任何值
        _refundAmount.value = newPrice
    }

    fun setCurTab(name: String) {
        _curTabName.value = name
    }
}
