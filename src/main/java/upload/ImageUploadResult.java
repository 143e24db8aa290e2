/*
 * Data holder that fastjson fills from server JSON: the image's uuid and its pixel width and
 * height, which stay 0 when those keys are absent.
 */
package upload;

import com.alibaba.fastjson.annotation.JSONField;


/**
 * An image on the image server: its uuid and size in pixels (the answer to an upload, and a
 * dialog's image).
 */
public final class ImageUploadResult {
    @JSONField(name = "uuid")
    public String uuid;
    @JSONField(name = "width")
    public int width;
    @JSONField(name = "height")
    public int height;
}
