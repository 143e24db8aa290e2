/*
 * Shows an audio clip as a button: a custom ViewGroup holding an inflated icon, an optional
 * message and a duration label, and its width grows with the clip's length. The init block reads
 * styled attributes into the icon, the colours and the width-growth values. setDuration then
 * formats the label, turns the duration into baseWidth and requests a layout. onMeasure sums the
 * children's sizes with margins but never reports less than baseWidth. onLayout places the
 * children from the left, or mirrored from the right, depending on direction.
 */
package li.etc.media.widget.audioplayer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.min
import app.lanravel.fumos.R

public class AudioPlayerButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {
    private val imageView: ImageView
    private val messageView: TextView
    private val durationView: TextView

    /**
     * speed is the number of width steps between the minimum and maximum width; msPerUnit and
     * unitWidth are the milliseconds and pixels that make up one step.
     */
    private var speed: Int
    private var msPerUnit: Float
    private var unitWidth: Float

    /**
     * Width floor used by onMeasure; it starts at minimumWidth and each setDuration call replaces
     * it.
     */
    private var baseWidth: Int

    /**
     * Read once from attributes; when null or empty, the message view is not measured and the
     * duration is placed right beside the icon.
     */
    private var message: String? = null

    private var playIcon: Int
    private var imageRes: Int

    private var durationColor: Int = NO_COLOR
    /**
     * LAYOUT_LEFT lays the children out from the left edge; any other value takes the mirrored
     * branch of onLayout.
     */
    private var direction: Int = LAYOUT_LEFT

    init {
        // Init fields
        playIcon = DEFAULT_PLAY_ICON
        var loadingIcon: Int = LOADING_ICON
        var pauseIcon: Int = DEFAULT_PAUSE_ICON
        speed = 1
        imageRes = playIcon

        // Inflate view
        val view = LayoutInflater.from(context).inflate(LAYOUT_ID, this, true)
        imageView = view.findViewById<ImageView>(R.id.apb_image_view)!!
        messageView = view.findViewById<TextView>(R.id.apb_message_view)!!
        durationView = view.findViewById<TextView>(R.id.apb_duration_view)!!

        // Attach styles
        var maxWidth = 0
        var colors: ColorStateList? = null
        if (null != attrs) {
            // The integer arguments are positions in the styleable array, and each read falls back
            // to the default passed; maxWidth falls back to the minimumWidth just read, which
            // leaves no room to grow.
            val array = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayerButton)
            minimumWidth = array.getDimensionPixelSize(5, minimumWidth)
            maxWidth = array.getDimensionPixelSize(2, minimumWidth)
            direction = array.getInteger(1, LAYOUT_LEFT)
            speed = array.getInteger(9, 1)
            colors = array.getColorStateList(3)
            message = array.getString(4)
            durationColor = array.getColor(0, NO_COLOR)
            playIcon = array.getResourceId(6, DEFAULT_PLAY_ICON)
            loadingIcon = array.getResourceId(8, LOADING_ICON)
            pauseIcon = array.getResourceId(7, DEFAULT_PAUSE_ICON)
            array.recycle()
        }

        // Pixels per step, e.g. minimumWidth 100, maxWidth 400, speed 6 gives (400 - 100) / 6 =
        // 50; without attributes maxWidth stays 0, so the range and the step are 0.
        unitWidth = max(maxWidth, minimumWidth).minus(minimumWidth) / speed.toFloat()
        // One minute split into speed steps, e.g. 60000 / 6 = 10000 ms per step.
        msPerUnit = SPEED_SHIFT * 60 / speed.toFloat()
        baseWidth = minimumWidth
        imageRes = playIcon
        imageView.setImageResource(imageRes)
        messageView.setTextColor(colors ?: ColorStateList.valueOf(NO_COLOR))
        durationView.setTextColor(durationColor)
        messageView.text = message ?: ""
    }

    /**
     * Returns a rect at the origin, sized to the measured size plus the margins on each axis; the
     * cast needs the child to hold MarginLayoutParams.
     */
    private fun View.measureWithMargins(): Rect {
        val layoutParams = layoutParams as MarginLayoutParams
        return Rect(
            0, // left
            0, // top
            measuredWidth + (layoutParams.leftMargin + layoutParams.rightMargin), // right
            measuredHeight + (layoutParams.topMargin + layoutParams.bottomMargin), // bottom
        )
    }

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        // Reuses params that already carry margins and wraps any others, so the casts in measure
        // and layout hold.
        return layoutParams as? MarginLayoutParams ?: MarginLayoutParams(layoutParams)
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return MarginLayoutParams(
            MarginLayoutParams.WRAP_CONTENT,
            MarginLayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * Only r - l and b - t are used, so children are placed in this view's own coordinates. Each
     * child is centred vertically inside the padding.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop

        if (direction == LAYOUT_LEFT) {
            val height = b - t - paddingTop - paddingBottom
            val width = r - l

            // Layout image
            var childLeft = paddingLeft
            var childRight = childLeft + imageView.measuredWidth

            val imageLayoutParams: MarginLayoutParams = imageView.layoutParams as MarginLayoutParams
            val imageWidth = imageView.measuredWidth
            val imageHeight = imageView.measuredHeight

            childLeft += imageLayoutParams.leftMargin
            childRight = childLeft + imageWidth

            // Rounded centring, e.g. content height 48 and icon 20 give (28 / 2 + 0.5) = 14, so
            // the top is paddingTop + 14.
            val imageTop: Int = ((height - imageHeight) / 2f + 0.5f).toInt() + paddingTop
            var imageBottom: Int = imageTop + imageHeight

            imageView.layout(childLeft, imageTop, childRight, imageBottom)

            // Layout message
            val mText = message
            if (mText.isNullOrEmpty()) {
                // Without a message the duration follows the image directly
                val durationWidth = durationView.measuredWidth
                val durationHeight = durationView.measuredHeight

                val durationTop = paddingTop + ((height - durationHeight) / 2f + 0.5f).toInt()
                val durationBottom = durationTop + durationHeight

                // Starts at the icon's right edge, without the icon's right margin or the
                // duration's margins.
                durationView.layout(childRight, durationTop, durationWidth + childRight, durationBottom)
            } else {
                childLeft = childRight + imageLayoutParams.rightMargin
                val messageLayoutParams: MarginLayoutParams = messageView.layoutParams as MarginLayoutParams
                val messageWidth = messageView.measuredWidth
                val messageHeight: Int = messageView.measuredHeight

                childLeft += messageLayoutParams.leftMargin
                childRight = childLeft + messageWidth

                val messageTop = ((height - messageHeight) / 2f + 0.5f).toInt() + paddingTop
                val messageBottom = messageTop + messageHeight

                messageView.layout(childLeft, messageTop, childRight, messageBottom)

                // Layout duration
                val durationLayoutParams: MarginLayoutParams = durationView.layoutParams as MarginLayoutParams
                val durationWidth = durationView.measuredWidth
                val durationHeight = durationView.measuredHeight
                // The duration is pinned to the right padding, so any width beyond the children's
                // sum (from baseWidth) becomes a gap between message and duration.
                childRight = width - paddingRight - durationLayoutParams.rightMargin
                childLeft = childRight - durationWidth

                val durationTop = paddingTop + ((height - durationHeight) / 2f + 0.5f).toInt()
                val durationBottom = durationTop + durationHeight

                durationView.layout(childLeft, durationTop, childRight, durationBottom)
            }
        } else {
            val height = b - t - paddingTop - paddingBottom
            // The right padding is taken off here, so the icon's right edge is width minus its
            // right margin.
            val width = r - l - paddingRight

            // Layout image
            val imageLayoutParams: MarginLayoutParams = imageView.layoutParams as MarginLayoutParams
            val imageWidth = imageView.measuredWidth
            val imageHeight = imageView.measuredHeight

            var imageTop = ((height - imageHeight) / 2f + 0.5f).toInt()
            val childRight = width - imageLayoutParams.rightMargin

            var childLeft = childRight - imageWidth

            imageTop += paddingTop
            val imageBottom = imageTop + imageHeight

            imageView.layout(childLeft, imageTop, childRight, imageBottom)

            // Layout message.
            val mText = message
            if (mText.isNullOrEmpty()) {
                // Without a message the duration sits directly before the image
                val durationWidth = durationView.measuredWidth
                val durationHeight: Int = durationView.measuredHeight

                var durationTop = ((height - durationHeight) / 2f + 0.5f).toInt()
                durationTop += paddingTop

                val durationBottom = durationTop + durationHeight

                // Ends at the icon's left edge, with no margins between them.
                durationView.layout(childLeft - durationWidth, durationTop, childLeft, durationBottom)
            } else {
                childLeft -= imageLayoutParams.leftMargin

                // Layout duration
                val durationLayoutParams: MarginLayoutParams = durationView.layoutParams as MarginLayoutParams
                val durationWidth = durationView.measuredWidth

                val durationHeight: Int = durationView.measuredHeight

                var durationTop = ((height - durationHeight) / 2f + 0.5f).toInt()
                // Pinned to the left padding, inset by the duration's rightMargin.
                val durationLeft = paddingLeft + durationLayoutParams.rightMargin
                durationTop += paddingTop

                val durationBottom = durationTop + durationHeight

                durationView.layout(durationLeft, durationTop, durationWidth + durationLeft, durationBottom)

                val messageLayoutParams: MarginLayoutParams = messageView.layoutParams as MarginLayoutParams
                val messageWidth = messageView.measuredWidth
                val messageHeight: Int = messageView.measuredHeight

                val messageTop = ((height - messageHeight) / 2f + 0.5f).toInt() + paddingTop
                // The message ends at the icon's left edge, less the icon's left margin and the
                // message's right margin.
                childLeft -= messageLayoutParams.rightMargin
                val messageRight = childLeft

                val messageLeft = childLeft - messageWidth
                val messageBottom = messageTop + messageHeight

                messageView.layout(messageLeft, messageTop, messageRight, messageBottom)
            }
        }
    }

    /**
     * The width is the children's widths with margins plus horizontal padding, raised to
     * baseWidth, e.g. 48 + 100 + 30 + 10 + 10 = 198 becomes 250 when baseWidth is 250. The height
     * is the tallest child plus vertical padding. The parent's spec is only passed down to the
     * children.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // children keep an AT_MOST bound, any other mode leaves them unbounded
        val childWidthMeasureSpec = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST)
        } else {
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        }
        val childHeightMeasureSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
        } else {
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        }

        // measure image
        imageView.measure(childWidthMeasureSpec, childHeightMeasureSpec)

        // measure message
        if (!message.isNullOrEmpty()) {
            // Skipped for an empty message, yet its rect below still adds its measured width and
            // its margins.
            messageView.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        }

        // measure duration
        durationView.measure(childWidthMeasureSpec, childHeightMeasureSpec)

        val paddingLeft = paddingLeft
        val paddingRight = paddingRight

        val paddingTop = paddingTop
        val paddingBottom = paddingBottom

        // final
        val imageRect = imageView.measureWithMargins()
        val messageRect = messageView.measureWithMargins()
        val durationRect = durationView.measureWithMargins()

        var w: Int
        var h: Int

        w = imageRect.width() + messageRect.width() + durationRect.width() + paddingLeft + paddingRight
        w = maxOf(w, baseWidth)
        h = max(imageRect.height(), messageRect.height())
        h = max(h, durationRect.height()) + paddingTop + paddingBottom
        setMeasuredDimension(w, h)
    }

    fun setDuration(duration: Long) {
        var duration = duration
        // Durations are in milliseconds; anything under one second is raised to 1000, so the label
        // shows at least 1".
        if (duration < SPEED_SHIFT) duration = SPEED_SHIFT.toLong()

        val seconds = (duration / SPEED_SHIFT % 60).toInt()
        // Up to one minute only the seconds are shown, e.g. 30000 gives 30". Longer clips use
        // minutes and two-digit seconds, e.g. 75000 gives 1'15".
        val durationString = if (duration <= SPEED_SHIFT * 60) {
            "$seconds\""
        } else {
            val minutes = (duration / SPEED_SHIFT / 60).toInt()
            String.format("%1\$d'%2\$02d\"", minutes, seconds)
        }

        durationView.text = durationString
        // Capped at one minute, so the width never grows past that length.
        duration = min(duration, SPEED_SHIFT * 60L)

        // Counts whole steps only, e.g. 25000 / 10000 = 2.5 truncates to 2, so the width is 100 +
        // 2 * 50 = 200. With speed 1, any duration under a minute adds no width.
        val width = minimumWidth + unitWidth * (duration / msPerUnit).toInt()
        baseWidth = width.toInt()

        // baseWidth is read only in onMeasure, so a new pass is needed for the width to change.
        requestLayout()
    }

    companion object {
        const val NO_COLOR: Int = -0x1

        private const val LAYOUT_LEFT: Int = 0
        /**
         * Milliseconds per second; it converts durations to seconds and, times 60, gives the
         * one-minute cap.
         */
        private const val SPEED_SHIFT: Int = 1000

        private const val LAYOUT_ID: Int = R.layout.widget_audio_player_button

        private const val DEFAULT_PLAY_ICON: Int = R.drawable.audio_player_ic_play
        private const val DEFAULT_PAUSE_ICON: Int = R.drawable.audio_player_ic_pause
        private const val LOADING_ICON: Int = R.drawable.audio_player_loading
    }
}
