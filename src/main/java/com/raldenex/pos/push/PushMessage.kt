package com.raldenex.pos.push

//消息实体
data class PushMessage(
    val messageId: Long,  //消息id
    val msgType: PushMessageType,  //消息类型
    val body: String    //消息内容
)
