/*
 * Maps the flag straight to a colour resource: true gives fgTextDark and false gives
 * fgTextDefault. The resource id is returned, not a colour value.
 */
package app.scene

import androidx.annotation.ColorRes
import app.lanravel.fumos.R

/**
 * Text colour of a chat bubble in the story reader: the other characters' bubbles (on the popup
 * card fill) take the dark text, the protagonist's (on the plain fill) the default text, as the
 * narration rows beside them do.
 */
object ActionThemeColors {
    @ColorRes
    fun colorFor(isPositive: Boolean): Int = if (isPositive) R.color.fgTextDark else R.color.fgTextDefault
}
