/*
 * Keeps analytics properties in a JSON object so they can be sent as is. The constructors build
 * the page name from a parent's, and putSession and putCollection add the rest. isDataVerified
 * gates sending, and copy gives each item its own set.
 */
package app.lanravel.fumos.tools.track

import collection.Collection2
import com.alibaba.fastjson.JSONObject

/**
 * The analytics properties a list hands to its items' exposure and click events: the page the
 * list is on (a parent page's name, then this list's), the tracking session, and the collection
 * shown with its position.
 */
open class TrackData() : JSONObject() {

    constructor(pageName: String?) : this(null, pageName)

    /**
     * Joins the non-empty parts with an underscore. A parent page "home" and pageName "feed" give
     * "home_feed". An empty pageName leaves just "home", and with neither part no page key is set.
     */
    constructor(parent: TrackData?, pageName: String?) : this() {
        val names = listOfNotNull(parent?.getString(KEY_PAGE), pageName?.takeIf { it.isNotEmpty() })
        if (names.isNotEmpty()) put(KEY_PAGE, names.joinToString("_"))
    }

    /** A separate set of the same properties. */
    open fun copy(): TrackData = TrackData().also { it.putAll(this) }

    fun putSession(session: String) {
        put(KEY_SESSION, session)
    }

    /**
     * position is stored as given, with no range check.
     */
    fun putCollection(collection: Collection2, position: Int) {
        put(KEY_COLLECTION_UUID, collection.uuid)
        put(KEY_POSITION, position)
    }

    /** Whether the properties name a page and a collection, so an event can be sent. */
    fun isDataVerified(): Boolean =
        !getString(KEY_PAGE).isNullOrEmpty() && !getString(KEY_COLLECTION_UUID).isNullOrEmpty()

    companion object {
        const val KEY_PAGE = "page"
        const val KEY_SESSION = "session_id"
        const val KEY_COLLECTION_UUID = "collection_uuid"
        const val KEY_POSITION = "position"
    }
}

/** The properties of a list that is not tracked: nothing is sent for its items. */
object EmptyTrackData : TrackData() {
    /**
     * Returns the singleton itself, not a new object.
     */
    override fun copy(): TrackData = this
}
