/*
 * Data holder for a server user that fastjson fills by the JSON keys on its fields and accessors,
 * plus one helper that turns the VIP expiry into a calendar date.
 */
package user;

import com.alibaba.fastjson.annotation.JSONField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A user as the server sends it; each field binds to the key named in its JSONField.
 */
public final class User {
    @JSONField(name = "uuid")
    public String uuid;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "avatar_uuid")
    public String avatarUuid;
    /**
     * Private, so fastjson reaches is_vip only through the annotated isVip and setVip pair.
     */
    private boolean vip;
    // Milliseconds since the epoch; 0 when the user was never VIP
    @JSONField(name = "vip_expire_time")
    public long vipExpireTime;
    @JSONField(name = "birth_year")
    public int birthYear;
    @JSONField(name = "invite_code")
    public String inviteCode;

    @JSONField(name = "is_vip")
    public boolean isVip() {
        return vip;
    }

    @JSONField(name = "is_vip")
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * The VIP expiry as a date, e.g. "2026-12-31".
     */
    public String vipExpireFormatTime() {
        // A new formatter on each call means no SimpleDateFormat, which is not thread-safe, is
        // shared between threads; it uses the device's default locale and time zone, so 86400000
        // ms shows as 1970-01-02 in UTC.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(vipExpireTime));
    }
}
