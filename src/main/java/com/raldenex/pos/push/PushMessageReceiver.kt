/*
 * Logs each notification and hands only its extra map to the Hilt-injected handler. The title and
 * summary are only logged.
 */
package com.raldenex.pos.push

import android.content.Context
import com.alibaba.sdk.android.push.MessageReceiver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logcat.logcat

/**
 * 阿里云推送的通知：交给 [PushMessageHandler] 处理
 */
@AndroidEntryPoint
class PushMessageReceiver : MessageReceiver() {

    /**
     * Injected by Hilt when the receiver gets a broadcast, before onNotification runs.
     */
    @Inject
    lateinit var handler: PushMessageHandler

    override fun onNotification(context: Context, title: String?, summary: String?, extraMap: Map<String, String>) {
        logcat { "onNotification:$title,$summary,$extraMap" }
        handler.cleanMessage(extraMap)
    }
}
