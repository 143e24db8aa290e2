package app.lanravel.fumos.ui.collectionreader.reader

class ContainerStopAction(private val value: StoryReaderFragment) : () -> Unit {
    override fun invoke() {
        // The read-mode panel's auto-read button: starts auto-read. No other reader state changes here.
        value.dialogContainerComponent.startAutoRead()
    }
}
