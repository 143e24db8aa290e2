/*
 * Static helpers that measure a view's width, margins and horizontal edges, taking layout
 * direction into account. Every public method except isRtl returns 0 for a null view. The edge
 * helpers pick the left or right coordinate from isRtl and can move it inward by the view's
 * padding.
 */
package ui.tabs;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

/**
 * 视图工具类
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public final static int getPaddingStart(View view) {
        if (null == view) return 0;

        return ViewCompat.getPaddingStart(view);
    }

    public final static int getViewWidth(View view) {
        if (null == view) return 0;
        return view.getWidth();
    }

    public final static int getMarginStart(View iView) {
        if (null == iView) return 0;
        // The cast requires the view's layout params to be MarginLayoutParams.
        return MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) iView.getLayoutParams());
    }

    public final static int getMarginEnd(View view) {
        if (null == view) return 0;

        return MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) view
                .getLayoutParams());
    }

    /**
     * For example, width 100 with margins 8 and 12 gives 120.
     */
    public final static int getOuterWidth(View view) {
        int width = getViewWidth(view);
        int margin = getMarginStart(view) + getMarginEnd(view);

        return width + margin;
    }

    /**
     * In LTR this is the right edge, optionally minus end padding. For example, left 10, right 110
     * and end padding 6 gives 104. In RTL it is the left edge plus end padding.
     */
    public final static int getStartEdge(View view, boolean subControledPadding) {
        if (null == view) return 0;

        boolean isRtl = isRtl(view);
        int startEdge;
        if (isRtl) {
            if (subControledPadding) {
                startEdge = view.getLeft() + ViewCompat.getPaddingEnd(view);
            } else {
                startEdge = view.getLeft();
            }
        } else {
            if (subControledPadding) {
                startEdge = view.getRight() - ViewCompat.getPaddingEnd(view);
            } else {
                startEdge = view.getRight();
            }
        }

        return startEdge;
    }

    /**
     * This mirrors getStartEdge: in LTR it is the left edge plus start padding, and in RTL it is
     * the right edge minus start padding.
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
     * There is no null check here, so callers that may pass null check first, as the edge helpers
     * do.
     */
    public final static boolean isRtl(View pView) {
        return (ViewCompat.getLayoutDirection(pView) == View.LAYOUT_DIRECTION_RTL);
    }
}
