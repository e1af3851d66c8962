/*
 * Printer width, height and beep settings, serializable as one Java object.
 */
package com.raldenex.pos.module.setting.print.edit

import java.io.Serializable

data class TempPrinterSettingConfig(
    val width: Int,
    val height: Int,
    val beepCount: Int,
    val beepDuration: Int,
) : Serializable
