/*
 * Shared ESC/POS byte constants that EscCmder returns directly or concatenates: a line feed, two
 * cut commands, the printer reset, and three-byte commands for alignment, emphasis and character
 * size.
 */
package com.raldenex.pos.print.command

/**
 * EscCmder hands out these arrays themselves rather than copies, so writing into a returned array
 * changes the constant for every later use.
 */
val LF = byteArrayOf(0x0a)

val COMMOM_CUT = byteArrayOf(0x1d, 'V'.code.toByte(), 0)
/**
 * Sunmi connections use this four-byte cut, while all others use the three-byte COMMOM_CUT.
 */
val SUMNI_CUT = byteArrayOf(0x1d, 'V'.code.toByte(), 66, 0)

val RESET = byteArrayOf(0x1b, 0x40)

//Text Align Command
val TEXT_ALIGN_LEFT = byteArrayOf(0x1b, 0x61, 0.toByte())
val TEXT_ALIGN_CENTER = byteArrayOf(0x1b, 0x61, 1.toByte())
val TEXT_ALIGN_RIGHT = byteArrayOf(0x1b, 0x61, 2.toByte())

//Text Weight Command
val TEXT_WEIGHT_NORMAL = byteArrayOf(0x1b, 0x45, 0.toByte())
val TEXT_WEIGHT_BOLD = byteArrayOf(0x1b, 0x45, 1.toByte())

//Text Height and Width Command
val TEXT_SIZE_NORMAL = byteArrayOf(29, 33, 0)
/**
 * Each size is GS ! followed by one size byte; TextSizeEnum reaches NORMAL and the BIG constants
 * through addTextSize, and the double-height and double-width constants have their own methods.
 */
val TEXT_SIZE_DOUBLE_HEIGHT = byteArrayOf(29, 33, 1)
val TEXT_SIZE_DOUBLE_WIDTH = byteArrayOf(29, 33, 16)
val TEXT_SIZE_BIG = byteArrayOf(29, 33, 17)
val TEXT_SIZE_BIG_2 = byteArrayOf(29, 33, 34)
val TEXT_SIZE_BIG_3 = byteArrayOf(29, 33, 51)
