/*
 * Both functions compare the raw count with fixed thresholds. A count of 75 gives top_2 with white
 * text, 9 gives colorFillTag with fgTextDefault, and 100 or more gives top_1.
 */
package app.scene

import androidx.annotation.ColorRes
import app.lanravel.fumos.R

/**
 * Colours of the comment-count badge on a story dialog: the more comments, the warmer the badge
 * (the ranking colours top_3, top_2, top_1 from 10, 50 and 100 comments); a plain grey tag below.
 */
object CommentColors {
    @ColorRes
    fun backgroundColorRes(count: Long): Int = when {
        count >= 100 -> R.color.top_1
        count >= 50 -> R.color.top_2
        count >= 10 -> R.color.top_3
        else -> R.color.colorFillTag
    }

    @ColorRes
    fun textColorRes(count: Long): Int = if (count >= 10) R.color.white else R.color.fgTextDefault
}
