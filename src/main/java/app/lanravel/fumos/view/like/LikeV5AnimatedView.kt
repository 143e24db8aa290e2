/*
 * Shows a heart that is outlined and tinted while not liked and filled once liked, with a short
 * pop animation and vibration when liking. refreshImage picks the drawable from the private
 * activated flag. The animator's start callback sets that flag to true, while setLiked and the
 * setActivated override set it directly. Any cancel of the animator returns scale and rotation to
 * rest.
 */
package app.lanravel.fumos.view.like

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.lanravel.fumos.R

class LikeV5AnimatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var fallbackColor = ContextCompat.getColor(context, R.color.success)
    private var tintResId = 0
    private var normalDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_heart)
    private var activatedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_heart_fill)
    private var activated = false

    private var vibrator: Vibrator? = null

    init {
        // Both reads use index 0 of the styleable array and keep their defaults when the attribute
        // is absent; the array is recycled right after.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LikeV5AnimatedView, defStyleAttr, 0)
        fallbackColor = typedArray.getColor(
            0,
            fallbackColor
        )
        tintResId = typedArray.getResourceId(
            0,
            0
        )
        typedArray.recycle()

        // vibrator stays null in the layout editor and on devices without a vibrator, so the later
        // vibrate call is skipped there.
        if (!isInEditMode) {
            val vibratorService =
                context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (vibratorService.hasVibrator()) {
                vibrator = vibratorService
            }
        }
        refreshImage()
    }

    /**
     * The outline is mutated before tinting so the tint stays on this instance instead of the
     * shared resource state; the filled heart is shown untinted.
     */
    private val drawableColored: Drawable?
        get() {
            val color = if (tintResId != 0) ContextCompat.getColor(context, tintResId) else fallbackColor
            return normalDrawable?.let { DrawableCompat.wrap(it.mutate()) }?.also {
                DrawableCompat.setTint(it, color)
            }
        }

    private val drawableChecked: Drawable?
        get() = activatedDrawable

    /**
     * Four evenly spaced keyframes over 600 ms: about 200 ms growing to 1.2x and tilting to -8
     * degrees, 200 ms held, then 200 ms back to rest.
     */
    private val likeAnimator = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1.2f, 1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1.2f, 1f),
        PropertyValuesHolder.ofFloat(View.ROTATION, 0f, -8f, -8f, 0f),
    ).apply {
        duration = 600
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                this@LikeV5AnimatedView.scaleX = 1f
                this@LikeV5AnimatedView.scaleY = 1f
                this@LikeV5AnimatedView.rotation = 0f
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                this@LikeV5AnimatedView.activated = true
                // The pattern waits 100 ms, vibrates 5 ms, then pauses 5 ms; repeat index -1 plays
                // it once.
                vibrator?.vibrate(longArrayOf(100, 5, 5), -1)
                refreshImage()
            }
        })
    }

    fun refreshImage() {
        setImageDrawable(if (activated) drawableChecked else drawableColored)
    }

    fun startAnimation() {
        likeAnimator.run {
            cancel()
            start()
        }
    }

    /**
     * Calls with the current state do nothing; unliking also cancels a running pop so the cancel
     * listener resets scale and rotation.
     */
    fun setLiked(liked: Boolean) {
        if (activated == liked) return

        if (!liked) {
            likeAnimator.cancel()
        }
        activated = liked
        refreshImage()
    }

    override fun onDetachedFromWindow() {
        likeAnimator.cancel()
        super.onDetachedFromWindow()
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        setLiked(activated)
    }
}
