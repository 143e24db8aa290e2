/*
 * fastjson response for a comment thread, with the comments, the users, and a single comment uuid.
 * Both lists start empty, so they are non-null when their keys are absent.
 */
package app.comment;

import com.alibaba.fastjson.annotation.JSONField;

import user.User;

import java.util.Collections;
import java.util.List;

public class CommentThreadResponse {

    /**
     * The default is an immutable empty list, so calling add on it throws
     * UnsupportedOperationException.
     */
    @JSONField(name = "comments")
    public List<Comment> comments = Collections.emptyList();

    // 发表评论的用户信息
    @JSONField(name = "users")
    public List<User> users = Collections.emptyList();

    @JSONField(name = "comment_uuid")
    public String commentUuid;
}
