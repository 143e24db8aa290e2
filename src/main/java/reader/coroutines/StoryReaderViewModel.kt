package reader.coroutines

import androidx.lifecycle.ViewModel
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderRepository
import kotlinx.coroutines.flow.MutableSharedFlow

class StoryReaderViewModel : ViewModel() {
    /**
     * Must be set through setupRepository before any flow uses it, or access throws.
     */
    lateinit var repository: StoryReaderRepository
    fun setupRepository(repository: StoryReaderRepository) {
        this.repository = repository
    }
    /**
     * No replay or buffer: events emitted while nothing subscribes are dropped.
     */
    val reportEvent: MutableSharedFlow<Unit> = MutableSharedFlow()
    val storyLikeChangeEvent = MutableSharedFlow<Unit>()
    val clickNextDialogEvent = MutableSharedFlow<Unit>()
}
