/*
 * A centered alert dialog with a title, a description and two buttons whose texts and actions
 * callers set after creating it. Click lambdas are stored in fields and looked up at click time,
 * and the text setters post their writes to a Handler instead of applying them at once.
 */
package com.raldenex.baselib.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.raldenex.baselib.R
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.databinding.LayoutDfCommonAlertBinding

open class CommonAlertDialogFragment: BaseDialogFragment<LayoutDfCommonAlertBinding>(LayoutDfCommonAlertBinding::inflate, false) {

    override fun setWindowParams() {
        super.setWindowParams()
        val attr = dialog?.window?.attributes
        // Integer math multiplies before dividing: a 1080 x 1920 screen gives a 432 x 640 pixel
        // window.
        attr?.width = resources.displayMetrics.widthPixels * 2 / 5
        attr?.height = resources.displayMetrics.heightPixels * 1 / 3
        attr?.gravity = Gravity.CENTER
        dialog?.window?.attributes = attr
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_r8_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.window?.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)
    }

    private var leftListener:(()->Unit)? = null
    private var rightListener:(()->Unit)? = null

    // 初始化视图的方法，可以在其中设置视图的外观和行为
    override fun initView() {
        // The lambdas read the listener fields at click time, so setDialogOnClick works whether it
        // is called before or after this; a null listener makes the button do nothing.
        mBinding.btnLeft.setOnClickListener {
            leftListener?.invoke()
        }
        mBinding.btnRight.setOnClickListener {
            rightListener?.invoke()
        }
    }

    fun setTitle(title: String) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one; the text is written on a later pass of that queue, and mBinding must exist by then.
        Handler().post {
            mBinding.tvTitle.text = title
        }
    }

    fun setDesc(desc: String) {
        Handler().post {
            mBinding.tvDesc.text = desc
        }
    }

    fun setLeftText(text: String) {
        Handler().post {
            mBinding.btnLeft.text = text
        }
    }

    fun setRightText(text: String) {
        Handler().post {
            mBinding.btnRight.text = text
        }
    }

    /**
     * Calling with no arguments clears both actions.
     */
    fun setDialogOnClick(left: (() -> Unit)? = null,right: (() -> Unit)? = null){
        leftListener = left
        rightListener = right
    }
}
