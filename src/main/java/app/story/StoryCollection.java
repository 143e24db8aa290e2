/*
 * Maps one story entry from JSON, where each field is bound to the snake_case key named in its
 * annotation, such as is_liked for liked.
 */
package app.story;

import com.alibaba.fastjson.annotation.JSONField;

public final class StoryCollection {
    @JSONField(name = "collection_uuid")
    public String collectionUuid;
    @JSONField(name = "dialog_count")
    public int dialogCount;
    @JSONField(name = "index")
    public int index;
    @JSONField(name = "is_locked")
    public boolean isLocked;
    @JSONField(name = "like_count")
    public int likeCount;
    @JSONField(name = "is_liked")
    public boolean liked;
    @JSONField(name = "name")
    public String name;
    /**
     * Defaults to -1 rather than 0 when the key is absent, so a missing value can't be mistaken
     * for index 0.
     */
    @JSONField(name = "read_index")
    public int readIndex = -1;
    @JSONField(name = "show_vip_unlock_icon")
    public boolean showVipUnlockIcon;
    @JSONField(name = "uuid")
    public String uuid;
}
