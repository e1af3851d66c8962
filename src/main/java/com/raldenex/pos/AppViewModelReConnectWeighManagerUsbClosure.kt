/*
 * Coroutine body for reConnectWeighManagerUsb. It acts only for the OTHERS and DINGJIAN_USB scale
 * types: it destroys WeighManager, waits 100 ms, then initialises it again with the same type. Any
 * other type is left untouched.
 */
package com.raldenex.pos

import com.raldenex.baselib.base.BaseApplication
import com.raldenex.pos.weigh.WeighManager
import com.raldenex.pos.weigh.WeighType
import com.raldenex.pos.weigh.WeighUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * USB电子秤：先销毁再重新初始化称重管理器
 */
internal class AppViewModelReConnectWeighManagerUsbClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val weighType = WeighUtil.getWeighType()
        if(weighType == WeighType.OTHERS || weighType == WeighType.DINGJIAN_USB){
            WeighManager.destroy()
            delay(100)
            WeighManager.init(BaseApplication.appContext, weighType)
        }
    }
}
