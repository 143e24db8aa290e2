/*
 * Decodes one page of collections as parallel lists of collections, users and tags, plus the page
 * info. A missing key leaves an empty list or a fresh PageInfo rather than null.
 */
package collection;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

import app.paging.PageInfo;
import tag.TagBean;
import user.User;

/**
 * A page of collection uuids with the collections, their authors and tags.
 */
public final class CollectionPage {
    @JSONField(name = "collections")
    public List<Collection2> collections = Collections.emptyList();
    @JSONField(name = "users")
    public List<User> users = Collections.emptyList();
    @JSONField(name = "tags")
    public List<TagBean> tags = Collections.emptyList();
    @JSONField(name = "page")
    public PageInfo page = new PageInfo();
}
