/*
 * Carries the user's settings between the server, the local store and the settings screens;
 * fastjson parses and writes it.
 */
package settings;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The user's (or guest's) settings; also kept as JSON in the key-value store under user_setting.
 */
public final class ListItemModel {
    // "male", "female" or null for no choice
    @JSONField(name = "reading_orientation")
    public String readingOrientation;
    // the green mode password; empty when green mode is off
    @JSONField(name = "green_mode")
    public String quareRexPassword;
    @JSONField(name = "push_switch_for_subscribed_collection_update")
    public boolean pushSwitchForSubscribedCollectionUpdate;
    @JSONField(name = "personalize_recommendation")
    public boolean isPersonalizeRecommendation;

    /**
     * Fastjson builds the object through this empty constructor and then sets the fields.
     */
    public ListItemModel() {
    }

    /**
     * A copy that a screen can edit before the change is sent.
     */
    public ListItemModel(ListItemModel other) {
        // Each field is copied. The strings are immutable, so edits to the copy's fields never
        // reach the original.
        this.readingOrientation = other.readingOrientation;
        this.quareRexPassword = other.quareRexPassword;
        this.pushSwitchForSubscribedCollectionUpdate = other.pushSwitchForSubscribedCollectionUpdate;
        this.isPersonalizeRecommendation = other.isPersonalizeRecommendation;
    }
}
