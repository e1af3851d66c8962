/*
 * Holds the coupon choice for a quick-pay order and fetches coupon data for it from MemberApi. The
 * selection and the last auto-choice response live in StateFlows, so everything sharing this
 * instance sees the same choice. The setters write them, getDiscounts turns the selection into
 * order discounts, and clearCoupons resets both. queryCoupons sends the current selection with
 * autoChoose off, while getAutoChosenCoupons asks for auto choice.
 */
package com.raldenex.pos.module.order.noOrderPay.coupons

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.MemberApi
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.module.order.member.model.CouponDto
import com.raldenex.pos.module.order.member.model.CouponRequest
import com.raldenex.pos.module.order.member.model.MemberCouponsResponse
import com.raldenex.pos.module.order.model.DiscountDto
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.order.noOrderPay.CouponAutoChooseResponse
import com.raldenex.pos.utils.KeyValueUtil
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

class CouponsRepo @Inject constructor(
    private val api: MemberApi
) : BaseRepository() {

    /**
     * Null means nothing has been chosen or the choice was cleared, which is distinct from an
     * empty list.
     */
    private val _selectedCoupons = MutableStateFlow<MutableList<CouponDto>?>(null)
    val selectedCoupons: StateFlow<MutableList<CouponDto>?> = _selectedCoupons

    private val _autoChosenResp = MutableStateFlow<CouponAutoChooseResponse?>(null)
    val autoChosenResp: StateFlow<CouponAutoChooseResponse?> = _autoChosenResp

    fun setSelectedCoupons(list: MutableList<CouponDto>) {
        _selectedCoupons.value = list
    }

    fun setAutoChosenData(autoChooseResponse: CouponAutoChooseResponse) {
        _autoChosenResp.value = autoChooseResponse
        // An empty or null auto-chosen list leaves any earlier selection in place instead of
        // clearing it.
        if (!autoChooseResponse.couponDtos.isNullOrEmpty()) {
            _selectedCoupons.value = autoChooseResponse.couponDtos.toMutableList()
        }
    }

    fun getDiscounts(): List<DiscountDto>? {
        // Returns null for a null selection and an empty list for an empty one; each coupon
        // becomes one COUPON discount carrying its id as a string.
        return selectedCoupons.value?.map {
            DiscountDto(
                discountType = DiscountTypeEnum.COUPON.value,
                id = it.couponId.toString(),
                name = it.name,
                discountValue = it.couponValue,
                discountCustomType = 1,
                couponType = it.couponType
            )
        }
    }

    suspend fun queryCoupons(
        amount: Float,
        memberId: Long,
        selectedCoupons: MutableList<CouponDto>?,
    ): MemberCouponsResponse {
        // Sent with autoChoose false and the caller's selection, so the server works from coupons
        // already picked; the third argument is an empty list.
        val request = CouponRequest(
            memberId = memberId,
            shopId = KeyValueUtil.shopId,
            arrayListOf(),
            orderType = OrderType.QUICK_PAY.value,
            platform = PlatFormEnum.Pos.code,
            notOnlyUserType = false,
            couponDtos = selectedCoupons,
            orderAmount = amount,
            autoChoose = false
        )
        return api.queryCoupons(request).getOrThrow()
    }

    suspend fun getAutoChosenCoupons(amount: BigDecimal, memberId: Long): CouponAutoChooseResponse {
        // Built as raw JSON instead of CouponRequest; it adds status UNUSED and sends no coupon
        // list.
        val json = JSONObject()
        json.put("autoChoose", true)
        json.put("shopId", KeyValueUtil.shopId)
        json.put("platform", PlatFormEnum.Pos.code)
        json.put("status", "UNUSED")
        json.put("orderType", OrderType.QUICK_PAY.value)
        json.put("orderAmount", amount)
        json.put("memberId", memberId)
        json.put("notOnlyUserType", false)
        return api.queryAutoChosenCoupons(json.toRequestBody()).getOrThrow()
    }


    fun clearCoupons() {
        _selectedCoupons.value = null
        _autoChosenResp.value = null
    }
}
