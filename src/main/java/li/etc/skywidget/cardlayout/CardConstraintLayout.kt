/*
 * A ConstraintLayout whose rounded card look comes from a RoundedCardHelper: the constructor hands
 * the XML attributes to the helper, draw adds the helper's border after the normal pass, and
 * onSizeChanged feeds it the new size. onMeasure can fix the height from the helper's aspect
 * ratio. The companion restyles an instance that already exists.
 */
package li.etc.skywidget.cardlayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.cardview.RoundedCardHelper

class CardConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val cardHelper = RoundedCardHelper(this)

    init {
        cardHelper.initAttributes(context, attrs)
        cardHelper.updateBackground(false)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        cardHelper.drawBorder(canvas)
    }

    /**
     * Measures normally first. If the ratio is positive, it keeps the measured width and measures
     * again with height = width / ratio, truncated, both EXACTLY. Width 300 with ratio 1.5 gives
     * 200; ratio 0.75 gives 400.
     */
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

    fun setRadius(cornerRadius: Float) {
        cardHelper.setRadius(cornerRadius)
    }

    companion object {
        /**
         * 动态设置卡片背景颜色（无描边）
         */
        @JvmStatic
        fun setCardStyle(
            layout: CardConstraintLayout,
            @ColorRes colorRes: Int,
        ) {
            // Resolves colorRes to a color and passes no stroke color and a stroke width of 0.
            // updateBackground(true) is called only after both are set on the helper.
            val strokeColorRes: Int? = null
            val image = ContextCompat.getColor(layout.getContext(), colorRes)
            layout.cardHelper.setGradientBackground(image, strokeColorRes)

            val strokeWidth: Int? = 0
            layout.cardHelper.applyStroke(strokeWidth ?: 0)
            layout.cardHelper.updateBackground(true)
        }
    }

}
