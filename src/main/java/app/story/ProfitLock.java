/*
 * Maps a lock's title, description, image uuid and unlock methods from JSON. unlockMethods stays
 * an empty immutable list when the key is absent, rather than null.
 */
package app.story;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

public final class ProfitLock {
    @JSONField(name = "desc")
    public String desc;
    @JSONField(name = "imageUuid")
    public String imageUuid;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "unlock_methods")
    public List<String> unlockMethods = Collections.emptyList();
}
