/*
 * Lists selectable payment methods, each with a title, a drawable icon and an optional method
 * code.
 */
package com.raldenex.pos.data.enums

import androidx.annotation.DrawableRes
import com.raldenex.pos.R
import java.io.Serializable

/**
 * 支付方式
 * @property title String
 * @property imageRes Int
 * @property payMethodCode Int?
 * @constructor
 */
enum class PayMethodModelEnum(val title: String, @DrawableRes val imageRes: Int, val payMethodCode: Int?) : Serializable {
    Scan("扫码支付", R.drawable.ic_pay_scan, 2),
    /**
     * Cash and Custom carry no method code, so callers must handle null here.
     */
    Cash("现金支付", R.drawable.ic_pay_cash, null),
    MiniProgram("小程序支付", R.drawable.ic_pay_mini_program, 1),
    Balance("余额支付", R.drawable.ic_pay_balance, 3),
    GiftCard("礼品卡支付", R.drawable.ic_pay_gift_card, 4),
    Custom("自定义支付", R.drawable.ic_pay_custom_type, null),
}
