/*
 * Response holding one page of comment uuids, the comments and users, and the uuid of the current
 * comment. The page and the lists start non-null, so they are not null when their keys are
 * missing.
 */
package app.comment;

import com.alibaba.fastjson.annotation.JSONField;

import app.paging.PageInfo;
import user.User;

import java.util.Collections;
import java.util.List;

public final class CurrentCommentResponse {

    @JSONField(name = "comment_uuids")
    public PageInfo page = new PageInfo();

    @JSONField(name = "comments")
    public List<Comment> comments = Collections.emptyList();

    @JSONField(name = "users")
    public List<User> users = Collections.emptyList();

    @JSONField(name = "current_comment_uuid")
    public String currentCommentUuid;
}
