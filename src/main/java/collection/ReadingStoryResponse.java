/*
 * Decodes the stories list and the uuid of the story being read; when absent, the list defaults to
 * empty and the uuid to null.
 */
package collection;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

import app.story.StoryCollection;

/**
 * The stories of a collection and the one being read.
 */
public final class ReadingStoryResponse {
    @JSONField(name = "stories")
    public List<StoryCollection> stories = Collections.emptyList();
    @JSONField(name = "reading_story_uuid")
    public String readingStoryUuid;
}
