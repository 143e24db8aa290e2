package app.lanravel.fumos.ui.collectionreader.reader.component

import app.lanravel.fumos.ui.base.BaseContract.ComponentBinding
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.ui.binding.PanelBinding

/**
 * 底部ColorThemeBlock
 */
class StoryReaderBottomColorThemeComponent(
    val callback: ColorThemeListener,
) : ComponentBinding<PanelBinding>() {
    /**
     * Each method returns the function to call for that action, not the result of handling it.
     */
    interface ColorThemeListener {
        val changeColorThemeListener: (CollectionReaderResource.Style, Boolean) -> Unit
        val dismissListener: () -> Unit
    }
}
