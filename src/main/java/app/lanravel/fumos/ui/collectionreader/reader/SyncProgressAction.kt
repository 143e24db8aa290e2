/*
 * Delegates to the collection view model's subscribeExitScene.
 */
package app.lanravel.fumos.ui.collectionreader.reader

class SyncProgressAction(private val value: StoryReaderFragment) : () -> Unit {
    override fun invoke() {
        value.collectionViewModel.subscribeExitScene()
    }
}
