/*
 * Beep durations: the title shows milliseconds, while duration holds 1, 2 or 3.
 */
package com.raldenex.pos.data.model

enum class PrinterBeepDurationEnum(val title: String, val duration: Int) {
    Time100("100ms", 1),
    Time200("200ms", 2),
    Time300("300ms", 3)
}
