/*
 * Holds the share details the server sends, as parsed by fastjson.
 */
package share;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * What a share shows: the web page, its title and description.
 */
public final class ShareInfo {
    @JSONField(name = "web_url")
    public String webUrl;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "desc")
    public String desc;
}
