/*
 * Listener for the new holder's half of a ListItemAnimator.ChangeInfo animation. It restores the
 * view's alpha and translation when the animation is cancelled or ends, and on end it reports
 * newHolder finished and removes it from the owner's changeAnimations.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class ChangeNewListener extends AnimatorListenerAdapter {

    public final ListItemAnimator owner;
    public final ListItemAnimator.ChangeInfo change;
    public final View view;
    public final ViewPropertyAnimator animator;

    public ChangeNewListener(ListItemAnimator owner, ListItemAnimator.ChangeInfo change,
                             View view, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.change = change;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        RecyclerView.ViewHolder holder = change.newHolder;
        Objects.requireNonNull(owner);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A view's ViewPropertyAnimator is shared by later animations on that view, so the
        // listener is detached first to keep it from firing for them.
        animator.setListener(null);
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        owner.dispatchAnimationFinished(change.newHolder);
        owner.changeAnimations.remove(change.newHolder);
        ListItemAnimator.dispatchFinishedWhenDone(owner);
    }
}
