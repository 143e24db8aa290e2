/*
 * Maps each reading orientation choice to the image shown for it, as parsed by fastjson.
 */
package setting;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.Map;

/**
 * The image uuid shown for each reading orientation choice, keyed "male", "female" and
 * "none_option_image_uuid".
 */
public final class OrientationImages {
    /**
     * The map is empty until it is parsed, so a lookup before then, or for a missing key, gives
     * null.
     */
    @JSONField(name = "reading_orientation_image_uuids")
    public Map<String, String> readingOrientationImageUuids = Collections.emptyMap();
}
