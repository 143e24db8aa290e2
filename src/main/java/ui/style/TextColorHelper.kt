/*
 * Drives a TextView's text color and background. textColors starts from the view's current colors,
 * and applyToButton pushes it to the view together with a freshly built background. Changes to
 * textColors or to the background fields therefore show only after another applyToButton call.
 * Pill shaping on layout and per-index storage of color attributes work as in ImageTintHelper,
 * except that resource id 0 marks a missing reference.
 */
package ui.style

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.SparseIntArray
import android.util.StateSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

class TextColorHelper(val button: TextView) : ViewBackgroundHelper(button) {

    var pillShape = false

    var textColors: ColorStateList = button.textColors

    val attrResIds = SparseIntArray()

    val attrColors = SparseIntArray()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val height = bottom - top
            if (pillShape) {
                setCornerRadius(height / 2f)
            }
        }
    }

    fun applyToButton() {
        button.setTextColor(textColors)
        button.background = buildBackground()
    }


    fun createColorStateList(
        defaultColor: Int,
        selectedColor: Int?,
        checkedColor: Int?,
        activatedColor: Int?,
        pressedColor: Int?,
        disabledColor: Int?
    ): ColorStateList {
        val states = mutableListOf<IntArray>()
        val colors = mutableListOf<Int>()

        fun addState(state: Int, color: Int?) {
            if (color != null) {
                states.add(intArrayOf(state))
                colors.add(color)
            }
        }

        // Entry order sets priority because the first matching entry wins: selected, then checked,
        // activated, pressed and disabled.
        addState(android.R.attr.state_selected, selectedColor)
        addState(android.R.attr.state_checked, checkedColor)
        addState(android.R.attr.state_activated, activatedColor)

        // A translucent pressed color is drawn over the default color
        if (pressedColor != null && pressedColor != Color.TRANSPARENT) {
            // For example, a pressed color of 0x80000000 over an opaque white default composites
            // to an opaque mid grey, so pressed text shows the blend. A fully transparent pressed
            // color adds no entry, and pressed views fall through to later entries.
            val color = if (Color.alpha(pressedColor) < 255)
                ColorUtils.compositeColors(pressedColor, defaultColor) else pressedColor
            addState(android.R.attr.state_pressed, color)
        }

        addState(-android.R.attr.state_enabled, disabledColor)

        // The empty state set matches anything, so the default must come last.
        states.add(StateSet.NOTHING)
        colors.add(defaultColor)

        return ColorStateList(states.toTypedArray(), colors.toIntArray())
    }


    fun TypedArray.readAttrColor(index: Int, defaultColor: Int): Int? {
        // 0 is never a valid resource id, so it separates references from literal or absent
        // values.
        val colorId = getResourceId(index, 0)
        return if (colorId != 0) {
            attrResIds.put(index, colorId)
            ContextCompat.getColor(button.context, colorId)
        } else if (hasValue(index)) {
            val c = getColor(index, defaultColor)
            attrColors.put(index, c)
            c
        } else null
    }

    fun getSavedColor(index: Int): Int? {
        // A saved resource id is resolved again on every call, while a literal color comes back
        // unchanged.
        return attrResIds.get(index, 0).takeIf { it != 0 }?.let {
            ContextCompat.getColor(button.context, it)
        } ?: attrColors.get(index, Int.MIN_VALUE).takeIf {
            it != Int.MIN_VALUE
        }
    }
}
