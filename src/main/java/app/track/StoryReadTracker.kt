/*
 * Builds JSON property sets for three reading events (a story read with its position and elapsed
 * time, a paid unlock, and a VIP plan click on the lock page) and hands each to the shared tracker
 * under its own event name.
 */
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
        val json = JSONObject().apply {
            put("collection_uuid", collectionUuid)
            put("story_uuid", storyUuid)
            put("read_index", readIndex)
            // Elapsed time is read once here, at the moment the event is built, not when it is
            // uploaded.
            put("event_duration", eventTimer.getElapsed())
        }

        json.toJSONString()
        TrackerImpl.getInstance().requestWithDefaults(
            eventName = "StoryRead",
            json = json
        )
    }

    /**
     * 追踪故事解锁（付费锁购买成功）事件
     */
    fun trackStoryUnlocked(collectionUuid: String, storyUuid: String?, productUuid: String?) {
        // Story and product ids may be null and are put into the object as they are.
        val json = JSONObject().apply {
            put("collection_uuid", collectionUuid)
            put("story_uuid", storyUuid)
            put("product_uuid", productUuid)
        }
        TrackerImpl.getInstance().requestWithDefaults(
            eventName = "StoryUnlocked",
            json = json
        )
    }

    /**
     * 追踪付费锁页 VIP 套餐点击事件（跳转支付前）
     */
    fun requestProfitLockReaderVipClickTrack(collectionUuid: String, storyUuid: String?, productUuid: String?) {
        // The properties match trackStoryUnlocked exactly; only the event name differs, so the two
        // events can be joined on the same ids.
        val json = JSONObject().apply {
            put("collection_uuid", collectionUuid)
            put("story_uuid", storyUuid)
            put("product_uuid", productUuid)
        }
        TrackerImpl.getInstance().requestWithDefaults(
            eventName = "ProfitLockReaderVipClick",
            json = json
        )
    }
}
