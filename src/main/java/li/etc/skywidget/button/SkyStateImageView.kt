/*
 * Gives an image view the same rounded, stroked, state-colored background and pressed ripple as
 * the state button, through an `ImageTintHelper`. There are no text colors here. `init` reads
 * shape, stroke, background color states, a background drawable and the ripple color from
 * attributes. It then always replaces the view's background with the one the helper builds.
 * `onLayout` passes each new bounds to the helper after the normal layout.
 */
package li.etc.skywidget.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.StateSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import ui.style.ImageTintHelper
import ui.style.StyleableAttrs

open class SkyStateImageView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @Suppress("LocalVariableName", "UNUSED_PARAMETER") _defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, _defStyleAttr) {
    val stateHelper: ImageTintHelper = ImageTintHelper(this)
    // Final, so subclasses cannot stop the helper from receiving layout bounds.
    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        stateHelper.onLayout(changed, left, top, right, bottom)
    }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableAttrs.SkyStateImageView).apply {
                stateHelper.apply {
                    pillShape = getBoolean(8, false)
                    setCornerRadius(getDimensionPixelSize(7, 0).toFloat())
                    strokeWidth = getDimensionPixelSize(15, 0).toFloat()
                    strokeColor = createColorStateList(
                        readAttrColor(9, 0) ?: Color.TRANSPARENT,
                        readAttrColor(14, 0),
                        readAttrColor(11, 0),
                        readAttrColor(10, 0),
                        readAttrColor(13, 0),
                        readAttrColor(12, 0),
                    )
                    // Used only for the ripple. The background list gets null in the fifth slot.
                    val pressedColor: Int = readAttrColor(4, 0) ?: Color.TRANSPARENT
                    backgroundColor = createColorStateList(
                        readAttrColor(0, 0) ?: Color.TRANSPARENT,
                        readAttrColor(5, 0),
                        readAttrColor(2, 0),
                        readAttrColor(1, 0),
                        null,
                        readAttrColor(3, 0),
                    )
                    // Saving the id under key 6 matches what the button variant stores for its
                    // background drawable.
                    val backgroundRes: Int = getResourceId(6, 0)
                    stateHelper.baseDrawable = backgroundRes.takeIf { it != 0 }?.let { res: Int ->
                        attrResIds.put(6, res)
                        ContextCompat.getDrawable(imageView.context, res)
                    }
                    // Pressed color with doubled alpha
                    val pressedStateColor = ColorUtils.setAlphaComponent(pressedColor, minOf(Color.alpha(pressedColor) * 2, 255))
                    setRippleColor(ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_pressed), StateSet.NOTHING),
                        intArrayOf(pressedStateColor, pressedStateColor),
                    ))
                }
                recycle()
            }
        }
        // Runs with or without attributes, so the view always ends up with the helper's built
        // background.
        stateHelper.imageView.background = stateHelper.buildBackground()
    }
}
