/*
 * Response carrying only the dialogs list, read into CommentDialog objects and left empty when the
 * key is absent.
 */
package app.comment;

import com.alibaba.fastjson.annotation.JSONField;

import app.dialog.CommentDialog;

import java.util.Collections;
import java.util.List;

public final class DialogListResponse {

    @JSONField(name = "dialogs")
    public List<CommentDialog> dialogs = Collections.emptyList();
}
