/*
 * Gives the expandable text binding a component type with no extra behaviour of its own.
 */
package app.lanravel.fumos.ui.collectionreader.detail.component

import app.lanravel.fumos.ui.base.BaseContract
import app.ui.binding.ExpandableTextBinding

class CollectionDetailIntroductionComponent : BaseContract.ComponentBinding<ExpandableTextBinding>()
