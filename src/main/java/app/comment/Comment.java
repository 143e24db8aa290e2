/*
 * fastjson model of one comment. Each field is bound to a snake_case JSON key. It holds the uuids
 * of its top-level comment, of the comment it replies to, of its story and of its author, along
 * with the text, creation time, like state and status fields.
 */
package app.comment;

import com.alibaba.fastjson.annotation.JSONField;

public final class Comment {

    @JSONField(name = "uuid")
    public String uuid;

    @JSONField(name = "top_comment_uuid")
    public String topCommentUuid;

    @JSONField(name = "reply_comment_uuid")
    public String replyCommentUuid;

    /**
     * The JSON key is story_uuid, but the Java field is named targetUuid.
     */
    @JSONField(name = "story_uuid")
    public String targetUuid;

    @JSONField(name = "text")
    public String text;

    @JSONField(name = "create_time")
    public long createTime;

    @JSONField(name = "is_liked")
    public boolean liked;

    @JSONField(name = "like_count")
    public int likeCount;

    // 当前评论下回复的总数
    @JSONField(name = "total_reply_count")
    public int totalReplyCount;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "status")
    public String status;

    @JSONField(name = "author_uuid")
    public String authorUuid;

    @JSONField(name = "available")
    public boolean available;

    @JSONField(name = "dialog_uuid")
    public String dialogUuid;
}
