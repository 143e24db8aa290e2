/*
 * Nothing is stored between callbacks, so one instance can watch several fields; a subclass that
 * keeps state no longer can.
 */
package li.etc.skycommons.view

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher whose callbacks do nothing; subclasses override the ones they need. */
open class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) = Unit
}
