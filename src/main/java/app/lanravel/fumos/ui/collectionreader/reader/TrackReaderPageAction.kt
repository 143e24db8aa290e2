/*
 * Toggles the subscription in the collection view model, passing a fixed label string.
 */
package app.lanravel.fumos.ui.collectionreader.reader

class TrackReaderPageAction(private val value: StoryReaderFragment) : () -> Unit {
    override fun invoke() {
        value.collectionViewModel.toggleSubscription("阅读页顶部")
    }
}
