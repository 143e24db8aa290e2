/*
 * Resets the bottom bar panels, the same as ReloadChromeAction.
 */
package app.lanravel.fumos.ui.collectionreader.reader

class ReloadChromeAltAction(private val value: StoryReaderFragment) : () -> Unit {
    override fun invoke() {
        value.bottomBarComponent.resetPanels()
    }
}
