/*
 * fastjson fills the fields from a page answer; absent keys leave list empty, cursor null and
 * hasMore false.
 */
package app.paging;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

/**
 * One page of uuids: the uuids in order, the cursor of the next page and whether it exists.
 */
public final class PageInfo {
    @JSONField(name = "list")
    public List<String> list = Collections.emptyList();
    @JSONField(name = "cursor")
    public String cursor;
    @JSONField(name = "has_more")
    public boolean hasMore;
}
