/*
 * A six-slot PIN entry built from EditTexts tv0 to tv5, with a tips line below. setCode feeds it
 * one character at a time. An empty string acts as backspace, the literal clear marker empties
 * every slot, and any other string goes into the first unfilled slot. Filling the sixth slot calls
 * the supplied block, and later input is ignored. getAllCode joins the slots in order. setTips
 * shows messages in a color that differs from the default TIPS text.
 */
package com.raldenex.baselib.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import com.raldenex.baselib.R
import com.raldenex.baselib.databinding.ViewVerifyCodeBinding

/**
 * 6位数验证码输入View
 */
class VerifyCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private lateinit var mBinding: ViewVerifyCodeBinding
    private var style = 0
    private var num = 6

    init {
        mBinding = ViewVerifyCodeBinding.inflate(LayoutInflater.from(context), this, true)
        initAttrs(attrs)
        initView()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeView)
            num = array.getInt(R.styleable.VerifyCodeView_vcv_num, 6)
            style = array.getInt(R.styleable.VerifyCodeView_vcv_style, 0)
            array.recycle()
        }
    }

    private fun initView() {
    }

    fun setCode(code: String, block: () -> Unit) {
        when {
            code == "" -> {
                back()
                setTips(TIPS)
            }
            code == "清空" -> {
                clear()
                setTips(TIPS)
            }
            else -> {
                // Counts non-empty slots. Slots are filled in order and back clears only the last
                // filled one, so the filled slots form a prefix and the count is the index of the
                // next free slot.
                val editTexts = mutableListOf<EditText>()
                getList().forEach { editText ->
                    if (editText.text.isNotEmpty()) {
                        editTexts.add(editText)
                    }
                }
                val index = editTexts.size
                when (index) {
                    // With five slots filled, the code goes into tv5, and block runs, signalling
                    // that the entry is complete.
                    5 -> {
                        mBinding.tv5.setText(code)
                        block.invoke()
                    }
                    // all six filled: ignore further input
                    6 -> {
                    }
                    else -> {
                        // Restores the default tips, replacing any message shown earlier. With
                        // three slots filled, the code lands in tv3.
                        setTips(TIPS)
                        getList()[index].setText(code)
                    }
                }
            }
        }
    }

    fun clear() {
        getList().forEach { editText -> editText.setText("") }
    }

    private fun back() {
        // Clears the last filled slot. When every slot is empty, findLast returns null and nothing
        // happens.
        getList().findLast { editText ->
            if (editText.text.isNotEmpty()) {
                return@findLast true
            }
            false
        }?.setText("")
    }

    fun getAllCode(): String {
        // Empty slots add nothing, so a partial entry returns fewer than six characters.
        return "${mBinding.tv0.text}${mBinding.tv1.text}${mBinding.tv2.text}${mBinding.tv3.text}${mBinding.tv4.text}${mBinding.tv5.text}"
    }

    private fun getList(): List<EditText> = mBinding.run {
        // The fixed order tv0 to tv5 sets both the fill order and the order that getAllCode relies
        // on.
        mutableListOf<EditText>(tv0, tv1, tv2, tv3, tv4, tv5)
    }

    fun setTips(tips: String) {
        mBinding.tvTips.text = tips
        // Any text other than TIPS gets the first color and TIPS gets the second, so setCode's
        // setTips(TIPS) calls also restore the default color.
        mBinding.tvTips.setTextColor(
            if (tips != TIPS)
                Color.parseColor(
                    "#DC1E37"
                )
            else
                Color.parseColor("#969799")
        )
    }

    companion object {
        const val TIPS = "请输入此账号的6位PIN码登录系统"
    }
}
