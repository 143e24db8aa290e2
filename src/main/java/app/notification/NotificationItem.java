/*
 * fastjson data holder for one notification. Each public field is bound to the snake_case JSON key
 * in its annotation, and an absent key leaves the field null.
 */
package app.notification;

import com.alibaba.fastjson.annotation.JSONField;

public final class NotificationItem {
    @JSONField(name = "create_time")
    public Long createTime;
    @JSONField(name = "dialog_comment_uuid")
    public String dialogCommentUuid;
    @JSONField(name = "from_user_uuid")
    public String fromUserUuid;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "user_uuid")
    public String userUuid;
    @JSONField(name = "uuid")
    public String uuid;
}
