/*
 * Forwards the action to the hosting activity's onBackPressed.
 */
package app.lanravel.fumos.ui.collectionreader.reader

class BackPressAction(private val value: StoryReaderFragment) : () -> Unit {
    override fun invoke() {
        value.requireActivity().onBackPressed()
    }
}
