/*
 * Lists the app's permissions, each pairing a serverParam key string with a display title.
 */
package com.raldenex.pos.data.enums

enum class PermissionEnum(val serverParam: String, val title: String) {

    Menu("Menu", "代客点单"),

    QuickPay("QuickPay", "买单收款"),

    SetDiscount("SetDiscount", "整单折扣"),

     /**
      * The constant name and serverParam differ here (QuickSetDiscount), so lookups by key must
      * compare serverParam, not the enum name.
      */
     OrderQuickDiscount("QuickSetDiscount", "快捷订单折扣"),

    OrderCustomDiscount("CustomSetDiscount", "自定义订单折扣"),

    GoodsDiscount("MenuDiscount", "单品折扣"),

    GoodsCustomDiscount("CustomMenuDiscount", "快捷单品折扣"),

    GoodsQuickDiscount("QuickMenuDiscount", "快捷单品折扣"),

    /**
     * This key starts lowercase, as do refundAnotherDay and validityManager; case-sensitive
     * matching needs this exact spelling.
     */
    FreeCommodity("freeCommodity", "赠菜"),

    Orders("Orders", "订单管理"),

    CancelOrder("CancelOrder", "取消订单"),

    PartRefund("PartRefund", "部分退款"),

    RefundNextDay("refundAnotherDay", "隔日退款"),

    EditWeighAmount("WeightSetting", "修改重量"),

    GiftCardActivity("GiftCardActivity", "礼品卡活动"),

    RevenueStatistics("RevenueStatistics", "营收看板"),

    ProductRank("ProductRank", "商品分析"),

    StoreDetail("StoreDetail", "储值明细"),

    TimeStatistics("TimeStatistics", "时段分析"),

    IntelligentPreparation("IntelligentPreparation", "智能备餐"),

    GiftCardDetail("GiftsCardDetail", "礼品卡明细"),

    Foods("Foods", "菜单管理"),

    /**
     * The key contains an ampersand, so it needs percent-encoding if it is placed in a URL query
     * string.
     */
    ShelvesOffOn("ShelvesOff&On", "上架与下架"),

    SellOffOn("SellOff&On", "沽清与取消沽清"),

    Setting("Setting", "设置"),

    DataAuth("DataAuth", "敏感数据验证"),

    AfterSale("AfterSale", "售后"),

    ValidityManager("validityManager", "效期管理");

}
