/*
 * A title bar widget that inflates its own layout into itself, reads optional XML attributes into
 * fields, and applies them to the title, left text, left and right icons and divider line.
 * Construction runs inflate, then attribute reading, then view setup, in that order, because setup
 * reads the fields and writes to the bound views. After that, callers adjust the bar through the
 * public setters and click hooks, which act directly on the binding. Measuring swaps wrap_content
 * sizes for fixed pixel values.
 */
package com.raldenex.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.raldenex.baselib.R
import com.raldenex.baselib.databinding.ViewBaseTitleBinding
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.invisible
import com.raldenex.baselib.utils.show

class BaseTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : RelativeLayout(context, attrs) {

    private lateinit var mBinding : ViewBaseTitleBinding

    private var viewLineVisible = false             // 是否显示标题下方分割线
    private var leftImgResId = 0    // 左侧图片
    private var rightImgResId = 0   // 右侧图片
    private var titleTextColor = 0  // 标题文字颜色
    private var titleTextSize = 0f  // 标题文字大小
    private var strTitleText = ""   // 标题文字
    private var leftImgVisible = true  // 是否显示左侧箭头
    private var titleLeft = ""      // 左侧文字

    init {
        // attachToRoot is true, so the layout's views become children of this RelativeLayout; this
        // must happen before initView, which writes to them.
        mBinding = ViewBaseTitleBinding.inflate(LayoutInflater.from(context),this, true)

        initAttrs(attrs)
        initView()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        // With no AttributeSet nothing is read, and every field keeps its initializer value rather
        // than the fallback values given below.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleView)
            viewLineVisible = typedArray.getBoolean(R.styleable.BaseTitleView_btv_view_line_visible, false)
            leftImgResId = typedArray.getResourceId(R.styleable.BaseTitleView_btv_left_img_res, R.drawable.ic_arrow_left_black)
            rightImgResId = typedArray.getResourceId(R.styleable.BaseTitleView_btv_right_img_res, 0)
            leftImgVisible = typedArray.getBoolean(R.styleable.BaseTitleView_btv_left_img_visible, true)
            titleTextColor = typedArray.getColor(R.styleable.BaseTitleView_btv_title_text_color,
                ContextCompat.getColor(context,R.color.black))
            // Read as a plain float; the TextView textSize setter treats it as sp, so the default
            // 18 means 18sp.
            titleTextSize = typedArray.getFloat(R.styleable.BaseTitleView_btv_title_text_size, 18f)
            strTitleText = typedArray.getString(R.styleable.BaseTitleView_btv_title_text) ?: ""
            titleLeft = typedArray.getString(R.styleable.BaseTitleView_btv_tv_left) ?: ""

            typedArray.recycle()
        }
    }

    private fun initView(){
        // title_text
        mBinding.tvTitle.text = strTitleText
        mBinding.tvTitle.textSize = titleTextSize
        mBinding.tvTitle.setTextColor(titleTextColor)

        // With no left text, tvLeft keeps whatever visibility the layout gives it.
        if (titleLeft.isNotEmpty()) {
            mBinding.tvLeft.text = titleLeft
            mBinding.tvLeft.show()
        }

        if (viewLineVisible) {
            mBinding.viewLine.show()
        } else {
            mBinding.viewLine.gone()
        }
        // left_image
        if (leftImgResId != 0) {
            mBinding.ivLeft.setImageResource(leftImgResId)
        }
        // When hidden through the XML attribute, the icon is made invisible and still takes space,
        // whereas setLeftImgVisible(false) makes it gone.
        if (leftImgVisible) {
            mBinding.ivLeft.show()
        } else {
            mBinding.ivLeft.invisible()
        }
        // right_img
        if (rightImgResId != 0) {
            mBinding.ivRight.setImageResource(rightImgResId)
            mBinding.ivRight.show()
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super measures children and sets a size first; the branches below then replace only the
        // wrap_content dimensions with raw pixel values, not dp. For example, wrap_content width
        // with an exact 120px height gives 400 x 120, and if neither dimension is wrap_content the
        // size from super stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 获取宽度和高度的规格尺寸
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        // 根据布局参数处理wrap_content
        if (layoutParams.width == LayoutParams.WRAP_CONTENT && layoutParams.height == LayoutParams.WRAP_CONTENT) {
            // 处理宽度和高度都是wrap_content的情况
            setMeasuredDimension(400, 100)
        } else if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
            // 处理宽度是wrap_content的情况
            setMeasuredDimension(400, heightSpecSize)
        } else if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            // 处理高度是wrap_content的情况
            setMeasuredDimension(widthSpecSize, 100)
        }
    }

    /**
     * Each call replaces the previous click listener on the left icon.
     */
    fun setBack(onClickListener: () -> Unit) {
        mBinding.ivLeft.setOnClickListener { _ -> onClickListener() }
    }

    fun setRightClick(onClickListener: () -> Unit) {
        mBinding.ivRight.setOnClickListener { _ -> onClickListener() }
    }

    fun setLeftImgVisible(visible: Boolean) {
        if (visible) {
            mBinding.ivLeft.show()
        }else{
            mBinding.ivLeft.gone()
        }
    }

    fun setLeftTitle(title: String) {
        // Shown even if the given title is empty.
        mBinding.tvLeft.show()
        mBinding.tvLeft.text = title
    }

    fun setTitle(title: String){
        mBinding.tvTitle.text = title
    }
}
