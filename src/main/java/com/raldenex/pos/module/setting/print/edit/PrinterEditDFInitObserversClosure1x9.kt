/*
 * Observer callback that restyles binding.tvBindDeviceStatus from a login flag: true sets the
 * online label, one background drawable and one text color, false sets the offline label, another
 * drawable and another color, so every call resets all three.
 */
package com.raldenex.pos.module.setting.print.edit

import android.graphics.Color
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPrinterEditBinding

internal class PrinterEditDFInitObserversClosure1x9(private val binding: DfPrinterEditBinding) : (Boolean) -> Unit {
    override fun invoke(isLogin: Boolean) {
        binding.tvBindDeviceStatus.run {
            if (isLogin) {
                text = "在线"
                setBackgroundResource(R.drawable.bg_b7eb8f_fdffed_d1_r2)
                setTextColor(Color.parseColor("#52C41A"))
            } else {
                text = "离线"
                setBackgroundResource(R.drawable.bg_trans)
                setTextColor(Color.parseColor("#DC1E37"))
            }
        }
    }
}
