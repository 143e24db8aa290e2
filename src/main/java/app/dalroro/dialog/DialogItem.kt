package app.dalroro.dialog

/** A row of the alert dialog's item list: the dialog's [Item] (text, red state, click action). */
typealias DialogItem = Item
