/*
 * Holds one collection decoded by fastjson, with each JSON key named beside its field. Keys absent
 * from the JSON leave strings null, numbers zero, booleans false and tag_uuids an empty list.
 */
package collection;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

/**
 * A collection as the server sends it; each field binds to the key named in its JSONField.
 */
public final class Collection2 {
    @JSONField(name = "uuid")
    public String uuid;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "desc")
    public String desc;
    @JSONField(name = "cover_uuid")
    public String coverUuid;
    // Hex colour without '#', e.g. "3a2f1c"
    @JSONField(name = "cover_dominant_color")
    public String coverDominantColor;
    @JSONField(name = "author_uuid")
    public String authorUuid;
    @JSONField(name = "display_author_name")
    public String displayAuthorName;
    /**
     * Starts as the shared immutable empty list, so code must replace it rather than add to it.
     */
    @JSONField(name = "tag_uuids")
    public List<String> tagUuids = Collections.emptyList();
    @JSONField(name = "is_subscribed")
    public boolean isSubscribed;
    @JSONField(name = "to_be_continued")
    public boolean toBeContinued;
    @JSONField(name = "daily_update")
    public boolean dailyUpdate;
    @JSONField(name = "story_count")
    public int storyCount;
    @JSONField(name = "share_uuid")
    public String shareUuid;
    @JSONField(name = "latest_read_time")
    public long latestReadTime;
    @JSONField(name = "read_percent")
    public int readPercent;
    @JSONField(name = "click_count")
    public long clickCount;
    @JSONField(name = "interaction_type")
    public String interactionType;

    /**
     * Leaves every field at its default until fastjson or the caller fills it.
     */
    public Collection2() {
    }

    /**
     * Builds a stub with only uuid set and every other field at its default.
     */
    public Collection2(String uuid) {
        this.uuid = uuid;
    }
}
