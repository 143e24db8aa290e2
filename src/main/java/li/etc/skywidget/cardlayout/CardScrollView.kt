/*
 * A NestedScrollView that gets the card look from a RoundedCardHelper: attributes go to the helper
 * at construction, its border is drawn after the normal draw pass, and size changes update its
 * bounds. A positive aspect ratio makes onMeasure derive the height from the measured width.
 */
package li.etc.skywidget.cardlayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import app.ui.cardview.RoundedCardHelper

class CardScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private val cardHelper = RoundedCardHelper(this)

    init {
        cardHelper.initAttributes(context, attrs)
        cardHelper.updateBackground(false)
    }

    /**
     * The border is drawn after super.draw, so it sits over the scrolled content.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        cardHelper.drawBorder(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A ratio of 0 or less keeps the normal measurement. Otherwise width 360 with ratio 1.2
        // measures again at exactly 360 by 300.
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
