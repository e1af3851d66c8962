/*
 * Application class that stores itself in a static context first, then sets up crash handling,
 * error reporting, MMKV storage, debug logging and a process lifecycle observer, in that order. It
 * holds an app-wide coroutine scope and a weak reference to the current activity, which
 * BaseActivity updates on resume. Memory-pressure callbacks are sent as messages to the error
 * reporter.
 */
package com.raldenex.baselib.base

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.raldenex.baselib.manager.CrashHandler
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.tencent.mmkv.MMKV
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import kotlinx.coroutines.CoroutineScope
import logcat.AndroidLogcatLogger
import logcat.LogPriority
import java.lang.ref.WeakReference

open class BaseApplication : Application() {

    val appIoScope: CoroutineScope = CoroutineScopeFactory.createScope()
    var currentActivity: WeakReference<AppCompatActivity>? = null

    companion object {
        /**
         * getInstance throws before onCreate runs, and its cast fails if the manifest's
         * application class does not extend BaseApplication.
         */
        lateinit var appContext: Context
        fun getInstance() = appContext as BaseApplication
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the init steps so that any code they run can already reach getInstance.
        appContext = this
        initCrashHandler()
        initErrorReporter()
        // MMKV has to be initialized before any MMKV instance is opened.
        MMKV.initialize(this)
        // Installs a logcat logger only when the app is debuggable.
        AndroidLogcatLogger.installOnDebuggableApp(this, LogPriority.VERBOSE)
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
    }

    private fun initCrashHandler() {
        CrashHandler.init()
    }

    private fun initErrorReporter() {
        SentryAndroid.init(this) { options ->
            options.dsn = "https://YOUR_SENTRY_KEY@sentry.example/14"
            // Debug-level events are dropped
            options.beforeSend=SentryOptions.BeforeSendCallback{ event, hint ->
                if (SentryLevel.DEBUG==event.level) {
                    null
                }else{
                    // All other levels are sent unchanged.
                    event
                }

            }
        }
    }

    /**
     * Created lazily, on first access when it is registered in onCreate.
     */
    private val processLifecycleObserver: ProcessLifecycleObserver by lazy {
        ProcessLifecycleObserver()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Sentry.captureMessage("onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Each trim callback sends a separate message containing the raw level integer.
        Sentry.captureMessage("onTrimMemory:${level}")
    }
}
