/*
 * Holds one story dialog as fastjson reads it: each annotated public field takes the JSON key it
 * names. A missing key leaves the field's default: 0, false, null or, for text, the empty string.
 */
package app.dialog;

import com.alibaba.fastjson.annotation.JSONField;

import upload.ImageUploadResult;

/**
 * One dialog (message) of a story as the server sends it: text or image, the character who says
 * it, and its comment and like counts.
 */
public final class CommentDialog {
    @JSONField(name = "uuid")
    public String uuid;
    // the dialog's place in its story, counted from 0
    @JSONField(name = "index")
    public int index;
    // "text" or "image"
    @JSONField(name = "type")
    public String type;
    // empty, not null, for an image dialog, whose JSON has no text
    @JSONField(name = "text")
    public String text = "";
    @JSONField(name = "image")
    public ImageUploadResult image;
    @JSONField(name = "character_uuid")
    public String characterUuid;
    /**
     * The counts are stored as received; nothing here updates them.
     */
    @JSONField(name = "comment_count")
    public int commentCount;
    @JSONField(name = "like_count")
    public int likeCount;
    @JSONField(name = "is_liked")
    public boolean liked;
}
