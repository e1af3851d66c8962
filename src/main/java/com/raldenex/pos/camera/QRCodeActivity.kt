/*
 * Camera scanning screen built on the library's CaptureActivity. It supplies its own layout and
 * makes a cancel view close the screen. It limits decoding to a scan rectangle set by a 0.8 area
 * ratio with zero offsets, and turns on vibration and auto zoom. When a result arrives, it stops
 * image analysis before handing the result to the base class.
 */
package com.raldenex.pos.camera

import android.os.Bundle
import android.widget.TextView

import com.google.zxing.Result
import com.king.zxing.CaptureActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.raldenex.pos.R

class QRCodeActivity : CaptureActivity() {
    companion object {
        const val ARGUMENT_RESULT_CODE = "ARGUMENT_RESULT_CODE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity_qr_code layout must contain tv_cancel; if that view is missing, this call
        // throws.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finish()
        }
    }

    override fun initCameraScan() {
        super.initCameraScan()
        // 初始化解码配置
        val decodeConfig = DecodeConfig()
        decodeConfig
            // 设置是否全区域识别
            .setFullAreaScan(false)
            // 设置区域比例
            .setAreaRectRatio(0.8f)
            // 设置扫描框垂直偏移
            .setAreaRectVerticalOffset(0)
            // 设置扫描框水平方向偏移
            .setAreaRectHorizontalOffset(0)
        // The area settings reach the scanner only through the MultiFormatAnalyzer built from
        // decodeConfig.
        cameraScan
            // 设置震动
            .setVibrate(true)
            .setNeedAutoZoom(true)
            .setAnalyzer(MultiFormatAnalyzer(decodeConfig))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_qr_code
    }

    /**
     * Turning analysis off first keeps later frames from producing repeat callbacks while this
     * result is handled.
     */
    override fun onScanResultCallback(result: Result?): Boolean {
        cameraScan.setAnalyzeImage(false)
        return super.onScanResultCallback(result)
    }
}
