/*
 * Decodes a response carrying collections, users and tags as three separate lists; a list whose
 * key is absent stays an empty immutable list instead of null.
 */
package collection;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

import tag.TagBean;
import user.User;

/**
 * A collection with its author and tags.
 */
public final class CollectionInfoResponse {
    @JSONField(name = "collections")
    public List<Collection2> collections = Collections.emptyList();
    @JSONField(name = "users")
    public List<User> users = Collections.emptyList();
    @JSONField(name = "tags")
    public List<TagBean> tags = Collections.emptyList();
}
