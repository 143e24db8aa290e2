/*
 * Animates a progress value between 0 and 1. On each frame it turns progress into a content
 * transform and a clip, both interpolated from the thumbnail's rectangles towards the layout's
 * bounds. dispatchDraw applies them only while the transition is partway. Each animation starts
 * from the current progress and cancels the one before.
 */
package li.etc.widget.largedraweeview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout

/**
 * The opening and closing transition of the maker's large-image screen: the content grows out of
 * [startRect] (where the thumbnail was on screen, in screen coordinates) to fill the layout, and
 * shrinks back into it on [close]. [endRect], when set, is where the whole image lay at the
 * thumbnail's size; the content is drawn there, clipped to [startRect]. With no start rect the
 * content fades in and out instead. [transform] holds the current content transform.
 */
class TransitionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told when the enter or exit animation has finished. */
    fun interface Listener {
        fun onAnimationEnd()
    }

    interface InterpolatorFactory {
        fun getEnterInterpolator(): Interpolator

        fun getExitInterpolator(): Interpolator
    }

    /**
     * The caller fills in both rects, in screen coordinates, before an animation starts. They are
     * read again on every frame.
     */
    val startRect = Rect()
    val endRect = Rect()
    /**
     * Maps the layout's bounds onto the current content rect; dispatchDraw applies this matrix.
     */
    val transform = Matrix()

    private var enterListener: Listener? = null
    private var exitListener: Listener? = null
    private var interpolatorFactory: InterpolatorFactory? = null
    private var animator: ValueAnimator? = null

    /** 0 at the thumbnail, 1 filling the layout. */
    private var progress = 0f
    private val clipRect = RectF()
    private val fromRect = RectF()
    private val contentRect = RectF()
    private val boundsRect = RectF()
    private val location = IntArray(2)

    init {
        setWillNotDraw(false)
    }

    fun setEnterAnimationListener(listener: Listener?) {
        enterListener = listener
    }

    fun setExitAnimationListener(listener: Listener?) {
        exitListener = listener
    }

    fun setInterpolatorProvider(factory: InterpolatorFactory?) {
        interpolatorFactory = factory
    }

    fun startEnterAnimation() {
        animateTo(1f, interpolatorFactory?.getEnterInterpolator(), enterListener)
    }

    fun close() {
        // Closing starts from the current progress, so closing in the middle of the enter
        // animation reverses from where it is.
        animateTo(0f, interpolatorFactory?.getExitInterpolator(), exitListener)
    }

    private fun animateTo(target: Float, interpolator: Interpolator?, listener: Listener?) {
        // Cancelling a running animator also calls its onAnimationEnd, so the interrupted
        // animation's listener is told that it ended.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, target).apply {
            duration = ANIMATE_DURATION
            this.interpolator = interpolator ?: AccelerateDecelerateInterpolator()
            addUpdateListener {
                setProgress(it.animatedValue as Float)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onAnimationEnd()
                }
            })
            start()
        }
    }

    private fun setProgress(value: Float) {
        progress = value
        if (startRect.isEmpty) {
            transform.reset()
            alpha = value
        } else {
            // Screen coordinates into this layout's own.
            getLocationOnScreen(location)
            boundsRect.set(0f, 0f, width.toFloat(), height.toFloat())
            fromRect.set(if (endRect.isEmpty) startRect else endRect)
            fromRect.offset(-location[0].toFloat(), -location[1].toFloat())
            // Take a layout of 1080 × 1920 at the screen origin, no end rect, a start rect of
            // (100, 200, 300, 400) and progress 0.5. These give a content rect of (50, 100, 690,
            // 1160).
            lerp(fromRect, boundsRect, value, contentRect)
            // FILL scales width and height separately, so the content is stretched whenever the
            // rect's shape differs from the layout's.
            transform.setRectToRect(boundsRect, contentRect, Matrix.ScaleToFit.FILL)
            clipRect.set(startRect)
            clipRect.offset(-location[0].toFloat(), -location[1].toFloat())
            // The clip always starts from startRect, even when an end rect is set, so a larger
            // image shows only through the thumbnail's outline.
            lerp(clipRect, boundsRect, value, clipRect)
        }
        invalidate()
    }

    private fun lerp(from: RectF, to: RectF, fraction: Float, out: RectF) {
        // out may be the same object as from, because all four values are worked out before set
        // runs.
        out.set(
            from.left + (to.left - from.left) * fraction,
            from.top + (to.top - from.top) * fraction,
            from.right + (to.right - from.right) * fraction,
            from.bottom + (to.bottom - from.bottom) * fraction,
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        // When fully open, or when fading with no start rect, the children draw as usual with no
        // clip or transform.
        if (startRect.isEmpty || progress >= 1f) {
            super.dispatchDraw(canvas)
            return
        }
        val saveCount = canvas.save()
        // The clip goes on before the transform, so it stays in layout coordinates. Until the
        // first frame, clipRect is empty, so nothing shows.
        canvas.clipRect(clipRect)
        canvas.concat(transform)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    private companion object {
        const val ANIMATE_DURATION = 300L
    }
}
