/*
 * Shows a centered 480×360 dp dialog that waits for one code from a handheld scanner, delivered as
 * a string on the "EVENT_BLE_CODE_DETECTED" bus channel, or switches to camera scanning. Both
 * paths pass the code to the listener set by registerScanCodeListener, and until that call the
 * default listener drops codes.
 */
package com.raldenex.pos.module.scan

import android.view.Gravity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.R
import com.raldenex.pos.camera.startQRCodeActivity
import com.raldenex.pos.databinding.DfBleScanBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * @Notes 手持枪扫码
 */
@AndroidEntryPoint
class ScanCodeDF : BaseDialogFragment<DfBleScanBinding>(DfBleScanBinding::inflate, true) {

    /**
     * Set by the first bus code and never reset, so later codes that arrive before the dismissal
     * takes effect are ignored.
     */
    private var detectCode :Boolean = false

    private var codeListener : (content : String) -> Unit = {}

    override fun initView() {}

    override fun setWindowParams() {
        dialog?.run {
            window?.run {
                attributes = attributes.also {
                    it.width = dp2px(480)
                    it.height = dp2px(360)
                    it.gravity = Gravity.CENTER
                }
                setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
            }
        }
    }

    override fun initEvent() {
        mBinding.run {
            ivClose.setOnClickListener { dismissAllowingStateLoss() }
            tvCancel.setOnClickListener { dismissAllowingStateLoss() }
            tvUseCamera.setOnClickListener { toCameraScan() }
            ivUseCamera.setOnClickListener { toCameraScan() }
        }
    }

    /**
     * 接受扫码枪通信返回结果
     */
    override fun initObservers() {
        // Tied to viewLifecycleOwner, so codes are received only while the dialog's view is
        // active.
        LiveEventBus.get<String>("EVENT_BLE_CODE_DETECTED").observe(viewLifecycleOwner) {
            if(detectCode) return@observe
            detectCode = true
            codeListener(it)
            dismissAllowingStateLoss()
        }
    }

    private fun toCameraScan() {
        // Dismisses first, and the camera result then reaches the same listener without the
        // detectCode check.
        dismissAllowingStateLoss()
        startQRCodeActivity { codeListener(it) }
    }

    fun registerScanCodeListener(listener : (content : String) -> Unit ) {
        this.codeListener = listener
    }


}
