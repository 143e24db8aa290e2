/*
 * Handles a tap on a list row. The adapter-wide listener runs if one is set, otherwise the item's
 * own action runs. Either way, the dialog is then dismissed.
 */
package app.dalroro.dialog

import android.view.View

class ItemClickListener(
    private val owner: DialogController.ButtonAdapter,
    private val holder: DialogController.ButtonHolder,
    private val data: Item
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.itemClickListener?.onClick(owner.dialog, holder.adapterPosition)
            ?: data.clickListener?.invoke()
        owner.dialog.dismiss()
    }
}
