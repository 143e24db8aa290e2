package app.ui.tint

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

abstract class BaseButtonStyle(
    protected val context: Context
) : TintableWidget {
    @DrawableRes
    abstract fun getDrawableRes(): Int?

    override fun getTextTint(): ColorStateList? {
        return null
    }

    override fun getBackgroundDrawable(): Drawable? {
        return null
    }
}
