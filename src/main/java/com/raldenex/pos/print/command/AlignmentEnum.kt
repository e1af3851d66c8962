/*
 * Alignment choices that EscCmder.addAlignment turns into ESC a commands.
 */
package com.raldenex.pos.print.command

/**
 * 会用到的打印对齐方式.
 */
enum class AlignmentEnum {
    LEFT, CENTER, RIGHT
}
