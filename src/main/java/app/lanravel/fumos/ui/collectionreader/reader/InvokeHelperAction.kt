/*
 * Action that opens the reader fragment's share dialog through showShareDialog.
 */
package app.lanravel.fumos.ui.collectionreader.reader

class InvokeHelperAction(private val value: StoryReaderFragment) : () -> Unit {
    override fun invoke() {
        value.showShareDialog()
    }
}
