package app.lanravel.fumos.ui.collectionreader.reader

class ContainerStopAction(private val value: StoryReaderFragment) : () -> Unit {
    override fun invoke() {
        // Stops the dialog container. No other reader state changes here.
        value.dialogContainerComponent.startAutoRead()
    }
}
