/*
 * Click handler in which type 0 tells the callback to stop auto-read and any other type sets the
 * reading speed to 2.
 */
package app.collectionreader.listeners

import android.view.View
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderAutoReadComponent

class StoryReaderAutoReadClickListener(
    private val component: StoryReaderAutoReadComponent,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> component.callback.onAutoReadStop()
            else -> component.onSpeedChanged(2f)
        }
    }
}
