/*
 * Maps a story series from JSON. stories defaults to an empty list when absent, while profitLock,
 * nextStoryUuid and welcomeTips stay null if their keys are missing.
 */
package app.story;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

public final class StorySeries {
    @JSONField(name = "next_story_uuid")
    public String nextStoryUuid;
    @JSONField(name = "profit_lock")
    public ProfitLock profitLock;
    @JSONField(name = "stories")
    public List<StoryCollection> stories = Collections.emptyList();
    @JSONField(name = "welcome_tips")
    public String welcomeTips;
}
