/*
 * Finishes one holder's move animation: on cancel or end the view's X and Y translation go back to
 * 0, and on end the listener is detached, the holder is reported finished and removed from the
 * owner's moveAnimations.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class TranslateResetListener extends AnimatorListenerAdapter {

    public final ListItemAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animator;

    public TranslateResetListener(ListItemAnimator owner, RecyclerView.ViewHolder holder,
                                  View view, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.holder = holder;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Objects.requireNonNull(owner);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setTranslationX(0);
        view.setTranslationY(0);
        // Detached only after the translation reset, so the shared animator carries no stale
        // listener into the view's next animation.
        animator.setListener(null);
        owner.dispatchAnimationFinished(holder);
        owner.moveAnimations.remove(holder);
        // Runs last so the owner's completion check already sees this holder gone from
        // moveAnimations.
        ListItemAnimator.dispatchFinishedWhenDone(owner);
    }
}
