/*
 * Data holder that fastjson fills from the user endpoints' reply; users starts as an empty list,
 * so an absent key leaves it empty rather than null, and birthYear stays 0 when absent.
 */
package user;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

/**
 * The signed-in user or guest (GET /v1/user, /v1/guest): the users, which one is self, and the
 * guest's birth year.
 */
public final class UserResponse {
    @JSONField(name = "users")
    public List<User> users = Collections.emptyList();
    @JSONField(name = "self_user_uuid")
    public String selfUserUuid;
    @JSONField(name = "birth_year")
    public int birthYear;
}
