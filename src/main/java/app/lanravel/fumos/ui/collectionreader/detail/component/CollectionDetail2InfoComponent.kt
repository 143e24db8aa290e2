/*
 * Gives the button grid binding a component type with no extra behaviour of its own.
 */
package app.lanravel.fumos.ui.collectionreader.detail.component

import app.lanravel.fumos.ui.base.BaseContract
import app.ui.binding.ButtonGridBinding2

class CollectionDetail2InfoComponent : BaseContract.ComponentBinding<ButtonGridBinding2>()
