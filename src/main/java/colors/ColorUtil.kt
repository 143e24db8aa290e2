/*
 * Resolves a colour resource through ContextCompat, which works on every API level.
 */
package colors

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ColorUtil {
    /** The colour resource [id] in [context]'s theme. */
    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}
