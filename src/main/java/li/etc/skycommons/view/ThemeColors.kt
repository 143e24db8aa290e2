/*
 * Resolves colorAccent from the context's theme with references followed, so value.data holds the
 * colour int itself rather than a resource id.
 */
package li.etc.skycommons.view

import android.content.Context
import android.util.TypedValue

/** The skycommons theme helper: the theme's accent colour (colorAccent). */
object ThemeColors {
    @JvmStatic
    fun colorAccent(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)
        return value.data
    }
}
