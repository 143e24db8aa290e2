/*
 * Resolves the reader's colours once, at construction, from the given context's resources.
 */
package app.collectionreader.coroutine

import android.content.Context
import androidx.core.content.ContextCompat
import app.lanravel.fumos.R

/**
 * The reader's colours for the current day/night mode, as used by the reader's own panels.
 */
class ReaderColorTheme(context: Context) {
    /**
     * Each value is fixed when the object is built, so after a day/night switch a new instance
     * must be built from a context in the new mode.
     */
    val colorInputBackground = ContextCompat.getColor(context, R.color.v5_background_secondary)
    val colorInputBackgroundBorder = ContextCompat.getColor(context, R.color.button_border)
    val colorTextPrimary = ContextCompat.getColor(context, R.color.v5_text_primary)
    val colorFloatingSymbol = ContextCompat.getColor(context, R.color.v5_text_secondary)
    val colorButtonPrimary = ContextCompat.getColor(context, R.color.light_mode_button_primary)
    val colorTextWhite = ContextCompat.getColor(context, R.color.white)
}
