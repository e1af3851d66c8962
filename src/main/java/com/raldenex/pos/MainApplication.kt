/*
 * Sets up the application in its main process only; other processes return before super.onCreate.
 * There it starts injected managers, installs crash and error reporting, backs the shared
 * AppViewModel with an application-scoped ViewModelStore, restores saved login info into it, and
 * initialises services, toasts, Bluetooth broadcasts, routing and LoadSir.
 */
package com.raldenex.pos

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ProcessUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.loadSir.EmptyCallback
import com.raldenex.baselib.loadSir.ErrorCallback
import com.raldenex.baselib.loadSir.LoadingCallback
import com.raldenex.baselib.manager.CrashHandler
import com.raldenex.baselib.utils.mmkv
import com.raldenex.baselib.utils.ToastConfig
import com.raldenex.baselib.webView.WebViewHelper
import com.raldenex.pos.bluetooth.broadcast.BtBroadcastManager
import com.raldenex.pos.data.response.LoginDto
import com.raldenex.pos.push.PushMessageManager
import com.raldenex.pos.service.ServiceHelper
import dagger.hilt.android.HiltAndroidApp
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logcat.logcat

@HiltAndroidApp
class MainApplication : BaseApplication(),ViewModelStoreOwner {
    /**
     * Created in onCreateFromAndroid, so reading viewModelStore before that call, or in a non-main
     * process, throws.
     */
    private lateinit var mAppViewModelStore: ViewModelStore
    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

    companion object {
        /**
         * Inside the companion, this is the companion object, so the tag is its class name,
         * Companion.
         */
        val TAG: String = this::class.java.simpleName
        lateinit var instance: MainApplication
        /**
         * Assigned only in the main process; the top-level appViewModel reads it lazily.
         */
        lateinit var appViewModelInstance: AppViewModel
    }


    @Inject
    lateinit var btBroadcastManager: BtBroadcastManager


    @Inject
    lateinit var pushMessageManager: PushMessageManager

    @Inject
    lateinit var webViewHelper: WebViewHelper

    override fun onCreate() {
        //如果当前进程不是主进程立即返回
        val processName = ProcessUtils.getCurrentProcessName()
        if (processName != packageName) return
        //主进程
        super.onCreate()
        logcat { "onCreate" }
        logcat { "curProcess:$processName" }
        pushMessageManager.init()
        onCreateFromAndroid()
    }

    private fun onCreateFromAndroid() {
        Log.i(TAG, "MyApplication OnCreate")
        initCrashHandler()
        initErrorReporter()
        mAppViewModelStore = ViewModelStore()
        instance = this
        //全局viewModel
        appViewModelInstance = ViewModelProvider(this)[AppViewModel::class.java]
        // A missing or empty loginInfo string leaves userInfo null; otherwise it is parsed from
        // JSON into LoginDto.
        appViewModel.userInfo.value = mmkv().decodeString("loginInfo")?.let {
            if(TextUtils.isEmpty(it)) null else Gson().fromJson<LoginDto>(
                it,
                object : TypeToken<LoginDto>() {}.type
            );
        }
        ServiceHelper.startAllService()

        // Runs these steps on a background thread, so they may finish after onCreate returns; an
        // exception in one skips the ones after it.
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            LeakcanaryHandler.closeLog()

            ToastConfig.initConfig(this@MainApplication)

            btBroadcastManager.init(this@MainApplication)
        }

        initARouter()

        // Registers the error, empty and loading page states globally, with the success state
        // shown by default.
        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(LoadingCallback())
            .setDefaultCallback(SuccessCallback::class.java)
            .commit()
    }


    private fun initCrashHandler() {
        if (!isDebug()) {
            CrashHandler.init()
        }
    }

    private fun initErrorReporter() {
        // Sentry is set up for every build, while the crash handler above is installed only
        // outside debug builds.
        SentryAndroid.init(this) { options ->
            options.dsn = "https://SENTRY_PUBLIC_KEY@sentry.example/14"
            // debug-level events are not sent
            options.setBeforeSend { event, _ ->
                if (SentryLevel.DEBUG == event.level){
                    null
                }else{
                    event
                }
            }
        }
    }

    private fun initARouter() {
        ARouter.init(this)
    }

    private fun isDebug(): Boolean {
        return BuildConfig.DEBUG
    }
}
