/*
 * fastjson bean read from and written to JSON under the annotated key names; categories starts as
 * an empty list, so it is not null when the key is absent.
 */
package model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

/**
 * The category tabs and the one to select first; kept as JSON text between launches.
 */
public final class CacheResponse {
    @JSONField(name = "categories")
    public List<Category> categories = Collections.emptyList();
    @JSONField(name = "selected_category_uuid")
    public String selectedCategoryUuid;
}
