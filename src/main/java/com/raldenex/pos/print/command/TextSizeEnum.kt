/*
 * The four text sizes a print layout can pick.
 */
package com.raldenex.pos.print.command

/**
 * 会用到的打印字体大小.
 */
enum class TextSizeEnum {
    NORMAL, BIG, BIG_2, BIG_3
}
