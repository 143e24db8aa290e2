package reader.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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

    /** Likes or unlikes the story; storyLikeChangeEvent follows. */
    fun likeStory() {
        viewModelScope.launch(block = ReaderRepositoryCollector(this)::invoke)
    }

    /** The story was reported from the reader's menu. */
    suspend fun emitReportEvent() {
        ReportEventEmitter(this)(viewModelScope)
    }

    /** The reading guide asks the reader to show the next dialog. */
    suspend fun emitClickNextDialog() {
        clickNextDialogEvent.emit(Unit)
    }
}
