/*
 * Print directions with titles; direction is 1 for Forward and 0 for Reverse.
 */
package com.raldenex.pos.data.model

enum class PrinterDirectionEnum(val title: String, val direction: Int) {
    Forward("正向打印", 1),
    Reverse("反向打印", 0)
}
