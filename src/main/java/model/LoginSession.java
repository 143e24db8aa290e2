/*
 * fastjson bean that reads the session ticket from the key ticket.
 */
package model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A new session: the ticket the token cookie carries afterwards.
 */
public final class LoginSession {
    @JSONField(name = "ticket")
    public String ticket;
}
