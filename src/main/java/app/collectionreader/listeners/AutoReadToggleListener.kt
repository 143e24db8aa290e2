/*
 * Click handler for the auto-read controls: type 0 shows the speed layout and tells the callback
 * that auto-read starts, and any other type sets the speed to 2.5.
 */
package app.collectionreader.listeners

import android.view.View
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderAutoReadComponent

class AutoReadToggleListener(
    private val component: StoryReaderAutoReadComponent,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                component.updateSpeedLayout(true)
                component.callback.onAutoReadStart()
            }
            else -> component.onSpeedChanged(2.5f)
        }
    }
}
