/*
 * Sets a view's background. In night mode it is a solid gray color. Otherwise it is a vertical
 * gradient drawable whose shader is built once in a unit-high space and stretched to the
 * drawable's height on every resize.
 */
package utils

import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import androidx.core.content.ContextCompat
import app.lanravel.fumos.R
import li.etc.skycommons.os.isNightMode

fun View.setGradientBackground() {
    if (resources.isNightMode) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_st_level_6))
    } else {
        background = PaintDrawable().apply {
            shape = RectShape()
            shaderFactory = object : ShapeDrawable.ShaderFactory() {
                // The gradient runs from y = 0 to y = 1 through four stops. The last two colors
                // match, so everything from 0.6 down is flat.
                private val gradient = LinearGradient(
                    0f,
                    0f,
                    0f,
                    1f, intArrayOf(
                        0xfffaf1fd.toInt(),
                        0xffeef9ff.toInt(),
                        0xffffffff.toInt(),
                        0xffffffff.toInt()
                    ),
                    floatArrayOf(0f, 0.3f, 0.6f, 1f),
                    Shader.TileMode.CLAMP
                )
                // A single matrix is reused by every resize call of this factory.
                private val mMatrix = Matrix()
                override fun resize(width: Int, height: Int): Shader {
                    gradient.getLocalMatrix(mMatrix)
                    // setScale overwrites the matrix just read and stretches the unit gradient to
                    // the given height. For example, at height 500 the 0.3 stop falls at y = 150.
                    mMatrix.setScale(1f, height.toFloat())
                    gradient.setLocalMatrix(mMatrix)
                    return gradient
                }
            }
        }
    }
}
