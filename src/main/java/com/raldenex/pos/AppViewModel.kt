package com.raldenex.pos

const val CONN_FAILED = -1
const val CONNECTING = 1
const val CONNECTED = 2
const val DISCONNECTED = 3 //断开连接
