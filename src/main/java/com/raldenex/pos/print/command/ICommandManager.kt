/*
 * The contract for building one printer's command bytes in order, plus bitmap, beep and cash
 * drawer commands.
 */
package com.raldenex.pos.print.command

import android.graphics.Bitmap

/**
 * 打印指令构建器：按顺序累积一台打印机的指令字节
 */
interface ICommandManager {

    // 已累积的指令
    var commands: ByteArray

    // 当前解析到的标签类型
    var curTagType: String

    fun addBitmap(bitmap: Bitmap)

    fun addSound(level: Int, interval: Int)

    fun openCashBox()
}
