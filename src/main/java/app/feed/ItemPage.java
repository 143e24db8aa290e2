/*
 * Maps one feed page response onto public fields by the @JSONField keys, so the JSON names, not
 * the Java field names, must match the server. Every list starts empty and page starts as a new
 * PageInfo, so a response that omits a key still leaves a non-null value.
 */
package app.feed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

import app.paging.PageInfo;
import collection.Collection2;
import tag.TagBean;
import user.User;

/**
 * A page of feed items: page.list holds item uuids, each item points at a collection by
 * target_uuid; the collections, their authors and tags come alongside.
 */
public final class ItemPage {
    /**
     * The default lists come from Collections.emptyList(), which is immutable: replace a list
     * rather than add to it.
     */
    @JSONField(name = "items")
    public List<Item> items = Collections.emptyList();
    @JSONField(name = "collections")
    public List<Collection2> collections = Collections.emptyList();
    @JSONField(name = "users")
    public List<User> users = Collections.emptyList();
    @JSONField(name = "tags")
    public List<TagBean> tags = Collections.emptyList();
    @JSONField(name = "page")
    public PageInfo page = new PageInfo();

    public static final class Item {
        @JSONField(name = "uuid")
        public String uuid;
        // "collection" is the only type shown
        @JSONField(name = "type")
        public String type;
        @JSONField(name = "target_uuid")
        public String targetUuid;
    }
}
