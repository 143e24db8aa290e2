package ui.tabs;

import android.view.View;
import android.view.ViewGroup;

import views.c0_2;

/**
 * 视图工具类
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * A null view yields 0 here and in the other size helpers.
     */
    public final static int getPaddingStart(View view) {
        if (null == view) return 0;

        return c0_2.e_2.f(view);
    }

    public final static int getViewWidth(View view) {
        if (null == view) return 0;
        return view.getWidth();
    }

    public final static int getMarginStart(View iView) {
        if (null == iView) return 0;
        // Layout params are cast to MarginLayoutParams. A view without margin params throws here
        // and in getMarginEnd.
        return o0.g_2.c((ViewGroup.MarginLayoutParams) iView.getLayoutParams());
    }

    public final static int getMarginEnd(View view) {
        if (null == view) return 0;

        return o0.g_2.b((ViewGroup.MarginLayoutParams) view
                .getLayoutParams());
    }

    /**
     * A view 100 wide with margins 8 and 8 gives 116.
     */
    public final static int getOuterWidth(View view) {
        int width = getViewWidth(view);
        int margin = getMarginStart(view) + getMarginEnd(view);

        return width + margin;
    }

    public final static int getStartEdge(View view, boolean subControledPadding) {
        if (null == view) return 0;

        boolean isRtl = isRtl(view);
        int startEdge;
        if (isRtl) {
            if (subControledPadding) {
                startEdge = view.getLeft() + c0_2.e_2.e(view);
            } else {
                startEdge = view.getLeft();
            }
        } else {
            if (subControledPadding) {
                startEdge = view.getRight() - c0_2.e_2.e(view);
            } else {
                startEdge = view.getRight();
            }
        }

        return startEdge;
    }

    /**
     * With subControledPadding set, the edge moves inward by the start padding: right minus it in
     * RTL, left plus it otherwise.
     */
    public final static int getEndEdge(View view, boolean subControledPadding) {
        if (null == view) return 0;

        boolean isRtl = isRtl(view);
        int startEdge;
        if (isRtl) {
            if (subControledPadding) {
                startEdge = view.getRight() - ViewUtils.getPaddingStart(view);
            } else {
                startEdge = view.getRight();
            }
        } else {
            if (subControledPadding) {
                startEdge = view.getLeft() + ViewUtils.getPaddingStart(view);
            } else {
                startEdge = view.getLeft();
            }
        }
        return startEdge;
    }

    /**
     * True only when the resolved layout direction is RTL.
     */
    public final static boolean isRtl(View pView) {
        return (c0_2.e_2.d(pView) == View.LAYOUT_DIRECTION_RTL);
    }
}
