/*
 * Shows two inflated child views that slide apart and back on an endlessly reversing 600 ms
 * animator, paused and resumed as the view attaches, detaches and changes visibility. start and
 * stop flip started and enable or disable the runnable helper, whose callback starts or cancels
 * the animator. Listeners added in the animator setter move the children on each frame and track
 * direction in reversed, which restAnimateDuration uses to estimate the time left in the current
 * pass.
 */
package ui.animation

import app.lanravel.fumos.R

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import utils.AppHelpers.dpToPxInt
import androidx.core.view.ViewCompat
import li.etc.skycommons.view.ViewRunnableHelper

class LoadingSpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Cancels only while started. After stop, started is already false, so the repeat listener
     * cancels the animator at the end of the current pass instead.
     */
    private val runnableHelper = ViewRunnableHelper(false) { v ->
        val visible = v as Boolean
        if (visible) {
            animator?.start()
        } else {
            if (started) {
                animator?.cancel()
            }
        }
    }
    lateinit var pinkView: View
    lateinit var purpleView: View

    /**
     * Distance in pixels each child slides at the animator's end value.
     */
    val size: Int = dpToPxInt(22)

    var started: Boolean = false
    /**
     * Null during the first pass, then toggled on every repeat by the animator listener.
     */
    var reversed: Boolean? = null

    /**
     * Every non-null animator assigned here gets both listeners and the reversing, infinite,
     * linear settings; assigning null just clears it.
     */
    var animator: ValueAnimator? = null
        set(value) {
            field = value?.apply {
                addUpdateListener(SpinnerUpdateListener(this@LoadingSpinnerView))
                addListener(SpinnerAnimatorListener(this@LoadingSpinnerView, this@LoadingSpinnerView))
                duration = ANIMATE_DURATION
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }

    val restAnimateDuration: Long
        get() {
            // The return inside run exits the getter directly. For example, reversed false with
            // value 0.25 gives 600 * 0.75 = 450 ms; reversed true gives 150 ms; null gives 0.
            return animator?.run {
                val animatedValue = animatedValue as Float
                val absoluteFraction = when (reversed) {
                    true -> animatedValue
                    false -> 1 - animatedValue
                    else -> 0f
                }
                return (ANIMATE_DURATION * absoluteFraction).toLong()
            } ?: 0L
        }

    init {
        // With attachToRoot true, inflate returns this view, so the lookups search the inflated
        // children, and !! throws if the layout lacks either id.
        LayoutInflater.from(context).inflate(R.layout.item_back_sakura_anim, this@LoadingSpinnerView, true)
            .run {
                pinkView = findViewById<View>(R.id.pink_view)!!
                purpleView = findViewById<View>(R.id.purple_view)!!
            }

        // Assigned through the setter so the listeners and timing settings are applied.
        animator = ValueAnimator.ofFloat(0f, 1f)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        runnableHelper.onAttachedToWindow(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runnableHelper.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Parent constraints are ignored; the view is always measured as a 36dp square.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(dpToPxInt(36), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(dpToPxInt(36), MeasureSpec.EXACTLY)
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Visibility changes are forwarded only while attached.
        if (ViewCompat.isAttachedToWindow(this)) {
            runnableHelper.onVisibilityChanged(this, visibility)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        runnableHelper.onWindowVisibilityChanged(visibility)
    }

    fun start() {
        setStartAnimator(true)
    }

    fun stop() {
        setStartAnimator(false)
    }

    private fun setStartAnimator(start: Boolean) {
        // Repeated calls with the same value do nothing.
        if (started != start) {
            started = start
            if (start) {
                runnableHelper.enabled = true
                runnableHelper.update()
            } else {
                runnableHelper.enabled = false
                runnableHelper.update()
            }
        }
    }

    companion object {
        private const val ANIMATE_DURATION = 600L
    }
}
