@file:JvmName("OrderInfoModelKt")

package com.raldenex.pos.module.prepareBoard.data

// Prefers the pickup number; falls back to the day serial only when the pickup number is missing or "-1".
fun OrderInfoModel.getActualNum():String{
    var actualNum = pickUpNo ?: ""
    // An empty pickUpNo skips the daySn fallback and ends up as "-".
    if (pickUpNo == null || actualNum == "-1") {
        actualNum = daySn?.toString() ?: ""
    }
    if (actualNum == "-1" || actualNum == "") actualNum = "-"
    return actualNum
}
