package com.raldenex.pos.data.enums

/**
 * Codes have a gap because 5 is unused, so look entries up by code.
 */
enum class ProductInvalidTypeEnum(val code: Int) {
    PRICE(1),  //沽清
    ACTIVITY(2),  //不参与活动
    BALANCE_PAY(3),  //储值支付不可售
    TEAM_BUYING_LIMIT_COUNT(4),  //限购不可售
    FULL_GIVE_ACTIVITY_SHARE_EXCLUSION(6),  //参与满减赠活动互斥
    FULL_GIVE_ACTIVITY_INVALID(7) //参与满赠菜活动不可售
}
