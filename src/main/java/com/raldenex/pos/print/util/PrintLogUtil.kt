/*
 * Routes print log messages to UploadLogUtil, tagging each one "print", through uploadMessage or
 * addLogToPush.
 */
package com.raldenex.pos.print.util

import com.raldenex.baselib.utils.UploadLogUtil

object PrintLogUtil {
    const val  TAG = "print"
    fun uploadLog(msg: String) {
        UploadLogUtil.uploadMessage(TAG, msg)
    }

    fun d(msg: String) {
        UploadLogUtil.addLogToPush(TAG,msg)
    }
}
