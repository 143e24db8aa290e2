/*
 * A FrameLayout with the same helper-driven card behaviour as the other card layouts, plus a
 * public style API. setCardStyleRes resolves resource IDs and forwards them to setCardStyle, which
 * sets the background color, optional stroke color and width on the helper and then refreshes the
 * background. setAspectRatio changes the ratio that onMeasure uses to fix the height from the
 * width.
 */
package li.etc.skywidget.cardlayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.cardview.RoundedCardHelper

open class CardFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cardHelper = RoundedCardHelper(this)

    init {
        cardHelper.initAttributes(context, attrs)
        cardHelper.updateBackground(false)
    }

    /**
     * 通过资源ID设置卡片样式，颜色先解析为颜色值
     */
    fun setCardStyleRes(
        colorRes: Int,
        strokeColorRes: Int? = null,
        strokeRes: Int? = null
    ) {
        // A null strokeColorRes becomes a null stroke color, and a null strokeRes becomes a width
        // of 0. Otherwise the dimension is read as whole pixels.
        setCardStyle(
            ContextCompat.getColor(context, colorRes),
            strokeColorRes?.let { ContextCompat.getColor(context, it) },
            if (strokeRes == null) 0 else resources.getDimensionPixelSize(strokeRes)
        )
    }

    /**
     * 动态设置卡片样式（背景和描边）
     */
    fun setCardStyle(
        color: Int,
        strokeColor: Int? = null,
        strokeWidth: Int? = null
    ) {
        cardHelper.setGradientBackground(color, strokeColor)
        // A null width is treated as 0. The background refresh comes last so it sees both
        // settings.
        cardHelper.applyStroke(strokeWidth ?: 0)
        cardHelper.updateBackground(true)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        cardHelper.drawBorder(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (cardHelper.aspectRatio > 0f) {
            val width = measuredWidth
            val height = (width / cardHelper.aspectRatio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        cardHelper.updateBounds(w, h)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Requests layout only when the value actually changes, so setting the same ratio twice does
     * no work. A value of 0 or less turns off the fixed height in onMeasure.
     */
    fun setAspectRatio(aspectRatio: Float) {
        if (cardHelper.aspectRatio != aspectRatio) {
            cardHelper.aspectRatio = aspectRatio
            requestLayout()
        }
    }

    fun setRadius(cornerRadius: Float) {
        cardHelper.setRadius(cornerRadius)
    }
}
