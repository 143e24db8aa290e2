/*
 * Sends a CollectionSubscribeClick event carrying the collection id, the new subscribe state and
 * where the click happened through the shared tracker instance.
 */
package app.track

import com.alibaba.fastjson.JSONObject

import analytics.TrackerImpl

/**
 * 故事集订阅点击埋点工具
 */
object CollectionSubscribeTracker {

    /**
     * 追踪故事集订阅点击事件
     */
    fun trackCollectionSubscribe(
        collectionUuid: String,
        isSubscribed: Boolean,
        clickPosition: String
    ) {
        val json = JSONObject()
        json["collection_uuid"] = collectionUuid
        json["is_subscribed"] = isSubscribed
        json["click_position"] = clickPosition

        json.toJSONString()
        TrackerImpl.getInstance().requestWithDefaults(
            eventName = "CollectionSubscribeClick",
            json = json
        )
    }
}
