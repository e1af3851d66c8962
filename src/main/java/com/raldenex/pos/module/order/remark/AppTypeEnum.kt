package com.raldenex.pos.module.order.remark

/**
 * 备注类形
 */
enum class AppTypeEnum(val value: Int) {

    /**
     * BOTH means a remark applies to both MINI and APP.
     */
    MINI(1), // 小程序
    APP(2), // 前台APP
    BOTH(3), // 都支持
}
