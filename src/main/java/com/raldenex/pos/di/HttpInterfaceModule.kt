/*
 * Tells Hilt which concrete classes to supply when code asks for the base library's interceptor
 * and websocket handler interfaces.
 */
package com.raldenex.pos.di

import com.raldenex.baselib.http.CommonHeaderInterceptor
import com.raldenex.baselib.network.WebsocketMessageHandler
import com.raldenex.pos.print.printerManager.PrintMessageHandler
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * 用Binds, 将子类注入为实际类型
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class HttpInterfaceModule {

    @Binds
    abstract fun bindCommonHeaderInterceptor(
        impl: PosCommonHeaderInterceptor
    ): CommonHeaderInterceptor

    /**
     * Any class injecting WebsocketMessageHandler receives a PrintMessageHandler.
     */
    @Binds
    abstract fun bindWebsocketMessageHandler(
        impl: PrintMessageHandler
    ): WebsocketMessageHandler
}
