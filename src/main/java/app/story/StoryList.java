/*
 * Wraps the JSON stories array; the list defaults to empty when the key is absent.
 */
package app.story;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

public final class StoryList {
    @JSONField(name = "stories")
    public List<StoryCollection> stories = Collections.emptyList();
}
