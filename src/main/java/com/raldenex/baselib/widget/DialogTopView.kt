/*
 * A dialog header with a title, an optional divider and a close icon, configured from XML
 * attributes during inflation. Clicking close runs onClickCloseListener once and then clears it.
 */
package com.raldenex.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.raldenex.baselib.R
import com.raldenex.baselib.databinding.ViewDialogTopBinding
import com.raldenex.baselib.utils.setCheckedClickListener

class DialogTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    var onClickCloseListener :(() ->Unit)? = null
    private lateinit var binding: ViewDialogTopBinding

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        binding = ViewDialogTopBinding.inflate(LayoutInflater.from(context), this, true)

        // The close click handler is registered only inside this block, so a view built without an
        // AttributeSet never calls the listener.
        attrs?.let { attributeSet ->
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DialogTopView, 0, 0)
            val visibleTitle = typedArray.getString(R.styleable.DialogTopView_dtv_title)
            val showDivider = typedArray.getBoolean(R.styleable.DialogTopView_dtv_show_divider,false)
            val showClose = typedArray.getBoolean(R.styleable.DialogTopView_dtv_show_close,true)

            // The values were already copied into locals, so the array can be recycled before they
            // are applied.
            typedArray.recycle()

            binding.apply {
                // A missing dtv_title leaves null here, which TextView shows as empty text.
                tvTitle.text = visibleTitle
                viewDivider.visibility = if (showDivider) View.VISIBLE else View.GONE
                ivClose.visibility = if (showClose) View.VISIBLE else View.GONE
                ivClose.setCheckedClickListener {
                    onClickCloseListener?.invoke()
                    // Cleared after one call, so further clicks do nothing until a new listener is
                    // assigned.
                    onClickCloseListener =null
                }
            }
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }
}
