/*
 * For each emitted password, shows a loading dialog, then runs a QuareRexStatusFlow for that
 * password and collects its results with QuareRexCollector in the same coroutine, so emit
 * completes only once that inner collection ends.
 */
package app.ui.quarerex;

import androidx.fragment.app.FragmentManager;

import app.error.ErrorFlowKt;
import app.lanravel.fumos.ui.quarerex.password.QuareRexPasswordActivity;
import dialog.LoadingDialogFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class QuareRexPasswordCollector<T> implements FlowCollector {
   public final QuareRexPasswordActivity activity;

   public QuareRexPasswordCollector(QuareRexPasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object emit(Object it, Continuation $completion) {
      // The dialog is shown before the inner flow is built or started.
      LoadingDialogFragment loadingDialog = LoadingDialogFragment.Companion.newInstance(false);
      FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
      loadingDialog.show(fragmentManager);
      // The emitted value is the password. flowOn moves the status flow onto the IO dispatcher.
      // The completion handler, error handling and QuareRexCollector stay on the caller's
      // context.
      Flow flow = ErrorFlowKt.catchError(FlowKt.onCompletion(FlowKt.flowOn(FlowKt.flow(new QuareRexStatusFlow((String)it)), Dispatchers.getIO()), new QuareRexErrorHandler(this.activity)), MessageDisplayer.INSTANCE);
      Object result = flow.collect(new QuareRexCollector<>(this.activity), $completion);
      // COROUTINE_SUSPENDED must be passed up unchanged so the caller suspends and is resumed
      // later; any other result means collection finished and emit reports Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
