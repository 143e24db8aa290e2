/*
 * fastjson data holder for a page of notifications plus the collections, dialog comments, stories
 * and users they refer to. List fields default to immutable empty lists, so a response missing a
 * key reads as empty rather than null, but adding to such a default throws.
 */
package app.notification;

import com.alibaba.fastjson.annotation.JSONField;

import collection.Collection2;
import app.comment.Comment;
import app.paging.PageInfo;
import app.story.StoryCollection;
import user.User;

import java.util.Collections;
import java.util.List;

public final class NotificationListResponse {
    @JSONField(name = "collections")
    public List<Collection2> collections = Collections.emptyList();
    @JSONField(name = "dialog_comments")
    public List<Comment> dialogComments = Collections.emptyList();
    /**
     * The paging info is bound to the notification_uuids key, and defaults to a fresh PageInfo
     * when that key is absent.
     */
    @JSONField(name = "notification_uuids")
    public PageInfo page = new PageInfo();
    @JSONField(name = "notifications")
    public List<NotificationItem> notifications = Collections.emptyList();
    @JSONField(name = "stories")
    public List<StoryCollection> stories = Collections.emptyList();
    @JSONField(name = "users")
    public List<User> users = Collections.emptyList();
}
