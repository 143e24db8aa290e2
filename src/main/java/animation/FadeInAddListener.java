/*
 * Ends the animation of one holder tracked in the owner's removeAnimations: when the animation
 * ends it detaches itself from the shared ViewPropertyAnimator, restores full alpha, reports the
 * holder finished and removes it from removeAnimations.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class FadeInAddListener extends AnimatorListenerAdapter {

    public final ListItemAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    public FadeInAddListener(ListItemAnimator owner, RecyclerView.ViewHolder holder,
                             ViewPropertyAnimator animator, View view) {
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Objects.requireNonNull(owner);
    }

    /**
     * There is no cancel override, so after a cancel the view's alpha is only restored here, when
     * onAnimationEnd follows.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        animator.setListener(null);
        view.setAlpha(1);
        owner.dispatchAnimationFinished(holder);
        owner.removeAnimations.remove(holder);
        ListItemAnimator.dispatchFinishedWhenDone(owner);
    }
}
