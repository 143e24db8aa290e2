/*
 * Lets the launching intent pick this activity's theme and a matching pair of open and close
 * animations, and subscribes a shared event view model to dialog and navigation collectors.
 * onCreate reads the animation code into _animationType, and finish reads it back to choose the
 * close animation, so the two when blocks must stay paired code by code. setTheme swaps in the
 * theme from the intent whenever one is given. After the base onCreate, a window background that
 * resolves to a color is copied onto the decor view's root.
 */
package app.lanravel.fumos.ui.base

import app.action.ActionRequiredCollector
import app.action.EventViewModel
import app.action.LandingActivityCollector
import app.action.MaintenanceCollector
import app.action.MessageDialogCollector
import app.action.PhoneBindCollector
import app.action.TalleToCollector
import android.os.Bundle
import android.util.TypedValue
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import app.lanravel.fumos.R
import app.lifecycle.flow.collectInOwner
import base.BaseActivity2

open class BaseActivity : BaseActivity2 {

    companion object {
        /**
         * Int extra holding one of the ANIM_* codes; when it is absent, onCreate reads ANIM_NONE.
         */
        const val INTENT_ANIMATION_TYPE = "BaseActivity.INTENT_ANIMATION_TYPE"
        /**
         * Int extra holding a style resource id; 0 or absent keeps the theme id passed to
         * setTheme.
         */
        const val INTENT_ACTIVITY_THEME = "BaseActivity.INTENT_ACTIVITY_THEME"//Theme
        /**
         * Boolean extra; FragmentContainerActivity postpones its enter transition when it is true.
         */
        const val INTENT_ACTIVITY_OPTIONS = "BaseActivity.INTENT_ACTIVITY_OPTIONS"

        /**
         * Codes read from INTENT_ANIMATION_TYPE; a code outside 0..7 reaches the else branches and
         * overrides no animation on open or close.
         */
        private const val ANIM_NONE = 0
        private const val ANIM_SLIDE_RIGHT = 1
        private const val ANIM_SLIDE_TOP = 2
        private const val ANIM_SLIDE_BOT = 3
        private const val ANIM_NO_ANIM = 4
        private const val ANIM_NORMAL = 5
        private const val ANIM_FADE_IN_ONLY = 6
        private const val ANIM_FADE_IN_NO_ANIM_OUT = 7

        // Theme values are style resource ids
        fun newSlideArgs() = Bundle().apply {
            // Ready-made args for callers: slide-right open and close with the dark theme style.
            putInt(INTENT_ANIMATION_TYPE, ANIM_SLIDE_RIGHT)
            putInt(INTENT_ACTIVITY_THEME, R.style.fumos_theme_dark)
        }

        /**
         * Uses the same slide-right code as newSlideArgs and differs only in the fumos_theme
         * style.
         */
        fun newFadeArgs() = Bundle().apply {
            putInt(INTENT_ANIMATION_TYPE, ANIM_SLIDE_RIGHT)
            putInt(INTENT_ACTIVITY_THEME, R.style.fumos_theme)
        }
    }

    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Lazily created event view model whose event flows onCreate subscribes to.
     */
    private val viewModel by viewModels<EventViewModel>()

    /**
     * 关闭类型
     */
    @JvmField
    var _animationType: Int = ANIM_NONE


    /**
     * A non-zero theme extra wins over themeResid; for example, an intent built with
     * newSlideArgs() makes each call here apply fumos_theme_dark.
     */
    override fun setTheme(themeResid: Int) {
        val activityTheme =
            intent.getIntExtra(INTENT_ACTIVITY_THEME, 0)

        if (activityTheme != 0) {
            super.setTheme(activityTheme)
        } else {
            super.setTheme(themeResid)
        }
    }

    /**
     * Picks the close animation after super.finish; each code mirrors its open animation in
     * onCreate, e.g. ANIM_SLIDE_RIGHT opens with translate_right_in and closes with
     * translate_right_out.
     */
    override fun finish() {
        super.finish()

        when (_animationType) {
            ANIM_NONE -> {
            }

            ANIM_SLIDE_RIGHT -> {
                this.overridePendingTransition(
                        R.anim.translate_left_in,
                        R.anim.translate_right_out
                )
            }

            ANIM_SLIDE_TOP -> {
                this.overridePendingTransition(
                        R.anim.scale_in,
                        R.anim.bottom_slide_out
                )
            }

            ANIM_SLIDE_BOT -> {
                this.overridePendingTransition(
                        R.anim.no_alpha,
                        R.anim.top_slide_out
                )
            }

            ANIM_NO_ANIM -> {
                // Zero for both resources turns the transition off.
                this.overridePendingTransition(0, 0)
            }

            ANIM_NORMAL -> {

                this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }

            // No override here, so the close uses the platform default while the open used
            // fade_in.
            ANIM_FADE_IN_ONLY -> {

            }

            ANIM_FADE_IN_NO_ANIM_OUT -> {
                this.overridePendingTransition(0, 0)
            }

            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the entrance animation is set as the activity starts, and
        // stored so finish can choose the matching close.
        this._animationType = intent.getIntExtra(INTENT_ANIMATION_TYPE, ANIM_NONE)

        when (_animationType) {
            ANIM_NONE -> {
            }

            ANIM_SLIDE_RIGHT -> {
                this.overridePendingTransition(
                        R.anim.translate_right_in,
                        R.anim.translate_left_out
                )
            }

            ANIM_SLIDE_TOP -> {
                this.overridePendingTransition(
                        R.anim.bottom_slide_in,
                        R.anim.scale_out
                )
            }

            ANIM_SLIDE_BOT -> {
                this.overridePendingTransition(
                        R.anim.top_slide_in,
                        R.anim.no_alpha

                )
            }

            ANIM_NO_ANIM -> {
                this.overridePendingTransition(0, 0)
            }

            // These three codes share the fade-in entrance and differ only in how finish closes.
            ANIM_NORMAL, ANIM_FADE_IN_ONLY, ANIM_FADE_IN_NO_ANIM_OUT -> {
                this.overridePendingTransition(
                        R.anim.fade_in,
                        R.anim.no_alpha
                )
            }

            else -> {

            }
        }

        // Each event flow is passed to collectInOwner with this activity as owner, RESUMED as the
        // state and a collector built on this activity.
        viewModel.ticketExpiredEvent.collectInOwner(
                this,
                Lifecycle.State.RESUMED,
                MessageDialogCollector(this)
        )

        viewModel.serverMaintenanceEvent.collectInOwner(
                this,
                Lifecycle.State.RESUMED,
                MaintenanceCollector(this)
        )

        viewModel.loginRequiredEvent.collectInOwner(
                this,
                Lifecycle.State.RESUMED,
                LandingActivityCollector<Unit>(this)
        )

        viewModel.vipRequiredEvent.collectInOwner(
                this,
                Lifecycle.State.RESUMED,
                TalleToCollector<Unit>(this)
        )

        viewModel.mobileBindRequiredEvent.collectInOwner(
                this,
                Lifecycle.State.RESUMED,
                PhoneBindCollector<Unit>(this)
        )

        viewModel.actionRequiredEvent.collectInOwner(
                this,
                Lifecycle.State.RESUMED,
                ActionRequiredCollector(this)
        )


        // Runs after the open animation is overridden and all six collectors are registered.
        super.onCreate(savedInstanceState)

        val value = TypedValue()
        // With resolveRefs true, a reference to a color resource resolves to its color type and
        // value.
        theme.resolveAttribute(android.R.attr.windowBackground, value, true)
        // The color-int type range covers the ARGB and RGB forms, and data then holds the color as
        // an int.
        val backgroundColor = if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // windowBackground is a color
            value.data
        } else {
            // windowBackground is not a color, probably a drawable
            null
        }

        // Only a color background is applied; a drawable background leaves the decor view
        // unchanged.
        if (backgroundColor != null) {
            window.decorView.rootView.setBackgroundColor(backgroundColor)
        }

    }

}
