/*
 * Holds a share request. fastjson maps it from snake_case JSON keys such as share_type and
 * thumb_url. thumbUri is derived from thumbUrl and is excluded from JSON in both directions.
 */
package entity

import android.net.Uri
import com.alibaba.fastjson.annotation.JSONField

/**
 * What the share screen sends, passed to it as JSON: the channel ("weixin", "weixin_timeline",
 * "weibo", "qq", "qzone"...), the kind (1 a web page with title, text and thumbnail; 2 a local
 * image), and the content of that kind.
 */
class ShareEntity {
    @JSONField(name = "share_channel")
    var shareChannel: String? = null

    @JSONField(name = "share_type")
    var shareType: Int = 0

    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "desc")
    var desc: String? = null

    @JSONField(name = "url")
    var url: String? = null

    @JSONField(name = "thumb_url")
    var thumbUrl: String? = null

    @JSONField(name = "image_local_path")
    var imageLocalPath: String? = null

    /** [thumbUrl] as a Uri (empty when there is none). */
    @get:JSONField(serialize = false, deserialize = false)
    val thumbUri: Uri
        get() = Uri.parse(thumbUrl.orEmpty())
}
