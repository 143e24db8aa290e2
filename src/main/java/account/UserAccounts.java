/*
 * Maps the user's bound accounts from JSON: fastjson fills each field from the key its annotation
 * names.
 */
package account;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The accounts bound to the user: the phone number and the WeChat name (null when not bound).
 */
public final class UserAccounts {
    @JSONField(name = "mobile")
    public String mobile;
    @JSONField(name = "weixin")
    public String weixin;
}
