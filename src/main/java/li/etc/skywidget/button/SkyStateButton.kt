/*
 * Adds to `SkyButton` the corner radius, stroke, state-dependent text, stroke and background
 * colors, a background drawable and a pressed ripple, all held by a `TextColorHelper`. The
 * superclass `init` runs first, then `stateHelper` is created, then this class's `init` reads the
 * attributes. It stores the background resource id under key 6 in `attrResIds` and pushes
 * everything to the view with `applyToButton`. `refreshState` rebuilds the same lists from saved
 * colors and ids, after the icon refresh. `onLayout` passes each new bounds to the helper.
 */
package li.etc.skywidget.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.StateSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import ui.style.StyleableAttrs
import ui.style.TextColorHelper

/**
 * 拓展特性：
 * - 圆角、描边
 * - 文本、描边、背景的多状态颜色与背景图
 */
open class SkyStateButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @Suppress("LocalVariableName", "UNUSED_PARAMETER") _defStyleAttr: Int = 0,
) : SkyButton(context, attrs, _defStyleAttr) {
    val stateHelper = TextColorHelper(this)

    /**
     * 根据已保存的颜色与资源 id 重新生成颜色和背景图
     */
    override fun refreshState() {
        super.refreshState()
        stateHelper.apply {
            // When no color is saved for slot 16, the text list keeps the view's current default
            // text color as its base.
            textColors = createColorStateList(
                getSavedColor(16) ?: button.textColors.defaultColor,
                getSavedColor(21),
                getSavedColor(18),
                getSavedColor(17),
                getSavedColor(20),
                getSavedColor(19),
            )
            strokeColor = createColorStateList(
                getSavedColor(9) ?: Color.TRANSPARENT,
                getSavedColor(14),
                getSavedColor(11),
                getSavedColor(10),
                getSavedColor(13),
                getSavedColor(12),
            )
            // This color is not put into the background list (its fifth argument is null). It is
            // used only to build the ripple below.
            val pressedColor: Int = getSavedColor(4) ?: Color.TRANSPARENT
            backgroundColor = createColorStateList(
                getSavedColor(0) ?: Color.TRANSPARENT,
                getSavedColor(5),
                getSavedColor(2),
                getSavedColor(1),
                null,
                getSavedColor(3),
            )
            // The background drawable is loaded again from the id saved during `init`. A saved 0
            // clears it to null.
            attrResIds.get(6, 0).let { backgroundRes: Int ->
                baseDrawable = if (backgroundRes != 0) {
                    ContextCompat.getDrawable(button.context, backgroundRes)
                } else null
            }
            // Pressed color with doubled alpha
            val pressedStateColor = ColorUtils.setAlphaComponent(pressedColor, minOf(Color.alpha(pressedColor) * 2, 255))
            // The pressed state and `StateSet.NOTHING`, which matches any state, get the same
            // color. The ripple therefore has one color whatever the state.
            setRippleColor(ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), StateSet.NOTHING),
                intArrayOf(pressedStateColor, pressedStateColor),
            ))
        }
        // Runs after the icons are refreshed and after every list above is reassigned, so the view
        // shows all of them together.
        stateHelper.applyToButton()
    }

    // The helper gets the new bounds only after the normal layout has finished. Being final, this
    // step cannot be dropped by subclasses.
    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        stateHelper.onLayout(changed, left, top, right, bottom)
    }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableAttrs.SkyStateButton).apply {
                stateHelper.apply {
                    pillShape = getBoolean(8, false)
                    setCornerRadius(getDimensionPixelSize(7, 0).toFloat())
                    strokeWidth = getDimensionPixelSize(15, 0).toFloat()
                    // When the attribute yields null, the list falls back to the view's current
                    // default text color.
                    textColors = createColorStateList(
                        readAttrColor(16, button.textColors.defaultColor) ?: button.textColors.defaultColor,
                        readAttrColor(21, 0),
                        readAttrColor(18, 0),
                        readAttrColor(17, 0),
                        readAttrColor(20, 0),
                        readAttrColor(19, 0),
                    )
                    strokeColor = createColorStateList(
                        readAttrColor(9, 0) ?: Color.TRANSPARENT,
                        readAttrColor(14, 0),
                        readAttrColor(11, 0),
                        readAttrColor(10, 0),
                        readAttrColor(13, 0),
                        readAttrColor(12, 0),
                    )
                    val pressedColor: Int = readAttrColor(4, 0) ?: Color.TRANSPARENT
                    backgroundColor = createColorStateList(
                        readAttrColor(0, 0) ?: Color.TRANSPARENT,
                        readAttrColor(5, 0),
                        readAttrColor(2, 0),
                        readAttrColor(1, 0),
                        null,
                        readAttrColor(3, 0),
                    )
                    // Keeping the id under key 6 is what lets `refreshState` reload this drawable
                    // later.
                    val backgroundRes: Int = getResourceId(6, 0)
                    baseDrawable = backgroundRes.takeIf { it != 0 }?.let { res: Int ->
                        attrResIds.put(6, res)
                        ContextCompat.getDrawable(button.context, res)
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
        // Runs even when there are no attributes, so the helper's default state is still applied
        // to the view.
        stateHelper.applyToButton()
    }
}
