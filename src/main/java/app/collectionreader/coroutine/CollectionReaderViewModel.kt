/*
 * Holds the collection reader's state as shared flows, a state flow and LiveData that the screen
 * collects or observes, and launches its actions in viewModelScope. Scenes travel through
 * sceneEvent, whether emitted here or by the loader and emitter extensions, and a collector
 * started at construction records the newest one in lastScene. setupRepository has to run before
 * loading or toggling the subscription, since both read the repository.
 */
package app.collectionreader.coroutine

import app.lanravel.fumos.App

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.catchWithCallback
import app.net.UserSession
import app.scene.EntranceState
import app.story.StoryCollection
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import utils.ToastUtils
import app.track.CollectionSubscribeTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class CollectionReaderViewModel : ViewModel() {
    val loadingDialogVisible = MutableSharedFlow<Boolean>()
    val landingEvent = MutableSharedFlow<Unit>()
    val sceneEvent = MutableSharedFlow<EntranceState>()
    /**
     * Written only by the init collector, so it holds the last scene that passed through
     * sceneEvent, or null before any.
     */
    var lastScene: EntranceState? = null
        private set

    /**
     * Reading this before setupRepository throws UninitializedPropertyAccessException, so the
     * repository must be set first.
     */
    lateinit var repository: CollectionReaderRepository

    private val mutableColorTheme = MutableLiveData<Int>()

    init {
        // This collector is a subscriber of sceneEvent, so a scene emitted while it runs is stored
        // here even when no screen is collecting.
        viewModelScope.launch {
            sceneEvent.collect {
                lastScene = it
            }
        }
    }

    val colorThemeChanged: LiveData<Int> = mutableColorTheme

    /** The reader's colours for the current mode (read again after each theme change). */
    val colorTheme: ReaderColorTheme
        get() = ReaderColorTheme(App.context)
    val chaptersUpdateEvent = MutableSharedFlow<Unit>()
    val readingStoryUpdateEvent = MutableSharedFlow<StoryCollection>()
    val profitLockRefreshEvent = MutableSharedFlow<Unit>()
    val collectionSubscribeChangeEvent = MutableSharedFlow<Unit>()

    /**
     * Starts at true; only setBackPressedEnabled replaces the value.
     */
    val backPressedCallbackEnable = MutableStateFlow(true)

    fun toggleSubscription(clickPosition: String) {
        // Returns at once until the repository says the collection is prepared, so
        // collectionComposite is never read before that.
        if (!repository.isCollectionPrepared) return
        viewModelScope.launch {
            // Guests get landingEvent instead of a subscription change.
            if (!UserSession.getInstance().isLoggedIn()) {
                notifyLanding()
                return@launch
            }
            // Chooses by the current state: FetchCollectionStatus when not subscribed,
            // UpdateCollectionStatus when subscribed.
            val originalFetch = if (!repository.collectionComposite.collection.isSubscribed) {
                FetchCollectionStatus(repository)
            } else {
                UpdateCollectionStatus(repository)
            }.flowOn(Dispatchers.IO)
            originalFetch.catchWithCallback {
                ToastUtils.showToast(it)
            }.collect {
                // The flag is read again after the flow runs, so the success toast appears only
                // when the collection is now subscribed, and tracking records the new state.
                if (repository.collectionComposite.collection.isSubscribed) {
                    ToastUtils.showToastResId(R.string.collection_subscribe_success)
                }
                CollectionSubscribeTracker.trackCollectionSubscribe(
                    repository.collectionComposite.collection.uuid,
                    repository.collectionComposite.collection.isSubscribed,
                    clickPosition
                )
                collectionSubscribeChangeEvent.emit(Unit)
            }
        }
    }

    /** Loads the entrance again, as the retry button asks. */
    fun load() {
        viewModelScope.launch { CollectionLoader() }
    }

    /** Shows the collection's detail page over the reader. */
    fun subscribeExitScene() {
        viewModelScope.launch { ExitSceneEmitter() }
    }

    /** Whether the reader handles back itself (off while a comment page is open). */
    fun setBackPressedEnabled(enabled: Boolean) {
        backPressedCallbackEnable.value = enabled
    }

    fun updateColorTheme(colorTheme: Int) {
        // LiveData notifies on every set, so same-value sets are skipped: with 2 stored,
        // updateColorTheme(2) sends nothing, while updateColorTheme(3) notifies observers.
        if (mutableColorTheme.value != colorTheme) mutableColorTheme.value = colorTheme
    }

    fun updateReadingStory(story: StoryCollection) {
        viewModelScope.launch {
            // Goes through sceneEvent as a DisplayReader scene, so lastScene records it too.
            sceneEvent.emit(EntranceState.DisplayReader(story))
        }
    }

    /**
     * The returned Job lets the caller wait for or cancel the pending emit.
     */
    fun showLoadingDialog(visible: Boolean): Job {
        return viewModelScope.launch {
            loadingDialogVisible.emit(visible)
        }
    }

    fun notifyLanding() {
        viewModelScope.launch {
            landingEvent.emit(Unit)
        }
    }

    fun setupRepository(repository: CollectionReaderRepository) {
        this.repository = repository
    }
}
