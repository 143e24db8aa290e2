/*
 * Completes the add animation of one holder started by AddAnimationRunner. Cancel restores full
 * alpha, zero translationY and the enabled state; end re-enables the view, detaches the listener,
 * reports the holder finished and removes it from the owner's addAnimations.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class FadeInEndListener extends AnimatorListenerAdapter {

    public final ListItemAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animator;

    public FadeInEndListener(ListItemAnimator owner, RecyclerView.ViewHolder holder,
                             View view, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.holder = holder;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Throws NullPointerException at start when no owner was given, before the end callback
        // would need it.
        Objects.requireNonNull(owner);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setAlpha(1);
        view.setTranslationY(0);
        view.setEnabled(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setEnabled(true);
        animator.setListener(null);
        owner.dispatchAnimationFinished(holder);
        owner.addAnimations.remove(holder);
        ListItemAnimator.dispatchFinishedWhenDone(owner);
    }
}
