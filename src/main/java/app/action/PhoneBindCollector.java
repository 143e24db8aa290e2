/*
 * Flow collector that, each time a Unit is emitted, builds the phone-number binding screen's
 * intent from the held activity and starts it, completing without suspending.
 */
package app.action;

import android.content.Context;

import app.lanravel.fumos.ui.account.bind.AccountPhoneNumberActivity;
import app.lanravel.fumos.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PhoneBindCollector<T> implements FlowCollector<Unit> {
    public final BaseActivity activity;

    public PhoneBindCollector(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Unit value, Continuation<? super Unit> $completion) {
        // The same activity is the Context that builds the intent and the one that starts it, so
        // no application context is involved.
        Context context = activity;
        context.startActivity(AccountPhoneNumberActivity.Companion.createIntent(context));
        // Returning Unit.INSTANCE completes emit synchronously.
        return Unit.INSTANCE;
    }
}
