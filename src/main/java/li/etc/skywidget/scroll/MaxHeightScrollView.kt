/*
 * A NestedScrollView whose height is capped by a max-height attribute, while its width is measured
 * as the parent asks.
 */
package li.etc.skywidget.scroll

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import ui.style.StyleableAttrs

class MaxHeightScrollView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : NestedScrollView(context, attrs, defStyle) {

    private var maxHeight = 0

    init {
        if (attrs != null) {
            val attributeArray = context.obtainStyledAttributes(attrs, StyleableAttrs.MaxHeightScrollView)
            // The default of 0 disables the cap.
            maxHeight = attributeArray.getDimensionPixelSize(0, 0)
            attributeArray.recycle()
        }
    }

    public override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) = if (maxHeight > 0) {
        // AT_MOST lets the view be shorter than maxHeight but never taller. It replaces the
        // parent's height spec, so with a cap of 400 and content of 600 the view measures 400.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST))
    } else {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
