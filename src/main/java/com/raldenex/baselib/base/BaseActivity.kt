/*
 * Base activity that inflates its layout through a binding factory supplied by the subclass, keeps
 * the screen on and locks to sensor landscape, then calls the initView and initEvent hooks in that
 * order. Each resume records the activity in the application as the current one. Resources lookups
 * apply density adaptation, touches outside an edit text hide the keyboard, and collectIn ties
 * flow collection to the activity's started state.
 */
package com.raldenex.baselib.base

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.raldenex.baselib.utils.KeyboardUtil
import com.raldenex.baselib.utils.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import java.lang.ref.WeakReference

open class BaseActivity<B : ViewBinding>(val bindingFactory: (LayoutInflater) -> B) : AppCompatActivity() {

    /**
     * Assigned in onCreate before the hooks run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("Route","onCreate:${this::class.simpleName}")
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // Must be assigned before initView and initEvent so that subclass overrides can use
        // binding.
        binding = bindingFactory.invoke(layoutInflater)
        setContentView(binding.root)
        // Both hooks are empty by default, so subclasses override only the ones they need.
        initView()
        initEvent()
    }

    open fun initView() {

    }

    open fun initEvent() {

    }

    override fun onResume() {
        super.onResume()
        // Each resume overwrites the previous value, so the application points at the most
        // recently resumed activity; the weak reference does not keep it alive.
        BaseApplication.getInstance().currentActivity = WeakReference(this)
    }

    // AutoSize density adaptation is only applied on the main thread
    override fun getResources(): Resources {
        if ("main" != Thread.currentThread().name) {
            return super.getResources()
        }
        // Global density is adjusted first; the resources returned afterwards reflect that
        // adjustment.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        return super.getResources()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN triggers the check; the event is still passed on, so views receive
            // the touch.
            KeyboardUtil.hideKeyboardWhenTouchOutEditText(ev, currentFocus)
        }
        return super.dispatchTouchEvent(ev)
    }

    // Swallows Enter key presses
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                // Returning true stops the Enter key-down from reaching views; key-up events still
                // go to super.
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun <T> Flow<T>.collectIn(
        lifecycleOwner: LifecycleOwner = this@BaseActivity,
        action: (T) -> Unit,
    ): Job = lifecycleOwner.lifecycleScope.launch {
        // The started-state check uses this activity's lifecycle even when a different
        // lifecycleOwner is passed in.
        this@BaseActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@collectIn.collect { action(it) }
        }
    }

}
