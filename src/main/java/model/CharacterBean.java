/*
 * fastjson bean of a story character; roleType is a primitive int, so a missing role_type reads as
 * 0, the narration type.
 */
package model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A character of a story: who says a dialog, and how it is laid out (role type 0 narration, 1 the
 * protagonist, 2 others).
 */
public final class CharacterBean {
    @JSONField(name = "uuid")
    public String uuid;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "avatar_uuid")
    public String avatarUuid;
    @JSONField(name = "role_type")
    public int roleType;
}
