/*
 * Resets the bottom bar component's panels; ReloadChromeAltAction does the same.
 */
package app.lanravel.fumos.ui.collectionreader.reader

class ReloadChromeAction(private val value: StoryReaderFragment) : () -> Unit {
    override fun invoke() {
        value.bottomBarComponent.resetPanels()
    }
}
