/*
 * Builds one vertical gradient over 0..1 once and rescales its local matrix to each new height, so
 * the same shader spans the view without being rebuilt.
 */
package homeview

import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable

/**
 * Home's day-mode background: the same top-down tint as the app's other gradient backgrounds
 * (utils.setGradientBackground), stretched to the view's height.
 */
class BackgroundShaderFactory : ShapeDrawable.ShaderFactory() {
    private val gradient = LinearGradient(
        0f, 0f, 0f, 1f,
        intArrayOf(0xfffaf1fd.toInt(), 0xffeef9ff.toInt(), 0xffffffff.toInt(), 0xffffffff.toInt()),
        floatArrayOf(0f, 0.3f, 0.6f, 1f),
        Shader.TileMode.CLAMP
    )
    private val matrix = Matrix()

    override fun resize(width: Int, height: Int): Shader {
        gradient.getLocalMatrix(matrix)
        // At height 600 the 0.3 stop lands at y 180; width is ignored because the gradient runs
        // along y only.
        matrix.setScale(1f, height.toFloat())
        gradient.setLocalMatrix(matrix)
        return gradient
    }
}
