/*
 * Lays out two round dots on either side of the centre and runs a back-and-forth float animator
 * while the view can be seen. A ViewRunnableHelper, fed by the view's attach and visibility
 * callbacks, starts and cancels the animator. Both dots are created at the pink size; purpleScale
 * is the factor from that size to the purple one.
 */
package li.etc.skywidget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.view.animation.LinearInterpolator
import li.etc.skycommons.view.ViewRunnableHelper
import ui.animation.LoadingView2UpdateListener

/**
 * The two-dot loading view of the maker's skywidget library: a larger pink dot and a smaller
 * purple dot that swap places and sizes back and forth while the view can be seen.
 */
class LoadingView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These are converted from dp with the display density, so on a 3× screen they are 30 px and
     * 21 px.
     */
    val pinkSize: Float = dp(10f)
    val purpleSize: Float = dp(7f)
    val pinkScale: Float = 1f
    /**
     * 7 dp / 10 dp = 0.7 on every screen, since the density cancels out.
     */
    val purpleScale: Float = purpleSize / pinkSize

    /**
     * These must stay below pinkSize, because Kotlin runs initializers in order and createDot
     * reads pinkSize.
     */
    val pinkView: View = createDot(PINK, -1)
    val purpleView: View = createDot(PURPLE, 1)

    /**
     * The animator goes from 0 to 1 in 600 ms, then from 1 back to 0, with no end. A full round
     * trip takes 1.2 s, and each tick goes to a listener that is given this view.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = ANIMATE_DURATION
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener(LoadingView2UpdateListener(this@LoadingView2))
    }

    private val runnableHelper = ViewRunnableHelper(true) { running ->
        if (running) animator.start() else animator.cancel()
    }

    private fun createDot(color: Int, side: Int): View {
        val size = pinkSize.toInt()
        val dot = View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
            }
        }
        // The dots sit either side of the centre, half a dot apart.
        val params = LayoutParams(size, size, Gravity.CENTER).apply {
            // When centring, FrameLayout adds leftMargin and subtracts rightMargin. So the pink
            // dot moves left by one dot width and the purple dot moves right by one.
            if (side < 0) rightMargin = size else leftMargin = size
        }
        addView(dot, params)
        return dot
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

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
        const val PINK = 0xFFFF6F91.toInt()
        const val PURPLE = 0xFF8C7CFF.toInt()
        const val ANIMATE_DURATION = 600L
    }
}
