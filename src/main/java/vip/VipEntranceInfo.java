/*
 * Data holder that fastjson fills from the self page's VIP card JSON, with the nested action
 * parsed as a VipAction.
 */
package vip;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The VIP card of the self page: its title and the action it opens.
 */
public final class VipEntranceInfo {
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "action")
    public VipAction action;
}
