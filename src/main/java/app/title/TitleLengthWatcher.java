/*
 * Reacts to each edit of a title field: it counts the trimmed text and shows it against a fixed
 * limit of 12 in the host's binding, then passes the trimmed text and the selected image URI to
 * the host's updateSubmitState. The before and on-change callbacks do nothing.
 */
package app.title;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

public final class TitleLengthWatcher implements TextWatcher {
    public final ProfileEditFragment host;

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String str;
        String str2;
        if (editable == null) {
            str = "";
        } else {
            // Trimming drops leading and trailing whitespace, so "  ab " counts as 2 and shows
            // "2/12".
            str = StringsKt.trim(editable).toString();
        }
        int length = str.length();
        ProfileEditFragment profileEditFragment = this.host;
        ProfileEditFragment.Companion companion = ProfileEditFragment.Companion;
        StringBuilder sb = new StringBuilder();
        sb.append(length);
        sb.append("/12");
        // The count is not capped, so 15 characters show "15/12".
        profileEditFragment.getBinding().title.setText(sb.toString());
        ProfileEditFragment profileEditFragment2 = this.host;
        // The text is trimmed again for the submit check, and null becomes an empty string,
        // matching the count above.
        if (editable != null) {
            str2 = StringsKt.trim(editable).toString();
        } else {
            str2 = "";
        }
        profileEditFragment2.updateSubmitState(str2, this.host.getSelectedImageUri());
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public TitleLengthWatcher(ProfileEditFragment profileEditFragment) {
        this.host = profileEditFragment;
    }
}
