package com.raldenex.pos.data.enums

/**
 * 操作来源平台
 * @property value Int
 * @property desc String
 * @constructor
 */
enum class OperateChannelEnum(val value: Int, val desc: String) {
    /**
     * 1：小程序
     */
    MINI(1, "小程序"),

    /**
     * 2：收银POS
     */
    POS(2, "收银POS"),

    /**
     * 3：商家后端
     */
    MANAGE(3, "商家后端"),

    /**
     * 4：员工APP
     */
    APP(4, "员工APP"),

    /**
     * 5: KDS
     */
    KDS(5, "KDS"),
}
