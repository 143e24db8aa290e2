/*
 * Click handler that toggles the read mode, then asks the callback to dismiss.
 */
package app.collectionreader.listeners

import android.view.View
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomReadModeComponent

class ReadModeOptionClickListener(
    private val component: StoryReaderBottomReadModeComponent,
    private val readMode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Mode 1 becomes 2; any other value, including 2, becomes 1.
        val targetMode = if (readMode == 1) 2 else 1
        component.callback.changeReadModeListener(targetMode)
        component.callback.dismissListener()
    }
}
