/*
 * Inflates a NumberInputView with niv_type 1 from a built attribute set, binds a TextView to it
 * and lays it out at 430 x 214 so the keys have hit areas. Taps are ACTION_UP events at key
 * centres computed for a 4 x 4 grid with 10 px gaps. The tests cover the amount rules: leading
 * zeros dropped, one dot, a decimal limit, delete, clear back to the bound text, submit through
 * the box listener and a cap at the maximum value.
 */
package com.raldenex.baselib.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.raldenex.baselib.R
import com.raldenex.baselib.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.math.BigDecimal
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The keyboard inflated with its styleable type, tapped key by key as a cashier does. */
@RunWith(RobolectricTestRunner::class)
class NumberInputViewTest {
    private lateinit var view: NumberInputView
    private lateinit var display: TextView
    private val width = 430
    private val height = 214
    private val gap = 10

    @Before
    fun setUp() {
        BaseApplication.appContext = RuntimeEnvironment.getApplication()
        val context = ContextThemeWrapper(BaseApplication.appContext, R.style.AppTheme)
        // niv_type "1" gives the layout that tap's grid describes.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.niv_type, "1").build()
        view = NumberInputView(context, attrs)
        display = TextView(context)
        // The bound start text is ""; clear returns to it in the first test.
        view.bindText(display, "")
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        view.draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
    }

    /** Taps the key at [row], [column] of the dot keyboard (1-9, then 00 0 . ; clear, delete, submit on the right). */
    private fun tap(row: Int, column: Int) {
        // Four keys and three gaps per side, with integer division: (430 - 30) / 4 = 100 wide and
        // (214 - 30) / 4 = 46 high.
        val keyWidth = (width - 3 * gap) / 4
        val keyHeight = (height - 3 * gap) / 4
        // Centre of the key, e.g. row 3, column 1: x = 1 * 110 + 50 = 160 and y = 3 * 56 + 23 =
        // 191.
        val x = column * (keyWidth + gap) + keyWidth / 2f
        val y = row * (keyHeight + gap) + keyHeight / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * 0 is the middle key of the bottom row; 1 to 9 fill rows 0 to 2 left to right, e.g. 5 is row
     * 1, column 1.
     */
    private fun digit(d: Int) = if (d == 0) tap(3, 1) else tap((d - 1) / 3, (d - 1) % 3)

    @Test
    fun typedKeysFollowTheAmountRules() {
        digit(0); digit(0); digit(7)
        assertEquals("leading zeros dropped", "7", display.text.toString())
        // Dot, 5, a second dot (refused), 2, then 9 as a third decimal (refused) gives 7.52.
        tap(3, 2); digit(5); tap(3, 2); digit(2); digit(9)
        assertEquals("one dot, two decimals: refused keys change nothing", "7.52", view.getContent())
        // Column 3 holds clear in row 0, delete in row 1 and submit in row 3.
        tap(1, 3)
        assertEquals("delete", "7.5", display.text.toString())
        var submitted = false
        view.setOnBoxClickListener({ submitted = true })
        tap(3, 3)
        assertTrue(submitted)
        tap(0, 3)
        assertEquals("clear goes back to the bound text", "", view.getContent())
    }

    @Test
    fun dotRefusedWithoutDecimalsAndAmountCappedAtMax() {
        // With no decimals allowed, the dot is ignored, so 3 then 4 give 34.
        view.setMaxNumAfterDot(0)
        digit(3); tap(3, 2); digit(4)
        assertEquals("34", view.getContent())
        view.setMaxValue(BigDecimal("99.50"))
        // 345 is over 99.50, so the content becomes the maximum, shown without its trailing zero.
        digit(5)
        assertEquals("over the maximum becomes the maximum", "99.5", view.getContent())
    }
}
