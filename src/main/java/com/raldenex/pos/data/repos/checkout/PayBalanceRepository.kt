/*
 * Wraps the checkout API's stored-balance endpoints: it checks whether the shop's balance-pay
 * endpoint responds, whether a member's balance covers an amount, and whether a payment password
 * applies and is correct. Shop and brand ids come from KeyValueUtil, and the member comes from
 * appViewModel's current member, which must be set before any call that reads it. Config lookups
 * fall back to null through getOrNull, while the account, password-set and verify calls rethrow
 * failures through getOrThrow.
 */
package com.raldenex.pos.data.repos.checkout

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.api.CheckoutApi
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.response.GetBalancePayConfigDto
import com.raldenex.pos.data.response.ValidBalancePayPasswordDto
import com.raldenex.pos.data.response.ValidSetBalancePayPasswordDto
import com.raldenex.pos.module.order.member.model.MemberInfo
import com.raldenex.pos.module.order.model.AccountDetailDto
import com.raldenex.pos.utils.KeyValueUtil
import java.math.BigDecimal
import javax.inject.Inject
import logcat.LogPriority
import logcat.logcat
import org.json.JSONObject

class PayBalanceRepository @Inject constructor(
    private val api: CheckoutApi,
    private val preOrderRepo: PreOrderRepository
) : BaseRepository() {

    /**
     * 标记是否启用预存消费功能，true 功能正常(接口接通) false 接口不通
     */
    var isEnabledBalancePay = true

    /**
     * 查询是否启用了余额消费功能
     */
    suspend fun checkShopBalancePay() {
        // Only a thrown exception sets the flag to false; the response content, even a null
        // result, is discarded.
        isEnabledBalancePay = try {
            checkShopBalancePayRemote()
            true
        } catch (e: Throwable) {
            false
        }
    }

    private suspend fun checkShopBalancePayRemote() =
        api.checkShopBalancePay(KeyValueUtil.shopId, KeyValueUtil.brandId).getOrNull()

    /**
     * 若 needsAmount 为空，则检查余额是否够待支付金额，
     * 其他检查余额是否够 needsAmount 的金额
     */
    suspend fun isBalanceEnough(needsAmount: BigDecimal? = BigDecimal.ZERO): Boolean {
        // Throws if appViewModel has no member selected.
        val memberId = appViewModel.memberInfo.value!!.memberId
        val accountDetail: AccountDetailDto = queryAccountDetail(memberId)
        // Passing null compares the balance against unPaidAmount, while omitting the argument
        // compares it against zero, so a balance of 5 passes.
        return accountDetail.totalBalance >= (needsAmount ?: preOrderRepo.unPaidAmount.value)
    }

    /**
     * 余额支付密码是否关闭，取不到配置时视为关闭
     */
    suspend fun isBalancePayPwdClosed(): Boolean {
        val dto: GetBalancePayConfigDto? = getBalancePayConfig()
        // Any status other than "0", including a missing one, counts as open.
        return dto == null || dto.status == "0"
    }

    /**
     * 会员是否已设置余额支付密码
     */
    suspend fun isNeedPassword(member: MemberInfo): Boolean {
        // Returns the response's flag as it stands and logs it; a failed call throws from
        // getOrThrow.
        return validSetBalancePayPassword(member.memberId).flag.also {
            logcat(LogPriority.DEBUG) { "hasPassword:$it" }
        }
    }

    suspend fun queryAccountDetail(memberId: Long): AccountDetailDto =
        (api.queryAccountDetail(memberId) as BaseResponse<AccountDetailDto>).getOrThrow()

    private suspend fun getBalancePayConfig(): GetBalancePayConfigDto? =
        api.getBalancePayConfig(KeyValueUtil.brandId).getOrNull()


    private suspend fun validSetBalancePayPassword(memberId: Long): ValidSetBalancePayPasswordDto =
        (api.validSetBalancePayPassword(memberId) as BaseResponse<ValidSetBalancePayPasswordDto>).getOrThrow()

    suspend fun verifyBalancePassword(password: String): ValidBalancePayPasswordDto {
        val json = JSONObject().apply {
            // Needs a selected member, as isBalanceEnough does.
            put("memberId", appViewModel.memberInfo.value!!.memberId)
            put("brandId", KeyValueUtil.brandId)
            put("password", password)
        }
        val body = json.toRequestBody()
        return (api.verifyBalancePassword(body) as BaseResponse<ValidBalancePayPasswordDto>).getOrThrow()
    }
}
