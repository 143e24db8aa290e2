/*
 * Thread response that also reads a dialogs key into CommentDialog objects. The list is empty when
 * the key is absent.
 */
package app.comment;

import com.alibaba.fastjson.annotation.JSONField;

import app.dialog.CommentDialog;

import java.util.Collections;
import java.util.List;

public final class CommentThreadWithDialogsResponse extends CommentThreadResponse {

    @JSONField(name = "dialogs")
    public List<CommentDialog> dialogs = Collections.emptyList();
}
