/*
 * Flow collector that ignores the emitted Unit and, on each emission, starts the landing screen
 * from the activity it was built with; it never suspends.
 */
package app.action;

import app.lanravel.fumos.ui.account.login.LandingActivity;
import app.lanravel.fumos.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LandingActivityCollector<T> implements FlowCollector<Unit> {
    public final BaseActivity activity;

    public LandingActivityCollector(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Unit value, Continuation<? super Unit> $completion) {
        // 跳转到登录页面
        LandingActivity.Companion.start(activity);
        // Returning Unit.INSTANCE instead of a suspension marker tells the flow that emit finished
        // at once, so collection goes on straight after the navigation call.
        return Unit.INSTANCE;
    }
}
