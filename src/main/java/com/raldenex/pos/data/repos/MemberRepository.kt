/*
 * Keeps the member state for one app-wide instance and loads it through MemberApi, exposing each
 * private MutableStateFlow as a read-only StateFlow. A search fills the searched-member list,
 * onMemberUpdate picks the current member, and queryMemberBalance then builds that member's card
 * from balance and unused coupons. Every request is stamped with the brand id from KeyValueUtil,
 * apart from the lookup by code, and every reply is unwrapped with getOrThrow.
 */
package com.raldenex.pos.data.repos

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.MemberApi
import com.raldenex.pos.data.enums.CouponStatusEnum
import com.raldenex.pos.data.mapper.MemberInfoMapper
import com.raldenex.pos.module.order.member.model.CouponDto
import com.raldenex.pos.module.order.member.model.MemberBalanceDto
import com.raldenex.pos.module.order.member.model.MemberCard
import com.raldenex.pos.module.order.member.model.MemberDto
import com.raldenex.pos.module.order.member.model.MemberInfo
import com.raldenex.pos.module.order.member.model.MemberRequest
import com.raldenex.pos.module.order.member.register.MemberRegisterGenderEnum
import com.raldenex.pos.utils.KeyValueUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MemberRepository @Inject constructor(
    private val api: MemberApi,
    private val mapper: MemberInfoMapper
) : BaseRepository() {

    private val _memberInfo = MutableStateFlow<MemberInfo?>(null)
    val memberInfo: StateFlow<MemberInfo?> = _memberInfo

    private val _memberProperty = MutableStateFlow<MemberCard?>(null)
    val memberProperty: StateFlow<MemberCard?> = _memberProperty

    private val _allSearchedMembers = MutableStateFlow<List<MemberInfo>>(emptyList())
    val allSearchedMembers: StateFlow<List<MemberInfo>> = _allSearchedMembers

    private val _unUsedCoupons = MutableStateFlow<List<CouponDto>>(arrayListOf())
    val unUsedCoupons: StateFlow<List<CouponDto>> = _unUsedCoupons

    /**
     * Passing null clears the current member as well as the card.
     */
    fun onMemberUpdate(memberInfo: MemberInfo?) {
        this._memberInfo.value = memberInfo
        // 会员变更后旧的资产信息不再有效，先置空
        this._memberProperty.value = null
    }

    fun clearSearchedMembers() {
        this._allSearchedMembers.value = emptyList()
    }

    /**
     * The mapped result replaces the whole searched list rather than appending, so a new search
     * drops the previous matches.
     */
    suspend fun queryMember(code: String?): List<MemberInfo> {
        return api.queryMember(KeyValueUtil.getBrandId(), code)
            .getOrThrow()
            .map { mapper.map(it) }
            .also { _allSearchedMembers.value = it }
    }

    /**
     * Balance is fetched before coupons, and both finish before the current member is checked. So
     * the coupon list is updated even when no member is set, and the card is then left untouched.
     * The card takes its identity from the current member, not from memberId, so callers should
     * pass that member's id.
     */
    suspend fun queryMemberBalance(memberId: Long) {
        val balance = queryMemberBalanceRemote(memberId)
        // A null coupon reply becomes an empty list, which gives couponCnt 0.
        _unUsedCoupons.value = queryUnusedCouponListRemote(memberId) ?: emptyList()

        val currentMemberInfo = memberInfo.value ?: return

        // Missing values fall back to zero: a null point gives 0L, and a null account detail gives
        // BigDecimal.ZERO.
        _memberProperty.value = MemberCard(
            memberId = currentMemberInfo.memberId,
            phone = currentMemberInfo.phone,
            nickName = currentMemberInfo.nickName,
            couponCnt = _unUsedCoupons.value.size,
            point = balance.point ?: 0L,
            balanceAmount = balance.accountDetailResp?.totalBalance ?: BigDecimal.ZERO
        )
    }

    suspend fun queryMemberByPhone(phone: String?): MemberInfo {
        return queryMemberByPhoneRemote(phone).let { mapper.map(it) }
    }

    private suspend fun queryMemberByPhoneRemote(phone: String?): MemberDto {
        return api.queryMemberByPhone(KeyValueUtil.getBrandId(), phone).getOrThrow()
    }

    /**
     * Unlike the phone lookup, no brand id is sent.
     */
    suspend fun queryMemberByCode(code: String?): MemberInfo {
        return api.queryMemberByCode(code)
            .getOrThrow()
            .let { mapper.map(it) }
    }

    private suspend fun queryMemberBalanceRemote(memberId: Long): MemberBalanceDto {
        return api.queryMemberBalance(
            MemberRequest(
                memberId = memberId,
                brandId = KeyValueUtil.getBrandId(),
            )
        )
            .getOrThrow()
    }

    private suspend fun queryUnusedCouponListRemote(memberId: Long): List<CouponDto>? {
        // The status is sent as the enum constant's name string.
        val param = JSONObject().apply {
            put("status", CouponStatusEnum.UNUSED.name)
            put("brandId", KeyValueUtil.getBrandId())
            put("memberId", memberId)
            put("filterDelivery", false)
        }
        return api.queryCouponsByStatus(param.toRequestBody()).getOrThrow()
    }

    suspend fun registerMember(
        phone: String?,
        name: String?,
        gender: MemberRegisterGenderEnum,
        birthday: String?,
        remark: String?,
    ) {
        // Using when as an expression over the enum makes any new gender value fail to compile
        // until it gets a code here.
        val genderCode = when (gender) {
            MemberRegisterGenderEnum.Man -> 1
            MemberRegisterGenderEnum.Woman -> 2
        }
        // With org.json, putting a null value removes the key, so null fields are left out of the
        // body.
        val param = JSONObject().apply {
            put("brandId", KeyValueUtil.getBrandId())
            put("phone", phone)
            put("nickName", name)
            put("gender", genderCode)
            put("birthday", birthday)
            put("remark", remark)
        }
        // The reply is discarded, and the new member is not set as current.
        api.registerMember(param.toRequestBody()).getOrThrow()
    }
}
