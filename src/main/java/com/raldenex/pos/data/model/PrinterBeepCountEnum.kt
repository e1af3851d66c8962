/*
 * Printer beep options, each a display title and count; NoBeep means 0 beeps.
 */
package com.raldenex.pos.data.model

enum class PrinterBeepCountEnum(val title: String, val count: Int) {
    NoBeep("不启用", 0),
    Beep1("蜂鸣1次", 1),
    Beep2("蜂鸣2次", 2),
    NBeep3("蜂鸣3次", 3)
}
