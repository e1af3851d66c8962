/*
 * On each resume of its owner, checks the network. When the network is unavailable, resets
 * appViewModel.mNetworkUnavailableTag and, if the owner is an OrderActivity, marks its top menu
 * view as offline.
 */
package com.raldenex.pos.module.order.ui.orderHome

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.raldenex.baselib.utils.NetworkUtil
import com.raldenex.pos.appViewModel

/**
 * 点单页回到前台时同步网络状态：页面不在前台时网络回调已注销，断网不会收到通知
 */
class NetworkEventObserver : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        if (NetworkUtil.isNetworkAvailable()) return
        appViewModel.mNetworkUnavailableTag = false
        (owner as? OrderActivity)?.binding?.menuTopView?.setNetAvailable(false)
    }
}
