/*
 * Maps the JSON key stories to a list; when the key is absent, the list stays empty rather than
 * null.
 */
package collection;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

import app.story.StoryCollection;

/**
 * The stories (chapters) of a collection.
 */
public final class ChaptersResponse {
    @JSONField(name = "stories")
    public List<StoryCollection> stories = Collections.emptyList();
}
