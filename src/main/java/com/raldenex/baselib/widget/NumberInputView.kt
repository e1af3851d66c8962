/*
 * Draws a custom keypad on a canvas and turns taps on its keys into edits of a text value, which
 * is copied into an optional bound TextView. onMeasure sizes the key cells from the available
 * space. onDraw builds the key list for the current keyboard type from those sizes and paints it.
 * onTouchEvent passes each finger lift to handleClick, which edits content by key and input mode,
 * clamps it by length and maximum value, then notifies the content listener, the block listener
 * and the bound view, in that order. Discount keys only forward an enum value to a listener and
 * are greyed out by availability flags set from outside. Keys keep the pixel bounds computed on
 * their first draw, so a new keyboard type must go through setKeyBoardType, which clears them.
 */
package com.raldenex.baselib.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.raldenex.baselib.R
import com.raldenex.baselib.data.enums.DiscountReductionEnum
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.removeZero
import com.raldenex.baselib.utils.toBigDecimalOrZero

import java.math.BigDecimal

import logcat.logcat

/**
 * 新自定义数字输入框
 * **/
class NumberInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    // 键盘类型 0普通 1带小数 2支持折扣 3 可折扣也可以5分钱
    private var keyboardType = 0

    //文本输入模式 0新输入 1 完全自定义
    private var inputMode = 0//default is new inputMode
    private val mPaint: Paint by lazy(NumberInputViewMPaintClosure2)
    private val mFontSize = 18F
    private val buttonRadius = dp2px(6).toFloat()// Radius of the box corners
    /**
     * Cell width in pixels. onMeasure overwrites it when the width is exact, and setBlock and the
     * submit-key builders read it.
     */
    private var mRectWidth = dp2px(100)//键盘中的格子
    /**
     * Cell height in pixels, set by onMeasure from either the exact height or the cell width.
     */
    private var mRectHeight = dp2px(46)
    /**
     * Gap in pixels between neighbouring cells, both across and down; there is no gap around the
     * outer cells.
     */
    private val mBaseInterval = dp2px(10)
    private val mButtonColor = Color.parseColor("#E4E7ED")
    private val mFontColor = Color.parseColor("#131414")
    private val mSubmitColor = Color.parseColor("#FFFFFF")
    private val mSubmitBgColor = Color.parseColor("#DC1E37")
    private val unAvailableFontColor = Color.parseColor("#909399")

    private val unAvailableBgColor = Color.parseColor("#DCDDE0")

    /**
     * Filled by dataInit on the first draw and emptied only by setKeyBoardType; hit testing,
     * drawing and the tap highlight all walk this list.
     */
    private val boxes = mutableListOf<Box>() // List to store the coordinates and texts of the boxes

    /**
     * True for about 50 ms after each finger lift; during that time onDraw paints the key whose
     * value equals curBoxValue in the highlight colour.
     */
    private var clicked = false // Flag to determine the current action
    /**
     * Value of the last key hit by handleClick; it stays set after the highlight ends and is only
     * replaced by the next hit.
     */
    private var curBoxValue: String? = null

    private var mEditText: TextView? = null
    /**
     * Availability flags for the four discount keys, set together by setReduceAvailable. They
     * choose grey or normal colours and suppress the tap highlight, but handleClick does not read
     * them.
     */
    private var isReduceYuanAvailable = false
    private var isReduceFiveDimeAvailable = false
    private var isReduceDimeAvailable = false
    private var isReducePennyAvailable = false
    //Listener Start

    private var onResetClickListener: (() -> Unit)? = null
    private var onSubmitClickListener: (() -> Unit)? = null
    private var onDiscountClickListener: ((DiscountReductionEnum) -> Unit)? = null
    private var onBlockClickListener: ((String?) -> Unit)? = null
    private var contentUpdateListener: ContentUpdateListener? = null
    /**
     * 数字输入
     * Listener Over
     * **/

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.NumberInputView, 0, 0)
            // niv_type selects the layout that dataInit builds: 0 has digits only, 1 adds "00" and
            // a point, and 2 and 3 add discount keys in a fifth row. Any other value builds no
            // keys.
            keyboardType = typedArray.getInt(R.styleable.NumberInputView_niv_type, 0)
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        logcat { "onMeasure" }
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        var viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        //宽度
        when (widthMode) {
            MeasureSpec.EXACTLY -> {//具体的值和match_parent都会进入此
                // Exact width gives four equal cells with three gaps: 430 px with a 10 px gap
                // gives (430 - 30) / 4 = 100 px per cell, and integer division drops any
                // remainder.
                mRectWidth = (viewWidth - 3 * mBaseInterval) / 4
            }

            else -> {
                // Otherwise the view asks for four cells of the current width, plus the gaps and
                // padding.
                viewWidth = paddingLeft + 4 * mRectWidth + 3 * mBaseInterval + paddingRight
            }
        }
        //高度
        when (heightMode) {
            MeasureSpec.EXACTLY -> {//具体的值和match_parent都会进入此
                // Types 2 and 3 stack five rows and the others four, so the height left after the
                // gaps between rows is split into that many cells.
                if (keyboardType == 2 || keyboardType == 3) {
                    mRectHeight = (viewHeight - 4 * mBaseInterval) / 5
                } else {
                    mRectHeight = (viewHeight - 3 * mBaseInterval) / 4
                }
            }

            else -> {//wrap_content
                // Under wrap_content the cell height follows the width, so 100 px wide cells
                // become 46 px tall; the view height is the rows plus the gaps plus the padding.
                mRectHeight = (0.46 * mRectWidth).toInt()
                viewHeight = if (keyboardType == 2 || keyboardType == 3) {
                    paddingTop + 5 * mRectHeight + 4 * mBaseInterval + paddingBottom
                } else {
                    paddingTop + 4 * mRectHeight + 3 * mBaseInterval + paddingBottom
                }
            }
        }
        setMeasuredDimension(viewWidth, viewHeight)
    }

    private var mMaxLength = 20 // Maximum number of characters allowed
    /**
     * Decimal places kept in the default input mode; 0 makes the "." key do nothing.
     */
    private var mMaxDot = 2 // Maximum number of digits allowed after the decimal point

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Keys are built here rather than in onMeasure, so the cell sizes from the measure pass
        // are already in place. An unsupported type leaves the list empty, and the build is
        // retried on every draw.
        if (boxes.size == 0) dataInit()

        canvas?.let { drawKeyBoxView(it) }

        // The tap highlight is drawn over the normal key, so it covers the label while clicked
        // stays true.
        if (clicked) {
            for (i in boxes.indices) {
                val boxValue = boxes[i].value
                if (boxValue == curBoxValue) {
                    // A disabled discount key gets no highlight; the return ends this frame, and
                    // all keys have already been painted by then.
                    if (curBoxValue == DiscountReductionEnum.ReduceYuan.title && !isReduceYuanAvailable) {
                        return
                    }
                    if (curBoxValue == DiscountReductionEnum.ReduceFiveDime.title && !isReduceFiveDimeAvailable) {
                        return
                    }
                    if (curBoxValue == DiscountReductionEnum.ReduceDime.title && !isReduceDimeAvailable) {
                        return
                    }
                    if (curBoxValue == DiscountReductionEnum.ReducePenny.title && !isReducePennyAvailable) {
                        return
                    }
                    mPaint.color = Color.parseColor("#DC1E37")
                    canvas?.drawRoundRect(
                        boxes[i].left,
                        boxes[i].top,
                        boxes[i].right,
                        boxes[i].bottom,
                        buttonRadius,
                        buttonRadius,
                        mPaint
                    )
                }
            }
        }
    }

    /**
     * Returning true for every event keeps the whole gesture on this view. Only ACTION_UP acts, so
     * a key fires when the finger is lifted, at the lift position.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {

            handleClick(event.x, event.y)
            // clicked is set even when the lift hit no key; for a hit, handleClick has already
            // updated curBoxValue.
            clicked = true
            invalidate()
            // Clears the highlight after 50 ms and redraws.
            postDelayed({
                clicked = false
                invalidate()
            }, 50)
            //切换边框前景颜色

        }

        return true
    }

    /**
     * Takes the first key that strictly contains the point, so taps on an edge or in a gap are
     * ignored. It applies that key to content, then runs the shared clamps and notifications
     * below.
     */
    private fun handleClick(x: Float, y: Float) {
        for (i in boxes.indices) {
            if (x > boxes[i].left && x < boxes[i].right && y > boxes[i].top && y < boxes[i].bottom) {
                curBoxValue = boxes[i].value
                when {
                    // Without a reset listener, clearing restores the text given to bindText or
                    // setOriginContent rather than emptying it. With a listener, content is left
                    // as it is but the notifications below still run.
                    boxes[i].value == "清空" -> {
                        onResetClickListener?.let {
                            it()
                        } ?: run {//否则是默认值
                            content = mOriginText
                        }
                    }

                    boxes[i].value == null -> {//删除一个字符
                        // The delete key is the box with no value and the delete icon. On empty
                        // content it changes nothing but still notifies.
                        if (boxes[i].imageResId == R.drawable.ic_input_view_delete_new && content.isNotEmpty()) {
                            content = if (content.length == 1) "" else content.substring(0, content.length - 1)
                        }
                    }

                    boxes[i].value == "." -> {//带小数就添加，否则 .无反应
                        if (inputMode == 0) {
                            // This early return also skips the length and value clamps and every
                            // notification below.
                            if (mMaxDot == 0) return//不支持小数，内容禁止添加 .
                            // Empty content, or content starting with "00", becomes "0."; a second
                            // point is ignored, so "1.5" stays "1.5".
                            if (content.isEmpty() || content.startsWith("00")) content = "0."
                            else if (!content.contains(".")) {
                                content += boxes[i].value
                            }
                        } else {
                            // Custom mode appends the point unchecked, allowing several.
                            content += boxes[i].value
                        }

                    }

                    // Submit and discount keys leave content unchanged, but the clamps and
                    // notifications after this when still run for them.
                    boxes[i].value == "确定" -> {
                        onSubmitClickListener?.let { it() }
                    }
                    //------------------------------------------折扣start---------------------------------------------------------------------
                    boxes[i].value == DiscountReductionEnum.ReduceYuan.title -> {
                        onDiscountClickListener?.invoke(DiscountReductionEnum.ReduceYuan)
                    }

                    boxes[i].value == DiscountReductionEnum.ReduceFiveDime.title -> {
                        onDiscountClickListener?.invoke(DiscountReductionEnum.ReduceFiveDime)
                    }

                    boxes[i].value == DiscountReductionEnum.ReduceDime.title -> {
                        onDiscountClickListener?.invoke(DiscountReductionEnum.ReduceDime)
                    }

                    boxes[i].value == DiscountReductionEnum.ReducePenny.title -> {
                        onDiscountClickListener?.invoke(DiscountReductionEnum.ReducePenny)
                    }
                    //------------------------------------------折扣over---------------------------------------------------------------------
                    else -> {
                        if (inputMode == 0) {
                            // getNumAfterDot is -1 without a point, so whole numbers always accept
                            // digits. With two places allowed, "1.2" plus "5" gives "1.25" and a
                            // further digit is refused; "1.2" plus "00" gives "1.200", which the
                            // next line trims back to "1.20".
                            if (getNumAfterDot() < mMaxDot) {//小数位未满时才追加
                                content += boxes[i].value
                                if (getNumAfterDot() > mMaxDot) content = content.dropLast(getNumAfterDot() - mMaxDot)
                            }
                            //没有小数点时去掉前导0，去完为空则保持原样
                            val trimmed = if (!content.contains('.')) content.trimStart('0') else content
                            if (trimmed.isNotEmpty()) {
                                content = trimmed
                            }

                        } else {
                            content += boxes[i].value
                        }
                    }
                }
                // Runs after every hit key, in both modes: content is first cut to mMaxLength
                // characters, then replaced by maxValue passed through removeZero if its number is
                // larger.
                if (content.length > mMaxLength) {
                    content = content.substring(0, mMaxLength)
                }
                if (maxValue != null && content.toBigDecimalOrZero() > maxValue!!) {
                    content = maxValue!!.removeZero()
                }
                logcat { "content:$content" }
                // The content listener is told first, then the block listener gets the raw key
                // value (null for delete), and finally the bound TextView is refreshed.
                contentUpdateListener?.onContentUpdated(content)
                onBlockClickListener?.let { it(boxes[i].value) }
                updateBindEdt()
                // Only the first matching box in list order is handled.
                break
            }
        }
    }

    /**
     * 初始化各个box的信息  包括文字 范围
     */
    private fun dataInit() {
        // Each builder appends to boxes, so it must run only on an empty list, which onDraw
        // checks.
        when (keyboardType) {
            0 -> {//数字键盘
                initNormalType()
            }

            1 -> {//带小数点的键盘
                initDotType()
            }

            2 -> {//带折扣功能的键盘
                initDiscountType()
            }

            3 -> {
                initDiscountFiveDimeType()
            }
        }


    }
    //普通键盘
    private fun initNormalType() {
        //数字
        for (i in 1..9) {
            // Digits 1 to 9 fill a 3 by 3 block from the top left; 5 goes to row (5 - 1) / 3 = 1,
            // column (5 - 1) % 3 = 1.
            setBlock(i.toString(), (i - 1) / 3, (i - 1) % 3)
        }
        //清空
        setBlock("清空", 3, 0)
        setBlock("0", 3, 1)
        // A null value plus the icon marks the delete key, both for drawing and for handleClick.
        setBlock(null, 3, 2, R.drawable.ic_input_view_delete_new)
        //确定
        val submitBlock = Box(
            3F * mBaseInterval + 3 * mRectWidth,
            0F,
            3F * mBaseInterval + 4 * mRectWidth,
            3F * mBaseInterval + 4 * mRectHeight,
            "确定"
        )
        // The submit key fills the fourth column from the top of row 0 to the bottom of row 3, so
        // it is built directly instead of with setBlock.
        boxes.add(submitBlock)
    }

    //小数点 键盘
    private fun initDotType() {
        //数字
        for (i in 1..9) {
            setBlock(i.toString(), (i - 1) / 3, (i - 1) % 3)
        }
        //00
        setBlock("00", 3, 0)
        //0
        setBlock("0", 3, 1)
        //.
        setBlock(".", 3, 2)
        //清空
        setBlock("清空", 0, 3)
        //删除
        setBlock(null, 1, 3, imageResId = R.drawable.ic_input_view_delete_new)
        //确定
        val submitBlock = Box(
            3F * mBaseInterval + 3 * mRectWidth,
            2F * mBaseInterval + 2 * mRectHeight,
            3F * mBaseInterval + 4 * mRectWidth,
            3F * mBaseInterval + 4 * mRectHeight,
            "确定"
        )
        // Here submit spans rows 2 and 3 of the fourth column, below the clear and delete keys.
        boxes.add(submitBlock)
    }

    //带折扣功能的键盘
    private fun initDiscountType() {
        //折扣


        setBlock(DiscountReductionEnum.ReduceYuan.title, 0, 0)
        setBlock(DiscountReductionEnum.ReduceDime.title, 0, 1)
        setBlock(DiscountReductionEnum.ReducePenny.title, 0, 2)
        //清空
        setBlock("清空", 0, 3)
        //删除
        setBlock(null, 1, 3, imageResId = R.drawable.ic_input_view_delete_new)


        //数字
        for (i in 1..9) {
            // The + 1 moves the digits below the discount row, so 1 to 9 fill rows 1 to 3.
            setBlock(i.toString(), (i - 1) / 3 + 1, (i - 1) % 3)
        }
        setBlock("00", 4, 0)
        //0
        setBlock("0", 4, 1)
        //.
        setBlock(".", 4, 2)
        //确定
        val submitBlock = Box(
            3F * mBaseInterval + 3 * mRectWidth,
            2F * mBaseInterval + 2 * mRectHeight,
            3F * mBaseInterval + 4 * mRectWidth,
            4F * mBaseInterval + 5 * mRectHeight,
            "确定"
        )
        // Submit covers rows 2 to 4 of the fourth column.
        boxes.add(submitBlock)
    }

    //带折扣功能的键盘
    private fun initDiscountFiveDimeType() {
        //折扣


        setBlock(DiscountReductionEnum.ReduceYuan.title, 0, 0)
        setBlock(DiscountReductionEnum.ReduceFiveDime.title, 0, 1)
        setBlock(DiscountReductionEnum.ReduceDime.title, 0, 2)
        // This type puts four discount keys across row 0, adding ReduceFiveDime, so clear and
        // delete drop to rows 1 and 2 of the last column.
        setBlock(DiscountReductionEnum.ReducePenny.title, 0, 3)
        //数字
        for (i in 1..9) {
            setBlock(i.toString(), (i - 1) / 3 + 1, (i - 1) % 3)
        }
        setBlock("00", 4, 0)
        //0
        setBlock("0", 4, 1)
        //.
        setBlock(".", 4, 2)
        //清空补位
        setBlock("清空", 1, 3)
        //删除
        setBlock(null, 2, 3, imageResId = R.drawable.ic_input_view_delete_new)


        //确定
        val submitBlock = Box(
            3F * mBaseInterval + 3 * mRectWidth,
            3F * mBaseInterval + 3 * mRectHeight,
            3F * mBaseInterval + 4 * mRectWidth,
            4F * mBaseInterval + 5 * mRectHeight,
            "确定"
        )
        // Submit covers rows 3 and 4 of the fourth column.
        boxes.add(submitBlock)
    }

    /**
     * Converts a grid cell to pixel bounds with no outer margin or padding: column 2 with 100 px
     * cells and 10 px gaps spans 220 to 320 px.
     */
    private fun setBlock(content: String?, row: Int, column: Int, imageResId: Int? = null) {
        val box = Box(
            mBaseInterval * column + column * mRectWidth.toFloat(),
            mBaseInterval * row + row * mRectHeight.toFloat(),
            mBaseInterval * column + (column + 1) * mRectWidth.toFloat(),
            mBaseInterval * row + (row + 1) * mRectHeight.toFloat(),
            content,
            imageResId
        )
        boxes.add(box)
    }


    /**
     * Paints each key's background, then its label or icon, with one shared Paint whose colour and
     * alpha change for each key.
     */
    private fun drawKeyBoxView(canvas: Canvas) {
        // Paint setup for boxes and text
        mPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mFontSize, resources.displayMetrics)
        mPaint.strokeWidth = 0f
        mPaint.isAntiAlias = true
        mPaint.textAlign = Paint.Align.CENTER
        mPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        // Draw all boxes
        for (box in boxes) {
            mPaint.alpha = 51
            mPaint.color = when {
                box.value == "确定" -> {
                    mSubmitBgColor
                }

                box.value == DiscountReductionEnum.ReduceYuan.title -> {
                    mPaint.color = if (isReduceYuanAvailable) mButtonColor else unAvailableBgColor
                    mPaint.color
                }

                box.value == DiscountReductionEnum.ReduceFiveDime.title -> {
                    mPaint.color = if (isReduceFiveDimeAvailable) mButtonColor else unAvailableBgColor
                    mPaint.color
                }

                box.value == DiscountReductionEnum.ReduceDime.title -> {
                    mPaint.color = if (isReduceDimeAvailable) mButtonColor else unAvailableBgColor
                    mPaint.color
                }

                box.value == DiscountReductionEnum.ReducePenny.title -> {
                    mPaint.color = if (isReducePennyAvailable) mButtonColor else unAvailableBgColor
                    mPaint.color
                }

                else -> {
                    mButtonColor
                }
            }
            val fonts = mPaint.fontMetrics
            // Offset from the box centre to the text baseline that centres the glyphs vertically,
            // taken from the font's top and bottom metrics.
            val baseLine = (fonts.bottom - fonts.top) / 2 - fonts.bottom
            val rectF = RectF(box.left, box.top, box.right, box.bottom)
            canvas.drawRoundRect(rectF, buttonRadius, buttonRadius, mPaint)

            // Draw text
            mPaint.alpha = 255
            when (box.value) {
                "确定" -> {
                    mPaint.color = mSubmitColor
                    canvas.drawText("确定", rectF.centerX(), rectF.centerY() + baseLine, mPaint)
                }

                null -> {
                    // A box with no value and no icon draws nothing beyond its background.
                    val imageResId = box.imageResId ?: continue
                    // The icon is decoded on every draw and centred as if it were 22 by 18 dp.
                    canvas.drawBitmap(
                        BitmapFactory.decodeResource(context.resources, imageResId),
                        rectF.centerX() - (dp2px(22) / 2),
                        rectF.centerY() - (dp2px(18) / 2),
                        mPaint
                    )
                }

                DiscountReductionEnum.ReduceYuan.title -> {
                    // Discount labels turn grey when their flag is false, matching the background
                    // chosen above.
                    mPaint.color = if (isReduceYuanAvailable) mFontColor else unAvailableFontColor
                    drawText(canvas, box, rectF, baseLine)
                }

                DiscountReductionEnum.ReduceFiveDime.title -> {
                    mPaint.color = if (isReduceFiveDimeAvailable) mFontColor else unAvailableFontColor
                    drawText(canvas, box, rectF, baseLine)
                }

                DiscountReductionEnum.ReduceDime.title -> {
                    mPaint.color = if (isReduceDimeAvailable) mFontColor else unAvailableFontColor
                    drawText(canvas, box, rectF, baseLine)
                }

                DiscountReductionEnum.ReducePenny.title -> {
                    mPaint.color = if (isReducePennyAvailable) mFontColor else unAvailableFontColor
                    drawText(canvas, box, rectF, baseLine)
                }

                else -> {
                    mPaint.color = mFontColor
                    drawText(canvas, box, rectF, baseLine)
                }
            }
        }
    }

    /**
     * Draws a label centred in the box; a null value draws as an empty string.
     */
    private fun drawText(canvas: Canvas, box: Box, rectF: RectF, baseLine: Float) {
        val valueOrEmpty = box.value ?: ""
        canvas.drawText(valueOrEmpty, rectF.centerX(), rectF.centerY() + baseLine, mPaint)

    }

    /**
     * Pixel bounds of one key plus its label. The label also identifies the key for hit handling,
     * drawing and highlighting.
     */
    class Box(
        var left: Float,
        var top: Float,
        var right: Float,
        var bottom: Float,
        var value: String?, var imageResId: Int? = null
    )

    /**
     * Current edited text. handleClick, setContent, setContentWithOutUpdate and bindText change
     * it, and updateBindEdt copies it into the bound view.
     */
    private var content = ""//输入框当前内容

    //获取小数位数
    private fun getNumAfterDot(): Int {
        // Counts the characters after the first point: "1.25" has the point at index 1, giving 4 -
        // 1 - 1 = 2. A result of -1 means there is no point.
        val index = content.indexOf(".")
        if (index == -1) {
            return -1
        }
        return content.length - index - 1
    }

    /**
     * Takes effect at the next key press; current content is not cut.
     */
    fun setMaxLength(length: Int) {
        mMaxLength = length
    }

    private var maxValue: BigDecimal? = null
    /**
     * Once set, the limit cannot be cleared through this setter, which takes only a non-null
     * value.
     */
    fun setMaxValue(maxValue: BigDecimal) {
        this.maxValue = maxValue
    }

    fun setMaxNumAfterDot(num: Int) {
        mMaxDot = num
    }

    /**
     * Unlike key input, this applies none of the length, decimal or value limits.
     */
    fun setContent(content: String) {
        this.content = content
        logcat { "content:$content" }
        contentUpdateListener?.onContentUpdated(content)
        updateBindEdt()
    }

    /**
     * Same as setContent but without calling the content listener.
     */
    fun setContentWithOutUpdate(content: String) {
        this.content = content
        logcat { "content:$content" }
        updateBindEdt()
    }

    fun getContent(): String {
        return content
    }

    private var mOriginText: String = ""//原始文字
    /**
     * Starts both content and the TextView from originText, which also becomes the reset target. A
     * null clickable counts as false.
     */
    fun bindText(editText: TextView, originText: String, clickable: Boolean? = false) {
        mEditText = editText
        mOriginText = originText
        content = originText
        editText.text = originText
        mEditText?.run {
            isFocusable = clickable ?: false
            isClickable = clickable ?: false
        }
    }

    /**
     * Only changes what a reset restores; current content and the bound view are left as they are.
     */
    fun setOriginContent(originText: String) {
        this.mOriginText = originText
    }

    private fun updateBindEdt() {
        mEditText?.text = content
    }

    /**
     * Replaces all three listeners at once, so leaving out resetListener clears any earlier one
     * and brings back the default reset.
     */
    fun setOnBoxClickListener(
        submitListener: () -> Unit,
        resetListener: (() -> Unit)? = null,
        blockListener: ((String?) -> Unit)? = null
    ) {
        onResetClickListener = resetListener
        onSubmitClickListener = submitListener
        onBlockClickListener = blockListener
    }

    fun registerContentUpdateListener(listener: ContentUpdateListener) {
        this.contentUpdateListener = listener
    }

    fun registerClickDiscountListener(listener: (discount: DiscountReductionEnum) -> Unit) {
        this.onDiscountClickListener = listener
    }

    interface ContentUpdateListener {
        fun onContentUpdated(content: String)
    }

    /**
     * Clearing boxes makes the next draw rebuild the keys, and requestLayout remeasures because
     * types 2 and 3 need five rows.
     */
    fun setKeyBoardType(type: Int) {
        keyboardType = type
        boxes.clear()
        requestLayout()
        invalidate()
    }

    /**
    * 设置输入模式 输入完全自定义文本则为1
    * **/
    fun setInputMode(mode: Int) {
        // Only affects how later key presses edit content; the layout stays the same.
        inputMode = mode
        invalidate()
    }


    fun setReduceAvailable(
        isReduceYuanAvailable: Boolean,
        isReduceFiveDimeAvailable: Boolean,
        isReduceDimeAvailable: Boolean,
        isReducePennyAvailable: Boolean,
    ) {
        this.isReduceYuanAvailable = isReduceYuanAvailable
        this.isReduceFiveDimeAvailable = isReduceFiveDimeAvailable
        this.isReduceDimeAvailable = isReduceDimeAvailable
        this.isReducePennyAvailable = isReducePennyAvailable
        // Redraws so the discount keys' colours reflect the new flags at once.
        this.invalidate()
    }
}
