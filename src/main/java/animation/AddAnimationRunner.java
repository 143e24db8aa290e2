/*
 * Starts fade-in animations for one batch of added list items belonging to a ListItemAnimator.
 * Each holder is registered in addAnimations and faded to full alpha over getAddDuration, with
 * FadeInEndListener handling its end; the batch list is then emptied and removed from
 * additionsList.
 */
package animation;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public final class AddAnimationRunner implements Runnable {

    public final ListItemAnimator animator;
    public final ArrayList holders;
    public final boolean postLayout;

    public AddAnimationRunner(ListItemAnimator animator, ArrayList holders, boolean postLayout) {
        this.animator = animator;
        this.holders = holders;
        this.postLayout = postLayout;
    }

    @Override
    public void run() {
        Objects.requireNonNull(animator);
        for (RecyclerView.ViewHolder holder : (ArrayList<RecyclerView.ViewHolder>) holders) {
            int layoutPosition = holder.getLayoutPosition();
            // 是否有位于其上方的条目正在移动
            ArrayList<RecyclerView.ViewHolder> moving = new ArrayList<>(animator.moveAnimations);
            // Set when any holder in a copy of moveAnimations sits above this one: for a holder at
            // layout position 5, movers at positions 7 and 3 make it true because of the one at 3.
            boolean hasMovingAbove = false;
            for (RecyclerView.ViewHolder other : moving) {
                if (other.getLayoutPosition() < layoutPosition) {
                    hasMovingAbove = true;
                    break;
                }
            }
            moving.clear();
            View view = holder.itemView;
            ViewPropertyAnimator viewAnimator = view.animate();
            animator.addAnimations.add(holder);
            ViewPropertyAnimator fadeIn = viewAnimator.alpha(1.0F);
            // Only after layout with a mover above is translationY animated back to 0; otherwise
            // the offset is cleared at once.
            if (postLayout && hasMovingAbove) {
                fadeIn.translationY(0.0F);
            } else {
                view.setTranslationY(0.0F);
            }
            fadeIn.setDuration(animator.getAddDuration())
                    .setListener(new FadeInEndListener(animator, holder, view, viewAnimator))
                    .start();
        }
        holders.clear();
        animator.additionsList.remove(holders);
    }
}
