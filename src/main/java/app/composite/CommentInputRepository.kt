/*
 * Holds the input state for a comment dialog, read from a Bundle when the object is built. The
 * target uuid is required, and an optional reply target arrives as JSON that fastjson parses into
 * a CommentItem. The hint text, key and length limit are recomputed from these two values on every
 * read.
 */
package app.composite

import android.os.Bundle
import app.comment.model.CommentItem
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import com.alibaba.fastjson.JSON

class CommentInputRepository(bundle: Bundle) {
    /**
     * requireNotNull throws IllegalArgumentException during construction if the bundle has no
     * string under ARG_UUID.
     */
    val targetUuid: String = requireNotNull(bundle.getString(ARG_UUID))
    var replyCommentModel: CommentItem? = null

    init {
        val replyJson = bundle.getString(ARG_JSON)
        // A null or empty JSON string leaves replyCommentModel null, so the hint and key fall back
        // to their top-level forms.
        if (!replyJson.isNullOrEmpty()) {
            replyCommentModel = JSON.parseObject(replyJson, CommentItem::class.java)
        }
    }

    val editHint: String get() {
        val replyModel = replyCommentModel
        return if (replyModel != null) {
            App.getContext().getString(
                R.string.dialog_comment_to_reply_hint,
                replyModel.user.name
            )
        } else {
            App.getContext().getString(R.string.dialog_comment_hint)
        }
    }

    /**
     * The key joins the target uuid and the reply uuid. For example, target "t1" replying to "c9"
     * gives "t1c9", and with no reply target it is just "t1".
     */
    val savedUuid: String get() {
        return "${targetUuid}${replyCommentModel?.commentUuid ?: ""}"
    }

    val maxLength: Int get() {
        return 256
    }

    companion object {
        const val ARG_UUID = "bundle_uuid"
        const val ARG_JSON = "bundle_json"
    }
}
