/*
 * Reacts to a printer-offline push by playing an alert sound and then showing a one-button notice
 * on the foreground AppCompatActivity. No message fields are read, and this code attaches no
 * action to the button.
 */
package com.raldenex.pos.push.data

import androidx.appcompat.app.AppCompatActivity
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.common_ui.SimpleConfirmDF
import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import com.raldenex.pos.push.base.BasePushMessageHandler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrinterOfflinePushMessageHandler @Inject constructor() : BasePushMessageHandler() {

    @Inject
    lateinit var musicHelper: MediaPlayerHelper
    override var msgType: PushMessageType = PushMessageType.PRINTER_OUT

    override fun handleMessage(message: BasePushMessage) {
        musicHelper.play(R.raw.printer_offline)
        // The sound has already played, so without a foreground AppCompatActivity nothing is
        // shown.
        val currentActivity = BaseApplication.getInstance().currentActivity?.get() as? AppCompatActivity
            ?: return

        // Title, text and button label are fixed.
        val dialogDF = SimpleConfirmDF.getInstance("打印机断线", "门店打印机已断线，请及时处理", "知道了")
        dialogDF.show(currentActivity.supportFragmentManager)
    }
}
