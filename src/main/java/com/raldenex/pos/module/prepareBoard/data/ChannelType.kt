/*
 * Maps each order channel to the integer code paired with it.
 */
package com.raldenex.pos.module.prepareBoard.data

enum class ChannelType(val code:Int) {
    ALL(1),
    WEI_XIN(2),//微信用这个
    POS(3),
    ELEMENT(4),
    MEI_TUAN(5),
    QI_MAI(6),
    JD(7)
}
