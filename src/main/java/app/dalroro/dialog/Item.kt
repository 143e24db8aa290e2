/*
 * One list row, made of its label, its selected state and an optional click action.
 */
package app.dalroro.dialog

data class Item(
    val text: CharSequence,
    val selected: Boolean = false,
    val clickListener: (() -> Unit)? = null
)
