/*
 * fastjson fills the public fields by the JSON names given in @JSONField; a missing key leaves an
 * object field null.
 */
package app.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The data of an "action required" server failure: what the dialog says and the action its button
 * opens.
 */
public final class ActionRequiredResponse {
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "desc")
    public String desc;
    @JSONField(name = "action")
    public Action action;

    public static final class Action {
        @JSONField(name = "title")
        public String title;
        // a deep link, e.g. exampleapp://user-vip
        @JSONField(name = "url")
        public String url;
        /**
         * Because this is a primitive boolean, an absent login_required reads as false.
         */
        @JSONField(name = "login_required")
        public boolean loginRequired;
    }
}
