/*
 * Draws a tab-strip indicator filled with a horizontal two-color gradient that is stretched to the
 * indicator's current width. The shader is built once in unit space (x from 0 to 1). On each draw
 * its local matrix scales and shifts that span onto the rectangle being drawn. The shader is then
 * set on the inherited indicator paint, which draws a rounded or plain rectangle depending on the
 * corner radius.
 */
package app.lanravel.fumos.view.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet

import androidx.annotation.Keep

import tabs.PosterFragment

@Keep
class ShaderSmartTabStrip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PosterFragment(context, attrs, defStyleAttr) {

    private val gradientMatrix =  Matrix()
    /**
     * Stops at 0.5 and 0.95 with CLAMP mean the left half of the indicator is solid first color,
     * the blend runs from 50% to 95% of the width, and the last 5% is solid second color.
     */
    private val gradient = LinearGradient(0F, 0F, 1F, 0F, intArrayOf(0xFF9DC0FF.toInt(), 0xFFE79FFF.toInt()), floatArrayOf(0.5F, 0.95F), Shader.TileMode.CLAMP)

    override fun drawIndicator(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, color: Int) {
        indicatorRectF.set(left, top, right, bottom)
        gradient.getLocalMatrix(gradientMatrix)
        // For left=100 and right=300, scaling by the width 200 and then translating by 100 maps
        // unit x 0 to 100 and 1 to 300, so the blend spans x=200 to x=290.
        gradientMatrix.setScale(indicatorRectF.width(), 1F)
        gradientMatrix.postTranslate(left, 0F)
        gradient.setLocalMatrix(gradientMatrix)
        indicatorPaint.shader = gradient
        if (indicatorCornerRadius > 0) {
            canvas.drawRoundRect(indicatorRectF, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint)
        } else {
            canvas.drawRect(indicatorRectF, indicatorPaint)
        }
    }
}
