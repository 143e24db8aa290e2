/*
 * Holds the reader's state for one story: the story parsed from the bundle, the local and server
 * read indices, the next story, a character map and two guide flags persisted through
 * KeyValueStore. fetchStoryCharacters fills characterMap, and both dialog fetches read that map
 * when they build views, so characters should be loaded before dialogs. saveState writes the story
 * under the same key the constructor reads, so a recreated repository restores it. seekToStory
 * switches stories and resets the per-story fields.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import android.os.Bundle
import app.mapper.ContentMapper
import app.net.KeyValueStore
import app.story.StoryCollection
import app.lanravel.fumos.network.api.story.StoryApi
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import app.scene.DialogState
import reader.coroutines.LoadReaderStateFlow
import androidx.savedstate.SavedStateRegistry.SavedStateProvider
import model.CharacterBean
import app.dialog.model.DialogComposite
import utils.OnceBundle
import java.util.Collections

class StoryReaderRepository(bundle: Bundle): SavedStateProvider {
    companion object {
        /**
         * 默认配置
         */
        var defaultConfig = OnceBundle()
    }

    /**
     * 是否已完成点泡模式新手引导
     */
    var isClickModeGuideCompleted: Boolean? = null
        set(value) {
            // A null assignment is ignored, so neither the cached value nor the stored flag
            // changes.
            if (value == null) return
            field = value
            // The write goes to KeyValueStore under the same key the getter loads, so the flag
            // outlives this instance.
            KeyValueStore.putBoolean2("story_reader_guide_v1", value)
        }
        get() {
            // 首次读取时从本地存储加载并缓存
            if (field == null) field = KeyValueStore.getBoolean2("story_reader_guide_v1", false)
            return field
        }

    /**
     * 是否已完成长文模式新手引导
     */
    var isLongTextGuideCompleted: Boolean? = null
        set(value) {
            // As with the click-mode flag, a null assignment leaves both the cache and storage
            // unchanged.
            if (value == null) return
            field = value
            KeyValueStore.putBoolean2("story_reader_long_text_guide", value)
        }
        get() {
            // 首次读取时从本地存储加载并缓存
            if (field == null) field = KeyValueStore.getBoolean2("story_reader_long_text_guide", false)
            return field
        }

    /**
     * 故事信息
     */
    var story: StoryCollection = JSON.parseObject(bundle.getString("bundle_story") ?: "", StoryCollection::class.java)

    /**
     * 是否为重看模式
     */
    var rereadMode = false

    /**
     * 下一个故事
     */
    var nextStory: StoryCollection? = null

    /**
     * 故事角色，通过 characterUuid 获取
     */
    val characterMap: MutableMap<String, CharacterBean> = Collections.synchronizedMap(mutableMapOf<String, CharacterBean>())

    /**
     * 云端已读索引
     */
    var remoteReadIndex: Int = -1

    /**
     * 本地已读索引
     */
    var localReadIndex: Int = -1


    val allowSendReadLog: Boolean
        get() {
            // -1 means no server index has been set yet, and seekToStory restores it. Read logs
            // are allowed only once a real index of 0 or more arrives.
            return remoteReadIndex >= 0
        }

    /**
     * 本地是否已读到最后一条
     */
    val localReadEnd: Boolean
        get() {
            // The index is zero-based. With dialogCount 10, an index of 9 gives true. At the
            // initial -1, this is true only when dialogCount is 0.
            return story.dialogCount == localReadIndex + 1
        }

    /**
     * 保存状态
     */
    /**
     * Another story (or the same one again) is opened: its read state starts over. [reread] reads
     * it from the start, following the local index rather than the server's.
     */
    fun seekToStory(story: StoryCollection, reread: Boolean) {
        this.story = story
        rereadMode = reread
        // characterMap is not cleared here. It keeps the old story's characters until
        // fetchStoryCharacters runs again.
        nextStory = null
        remoteReadIndex = -1
        localReadIndex = -1
    }

    /** Loads the story's reading state: its lock, or its dialogs (opened at a dialog if asked). */
    fun newReaderUIStateFlow(): Flow<DialogState> =
        flow<DialogState?>(LoadReaderStateFlow(this)::invoke).filterNotNull()

    override fun saveState(): Bundle {
        return Bundle().apply {
            // 故事数据
            putString("bundle_story", JSON.toJSONString(story))
        }
    }

    suspend fun fetchStoryCharacters(): Flow<Unit> {
        return StoryApi.instance
            .getStoryCharacters(story.uuid)
            .map { roleList ->
                characterMap.clear()
                // The old entries are cleared first so no stale characters remain. associateBy
                // keeps the last role when two share a uuid.
                characterMap.putAll(roleList.associateBy { it.uuid })
            }
    }

    suspend fun fetchStoryDialogsWithOpenDialog(dialogUuid: String): Flow<List<DialogComposite>>{
        return StoryApi.instance.getStoryDialogsWithOpenDialog(story.uuid, dialogUuid)
            .map{ list ->
                list.mapNotNull{
                    // Dialogs for which buildDialogView returns null are dropped. The view is
                    // built from whatever characterMap holds at that moment.
                    ContentMapper.buildDialogView(it, characterMap)
                }
            }
    }


    suspend fun fetchStoryDialogs(start: Int, limit: Int): Flow<List<DialogComposite>>{
        // start and limit are passed through unchanged for paging.
        return StoryApi.instance.getStoryDialogs(story.uuid,start,limit)
            .map{ list ->
                list.mapNotNull{
                    ContentMapper.buildDialogView(it, characterMap)
                }
            }
    }

}
