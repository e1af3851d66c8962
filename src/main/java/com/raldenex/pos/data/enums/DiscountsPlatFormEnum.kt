/*
 * Maps discount platform codes to Chinese names. The codes are not contiguous, for example 65 and
 * 28.
 */
package com.raldenex.pos.data.enums

enum class DiscountsPlatFormEnum(val code: Int, val desc: String) {
    MeiTuanDianPing(0, "美团点评"),
    KouBei(1, "口碑团购"),
    DouYin(2, "抖音团购"),
    Other(3, "其他团购"),
    KuaiShou(65, "快手团购"),
    MeiTuanSelf(10, "美团点评自主核销"),
    MeiTuanFood(24, "美团在线点"),
    AliPay(28, "支付宝团购"),
}
