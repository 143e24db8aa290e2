/*
 * Gives a SmoothRefreshLayout a stretch effect instead of moving views. Header and footer are
 * measured and laid out at zero size, d places the content at the layout's padding plus its
 * margins while h and g give it an empty rectangle, and l scales the content vertically from the
 * indicator offset. n puts the scale back to 1. q stores the layout in the inherited field a,
 * which c, l, n and d read, so q has to run before them.
 */
package app.refresh.handler;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import app.refresh.indicator.IndicatorState;
import app.refresh.indicator.IndicatorView;
import app.refresh.header.RefreshHeaderView;
import app.view.util.ScrollViewUtils;
import app.view.util.ViewParentUtils;

public final class ScaleRefreshHandler extends SmoothRefreshLayout.e_2 {
    /**
     * Upper limit for the scale; l already caps the factor at 1.2, so only a smaller value changes
     * anything, making l return before touching any view once the factor passes it.
     */
    public float maxScale = 1.2f;

    @Override
    public void q(@NonNull SmoothRefreshLayout refreshLayout) {
        this.a = refreshLayout;
        p(100000);
        o(100000);
    }

    @Override
    public boolean c() {
        return a.getScrollMode() != 5
                && a.getScrollMode() != 3;
    }

    @Override
    public boolean l(@NonNull RefreshHeaderView header, @NonNull RefreshHeaderView footer,
                     @Nullable View headerView, @Nullable View footerView, @Nullable View content) {
        IndicatorState state = (IndicatorState) a.getIndicator();
        int offset = state.offset;
        float percent;
        // scale grows with the offset and stays within 0.2 of 1
        if (offset >= 0) {
            // Example: offset 1000 gives 1000^0.72 ≈ 144.5, so 0.1445 and a scale of about 1.1445,
            // and offset -1000 gives about 0.8555; from an offset near 1572 the power reaches 200
            // and the 0.2 cap holds.
            percent =
                    (float) Math.min(0.2f, Math.pow(offset, 0.72f) / 1000) + 1;
        } else {
            percent = 1 - (float) Math.min(0.2f, Math
                    .pow(-offset, 0.72f) / 1000);
        }
        if (percent > maxScale) {
            return false;
        }
        if (content != null) {
            // When app.coroutine.J() is true the pivot is at the top, so the content stretches
            // downward; for a scroll wrapper its first child is scaled rather than the wrapper.
            if (app.coroutine.J()) {
                if (ScrollViewUtils.isScrollWrapper(content)) {
                    View childAt = ((ViewGroup) content).getChildAt(0);
                    childAt.setPivotY(0);
                    childAt.setScaleY(percent);
                } else {
                    content.setPivotY(0);
                    content.setScaleY(percent);
                }
            } else if (app.coroutine.I()) {
                // Otherwise, when I() is true, the scroll target is scaled, or its parent if that
                // parent is a wrapper view, with the pivot at the bottom so it stretches upward;
                // without a scroll target nothing changes.
                View scrollView = a.getScrollTargetView();
                if (scrollView != null) {
                    if (scrollView != content) {
                        ViewParent parent = scrollView.getParent();
                        if (parent instanceof View
                                && ViewParentUtils.isWrapperView((View) parent)) {
                            scrollView = (View) parent;
                        }
                    }
                    if (ScrollViewUtils.isScrollWrapper(scrollView)) {
                        View childAt = ((ViewGroup) scrollView).getChildAt(0);
                        childAt.setPivotY(childAt.getHeight());
                        childAt.setScaleY(percent);
                    } else {
                        scrollView.setPivotY(a.getHeight());
                        scrollView.setScaleY(percent);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void n(@NonNull RefreshHeaderView<IndicatorView> header, @NonNull RefreshHeaderView<IndicatorView> footer, @Nullable View headerView, @Nullable View footerView, @Nullable View content) {
        // Finds the view the same way as l's second branch and resets its scale to 1 with a top
        // pivot.
        View scrollTargetView = a.getScrollTargetView();
        if (scrollTargetView != null) {
            if (scrollTargetView != content) {
                ViewParent parent = scrollTargetView.getParent();
                if (parent instanceof View && ViewParentUtils.isWrapperView((View) parent)) {
                    scrollTargetView = (View) parent;
                }
            }
            if (ScrollViewUtils.isScrollWrapper(scrollTargetView)) {
                View childAt = ((ViewGroup) scrollTargetView).getChildAt(0);
                childAt.setPivotY(0);
                childAt.setScaleY(1.0f);
            } else {
                scrollTargetView.setPivotY(0);
                scrollTargetView.setScaleY(1.0f);
            }
        }
    }


    @Override
    public void e(@NonNull RefreshHeaderView<IndicatorView> header) {
        // Lays the header out as an empty rectangle at the origin so it takes no space; h, f and g
        // do the same for content and footer.
        header.getView().layout(0, 0, 0, 0);
    }

    @Override
    public void h(@NonNull View content) {
        content.layout(0, 0, 0, 0);
    }

    @Override
    public void f(@NonNull RefreshHeaderView<IndicatorView> footer) {
        footer.getView().layout(0, 0, 0, 0);
    }

    @Override
    public void a() {

    }

    @Override
    public void j(@NonNull RefreshHeaderView<IndicatorView> header, int widthMeasureSpec, int heightMeasureSpec) {
        // A size of 0 with EXACTLY forces a zero measured size whatever specs the parent passed; k
        // does the same for the footer.
        int actualSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        header.getView().measure(actualSpec, actualSpec);
    }

    @Override
    public void k(@NonNull RefreshHeaderView<IndicatorView> footer, int widthMeasureSpec, int heightMeasureSpec) {
        int actualSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        footer.getView().measure(actualSpec, actualSpec);
    }

    @Override
    public void g(@NonNull View content) {
        content.layout(0, 0, 0, 0);
    }

    @Override
    public void d(@NonNull View content) {
        SmoothRefreshLayout.f_2 params =
                (SmoothRefreshLayout.f_2) content.getLayoutParams();
        // The content's layout params must be SmoothRefreshLayout.f_2 or the cast above throws.
        // Example: left padding 8 and left margin 4 put the left edge at 12, and the right edge at
        // 12 plus the measured width.
        int left = a.getPaddingLeft() + params.leftMargin;
        int top = a.getPaddingTop() + params.topMargin;
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
    }
}
