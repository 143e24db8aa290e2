/*
 * Maps the reader fragment's lifecycle events onto its read tracker: create starts it, resume and
 * pause toggle it, and destroy passes the collection UUID, story UUID, local read index and
 * tracker to StoryReadTracker.trackStoryRead. Other events are ignored.
 */
package reader.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.track.StoryReadTracker
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment

/**
 * 阅读器 Fragment 的生命周期观察者：在 RESUME/PAUSE/CREATE 时调用阅读追踪器的
 * resume/pause/create，在 DESTROY 时把合集 UUID、故事 UUID、本地阅读位置和追踪器交给 [StoryReadTracker]。
 */
class ReaderLifecycleObserver(
    private val fragment: StoryReaderFragment,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> fragment.readTracker.resume()
            Lifecycle.Event.ON_PAUSE -> fragment.readTracker.pause()
            Lifecycle.Event.ON_CREATE -> fragment.readTracker.start()
            Lifecycle.Event.ON_DESTROY -> {
                // The values are read at destroy time, so the recorded story and read index are
                // whatever the reader repository holds last.
                StoryReadTracker.trackStoryRead(
                    fragment.collectionViewModel.repository.collectionComposite.collection.uuid,
                    fragment.readerRepository.story.uuid,
                    fragment.readerRepository.localReadIndex,
                    fragment.readTracker,
                )
            }
            else -> {}
        }
    }
}
