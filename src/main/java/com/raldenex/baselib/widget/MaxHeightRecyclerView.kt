/*
 * Caps a RecyclerView's measured height at the size given by the maxHeight XML attribute. Only the
 * two constructors that take attributes read it, so a view built in code keeps 0, meaning no cap.
 * onMeasure then replaces the parent's height spec with an AT_MOST spec of that size whenever the
 * cap is positive. The list shrinks to short content and stops growing at the cap.
 */
package com.raldenex.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldenex.baselib.R

/**
 * @Description 具有最大高度的RecyclerView
 */
class MaxHeightRecyclerView : RecyclerView {

    /**
     * 最大高度,默认0为不限制高度
     */
    private var mMaxHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // getLayoutDimension also accepts match_parent or wrap_content, which come back negative
        // and so, like the default 0, leave the height unbounded.
        this.mMaxHeight = array.getLayoutDimension(
            R.styleable.MaxHeightRecyclerView_maxHeight,
            this.mMaxHeight
        )
        array.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // With a cap of 300px, the AT_MOST spec lets 120px of content measure to 120 but limits
        // 800px of content to 300.
        val maxHeightMeasureSpec: Int = if (mMaxHeight > 0)
            View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST) else heightSpec

        super.onMeasure(widthSpec, maxHeightMeasureSpec)
    }
}
