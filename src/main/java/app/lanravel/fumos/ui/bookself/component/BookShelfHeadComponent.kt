/*
 * Header component bound through an ImageTextBinding, holding the callback that supplies its
 * search click action.
 */
package app.lanravel.fumos.ui.bookself.component

import app.lanravel.fumos.ui.base.BaseContract
import app.ui.binding.ImageTextBinding

class BookShelfHeadComponent(val callback: SearchCallback) :
    BaseContract.ComponentBinding<ImageTextBinding>() {


    interface SearchCallback {
        /**
         * BookshelfHeadCallback fills this with a SearchClickAction.
         */
        val searchClickListener: () -> Unit
    }
}
