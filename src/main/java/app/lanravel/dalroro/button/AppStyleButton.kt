/*
 * Button whose look is built by a ButtonStyler from a style type read from XML attributes. The
 * look is rebuilt at creation, on each state refresh and when setRadius supplies a new type, and
 * each layout pass is forwarded to the styler.
 */
package app.lanravel.dalroro.button

import android.content.Context
import android.util.AttributeSet
import app.ui.attrs.ThemeAttributes
import app.ui.tint.ButtonStyler
import li.etc.skywidget.button.SkyButton

open class AppStyleButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkyButton(context, attrs, defStyleAttr) {

    private val styler = ButtonStyler(this)

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, ThemeAttributes.attributeIds)
            // Reads the first entry of the obtained attribute array and falls back to 20 when the
            // attribute is not set.
            styler.styleType = array.getInt(0, 20)
            array.recycle()
        }
        styler.createStyle(styler.styleType)
        styler.applyStyle()
    }

    final override fun refreshState() {
        super.refreshState()
        styler.createStyle(styler.styleType)
        styler.applyStyle()
    }

    fun setRadius(radius: Int) {
        // Same value as the current style type means no rebuild; the new value is stored only
        // after the style is applied.
        if (styler.styleType != radius) {
            styler.createStyle(radius)
            styler.applyStyle()
            styler.styleType = radius
        }
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        styler.onLayout(changed, left, top, right, bottom)
    }
}
