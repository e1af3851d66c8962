/*
 * Scale backends WeighManager can start; code is the value WeighUtil.getWeighType matches.
 */
package com.raldenex.pos.weigh

enum class WeighType(
    val code: Int,
    val title: String
) {
    SUNMI(0, "商米一体机"),
    YIMIN(1, "一敏一体机"),
    QIHUA(2, "七华一体机"),
    DINGJIAN_PORT(4,"顶尖(串口)"),
    DINGJIAN_USB(5,"顶尖(USB)"),
    OTHERS(3, "大华"),//串口USB电子的都可以归到这里
    ;

}
