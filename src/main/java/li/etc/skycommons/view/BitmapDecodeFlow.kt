/*
 * Returns a new GradientDrawable on each call, filled with the background colour and stroked only
 * when a stroke colour is set, so callers never share one drawable.
 */
package li.etc.skycommons.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * The skycommons helper the app imports as BitmapDecodeFlow: it builds the background of a corner
 * layout, a fill colour with a one-pixel border in the stroke colour. The layout clips it to its
 * rounded corners. With neither colour set there is nothing to draw, and it gives null.
 */
object BitmapDecodeFlow {
    @JvmStatic
    fun createBackground(backgroundColor: Int, backgroundStrokeColor: Int): Drawable? {
        if (backgroundColor == Color.TRANSPARENT && backgroundStrokeColor == Color.TRANSPARENT) {
            return null
        }
        return GradientDrawable().apply {
            setColor(backgroundColor)
            if (backgroundStrokeColor != Color.TRANSPARENT) {
                // The width of 1 is in pixels, so the border stays one pixel at any density; a
                // transparent fill with a stroke colour set gives an outline only.
                setStroke(1, backgroundStrokeColor)
            }
        }
    }
}
