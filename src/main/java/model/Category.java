/*
 * Plain fastjson bean whose fields map to the JSON keys uuid and name.
 */
package model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A home or discovery category (one tab).
 */
public final class Category {
    @JSONField(name = "uuid")
    public String uuid;
    @JSONField(name = "name")
    public String name;
}
