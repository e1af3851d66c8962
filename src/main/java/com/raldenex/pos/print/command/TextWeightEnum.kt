/*
 * The two text weights a print layout can pick.
 */
package com.raldenex.pos.print.command

/**
 * 会用到的打印字体粗细.
 */
enum class TextWeightEnum {
    NORMAL, BOLD
}
