/*
 * Turns a text view into a button that draws optional left and right icons through a
 * `TextDrawableHelper`. When the view is inflated with attributes, `init` reads them into the
 * helper, then applies font padding and gravity and draws the icons. The `setIcon1` methods feed
 * the helper's left slot and the `setIcon2` methods feed its right slot. `refreshState` resolves
 * the icons and tints again from the saved resource ids. `onMeasure` works out icon offsets so the
 * icons stay beside the centered text, and it redraws them only when an offset changes.
 */
package li.etc.skywidget.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import ui.style.StyleableAttrs
import ui.style.TextDrawableHelper

open class SkyButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @Suppress("LocalVariableName", "UNUSED_PARAMETER") _defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, _defStyleAttr) {
    // This property is declared above the `init` block, so it is already created when `init` runs.
    // If `init` were moved above it, `init` would use an uninitialized helper.
    val buttonHelper = TextDrawableHelper(this)

    // A `width` or `height` of 0 and a null `tint` or `blendMode` are the defaults passed on to
    // the helper. The resource id is turned into a drawable by the helper before it is stored as
    // the left icon.
    @JvmOverloads
    fun setIcon1(
        @DrawableRes resId: Int,
        width: Int = 0,
        height: Int = 0,
        tint: ColorStateList? = null,
        blendMode: Int? = null,
    ) {
        buttonHelper.setLeftIcon(buttonHelper.resolveDrawable(resId), width, height, tint, blendMode)
    }

    // This overload cannot set a size, tint or blend mode: it always passes 0, 0, null, null.
    fun setIcon1(drawable: Drawable?) {
        buttonHelper.setLeftIcon(drawable, 0, 0, null, null)
    }

    @JvmOverloads
    fun setIcon2(
        @DrawableRes resId: Int,
        width: Int = 0,
        height: Int = 0,
        tint: ColorStateList? = null,
        blendMode: Int? = null,
    ) {
        buttonHelper.setRightIcon(buttonHelper.resolveDrawable(resId), width, height, tint, blendMode)
    }

    @JvmOverloads
    fun setIcon2(
        drawable: Drawable?,
        width: Int = 0,
        height: Int = 0,
        tint: ColorStateList? = null,
        blendMode: Int? = null,
    ) {
        buttonHelper.setRightIcon(drawable, width, height, tint, blendMode)
    }

    // Does nothing while icons are disabled. Each tint is replaced only when its saved id resolves
    // to a list. The left icon keeps its current drawable when its id resolves to nothing, and so
    // does the right icon, because it is only assigned on success.
    open fun refreshState() {
        buttonHelper.apply {
            if (!disableIcon) {
                (resolveDrawable(leftIconResId) ?: leftIcon)?.let { leftIcon = it }
                resolveColorStateList(leftIconTintResId)?.let { leftIconTint = it }
                resolveDrawable(rightIconResId)?.let { rightIcon = it }
                resolveColorStateList(rightIconTintResId)?.let { rightIconTint = it }
                buttonHelper.applyIcons()
            }
        }
    }

    // Marked final so subclasses cannot skip the offset step. It runs after `super.onMeasure`, so
    // `measuredWidth` is already set. It acts only when text centering is on, icons are enabled,
    // and either icon's padding value is 2.
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        buttonHelper.apply {
            // Shift the icons so that they stay next to the centered text
            if (textAutoCenter && !disableIcon && (leftIconPadding == 2 || rightIconPadding == 2)) {
                val drawablePadding = button.compoundDrawablePadding
                // Each side reserves the explicit icon width when it is above 0, otherwise the
                // drawable's intrinsic width, plus `compoundDrawablePadding`. A missing icon
                // reserves 0.
                val leftSpace = leftIcon?.let { icon ->
                    if (leftIconWidth > 0) leftIconWidth + drawablePadding else icon.intrinsicWidth + drawablePadding
                } ?: 0
                val rightSpace = rightIcon?.let { icon ->
                    if (rightIconWidth > 0) rightIconWidth + drawablePadding else icon.intrinsicWidth + drawablePadding
                } ?: 0
                // The text is first cut with an ellipsis to the width left after paddings and icon
                // space, so an over-long label cannot push the offset negative. Its desired width
                // is then rounded by adding 0.5 and truncating.
                val textWidth = (Layout.getDesiredWidth(
                    TextUtils.ellipsize(
                        button.text,
                        button.paint,
                        (button.measuredWidth - button.paddingLeft - button.paddingRight - leftSpace - rightSpace).toFloat(),
                        TextUtils.TruncateAt.END,
                    ),
                    button.paint,
                ) + 0.5f).toInt()
                // Example: width 300, paddings 20 and 20, leftSpace 40, rightSpace 0, text 100
                // gives a remainder of 120. The left icon then moves 60 px inward.
                val remainWidth =
                    button.measuredWidth - textWidth - button.paddingLeft - button.paddingRight - leftSpace - rightSpace
                var leftOffset = 0
                val rightOffset: Int
                // With both icons, the left one moves right and the right one moves left by the
                // same half of the free space. With one icon, only that icon moves. Integer
                // division drops the odd pixel.
                if (leftSpace > 0 && rightSpace > 0) {
                    leftOffset = remainWidth / 2
                    rightOffset = -leftOffset
                } else if (leftSpace > 0) {
                    leftOffset = remainWidth / 2
                    rightOffset = 0
                } else if (rightSpace > 0) {
                    rightOffset = -remainWidth / 2
                } else {
                    rightOffset = 0
                }
                // Comparing with the stored offsets avoids calling `applyIcons` again on every
                // measure pass when nothing moved.
                if (leftOffset != leftIconX || rightOffset != rightIconX) {
                    leftIconX = leftOffset
                    rightIconX = rightOffset
                    buttonHelper.applyIcons()
                }
            }
        }
    }
    
    // Without attributes, the helper keeps its own defaults. The font padding, gravity and icon
    // steps below run in either case.
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableAttrs.SkyButton).apply {
                buttonHelper.apply {
                    textAutoCenter = getBoolean(0, true)
                    includeFontPadding = getBoolean(12, button.includeFontPadding)
                    disableIcon = getBoolean(1, false)
                    leftIconResId = getResourceId(2, 0)
                    leftIcon = resolveDrawable(leftIconResId)
                    leftIconTintResId = getResourceId(5, 0)
                    leftIconTint = getColorStateList(5)
                    leftIconWidth = getDimensionPixelSize(6, 0)
                    leftIconHeight = getDimensionPixelSize(4, 0)
                    leftIconPadding = getInt(3, 1)
                    rightIconResId = getResourceId(7, 0)
                    rightIcon = resolveDrawable(rightIconResId)
                    rightIconTintResId = getResourceId(10, 0)
                    rightIconTint = getColorStateList(10)
                    rightIconWidth = getDimensionPixelSize(11, 0)
                    rightIconHeight = getDimensionPixelSize(9, 0)
                    rightIconPadding = getInt(8, 1)
                }
                // The typed array must be released once it has been read. It must not be used
                // after this call.
                recycle()
            }
        }
        buttonHelper.apply {
            // Inside `apply`, the bare `includeFontPadding` on the right refers to the helper's
            // value, which was read from attributes or taken from the view's current setting.
            this@SkyButton.includeFontPadding = includeFontPadding
            // Centering the text both ways is what the icon offsets in `onMeasure` are computed
            // against. Otherwise the text is only centered vertically.
            setGravity(if (textAutoCenter) Gravity.CENTER else Gravity.CENTER_VERTICAL)
            buttonHelper.applyIcons()
        }
    }
}
