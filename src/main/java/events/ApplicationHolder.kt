package events

import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide events the screens listen to. */
object ApplicationHolder {
    /** The user's reading orientation, each time the server's settings give it. */
    val readingOrientationEvent = MutableSharedFlow<String?>(replay = 0, extraBufferCapacity = 1)
}
