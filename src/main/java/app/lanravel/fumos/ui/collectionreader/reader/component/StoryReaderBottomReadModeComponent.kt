package app.lanravel.fumos.ui.collectionreader.reader.component

import app.lanravel.fumos.ui.base.BaseContract.ComponentBinding
import app.ui.binding.CardFrameBinding
import androidx.lifecycle.LifecycleOwner
import app.collectionreader.listeners.ReadModeOptionClickListener

/**
 * 底部ReadModeBlock
 */
class StoryReaderBottomReadModeComponent(
    val callback: ReadModeListener,
) : ComponentBinding<CardFrameBinding>() {

    /** Bound: click mode, scroll mode, auto-read. */
    override fun onCreate(owner: LifecycleOwner) {
        binding.primaryButton.setOnClickListener(ReadModeOptionClickListener(this, 2))
        binding.secondaryButton.setOnClickListener(ReadModeOptionClickListener(this, 1))
        binding.actionButton.setOnClickListener { callback.startAutoReadListener() }
    }

    /** Marks the read mode in use: the first option is click mode (1), the second scroll mode (2). */
    fun selectReadMode(mode: Int) {
        if (!isBound) return
        binding.primaryButton.isSelected = mode == 1
        binding.secondaryButton.isSelected = mode == 2
    }

    /**
     * Each getter returns the handler to call, and the chosen read mode is passed as an Int.
     */
    interface ReadModeListener {
        val changeReadModeListener: (Int) -> Unit
        val startAutoReadListener: () -> Unit
        val dismissListener: () -> Unit
    }
}
