/*
 * Flow collector that, for each emitted Unit, launches the TalleToFragment screen through its
 * Launcher with the held activity, and then returns without suspending.
 */
package app.action;

import app.lanravel.fumos.ui.base.BaseActivity;
import app.lanravel.fumos.ui.self.vip.TalleToFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TalleToCollector<T> implements FlowCollector<Unit> {
    public final BaseActivity activity;

    public TalleToCollector(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Unit value, Continuation<? super Unit> $completion) {
        // 打开会员购买页面
        TalleToFragment.Launcher.launch(activity);
        // Unit.INSTANCE signals that emit completed immediately.
        return Unit.INSTANCE;
    }
}
