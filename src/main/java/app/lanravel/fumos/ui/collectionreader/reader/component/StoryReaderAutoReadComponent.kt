/*
 * Runs the auto-read control strip. onCreate keeps the owner's lifecycle and wires the speed
 * steps, the play/pause icon and the arrow. A speed change that the listener accepts relabels the
 * speed, slides the indicator to the matching step, and hides the steps 250 ms later in a
 * coroutine. onCreate must therefore run before onSpeedChanged.
 */
package app.lanravel.fumos.ui.collectionreader.reader.component

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseContract.ComponentBinding
import app.context.ContextHelper
import app.lanravel.fumos.databinding.IncludeStoryReaderAutoReadBinding as ProfileHeaderBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import transition.DefaultTransition
import transition.Transitions
import androidx.lifecycle.LifecycleOwner
import app.account.bind.ClickHandler
import app.account.bind.DispatchingClickListener
import app.account.bind.ViewClickDispatcher
import app.collectionreader.listeners.AutoReadToggleListener
import app.collectionreader.listeners.StoryReaderAutoReadClickListener

class StoryReaderAutoReadComponent(
    val callback: AutoReadListener,
) : ComponentBinding<ProfileHeaderBinding>() {
    /**
     * Every updateSpeedLayout call shares this transition, while the indicator move builds its own
     * 200 ms one.
     */
    private val transition = DefaultTransition().apply {
        setDuration(150)
    }

    fun fadeTo(alpha: Float) {
        binding!!.contentLayout.animate().alpha(alpha).setDuration(200).start()
    }

    /**
     * 调整速度
     */
    fun onSpeedChanged(speed: Float) {
        // The listener decides whether the speed takes effect; on false, the label, indicator and
        // panel stay as they are.
        if (callback.shouldApplySpeed(speed)) {
            binding!!.speedTextView.text = App.context.getString(
                R.string.collection_reader_setting_speed_auto_speed,
                speed,
            )
            // The coroutine runs in the stored lifecycle's scope, so the delayed hide is dropped
            // if that lifecycle is destroyed first.
            lifecycle.coroutineScope.launch {
                updateSpeedConstraints(speed)
                delay(250)
                // Passing true hides the steps panel, so it closes a quarter second after the
                // indicator starts moving.
                updateSpeedLayout(true)
            }
        }
    }

    lateinit var lifecycle: Lifecycle

    /** Bound: the speed steps, play/pause, and the arrow that shows or hides the steps. */
    override fun onCreate(owner: LifecycleOwner) {
        lifecycle = owner.lifecycle
        binding.speed05View.setOnClickListener(ViewClickDispatcher(this, 8))
        binding.speed10View.setOnClickListener(DispatchingClickListener(this, 7))
        binding.speed15View.setOnClickListener(ClickHandler(this, 8))
        binding.speed20View.setOnClickListener(StoryReaderAutoReadClickListener(this, 1))
        binding.speedMaxView.setOnClickListener(AutoReadToggleListener(this, 1))
        binding.autoReadIconView.setOnClickListener(AutoReadToggleListener(this, 0))
        // Passes whether the steps are shown now, so a visible panel gets hidden and a hidden one
        // gets shown.
        binding.speedArrowView.setOnClickListener { updateSpeedLayout(binding.speedLayout.visibility == View.VISIBLE) }
    }

    /**
     * 更新速度布局
     */
    fun updateSpeedConstraints(speed: Float) {
        // Each step covers a half-open range: 1.2 falls in (1.0, 1.5] and picks speed15View,
        // anything at or below 0.5 picks speed05View, and anything above 2.0 picks speedMaxView.
        val baseId = if (speed <= 0.5) {
            binding!!.speed05View.id
        } else if (0.5 < speed && speed <= 1.0) {
            binding!!.speed10View.id
        } else if (1.0 < speed && speed <= 1.5) {
            binding!!.speed15View.id
        } else if (1.5 < speed && speed <= 2.0) {
            binding!!.speed20View.id
        } else {
            binding!!.speedMaxView.id
        }

        // 将速度指示器的左右约束对齐到选中的速度项
        val targetLayout = binding!!.speedLayout
        // The transition is begun before the constraints change so that the indicator's move to
        // the new step is animated.
        Transitions.beginDelayed(targetLayout, DefaultTransition().apply {
            setDuration(200)
        })
        val constraintSet = ConstraintSet()
        // Cloning the live layout means that only the indicator's left and right edges change.
        constraintSet.clone(binding!!.speedLayout)
        constraintSet.connect(binding!!.speedIndicatorView.id, ConstraintSet.LEFT, baseId, ConstraintSet.LEFT)
        constraintSet.connect(binding!!.speedIndicatorView.id, ConstraintSet.RIGHT, baseId, ConstraintSet.RIGHT)
        constraintSet.applyTo(binding!!.speedLayout)
    }

    /**
     * 更新自动阅读Icon
     */
    fun updateAutoReadIcon(auto: Boolean) {
        binding!!.autoReadIconView.setImageDrawable(
            ContextHelper.ContextDirHelper.getDrawable(
                binding!!.autoReadIconView.context,
                if (auto) R.drawable.read_ic_auto_pause else R.drawable.read_ic_auto_play,
            ),
        )
    }

    /**
     * 更新速度布局
     */
    fun updateSpeedLayout(show: Boolean) {
        Transitions.beginDelayed(binding!!.root, transition)
        binding!!.speedLayout.visibility = if (show) View.INVISIBLE else View.VISIBLE
        // Reads the visibility just set: the arrow turns to 180 degrees while the steps are
        // visible and to 0 when they are not.
        binding!!.speedArrowView.animate().rotation(if (binding!!.speedLayout.visibility == View.VISIBLE) 180F else 0F)
            .setDuration(200).start()
    }

    interface AutoReadListener {
        fun shouldApplySpeed(speed: Float): Boolean
        fun onAutoReadStart()
        fun onAutoReadStop()
    }
}
