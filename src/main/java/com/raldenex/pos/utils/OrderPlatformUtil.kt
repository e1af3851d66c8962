/*
 * Groups PlatFormEnum entries into lists that say which order features each platform gets, so
 * callers can check an order's platform by list membership. Most lists hold code values, built by
 * mapping over the enum entries, but takeOutRefundEnabledPlatforms holds the entries themselves.
 * Some lists are unions with selfOrderPlatforms or selfPlatForms, so editing those changes the
 * derived lists too. getPlatform turns a raw code back into an entry, and isSelfOrder tests an
 * entry directly.
 */
package com.raldenex.pos.utils

import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.order.model.PlatFormEnum.*

object OrderPlatformUtil {

    /**
     * 订单来源
     */
    val allPlatforms = PlatFormEnum.values()


    // This list holds enum entries, not codes, so compare it against a PlatFormEnum rather than an
    // Int.
    val takeOutRefundEnabledPlatforms =
        listOf(MeiTuanCenter, Elm, JDms, App, Pos, Admin, AliPay, WeChat, TikTok, ThirdPartyApplet)


    // 自营类订单
    val selfPlatForms = listOf(App, Pos, Admin, AliPay, WeChat, TikTok, ThirdPartyApplet).map { it.code }

    // These are the same four platforms that isSelfOrder checks, so keep the two in step when
    // editing either.
    val selfOrderPlatforms = listOf(WeChat, App, Pos, Admin).map { it.code }

    val orderAdjustPlatforms = listOf(JDms).map { it.code }

    // 额外动作
    val extraActionsPlatforms =
        listOf(WeChat, App, Pos, Elm, MeiTuanCenter, AliPay, TikTok, ThirdPartyApplet, JDms).map { it.code }

    // 需要操作取消订单的平台
    val cancelOrderPlatforms = selfOrderPlatforms + listOf(TikTokTakeaway, Elm, MeiTuanCenter).map { it.code }

    // 展示配送信息的平台
    val showDeliveryInfoPlatforms = selfOrderPlatforms + listOf(TikTokTakeaway, JDms, MeiTuanCenter, Elm).map { it.code }


    // 自营系列和外卖平台 (支持订单操作)
    val getActionPlatforms = selfPlatForms + listOf(MeiTuanCenter, Elm, TikTokTakeaway, JDms).map { it.code }

    // 支持部分退款的平台
    val partRefundPlatforms = listOf(App, Pos, WeChat, AliPay, TikTok, JDms).map { it.code }

    // 改派
    val changeDeliveryPlatforms = listOf(JDms).map { it.code }

    // 不能取消订单的平台
    val notCancelPlatforms = listOf(JDms, MeiTuanCenter, Elm).map { it.code }

    // 不支持地图的平台
    val unSupportMapPlatforms = listOf(JDms).map { it.code }

    /**
     * 第三方平台订单
     */
    val thirdPlatformOrder = listOf(JDms.code, Elm.code, MeiTuanCenter.code, 0, 2)

    /**
     * 可以锁定的平台（京东）
     */
    val canLockPlatforms = listOf(JDms).map { it.code }

    /**
     * 有售后规则的平台
     */
    val afterSalePlatforms = listOf(JDms, Elm, MeiTuanCenter).map { it.code }

    /**
     * 无法呼叫配送的平台
     */
    val notCallPlatforms = listOf(JDms, MeiTuanCenter, Elm).map { it.code }

    /**
     * 自动出餐的平台
     */
    val autoOutMealPlatforms = listOf(Elm).map { it.code }

    /**
     * 展示退款详情的平台
     */
    val refundDetailPlatforms = listOf(JDms, MeiTuanCenter, Elm).map { it.code }


    /**
     * 获取退款的商品的平台
     */
    val refundGoodsInfoPlatforms = listOf(Elm, MeiTuanCenter, TikTokTakeaway, JDms).map { it.code }

    /**
     * 退款显示用户的平台
     */
    val refundShowUserPlatforms = listOf(JDms).map { it.code }


    /**
     * 退款列表不显示退款金额的平台
     */
    val notShowRefundAmountPlatforms = listOf(JDms).map { it.code }


    // 唯一匹配时返回该平台, 否则返回 Unknown
    fun getPlatform(platformCode: Int) =
        allPlatforms.filter {
            // An entry with a non-null codeList matches only through that list and ignores its own
            // code; code is compared only when codeList is null.
            it.codeList?.let { list -> list.find { c -> c == platformCode } != null } ?: (it.code == platformCode)
        }.let {
            // Zero matches and more than one match both give Unknown, so a code claimed by two
            // entries never resolves to either.
            when {
                it.size == 1 -> it[0]
                it.size > 1 -> PlatFormEnum.Unknown
                else -> PlatFormEnum.Unknown
            }
        }

    fun isSelfOrder(platForm: PlatFormEnum) =
        platForm == WeChat || platForm == App || platForm == Pos || platForm == Admin

}
