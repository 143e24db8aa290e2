package app.track

import com.alibaba.fastjson.JSONObject

import analytics.ElapsedTimer
import analytics.TrackerImpl

/**
 * 单故事阅读埋点工具
 */
object StoryReadTracker {

    /**
     * 追踪故事阅读事件
     * @param collectionUuid 被阅读故事所在集合 ID
     * @param storyUuid 故事 UUID
     * @param readIndex 故事阅读位置
     * @param eventTimer 事件阅读计时器
     */
    fun trackStoryRead(
        collectionUuid: String,
        storyUuid: String,
        readIndex: Int,
        eventTimer: ElapsedTimer
    ) {
        // These keys become the properties of "StoryRead".
        val json = JSONObject().apply {
            put("collection_uuid", collectionUuid)
            put("story_uuid", storyUuid)
            put("read_index", readIndex)
            // The elapsed time is read once here. Later timer changes do not affect this event.
            put("event_duration", eventTimer.getElapsed())
        }

        json.toJSONString()
        TrackerImpl.getInstance().requestWithDefaults(
            eventName = "StoryRead",
            json = json
        )
    }
}
