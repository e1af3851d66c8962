package com.raldenex.pos.data.enums

/**
 * 预定单子界面第二行tab的状态枚举
 * @property title String
 * @property code Int
 * @constructor
 */
enum class OrderBookSecondTabEnum(val title: String, val code: Int) {
    /**
     * code is the day offset from today, from 0 to 6.
     */
    Today("今天", 0),
    Tomorrow("明天", 1),
    After2Day("2天后", 2),
    After3Day("3天后", 3),
    After4Day("4天后", 4),
    After5Day("5天后", 5),
    After6Day("6天后", 6);
}
