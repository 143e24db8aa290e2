/*
 * Builds a new top-to-bottom LinearGradient for each size the drawable is given, so the stops
 * scale with the card's height.
 */
package app.tagcard

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable

/**
 * Shader of the hot-list card's background: the app's vertical background gradient (as in
 * utils.setGradientBackground), stretched to the card's height.
 */
class PreviewViewHolder : ShapeDrawable.ShaderFactory() {
    /**
     * Both x values are 0, so the colour changes only with height. For a 200 px card the stops
     * fall at 0, 60, 120 and 200 px. The last two colours are equal, so the lower 40% is one flat
     * colour.
     */
    override fun resize(width: Int, height: Int): Shader = LinearGradient(
        0f,
        0f,
        0f,
        height.toFloat(),
        intArrayOf(0xfffaf1fd.toInt(), 0xffeef9ff.toInt(), 0xffffffff.toInt(), 0xffffffff.toInt()),
        floatArrayOf(0f, 0.3f, 0.6f, 1f),
        Shader.TileMode.CLAMP
    )
}
