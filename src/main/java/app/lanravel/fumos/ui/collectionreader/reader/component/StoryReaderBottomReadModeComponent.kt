package app.lanravel.fumos.ui.collectionreader.reader.component

import app.lanravel.fumos.ui.base.BaseContract.ComponentBinding
import app.ui.binding.CardFrameBinding

/**
 * 底部ReadModeBlock
 */
class StoryReaderBottomReadModeComponent(
    val callback: ReadModeListener,
) : ComponentBinding<CardFrameBinding>() {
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
