/*
 * Holds one parsed search response, which fastjson fills through the JSONField names.
 */
package search;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

import app.paging.PageInfo;
import collection.Collection2;
import tag.TagBean;
import user.User;

/**
 * Search hits: a page of collection uuids with the collections, authors and tags, and whether
 * to open the first collection directly (the query names it).
 */
public final class SearchResult {
    /**
     * The lists and the page start as empty values, so a response that lacks one of these keys
     * leaves it empty rather than null.
     */
    @JSONField(name = "collections")
    public List<Collection2> collections = Collections.emptyList();
    @JSONField(name = "users")
    public List<User> users = Collections.emptyList();
    @JSONField(name = "tags")
    public List<TagBean> tags = Collections.emptyList();
    @JSONField(name = "page")
    public PageInfo page = new PageInfo();
    @JSONField(name = "jump_to_collection")
    public boolean jumpToCollection;
}
