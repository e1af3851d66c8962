/*
 * Starts a code scan from a Fragment and hands the scanned string to the caller's handler. With an
 * external scanner enabled, a ScanCodeDF dialog delivers the result and closes itself; otherwise a
 * camera QR activity is launched.
 */
package com.raldenex.pos.utils

import androidx.fragment.app.Fragment
import com.raldenex.baselib.utils.show
import com.raldenex.pos.appViewModel
import com.raldenex.pos.camera.startQRCodeActivity
import com.raldenex.pos.module.scan.ScanCodeDF
import logcat.logcat

object ScanCodeUtil {
    fun Fragment.toScanCodeThenDismiss(handleCodeFun: (String) -> Unit) {
        if (appViewModel.isExternalScannerEnabled()) {
            val df = ScanCodeDF()
            df.registerScanCodeListener {
                df.logcat { "scan result:$it" }
                handleCodeFun(it)
                df.dismissAllowingStateLoss()
            }
            // childFragmentManager ties the dialog to this Fragment.
            df.show(childFragmentManager)
        } else {
            startQRCodeActivity {
                handleCodeFun(it)
            }
        }
    }
}
