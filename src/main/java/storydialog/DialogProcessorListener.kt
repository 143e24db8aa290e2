/*
 * Declares the callbacks a DialogPresenter makes into the reader, which implements them to track
 * progress, load pages, scroll and show the bars.
 */
package storydialog

/**
 * What a DialogPresenter reports back to the reader: reading progress, more dialogs needed, where
 * to scroll, and when the bars should show.
 */
interface DialogProcessorListener {
    /** The furthest dialog index read so far. */
    val currentReadIndex: Int

    fun onDialogRead(readIndex: Int)

    /** Loads the dialogs after scrollIndex (a negative index loads the first page). */
    fun onLoadMore(scrollIndex: Int)

    fun scrollToItem(itemPosition: Int)

    /** Sends the reading progress to the server. */
    fun sendReadLog()

    fun onScrolled(dy: Float)

    fun requestBottomBar()
}
