/*
 * Finishes the QuareRex password flow: for each emission it ignores the value, shows a toast
 * chosen by the session's current isQuareRex state, reports the same state to the tracker and
 * opens HomeContainerActivity.
 */
package app.ui.quarerex;

import app.lanravel.fumos.R;
import android.content.Context;

import analytics.TrackerImpl;
import app.net.UserSession;
import app.lanravel.fumos.ui.quarerex.password.QuareRexPasswordActivity;
import app.lanravel.fumos.ui.home.HomeContainerActivity;
import utils.ToastUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class QuareRexCollector<T> implements FlowCollector {
   public final QuareRexPasswordActivity activity;

   public QuareRexCollector(QuareRexPasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object emit(Object it, Continuation $completion) {
      ToastUtils toastUtils = ToastUtils.INSTANCE;
      Context context = this.activity;
      UserSession.Companion configHolder = UserSession.Companion;
      // string resources for green mode on and off
      toastUtils.showToast(context.getString(configHolder.getInstance().isQuareRex() ? R.string.green_mode_open_message : R.string.green_mode_close_message));
      // isQuareRex is read again here rather than reused, so the toast and the tracker agree only
      // if the session does not change between the two reads.
      TrackerImpl.Companion.getInstance().setQuareRex(configHolder.getInstance().isQuareRex());
      HomeContainerActivity.Companion.startActivity(this.activity, null);
      return Unit.INSTANCE;
   }
}
