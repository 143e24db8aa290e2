/*
 * Holds a tag's uuid and name, as parsed by fastjson.
 */
package tag;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A tag as the server sends it.
 */
public final class TagBean {
    @JSONField(name = "uuid")
    public String uuid;
    @JSONField(name = "name")
    public String name;
}
