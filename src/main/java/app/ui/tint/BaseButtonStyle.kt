/*
 * Gives button styles null defaults for the drawable resource, foreground drawable, text tint and
 * background drawable, so a subclass overrides only the values it sets.
 */
package app.ui.tint

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

abstract class BaseButtonStyle(
    protected val context: Context
) : TintableWidget {
    @get:DrawableRes
    open val drawableRes: Int? get() = null

    @get:DrawableRes
    open val foregroundDrawable: Int? get() = null

    override val textTint: ColorStateList? get() = null

    override val backgroundDrawable: Drawable? get() = null
}
