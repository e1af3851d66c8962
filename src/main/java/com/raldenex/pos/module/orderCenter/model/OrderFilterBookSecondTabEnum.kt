package com.raldenex.pos.module.orderCenter.model

/**
 * Each code equals the day offset from today, so Day3 has code 3.
 */
enum class OrderFilterBookSecondTabEnum(val title: String, val code:Int) {
    Day0(title = "今日",code = 0),
    Day1(title = "明天", code = 1),
    Day2(title = "2天后", code = 2),
    Day3(title = "3天后", code = 3),
    Day4(title = "4天后", code = 4),
    Day5(title = "5天后", code = 5),
}
