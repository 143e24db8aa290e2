/*
 * Implements a PIN-style input that draws a fixed number of square cells, with one typed character
 * centered in each and a blinking line cursor in the next empty cell. Cell geometry and character
 * baselines are computed in onSizeChanged, so onDraw relies on that having run. Blinking comes
 * from a coroutine on the view-tree lifecycle that flips a flag and invalidates; the coroutine
 * lives between attach and detach. Each insertion starts a short text-size animator. When the text
 * reaches cellCount and a listener is set, a completion listener is added to that animator. An
 * optional mask replaces each character on screen through a reused buffer.
 */
package app.lanravel.fumos.view.text

import androidx.lifecycle.lifecycleScope
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.OvershootInterpolator

import androidx.lifecycle.findViewTreeLifecycleOwner
import utils.AppHelpers
import androidx.appcompat.widget.AppCompatEditText

import app.lanravel.fumos.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import li.etc.skycommons.view.ThemeColors

import password.BitmapDecodeFlow
import passwordtext.PasswordCompleteAnimatorListener
import passwordtext.PasswordTextSizeUpdater

class PasswordEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

//    保存每个矩形的位置
    private lateinit var backgroundRectF: Array<RectF?>

//    保存每个字符对应的底部坐标
    private lateinit var charBottom: FloatArray

    // 最后一个字符的画笔
    lateinit var lastCharPaint: Paint

//    默认字符画笔
    private lateinit var charPaint: Paint

//    绘制背景的画笔
    private lateinit var rectBackgroundPaint: Paint

//    光标的画笔
    private lateinit var cursorPaint: Paint

//    光标状态开关
    private var cursorBlinkOff = false

//    输入字符时启动的动画器
    private var blinkAnimator: ValueAnimator? = null

    /**
     * Runs the blink loop started in onAttachedToWindow; it is cancelled and cleared in
     * onDetachedFromWindow so it does not outlive the window.
     */
    private var blinkJob: Job? = null

//    输入密码完成之后执行的操作
    var onPasswordCompleteListener: ((String) -> Unit)? = null

    /**
     * Sizes backgroundRectF and charBottom, fixes the measured aspect ratio, and is the length at
     * which the text counts as complete.
     */
    private var cellCount = 4

    private var cellGap = 24F

    private var cursorHeight = 8F

    private var cursorBlinkDuration = 400L

//    密码隐藏方式
    private var maskChars = StringBuilder()
    /**
     * When non-empty, each typed character is drawn as this string instead; maskChars caches the
     * repeated result.
     */
    private var mask: String? = null

    private var backgroundColor = 0

    var focusedColor = 0

//    大小值
    private var cornerRadius = 4F

    private var cellWidth = 0F

    /**
     * Styled attributes are read by index into R.styleable.PasswordEditText; recycle sits in
     * finally so the TypedArray is released even if a read throws.
     */
    init {

//        自定义属性
        var cursorWidth = AppHelpers.dpToPx(1F).toInt()
        var cursorColor = ThemeColors.colorAccent(context)
        if (attrs != null) {
            val styleable = R.styleable.PasswordEditText
            val typedArray = context.obtainStyledAttributes(attrs, styleable, 0, 0)
            try {
                mask = typedArray.getString(6)
                cellGap = typedArray.getDimension(8, cellGap)
                cursorHeight = typedArray.getDimension(9, cursorHeight)
                backgroundColor = typedArray.getColor(3, 0)
                focusedColor = typedArray.getColor(4, 0)
                cornerRadius = typedArray.getDimension(5, cornerRadius)
                cellCount = typedArray.getInteger(7, cellCount)

                cursorWidth = typedArray.getDimension(2, AppHelpers.dpToPx(1F)).toInt()
                cursorColor = typedArray.getColor(0, ThemeColors.colorAccent(context))
                cursorBlinkDuration = typedArray.getInteger(1, cursorBlinkDuration.toInt()).toLong()

            } finally {
                typedArray.recycle()
            }
        }

            // Drops the stock edit-text background so that only the cells drawn in onDraw are
            // visible.
            setBackground(null)

//            画笔初始化
            charPaint = Paint(this.paint)
            charPaint?.textAlign = Paint.Align.LEFT
            charPaint?.textSize = this.textSize
            charPaint?.isFakeBoldText = true

            lastCharPaint = Paint(this.paint)
            lastCharPaint?.textAlign = Paint.Align.LEFT
            lastCharPaint?.textSize = this.textSize
            lastCharPaint?.isFakeBoldText = true

            rectBackgroundPaint = Paint(this.paint)
            rectBackgroundPaint?.isAntiAlias = true
            rectBackgroundPaint?.style = Paint.Style.FILL

//            光标
            cursorPaint = Paint()
            cursorPaint.isAntiAlias = true
            cursorPaint.color = cursorColor
            cursorPaint.style = Paint.Style.FILL_AND_STROKE
            cursorPaint.strokeWidth = cursorWidth.toFloat()


            if (!this.mask.isNullOrEmpty()) {
                getMaskChars()
            }

//            设置文本选中自定义handle
            super.setCustomSelectionActionModeCallback(BitmapDecodeFlow())

            // Selection handles can only be set from API 29; an empty ColorDrawable leaves nothing
            // visible to drag.
            if(Build.VERSION.SDK_INT >= 29){
                val textSelectHandle = ColorDrawable()
                setTextSelectHandle(textSelectHandle)
            }

    }

    private fun getFullText(): CharSequence? {
        return if (mask.isNullOrEmpty()) {
            text
        } else {
            getMaskChars()
        }
    }

    /**
     * Grows or shrinks the cached buffer one step at a time until its length equals the text
     * length, reusing the same builder across draws; with mask "*" and three typed characters, a
     * buffer of "*" gets two appends and becomes "***".
     */
    private fun getMaskChars(): StringBuilder {
        val textNum = text?.length ?: 0
        while (maskChars.length != textNum) {
            if (maskChars.length < textNum) {
                maskChars.append(mask)
            } else {
                maskChars.deleteCharAt(maskChars.length - 1)
            }
        }
        return maskChars
    }

    // 获取文本的高度
    private fun getTextHeight(): Float {
        val fontMetrics = charPaint.fontMetrics
        val ceil = fontMetrics.descent
        val floor = fontMetrics.ascent
        val baseLine = (ceil - floor) / 2 - ceil
        return (ceil - floor) - baseLine
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a lifecycle owner no blink job starts and cursorBlinkOff keeps its current
        // value.
        val handle = findViewTreeLifecycleOwner()

        // Emits immediately, then once per cursorBlinkDuration, so the first toggle happens as
        // soon as the view attaches.
        suspend fun CreateFlow() = flow {
            while (true) {
                emit(Unit)
                delay(cursorBlinkDuration)
            }
        }

        if (handle != null) {
            blinkJob = handle.lifecycleScope.launch {
                CreateFlow().collect() {
                    cursorBlinkOff = !cursorBlinkOff
                    // postInvalidate is used so the redraw request works whichever thread runs the
                    // collector.
                    postInvalidate()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        blinkJob?.cancel()
        blinkJob = null
        if (blinkAnimator != null) {
            blinkAnimator?.cancel()
            blinkAnimator = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        // With a mask set, getFullText never returns null, so this early return only happens for
        // unmasked null text.
        val allText = getFullText() ?: return
        val allTextLength = allText.length
        val rectHeight = measuredHeight - paddingTop - paddingBottom
        val widths = FloatArray(allTextLength)
        // Widths are measured with the view's own paint and are used only to center each character
        // horizontally.
        paint.getTextWidths(allText, 0, allTextLength, widths)
//        绘制背景
        for (i in 0 until cellCount) {
            val rect = backgroundRectF[i] ?: continue

            rectBackgroundPaint.color = backgroundColor

//            当前索引不大于可写索引且聚焦时变色
            rectBackgroundPaint.color = if (i <= allTextLength && this.hasFocus()) focusedColor else backgroundColor

            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, rectBackgroundPaint)

            if (i < allTextLength) {
                val currentChar = widths[i]

                // Subtracting half the glyph width from the cell's center x centers the character;
                // the vertical position comes from charBottom.
                val dx = rect!!.centerX() - currentChar / 2

                // 重新校准文本位置为中心
                if (i == allTextLength - 1) {
                    canvas.drawText(allText, i, i + 1, dx, charBottom[i], lastCharPaint)
                } else {
                    canvas.drawText(allText, i, i + 1, dx, charBottom[i], charPaint)
                }
            }

        }

//        光标
        if (cursorBlinkOff) {
            return
        }
        if (!isCursorVisible) {
            return
        }
        if (allTextLength >= cellCount) {
            return
        }
        if (!hasFocus()) {
            return
        }

        canvas.save()
        val startRectF = backgroundRectF[allTextLength] ?: return
        val centerX = startRectF.centerX()
        // The line covers the middle half of the content height: with rectHeight 100 it runs from
        // y=25 to y=75.
        canvas.drawLine(centerX, rectHeight / 4F, centerX, rectHeight - rectHeight / 4F, cursorPaint)
        canvas.restore()
    }

    /**
     * Keeps cells square. With an exact width of 400, gap 24 and 4 cells, the height is
     * (400-72)/4=82. With an exact height of 82, the width is 82*4+72=400.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mWidth = 0
        var mHeight = 0

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = MeasureSpec.getSize(widthMeasureSpec)
            mHeight = (((mWidth - cellGap * (this.cellCount - 1)) / this.cellCount)).toInt()
        } else if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = MeasureSpec.getSize(heightMeasureSpec)
            mWidth = (mHeight * this.cellCount + cellGap * (this.cellCount - 1)).toInt()
        } else if (widthMode == MeasureSpec.AT_MOST) {
            mWidth = MeasureSpec.getSize(widthMeasureSpec)
            mHeight = (((mWidth - cellGap * (this.cellCount - 1)) / this.cellCount)).toInt()
        } else if (heightMode == MeasureSpec.AT_MOST) {
            mHeight = MeasureSpec.getSize(heightMeasureSpec)
            mWidth = (mHeight * this.cellCount + cellGap * (this.cellCount - 1)).toInt()
        } else {
            mWidth = paddingLeft + suggestedMinimumWidth + paddingRight
            mHeight = (((mWidth - cellGap * (this.cellCount - 1)) / this.cellCount)).toInt()
        }

        // resolveSizeAndState clamps the computed size to the spec's limit in the AT_MOST and
        // EXACTLY modes.
        setMeasuredDimension(resolveSizeAndState(mWidth, widthMeasureSpec, 1), resolveSizeAndState(mHeight, heightMeasureSpec, 0))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        lastCharPaint?.color = currentTextColor
        charPaint?.color = currentTextColor
        val count = cellCount


        // Padding is removed horizontally only; for width 400, no padding, gap 24 and 4 cells,
        // each cell is 82 wide.
        cellWidth = (width.toFloat() - paddingLeft - paddingRight - (count - 1) * cellGap) / count

//        构建矩形 每个表格背景矩形
        backgroundRectF = arrayOfNulls<RectF>(count)

//        字底索引
        charBottom = FloatArray(count)


        var xParent = paddingLeft
        for (i in 0 until count) {
            // Each cell is a square of side cellWidth starting at y=0.
            backgroundRectF[i] = RectF(xParent.toFloat(), 0F, xParent + cellWidth, cellWidth)
            charBottom[i] = backgroundRectF[i]!!.centerY() + getTextHeight() / 2
            // With a negative gap, each step is two cell widths instead of width plus gap.
            xParent += if (cellGap < 0) {
                (2 * cellWidth).toInt()
            } else {
                (cellWidth + cellGap.toInt()).toInt()
            }
        }
    }

    /**
     * Only insertions animate. Any running animator is cancelled first, so rapid typing restarts
     * the 200 ms overshoot from size 1 to the current text size.
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (lengthAfter > lengthBefore) {
            if (blinkAnimator != null) {
                blinkAnimator?.cancel()
                blinkAnimator = null
            }

            blinkAnimator = ValueAnimator.ofFloat(1F, paint.textSize).apply {
                duration = 200
                interpolator = OvershootInterpolator()
            }
            blinkAnimator?.addUpdateListener(PasswordTextSizeUpdater(this))

            val currentText = this.text
            // The completion listener is attached only when this insertion fills the last cell and
            // someone is listening.
            if (currentText != null && currentText.length == cellCount && onPasswordCompleteListener != null) {
                blinkAnimator?.addListener(PasswordCompleteAnimatorListener(this, currentText))
            }
            blinkAnimator?.start()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
//        设置光标位置
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Moving the selection to the end on every press means new input always goes into the
            // next empty cell rather than between characters.
            setSelection(text?.length ?: 0)
            return super.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    fun setMask(mask: String?) {
        this.mask = mask
        // Clearing the cache makes the next getMaskChars rebuild it from the new mask.
        maskChars.clear()
        invalidate()
    }
}
