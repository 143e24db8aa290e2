/*
 * fastjson bean of a category's tags; both fields default to empty, and a tag with no entry in
 * tagImageUuid has no image.
 */
package p2;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import tag.TagBean;

/**
 * The tags of a discovery category and the image of each tag (tag uuid to image uuid).
 */
public final class CategoryTag {
    @JSONField(name = "tags")
    public List<TagBean> tags = Collections.emptyList();
    @JSONField(name = "tag_image_uuid")
    public Map<String, String> tagImageUuid = Collections.emptyMap();
}
