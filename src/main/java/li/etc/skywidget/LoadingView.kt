/*
 * Draws twelve spokes around the centre, each shaded by how far it is behind the spoke at
 * frameIndex. A repeating animator runs only while the view can be seen: the view's attach and
 * visibility callbacks feed a ViewRunnableHelper, which starts and cancels the animator.
 */
package li.etc.skywidget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.graphics.ColorUtils
import li.etc.skycommons.view.ViewRunnableHelper
import ui.animation.LoadingViewUpdateListener

/**
 * The loading spinner of the maker's skywidget library: [FRAME_COUNT] spokes round the centre,
 * the one at [frameIndex] fully opaque and the ones behind it fading. The frame advances while the
 * view can be seen.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var frameIndex: Int = 0

    private var color: Int = Color.GRAY
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * The animator runs from 0 to 11 over 12 × 80 = 960 ms and repeats, so each value lasts about
     * 80 ms. Each tick goes to a listener that is given this view.
     */
    private val animator = ValueAnimator.ofInt(0, FRAME_COUNT - 1).apply {
        duration = FRAME_DURATION * FRAME_COUNT
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener(LoadingViewUpdateListener(this@LoadingView))
    }

    /**
     * The animator is cancelled, not paused, so it starts over from 0 when the view is seen again.
     */
    private val runnableHelper = ViewRunnableHelper(true) { running ->
        if (running) animator.start() else animator.cancel()
    }

    fun setColor(color: Int) {
        this.color = color
        // onDraw sets each spoke's alpha, so any alpha in this colour is replaced.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With a 120 px content area, the stroke is 10 px and the spokes run from 30 px to 55 px
        // out from the centre; the round cap then reaches the 60 px edge.
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        if (size <= 0) return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val outer = size / 2f
        paint.strokeWidth = size / 12f
        val inner = outer / 2f
        val edge = outer - paint.strokeWidth / 2f
        for (i in 0 until FRAME_COUNT) {
            // Spoke frameIndex is the head; each one behind it is a step fainter.
            val age = (frameIndex - i + FRAME_COUNT) % FRAME_COUNT
            // Age 0 is opaque at 255. With integer division, age 1 gives 234 and age 11 gives 22.
            paint.color = ColorUtils.setAlphaComponent(color, 255 - age * 255 / FRAME_COUNT)
            canvas.save()
            // Canvas rotation is clockwise, so spoke i sits i × 30° from the top.
            canvas.rotate(i * 360f / FRAME_COUNT, cx, cy)
            canvas.drawLine(cx, cy - inner, cx, cy - edge, paint)
            canvas.restore()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        runnableHelper.onAttachedToWindow(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runnableHelper.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Changes that arrive while detached are dropped; onAttachedToWindow reads the current
        // state again.
        if (isAttachedToWindow) {
            runnableHelper.onVisibilityChanged(this, visibility)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        runnableHelper.onWindowVisibilityChanged(visibility)
    }

    private companion object {
        const val FRAME_COUNT = 12
        const val FRAME_DURATION = 80L
    }
}
