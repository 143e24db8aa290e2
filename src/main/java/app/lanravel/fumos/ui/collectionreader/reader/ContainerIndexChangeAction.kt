/*
 * Switches the dialog container's read mode to the chosen index; index 2 also shows the
 * reader_scroll_mode_message toast.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import app.lanravel.fumos.R
import app.lanravel.fumos.App
import utils.ToastUtils

class ContainerIndexChangeAction(private val value: StoryReaderFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        value.dialogContainerComponent.switchReadMode(index)
        if (index == 2) ToastUtils.showToast(App.getContext().getString(R.string.reader_scroll_mode_message))
    }
}
