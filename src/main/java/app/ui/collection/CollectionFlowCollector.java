/*
 * Flow collector that passes each emitted EntranceState to the fragment's toolbar component to
 * update its share icon, completing at once without suspending.
 */
package app.ui.collection;

import app.scene.EntranceState;
import app.lanravel.fumos.ui.collectionreader.detail.CollectionDetail2Fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectionFlowCollector implements FlowCollector {
   public final CollectionDetail2Fragment fragment;

   public CollectionFlowCollector(CollectionDetail2Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation $completion) {
      // A value of any other type makes this cast throw ClassCastException.
      EntranceState it = (EntranceState)value;
      this.fragment.getToolbarComponent().updateShareIcon(it);
      return Unit.INSTANCE;
   }
}
