/*
 * Header view for SmoothRefreshLayout that shows a centered LoadingSpinnerView. applyState scales
 * the spinner with the pull distance and passes the raw offset to refreshPositionChanged.
 * onRefreshFinish starts the spinner and onRefreshReset stops it. restAnimateDuration lets
 * HeaderBinder delay completion until the spinner has settled.
 */
package app.refresh.header

import app.lanravel.fumos.R
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import me.dkzwm.widget.srl.indicator.IIndicator
import li.etc.skycommons.os.getDimensionPixelSize2
import ui.animation.LoadingSpinnerView
import me.dkzwm.widget.srl.extra.IRefreshView
import kotlin.math.min

class RefreshHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
), IRefreshView<IIndicator> {

    private val content = LoadingSpinnerView(context)

    /**
     * The pull distance at which the spinner reaches full scale; it is also the height reported to
     * the layout.
     */
    private val customHeight = context.getDimensionPixelSize2(R.dimen.refresh_header_height)
    val maxScale = 1.0f

    init {
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,Gravity.CENTER))
    }

    override fun onRefreshBegin() {}

    override fun onRefreshComplete() {}

    override fun onRefreshReset() {
        content.stop()
    }

    override fun onRefreshIdle() {}

    override fun resetTranslation() {
        // Clears the horizontal offsets of the spinner's two parts.
        content.pinkView.translationX = 0f
        content.purpleView.translationX = 0f
    }

    override fun onRefreshFinish() {
        content.start()
    }

    override fun getCustomHeight(): Int {
        return customHeight
    }

    override fun getView(): RefreshHeaderView {
        return this
    }

    override fun getType(): Int {
        return 0
    }

    override fun getStyle(): Int {
        return 0
    }

    override fun applyState(status: IIndicator?) {
        // A null status gives offset 0, so the spinner collapses to scale 0.
        val offsetY = status?.currentPos ?: 0
        // Scale the spinner with the pull distance, capped at maxScale.
        val scale = (min(offsetY / customHeight.toFloat(), 1f)
                * (maxScale - 0f) + 0f)
        // This interpolates linearly from 0 to maxScale. With customHeight 100, a position of 50
        // gives scale 0.5, and a position of 150 is capped at 1.0.
        content.scaleX = scale
        content.scaleY = scale
        // The listener gets the offset in pixels, not the scale, every time the layout applies a
        // state.
        refreshPositionChanged?.invoke(offsetY)
    }

    /**
     * Read from the spinner on each access, so it is never cached here.
     */
    val restAnimateDuration: Long
        get() = content.restAnimateDuration

    var refreshPositionChanged: ((Int) -> Unit)? = null
}
