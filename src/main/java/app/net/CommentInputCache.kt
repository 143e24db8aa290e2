/*
 * Keeps unsent comment drafts, keyed by a string, in one process-wide LRU cache reached through
 * getInstance.
 */
package app.net

import android.text.Editable
import androidx.collection.LruCache

class CommentInputCache private constructor() {

    data class CommentInput(
        val text: Editable?
    )

    /**
     * Holds at most 50 keys; putting a new key when full evicts the least recently used draft.
     */
    val cache = LruCache<String, CommentInput>(50)

    fun get(key: String): CommentInput? = cache.get(key)

    fun set(key: String, text: Editable?) {
        cache.put(key, CommentInput(text))
    }

    fun remove(key: String) {
        cache.remove(key)
    }

    companion object {

        @get:JvmName("instance")
        private val instance: CommentInputCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommentInputCache()
        }

        fun getInstance(): CommentInputCache {
            return instance
        }

    }

}
