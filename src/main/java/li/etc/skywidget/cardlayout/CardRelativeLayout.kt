/*
 * A RelativeLayout that delegates its card look to a RoundedCardHelper: XML attributes go to the
 * helper in the constructor, the helper's border is drawn after the normal draw pass, new sizes go
 * to the helper's bounds, and a positive aspect ratio fixes the height.
 */
package li.etc.skywidget.cardlayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.ui.cardview.RoundedCardHelper

class CardRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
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
     * With a positive ratio, the second measure pass uses the exact width and height = width /
     * ratio, truncated. For example, 250 / 1.6 = 156.25 gives 156, so children lay out against the
     * final size.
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

    /**
     * The bounds go to the helper before the superclass handles the size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        cardHelper.updateBounds(w, h)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setRadius(cornerRadius: Float) {
        cardHelper.setRadius(cornerRadius)
    }
}
