/*
 * Reloads the repository's current story, passing true as loadStory's second argument.
 */
package app.lanravel.fumos.ui.collectionreader.reader

class RefreshStoryAction(private val value: StoryReaderFragment) : () -> Unit {
    override fun invoke() {
        value.loadStory(value.readerRepository.story, true)
    }
}
