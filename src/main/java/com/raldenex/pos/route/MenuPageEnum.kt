/*
 * Lists the menu pages and their display titles; QuickEntryRouter turns some of them into H5
 * routes and page arguments.
 */
package com.raldenex.pos.route

import java.io.Serializable

enum class MenuPageEnum(var title: String) : Serializable {
    CartScreen("点单"),
    Orders("订单管理"),
    Foods("商品管理"),
    Ingredients("配料及包材"),
    Practices("做法管理"),
    Member("会员查询"),
    Dashboard("数据中心"),
    Message("通知中心"),
    GiftCard("礼品卡活动"),
    DiningOut("出餐看板"),
    Materiel("效期管理"),
    CashBox("开钱箱"),
    Setting("设置");

}
