/*
 * Data holder that fastjson fills from a VIP card's action JSON: a title, the url to open and
 * whether login must come first.
 */
package vip;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * What a VIP card opens: a deep link, maybe after login.
 */
public final class VipAction {
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "url")
    public String url;
    @JSONField(name = "login_required")
    public boolean loginRequired;
}
