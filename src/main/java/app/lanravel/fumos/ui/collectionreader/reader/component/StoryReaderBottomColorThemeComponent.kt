/*
 * Wires the four buttons of the colour theme panel. button1 calls the listener directly with the
 * WHITE style and false, while the other three hand this component and a numeric code to click
 * listener objects.
 */
package app.lanravel.fumos.ui.collectionreader.reader.component

import app.lanravel.fumos.ui.base.BaseContract.ComponentBinding
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.ui.binding.PanelBinding
import androidx.lifecycle.LifecycleOwner
import app.account.bind.DispatchingClickListener
import app.account.bind.ViewClickDispatcher

/**
 * 底部ColorThemeBlock
 */
class StoryReaderBottomColorThemeComponent(
    val callback: ColorThemeListener,
) : ComponentBinding<PanelBinding>() {

    /** Bound: white, yellow and green styles, and day/night. */
    override fun onCreate(owner: LifecycleOwner) {
        binding.button1.setOnClickListener { callback.changeColorThemeListener(CollectionReaderResource.Style.WHITE, false) }
        binding.button2.setOnClickListener(ViewClickDispatcher(this, 10))
        binding.button3.setOnClickListener(DispatchingClickListener(this, 8))
        binding.button4.setOnClickListener(app.click.ViewClickDispatcher(this, 10))
    }

    interface ColorThemeListener {
        /**
         * Takes the chosen style and a flag, and button1 always passes false.
         */
        val changeColorThemeListener: (CollectionReaderResource.Style, Boolean) -> Unit
        val dismissListener: () -> Unit
    }
}
