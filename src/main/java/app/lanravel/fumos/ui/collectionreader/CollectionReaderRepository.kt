/*
 * Holds the state of a collection reader screen: the entrance kind and uuids read from the
 * launching intent, the lazily loaded collection, and its chapter list. The companion builds those
 * launch intents, and saveState writes the same keys back into a Bundle for the saved-state
 * registry. Until loadCollection(story) assigns collectionComposite, isCollectionPrepared is
 * false, so the share cover, the subscription check and the saved composite are skipped.
 * fetchChapters refills the shared chapter list from the API, and a story intent's extra bundle is
 * parked in the companion's OnceBundle until getAndResetBundle hands it out once.
 */
package app.lanravel.fumos.ui.collectionreader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import utils.AppHelpers
import app.lanravel.fumos.database.CollectionDataBase
import app.lanravel.fumos.network.api.collection.CollectionApi
import com.alibaba.fastjson.JSON
import app.net.UserSession
import app.story.StoryCollection as StoryBean
import api.ApiClient
import app.scene.EntranceState
import app.scene.EntranceState.EntranceReader
import app.collectionreader.coroutine.ChapterLoadFlow
import book.BookListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.withContext
import androidx.savedstate.SavedStateRegistry
import utils.OnceBundle
import java.util.Collections

/**
 * Construction throws IllegalArgumentException when the intent lacks the entrance type extra; both
 * companion builders always set it.
 */
class CollectionReaderRepository(intent: Intent) : SavedStateRegistry.SavedStateProvider {

    // ----- member variables -----
    var entranceType: String =
        requireNotNull(intent.getStringExtra(BUNDLE_ENTRANCE_TYPE))
    var collectionUuid: String? = intent.getStringExtra(BUNDLE_COLLECTION_UUID)
    var readStoryUuid: String? = intent.getStringExtra(BUNDLE_STORY_UUID)
    var readStory: StoryBean? = null
    /**
     * Reading this before loadCollection(story) assigns it throws, so callers check
     * isCollectionPrepared first.
     */
    lateinit var collectionComposite: BookListItem
    /**
     * Each single call on this list is synchronized; fetchChapters replaces its contents with a
     * clear followed by an addAll.
     */
    val chapters = Collections.synchronizedList(mutableListOf<StoryBean>())

    // ----- companion objects -----
    companion object CollectionReaderNavigator {
        private const val BUNDLE_ENTRANCE_TYPE = "CollectionReaderRepository.BUNDLE_ENTRANCE_TYPE"
        private const val BUNDLE_COLLECTION_UUID = "bundle_collection_uuid"
        private const val BUNDLE_STORY_UUID = "bundle_story_uuid"
        private const val BUNDLE_COLLECTION_COMPOSITE = "bundle_collection_composite"
        private const val BUNDLE_OPEN_DIALOG_UUID = "CollectionReaderRepository.BUNDLE_OPEN_DIALOG_UUID"
        private const val BUNDLE_MAIN_COMMENT_UUID = "CollectionReaderRepository.BUNDLE_MAIN_COMMENT_UUID"
        private const val TYPE_STORY = "story"
        private const val TYPE_COLLECTION = "collection"
        // Lives in the companion, so every repository instance shares it; each createStoryIntent
        // call overwrites it, even with null.
        var onceBundle: OnceBundle = OnceBundle()

        // ----- public functions -----
        fun createCollectionIntent(
            context: Context,
            collectionComposite: BookListItem
        ): Intent {
            // Only the collection's uuid goes into the intent, not the composite itself.
            return createCollectionIntent(context, collectionComposite.collection.uuid)
        }

        fun createCollectionIntent(
            context: Context,
            collectionUuid: String
        ): Intent {
            val intent = Intent(context, CollectionReaderActivity::class.java)
            // The animation type is fixed at 1 here, while createStoryIntent takes it as a
            // parameter.
            intent.putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 1)
            intent.putExtra(BUNDLE_ENTRANCE_TYPE, TYPE_COLLECTION)
            intent.putExtra(BUNDLE_COLLECTION_UUID, collectionUuid)
            return intent
        }

        fun createStoryIntent(
            context: Context,
            storyUuid: String,
            animationType: Int = 1,
            bundle: Bundle? = null
        ): Intent {
            val intent = Intent(context, CollectionReaderActivity::class.java)
            onceBundle.bundle = bundle
            intent.putExtra("BaseActivity.INTENT_ANIMATION_TYPE", animationType)
            intent.putExtra(BUNDLE_ENTRANCE_TYPE, TYPE_STORY)
            intent.putExtra(BUNDLE_STORY_UUID, storyUuid)
            return intent
        }

        fun dialogBundle(fromDialogUuid: String, mainCommentUuid: String?): Bundle {
            return Bundle().apply {
                putString(BUNDLE_OPEN_DIALOG_UUID, fromDialogUuid)
                // The main comment key is added only for a non-null, non-empty uuid, while the
                // dialog uuid is always stored.
                if (!mainCommentUuid.isNullOrEmpty()) {
                    putString(BUNDLE_MAIN_COMMENT_UUID, mainCommentUuid)
                }
            }
        }
    }

    // ----- public functions -----
    override fun saveState(): Bundle {
        return Bundle().apply {
            putString(BUNDLE_ENTRANCE_TYPE, entranceType)
            putString(BUNDLE_COLLECTION_UUID, collectionUuid)
            putString(BUNDLE_STORY_UUID, readStoryUuid)
            // The composite is stored as JSON only once loaded, because reading the uninitialized
            // lateinit would throw.
            if (isCollectionPrepared) {
                putString(BUNDLE_COLLECTION_COMPOSITE, JSON.toJSONString(collectionComposite))
            }
        }
    }

    /**
     * The returned flow is cold: the chapter list is replaced only when a collector receives a
     * result, once per emitted value.
     */
    suspend fun fetchChapters(uuid: String): Flow<Unit> {
        return CollectionApi
            .getCollectionChapters(uuid)
            .map {
                chapters.clear()
                chapters.addAll(it.stories)
                Unit
            }
    }

    /**
     * Each guard returns false early. Past them, a missing database record means true.
     */
    suspend fun shouldRefreshSubscription(): Boolean {
        if (UserSession.getInstance().isQuareRex()) {
            return false
        }
        if (entranceType != TYPE_STORY) {
            return false
        }
        if (!isCollectionPrepared) {
            return false
        }
        if (collectionComposite.collection.isSubscribed) {
            return false
        }
        // The window is 7*24*60*60*1000 = 604,800,000 ms. A record stamped 1,000,000 that never
        // subscribed yields true once the clock passes 605,800,000.
        val subscribe =
            withContext(Dispatchers.IO) {
                // The database read runs on the IO dispatcher so the calling coroutine's thread is
                // not blocked.
                val db = CollectionDataBase.getInstance().collectionDao()
                db.get(collectionComposite.collection.uuid)
            } ?: return true
        // true once a week has passed without a subscription
        return !subscribe.hadSubscribed &&
                (subscribe.timestamp + 7 * 24 * 60 * 60 * 1000) < System.currentTimeMillis()
    }

    fun getShareCoverUrl(): String? {
        return if (isCollectionPrepared) {
            // Builds the cover image URL for a 40 dp size converted to pixels.
            ApiClient.ImageUrlBuilder.buildUrl(
                collectionComposite.collection.coverUuid,
                AppHelpers.dpToPxInt(40)
            )
        } else {
            null
        }
    }

    /**
     * Switches to the story entrance without touching collectionComposite, which stays as it was.
     */
    fun setReadingStory(story: StoryBean) {
        readStoryUuid = story.uuid
        readStory = story
        entranceType = TYPE_STORY
    }

    suspend fun loadCollection(story: StoryBean): EntranceReader {
        // single() throws NoSuchElementException if the flow emits nothing and
        // IllegalArgumentException if it emits more than once.
        collectionComposite = CollectionApi.getCollectionInfo(story.collectionUuid).single()
        collectionUuid = collectionComposite.collection.uuid
        readStoryUuid = story.uuid
        readStory = story
        entranceType = TYPE_STORY

        return EntranceReader(story)
    }

    /**
     * The bundle the last story intent carried (the dialog to open), handed over once.
     */
    fun getAndResetBundle(): Bundle? = onceBundle.bundle.also { onceBundle.bundle = null }

    /**
     * The entrance: the reading story or the collection's detail, as ChapterLoadFlow decides.
     */
    fun loadCollection(): Flow<EntranceState> = flow { ChapterLoadFlow(this@CollectionReaderRepository)(this) }

    /**
     * Checks through the property reference whether the lateinit has been assigned, without
     * reading it.
     */
    val isCollectionPrepared: Boolean get() = ::collectionComposite.isInitialized
}
