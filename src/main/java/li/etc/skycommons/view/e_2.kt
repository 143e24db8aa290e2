package li.etc.skycommons.view

import android.content.Context
import android.util.TypedValue

/**
 * The skycommons theme helper under its minified name, as the app calls it: a = the theme's
 * accent colour (colorAccent).
 */
@Suppress("ClassName")
object e_2 {
    @JvmStatic
    fun a(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)
        return value.data
    }
}
