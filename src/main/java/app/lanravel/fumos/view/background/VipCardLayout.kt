/*
 * Lays out children like a ConstraintLayout and paints its own card background underneath them: a
 * rounded fill with a three-color diagonal gradient and a rounded gradient border. Children are
 * clipped to the same rounded outline. Tint and theme come from attributes in the constructor.
 * onSizeChanged builds the fill gradient for the new size and stretches a shared unit-width border
 * gradient to the width. onDraw then paints the fill and the border before the children are drawn.
 */
package app.lanravel.fumos.view.background

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import utils.AppHelpers
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import graphics.ColorHelper

class VipCardLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val cornerRadius = AppHelpers.dpToPx(12.0f)
    private val strokeWidth = AppHelpers.dpToPx(2.5f)

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val gradientMatrix = Matrix()

    /**
     * Stays -1 unless the attribute at index 1 sets it. It is read when the stroke colors are
     * first computed.
     */
    private var themeMode = -1

    // Stroke gradient colors; themeMode -1 follows the app's night mode
    private val colorsLazy = lazy(LazyThreadSafetyMode.NONE) {
        when(themeMode) {
            -1 -> {
                if (App.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    intArrayOf(0x2EFFFFFF, 0x05FFFFFF)
                } else {
                    intArrayOf(0x0A000000, 0x03000000)
                }
            }
            else -> intArrayOf(0x2EFFFFFF, 0x05FFFFFF)
        }

    }

    private val strokeShaderLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Spans x from 0 to 1, so a single instance can be rescaled to each width through its
        // local matrix instead of being rebuilt.
        LinearGradient(0f, 0f, 1f, 0f, array, null, Shader.TileMode.CLAMP)
    }

    private var tintColor = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.VipCardLayout, defStyleAttr, 0).apply {
            tintColor = getColor(0, 0)
            themeMode = getInt(1, -1)
        }.recycle()
        // ViewGroups skip onDraw unless told otherwise, and without this the card background would
        // not be painted.
        setWillNotDraw(false)

        // Clips children to the same rounded rectangle that the background uses.
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }

        fillPaint.style = Paint.Style.FILL
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()

        canvas.drawRoundRect(
                0f, 0f, w, h,
                cornerRadius, cornerRadius, fillPaint)

        // Inset by half the stroke width, because the stroke is centered on the rect edge and
        // would otherwise extend past the view. The radius shrinks by the same amount to stay
        // concentric. For example, 12 dp corners and a 2.5 dp stroke give a 1.25 dp inset and a
        // 10.75 dp radius.
        canvas.drawRoundRect(
                0f + strokeWidth / 2, 0f + strokeWidth / 2,
                width - strokeWidth / 2, h - strokeWidth / 2,
                cornerRadius - strokeWidth / 2, cornerRadius - strokeWidth / 2,
                strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val strokeTop = cornerRadius
        val strokeBottom = h - cornerRadius

        // Runs from (0, cornerRadius) to (width, height - cornerRadius), so the three stops, each
        // blended with tintColor, spread diagonally between the corner arcs. Beyond the ends,
        // CLAMP repeats the edge colors.
        fillPaint.shader = LinearGradient(
                0f, strokeTop, w.toFloat(), strokeBottom,
                intArrayOf(
                    ColorHelper.blendColors(tintColor, 0xFFB2EEF2.toInt()),
                    ColorHelper.blendColors(tintColor, 0xFFFFC2BF.toInt()),
                    ColorHelper.blendColors(tintColor, 0xFFE7CAFD.toInt())),
                null,
                Shader.TileMode.CLAMP
        )

        // The stroke shader spans 0..1 horizontally; scale it to the view width
        strokeShader.getLocalMatrix(gradientMatrix)
        // For a 300 px wide view, the unit gradient then spans 0 to 300 px.
        gradientMatrix.setScale(w.toFloat(), 1f)
        strokeShader.setLocalMatrix(gradientMatrix)
        strokePaint.shader = strokeShader
    }

    private val array: IntArray
        get() = colorsLazy.value

    private val strokeShader: LinearGradient
        get() = strokeShaderLazy.value
}
