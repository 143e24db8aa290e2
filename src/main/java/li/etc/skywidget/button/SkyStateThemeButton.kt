/*
 * A `SkyStateButton` whose text and background color lists are set in code from color resource
 * ids. Each setter resolves the ids with `ContextCompat.getColor` and stores a new list in
 * `stateHelper`, then returns the button for chaining. Nothing reaches the view until
 * `updateState` calls `applyToButton`. `refreshState` is overridden with an empty body, so the
 * saved-color rebuild in `SkyStateButton` never runs for this class.
 */
package li.etc.skywidget.button

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * 通过颜色资源 id 设置文本颜色与背景颜色的 [li.etc.skywidget.button.SkyStateButton]
 */
open class SkyStateThemeButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @Suppress("LocalVariableName", "UNUSED_PARAMETER") _defStyleAttr: Int = 0,
) : SkyStateButton(context = context, attrs = attrs, _defStyleAttr = _defStyleAttr) {

    // A null id gives null, so that state is left to `createColorStateList`. A non-null id that
    // does not exist makes `ContextCompat.getColor` throw `Resources.NotFoundException`.
    fun resolveColor(@ColorRes attrId: Int?): Int? = attrId?.run {
        ContextCompat.getColor(context, attrId)
    }

    // Final and empty: neither the icon refresh nor the color rebuild happens here. Use
    // `updateState` instead.
    @Deprecated("此处废弃")
    final override fun refreshState() {}

    // This is the only step in this class that applies the stored lists to the view.
    fun updateState() = stateHelper.applyToButton()

    // Only stores the list in the helper. Call `updateState` afterwards to see it.
    fun setTextColors(
        @ColorRes textColor: Int,
        @ColorRes textColorDisable: Int? = null,
        @ColorRes textColorChecked: Int? = null,
        @ColorRes textColorSelected: Int? = null,
        @ColorRes textColorPressed: Int? = null,
        @ColorRes textColorCheckable: Int? = null,
    ): SkyStateThemeButton {
        stateHelper.textColors = stateHelper.createColorStateList(
            resolveColor(textColor) ?: Color.TRANSPARENT,
            resolveColor(textColorDisable),
            resolveColor(textColorChecked),
            resolveColor(textColorSelected),
            resolveColor(textColorPressed),
            resolveColor(textColorCheckable),
        )
        return this
    }

    // Only stores the list in the helper, like `setTextColors`. The view changes after
    // `updateState`.
    fun setBackgroundColors(
        @ColorRes backgroundColor: Int,
        @ColorRes backgroundColorDisable: Int? = null,
        @ColorRes backgroundCheckedColor: Int? = null,
        @ColorRes backgroundSelectedColor: Int? = null,
        @ColorRes backgroundColorPressed: Int? = null,
        @ColorRes backgroundColorCheckable: Int? = null,
    ): SkyStateThemeButton {
        stateHelper.backgroundColor = stateHelper.createColorStateList(
            resolveColor(backgroundColor) ?: Color.TRANSPARENT,
            resolveColor(backgroundColorDisable),
            resolveColor(backgroundCheckedColor),
            resolveColor(backgroundSelectedColor),
            resolveColor(backgroundColorPressed),
            resolveColor(backgroundColorCheckable),
        )
        return this
    }

    // The background is set only when `borderColor` is given. That color becomes the base
    // background and `bgColor` the pressed background; otherwise the background list stays as it
    // was. The final `updateState` applies both lists.
    fun setStateColors(
        @ColorRes textColor: Int,
        @ColorRes borderColor: Int? = null,
        @ColorRes bgColor: Int? = null,
        @ColorInt solidColor: Int? = null,
    ) {
        setTextColors(textColor)
        borderColor?.let { setBackgroundColors(it, backgroundColorPressed = bgColor) }
        updateState()
    }
}
