/*
 * A LinearLayoutCompat with the shared card helper behaviour: XML attributes go to the helper at
 * construction, the border is drawn after the normal draw pass, and size changes update the
 * helper's bounds. A positive aspect ratio fixes the height from the measured width.
 * setCardStyleRes resolves color resources and forwards them to setCardStyle, which sets the
 * helper's background and stroke and then refreshes the background.
 */
package li.etc.skywidget.cardlayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.ui.cardview.RoundedCardHelper

open class CardLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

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
        // Resolves the color IDs to color values; a null strokeColorRes becomes a null stroke
        // color.
        setCardStyle(
            ContextCompat.getColor(context, colorRes),
            if (strokeColorRes != null) ContextCompat.getColor(context, strokeColorRes) else null,
            0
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
        cardHelper.applyStroke(strokeWidth ?: 0)
        cardHelper.updateBackground(true)
    }

    /**
     * Calling the helper after super.draw puts the border on top of the background and the
     * children.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        cardHelper.drawBorder(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a measured width of 400 with ratio 2 is measured again at exactly 400 by
        // 200.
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

    fun setRadius(cornerRadius: Float) {
        cardHelper.setRadius(cornerRadius)
    }
}
