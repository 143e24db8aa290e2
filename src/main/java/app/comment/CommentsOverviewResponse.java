/*
 * Response holding two uuid pages, one for latest and one for hottest comments, along with the
 * comments, users, dialogs and per-comment hottest-reply uuid lists. Each field starts non-null,
 * so a missing key leaves an empty page, list or map.
 */
package app.comment;

import com.alibaba.fastjson.annotation.JSONField;

import app.dialog.CommentDialog;
import app.paging.PageInfo;
import user.User;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CommentsOverviewResponse {

    @JSONField(name = "latest_comment_uuids")
    public PageInfo latestCommentPage = new PageInfo();

    // 每条评论的最热回复
    @JSONField(name = "comment_hottest_replies")
    public Map<String, List<String>> commentHottestReplies = Collections.emptyMap();

    @JSONField(name = "hottest_comment_uuids")
    public PageInfo hottestCommentPage = new PageInfo();

    @JSONField(name = "comments")
    public List<Comment> comments = Collections.emptyList();

    // 发表评论的用户信息
    @JSONField(name = "users")
    public List<User> users = Collections.emptyList();

    @JSONField(name = "dialogs")
    public List<CommentDialog> dialogs = Collections.emptyList();
}
