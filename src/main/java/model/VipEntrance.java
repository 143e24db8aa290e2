/*
 * fastjson bean wrapping a VipEntranceInfo under the key vip_entrance; it stays null when the key
 * is absent.
 */
package model;

import com.alibaba.fastjson.annotation.JSONField;

import vip.VipEntranceInfo;

/**
 * The answer of the vip-entrance endpoints: the VIP card, or null when none is shown.
 */
public final class VipEntrance {
    @JSONField(name = "vip_entrance")
    public VipEntranceInfo vipEntrance;
}
