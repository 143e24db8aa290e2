/*
 * Adds tint helpers to the shared background logic for an ImageView. When pillShape is set, any
 * layout that changes bounds sets the corner radius to half the height. Color attributes read from
 * a TypedArray are remembered per attribute index, either as a resource id or as a literal color.
 * getSavedColor can then return them again after the TypedArray is gone.
 */
package ui.style

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.SparseIntArray
import android.util.StateSet
import android.widget.ImageView
import androidx.core.content.ContextCompat

class ImageTintHelper(val imageView: ImageView) : ViewBackgroundHelper(imageView) {

    var pillShape = false

    val attrResIds = SparseIntArray()

    val attrColors = SparseIntArray()


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val height = bottom - top
            // A 48 px tall view gets a 24 px radius, so both ends are fully round.
            if (pillShape) {
                setCornerRadius(height / 2f)
            }
        }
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

        // ColorStateList uses the first entry whose states match, so a view that is both selected
        // and pressed shows selectedColor; a null color adds no entry.
        addState(android.R.attr.state_selected, selectedColor)
        addState(android.R.attr.state_checked, checkedColor)
        addState(android.R.attr.state_activated, activatedColor)
        addState(android.R.attr.state_pressed, pressedColor)
        addState(-android.R.attr.state_enabled, disabledColor)

        // The empty state set matches any state, so the default must stay last or it would hide
        // every entry after it.
        states.add(StateSet.NOTHING)
        colors.add(defaultColor)

        return ColorStateList(states.toTypedArray(), colors.toIntArray())
    }


    fun TypedArray.readAttrColor(
        index: Int,
        defaultColor: Int
    ): Int? {
        // A referenced color is stored by resource id and resolved now, a literal color is stored
        // as is, and an absent attribute stores nothing and returns null.
        val colorId = getResourceId(index, -1)
        return if (colorId != -1) {
            attrResIds.put(index, colorId)
            ContextCompat.getColor(imageView.context, colorId)
        } else if (hasValue(index)) {
            val c = getColor(index, defaultColor)
            attrColors.put(index, c)
            c
        } else null
    }

    fun getSavedColor(index: Int): Int? {
        // A stored resource id is resolved again against the view's context on each call, while -1
        // and Int.MIN_VALUE mark an index with nothing stored.
        return attrResIds.get(index, -1).takeIf {
            it != -1
        }?.let {
            ContextCompat.getColor(imageView.context, it)
        } ?: attrColors.get(index, Int.MIN_VALUE).takeIf {
            it != Int.MIN_VALUE
        }
    }

}
