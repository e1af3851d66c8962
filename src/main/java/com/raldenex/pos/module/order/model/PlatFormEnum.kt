package com.raldenex.pos.module.order.model

/**
 * Only ThirdPartyApplet sets codeList, grouping codes 20 to 23 under one entry; every other entry
 * leaves it null.
 */
enum class PlatFormEnum(
    val code: Int,
    val title: String,
    val codeList: List<Int>? = null
) {
    //饿了么
    Elm(1, "饿了么"),

    //美团
    MeiTuanCenter(4, "美团"),

    //在线点支付
    OnlineSite(5, "在线点支付"),

    //微信小程序
    WeChat(10, "微信小程序"),

    //App
    App(11, "APP"),

    //Pos
    Pos(12, "POS"),

    //运营中心
    Admin(13, "运营中心"),

    //支付宝小程序
    AliPay(14, "支付宝小程序"),

    //抖音小程序
    TikTok(15, "抖音小程序"),

    //抖音外卖
    TikTokTakeaway(17, "抖音外卖"),

    //第三方小程序
    ThirdPartyApplet(20, "第三方小程序", codeList = listOf(20, 21, 22, 23)),

    //京东秒送
    JDms(79, "京东秒送"),

    //未知平台
    Unknown(999, "未知平台")
}
