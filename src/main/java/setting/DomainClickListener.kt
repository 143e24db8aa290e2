/*
 * The click listener for the domain screen. Type 0 navigates back. Any other type asks for a new
 * API domain in an alert dialog and, on confirm, passes the typed text to
 * ChangeDomainFragment.applyDomain.
 */
package setting

import android.view.View
import android.widget.EditText
import app.dalroro.dialog.FumosAlertDialog
import app.lanravel.fumos.R
import li.etc.skycommons.os.getDimensionPixelSize2

class DomainClickListener(
	private val fragment: ChangeDomainFragment,
	private val type: Int
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (type) {
			0 -> fragment.requireActivity().onBackPressed()
			else -> {
				val editText = EditText(fragment.context).apply {
					textSize = 14f
				}
				// The same 14dp pixel size pads the text field on the left and right, while top
				// and bottom stay 0.
				val padding = fragment.requireContext().getDimensionPixelSize2(R.dimen.dp_14)
				FumosAlertDialog.Builder(fragment.requireActivity())
					.setTitle("更换域名")
					.setView(editText, padding, 0, padding, 0)
					.setPositiveButton(R.string.str_confirm) { _, _ ->
						val url = editText.text.toString()
						ChangeDomainFragment.applyDomain(fragment, url)
					}
					.setNegativeButton(R.string.str_cancel, null)
					.show()
			}
		}
	}
}
