// Stand-in for the app's backend (not the real server): finding and registering the members of a brand, as the app's
// MemberApi reads them (MemberDto, MemberBalanceDto, the member's unused coupons), from BackendState's members.
package com.raldenex.backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

/** MemberDto: id, nickName, phone. */
private fun Member.dto(): Map<String, Any?> = linkedMapOf("id" to memberId, "nickName" to nickName, "phone" to phone)

/** The brand's members in the order they were seeded or registered. */
private fun BackendState.membersOf(brandId: Long): List<Member> = synchronized(this) { members.filter { it.brandId == brandId } }

/**
 * `getMemberInfoByPhoneFour` (brandId, value): List<MemberDto>, the brand's members whose phone ends with the value
 * (the last four digits or the whole phone) or whose member code is the value; empty when none matches.
 */
internal fun BackendState.membersByPhoneFour(brandId: Long, value: String?): List<Map<String, Any?>> {
    val text = value?.trim().orEmpty()
    if (text.length < 4) throw Refusal(400, "请输入手机号后四位、完整手机号或会员码")
    return membersOf(brandId).filter { it.phone.endsWith(text) || it.memberCode == text }.map { it.dto() }
}

/** `getMemberInfoByPhone` (brandId, phone): MemberDto of the brand's member with that phone. */
internal fun BackendState.memberByPhone(brandId: Long, phone: String?): Map<String, Any?> =
    (membersOf(brandId).firstOrNull { it.phone == phone } ?: throw Refusal(500, "会员不存在")).dto()

/** `getMemberInfoByCode` (memberCode): MemberDto of the member whose card has that code. */
internal fun BackendState.memberByCode(code: String?): Map<String, Any?> {
    if (code.isNullOrBlank()) throw Refusal(400, "参数memberCode不能为空")
    return (synchronized(this) { members.firstOrNull { it.memberCode == code.trim() } } ?: throw Refusal(500, "会员码无效")).dto()
}

/** `archives/findByMemberId` (MemberRequest memberId, brandId): MemberBalanceDto, the member's points and balance. */
internal fun BackendState.memberArchives(body: JsonObject): Map<String, Any?> {
    val member = member(body.opt("memberId")?.asLong ?: throw Refusal(400, "参数memberId不能为空")) ?: throw Refusal(500, "会员不存在")
    body.opt("brandId")?.asLong?.let { if (it != member.brandId) throw Refusal(500, "会员不属于该品牌") }
    return linkedMapOf(
        "couponCnt" to 0, "point" to (member.point ?: 0L), "balance" to member.totalBalance,
        "accountDetailResp" to linkedMapOf(
            "balancePay" to member.balancePay, "balancePresent" to member.balancePresent, "brandId" to member.brandId,
            "frozen" to (member.frozen == true), "id" to member.memberId, "memberId" to member.memberId, "remark" to "",
            "totalBalance" to member.totalBalance,
        ),
    )
}

/**
 * `manualCreate` (brandId, phone, nickName, gender 1/2, birthday yyyy-M-d, remark): MemberInfo of the new member of
 * the brand (the next memberId, a new member code); refused when a field is missing or the phone is already a member.
 */
internal fun BackendState.registerMember(body: JsonObject): Map<String, Any?> = synchronized(this) {
    fun text(name: String) = body.opt(name)?.asString?.trim().orEmpty()
    val brandId = body.opt("brandId")?.asLong ?: throw Refusal(400, "参数brandId不能为空")
    if (brand(brandId) == null) throw Refusal(500, "品牌不存在")
    val phone = text("phone")
    if (!phone.matches(Regex("1\\d{10}"))) throw Refusal(400, "手机号格式不正确")
    val nickName = text("nickName").ifEmpty { throw Refusal(400, "姓名不能为空") }
    val gender = body.opt("gender")?.asInt?.takeIf { it == 1 || it == 2 } ?: throw Refusal(400, "请选择性别")
    val birthday = text("birthday")
    val format = SimpleDateFormat("yyyy-M-d", Locale.ROOT).apply { isLenient = false }
    if (runCatching { format.parse(birthday) }.isFailure) throw Refusal(400, "生日格式不正确")
    if (members.any { it.brandId == brandId && it.phone == phone }) throw Refusal(500, "该手机号已是会员")
    val memberId = (members.maxOfOrNull { it.memberId } ?: 90000L) + 1
    val member = Member(
        memberId, brandId, phone, nickName, BigDecimal.ZERO, BigDecimal.ZERO, null, false, emptyList(),
        memberCode = "66%010d".format(memberId), point = 0L, gender = gender, birthday = birthday,
        remark = text("remark").ifEmpty { null },
    )
    members.add(member)
    linkedMapOf("memberId" to member.memberId, "phone" to member.phone, "nickName" to member.nickName)
}
