/*
 * A text view that shows one compound drawable from an XML attribute on the side chosen by an
 * integer direction (0 left, 1 top, 2 right, 3 bottom) and forces it to a configured pixel size.
 * The init block reads size, resource and direction, then calls setCompoundDrawables, whose
 * override sets the bounds on the slot matching the direction before passing all four drawables to
 * super.
 */
package com.raldenex.baselib.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.raldenex.baselib.R

/**
 * @description TextView增加图片可设置大小
 */
class DrawableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : androidx.appcompat.widget.AppCompatTextView(context, attrs) {
    private var width = 0f
    private var height = 0f
    private var drawableRes = 0
    private var drawableDirection = 0

    init {
        // Width, height and direction must be read before setCompoundDrawables below, because the
        // override reads them; getDimension returns pixels, so 20dp at density 2 gives 40f.
        context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView).apply {
            width = getDimension(R.styleable.DrawableTextView_dt_drawable_width, 0f)
            height = getDimension(R.styleable.DrawableTextView_dt_drawable_height, 0f)
            drawableRes = getResourceId(R.styleable.DrawableTextView_dt_img_res, 0)
            drawableDirection = getInt(R.styleable.DrawableTextView_dt_drawable_direction, 0)

            if (drawableRes != 0) {
                // A direction outside 0 to 3 matches no branch, so no drawable is set.
                when (drawableDirection) {
                    0 -> {//left
                        setCompoundDrawables(
                            ResourcesCompat.getDrawable(resources, drawableRes, null),
                            null,
                            null,
                            null
                        )
                    }
                    1 -> {//top
                        setCompoundDrawables(
                            null,
                            ResourcesCompat.getDrawable(resources, drawableRes, null),
                            null,
                            null
                        )
                    }
                    2 -> {//right
                        setCompoundDrawables(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, drawableRes, null),
                            null
                        )
                    }
                    3 -> {//bottom
                        setCompoundDrawables(
                            null,
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, drawableRes, null)
                        )
                    }
                }
            }
            recycle()
        }
    }

    /**
     * Applies to every caller, not only init: just the slot named by drawableDirection is resized,
     * and the other drawables pass through with their bounds unchanged. A missing width or height
     * attribute stays 0, giving empty bounds, and fractions are truncated, so 40.7 becomes 40.
     */
    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        when (drawableDirection) {
            0 -> {
                left?.setBounds(0, 0, width.toInt(), height.toInt())
            }
            1 -> {
                top?.setBounds(0, 0, width.toInt(), height.toInt())
            }
            2 -> {
                right?.setBounds(0, 0, width.toInt(), height.toInt())
            }
            3 -> {
                bottom?.setBounds(0, 0, width.toInt(), height.toInt())
            }
        }
        super.setCompoundDrawables(left, top, right, bottom)
    }
}
