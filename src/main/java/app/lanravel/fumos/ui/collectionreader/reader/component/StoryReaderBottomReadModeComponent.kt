package app.lanravel.fumos.ui.collectionreader.reader.component

import app.lanravel.fumos.ui.base.BaseContract.ComponentBinding
import app.ui.binding.CardFrameBinding

/**
 * 底部ReadModeBlock
 */
class StoryReaderBottomReadModeComponent(
    private val callback: ReadModeListener,
) : ComponentBinding<CardFrameBinding>() {
    /**
     * Each getter returns the handler to call, and the chosen read mode is passed as an Int.
     */
    interface ReadModeListener {
        fun getChangeReadModeListener(): (Int) -> Unit
        fun getStartAutoReadListener(): () -> Unit
        fun getDismissListener(): () -> Unit
    }
}
