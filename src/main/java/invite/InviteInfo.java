/*
 * A fastjson data holder: each public field is filled from the snake_case JSON key named in its
 * @JSONField, and a missing key leaves null or 0.
 */
package invite;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The user's invite code and how many invitees it has brought.
 */
public final class InviteInfo {
    @JSONField(name = "invite_code")
    public String inviteCode;
    @JSONField(name = "invitee_count")
    public int inviteeCount;
    @JSONField(name = "max_invite_count")
    public int maxInviteCount;
    @JSONField(name = "reward_vip_days")
    public int rewardVipDays;
}
