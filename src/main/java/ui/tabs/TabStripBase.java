/*
 * A generic tab strip that keeps a list of data items and keeps one child view of `container` for
 * each item. setupData replaces the list, adds or removes child views to match its size, and binds
 * each view's title, width rule, click listener and selected state through tabViewCreator.
 * setPageSelected moves the selection and rebinds only the tabs whose state changes.
 * onPageScrolled2 forwards scroll progress to the container and moves the indicator, waiting for
 * the tab to be laid out first if it is not yet. Subclasses only supply getTitle.
 */
package ui.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.core.view.ViewCompat;

/**
 * 面板指示器父视图
 */
public abstract class TabStripBase<T> extends TabLayout {

    /**
     * This list is owned here and refilled by setupData; its size limits the positions accepted by
     * onPageScrolled2 and setPageSelected.
     */
    public final ArrayList<T> tabs;
    /**
     * Starts at 0 and is changed only by setPageSelected; setupData reads it through
     * getCurrentItem to mark the selected tab.
     */
    public int selectedIndex;

    public TabStripBase(Context context) {
        super(context);
        selectedIndex = 0;
        tabs = new ArrayList<>();
    }

    public TabStripBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedIndex = 0;
        tabs = new ArrayList<>();
    }

    public TabStripBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedIndex = 0;
        tabs = new ArrayList<>();
    }

    @Override
    public int getCurrentItem() {
        return selectedIndex;
    }

    public final void onPageScrolled2(int pPosition, float pPositionOffset) {
        // Positions outside the data list are ignored, so neither the container nor the indicator
        // is touched.
        if (pPosition < 0 || pPosition >= tabs.size()) {
            return;
        }
        container.onViewPagerPageChanged(pPosition, pPositionOffset);

        // The values are copied into finals so the deferred listener below can capture them.
        final int pagePosition = pPosition;
        final float positionOffset = pPositionOffset;
        final View tab = container.getChildAt(pagePosition);

        // wait for the tab to be laid out before moving the indicator
        if (ViewCompat.isLaidOut(tab)) {
            updateIndicator(pagePosition, positionOffset);
        } else {
            ViewTreeObserver observer = tab.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself before updating, so it runs once; returning true
                    // lets the draw go ahead.
                    ViewTreeObserver observer = tab.getViewTreeObserver();
                    if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(this);
                    }
                    updateIndicator(pagePosition, positionOffset);
                    return true;
                }
            });
        }
    }

    public void setPageSelected(int pSelected) {
        if (pSelected < 0 || pSelected >= tabs.size())
            return;
        // Calling again with the current index does nothing.
        if (selectedIndex == pSelected) return;

        this.selectedIndex = pSelected;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = container.getChildAt(i);
            if (i == pSelected) {
                // bindTabState runs only when a tab's selected flag actually flips, while
                // setSelected is applied to every child.
                if (!childAt.isSelected()) {
                    if (tabViewCreator != null) {
                        tabViewCreator.bindTabState(childAt, true);
                    }
                }
                childAt.setSelected(true);
            } else {
                if (childAt.isSelected()) {
                    if (tabViewCreator != null) {
                        tabViewCreator.bindTabState(childAt, false);
                    }
                }
                childAt.setSelected(false);
            }
        }
    }

    @Override
	@Deprecated
    public void setCurrentItem(int pPosition) {
    }

    public void setupData(T... pTab) {
        // A null array is treated as an empty list, which clears the tabs and removes every tab
        // view.
        if (pTab == null) {
            setupData(Collections.emptyList());
            return;
        }

        setupData(Arrays.asList(pTab));
    }

    public void setupData(List<T> pTabData) {
        tabs.clear();
        if (pTabData != null && !pTabData.isEmpty()) {
            tabs.addAll(pTabData);
        }

        final int adapterCount = tabs.size();
        final int containerSize = container.getChildCount();
        // For example, 5 items and 3 children gives sub=2, so two views are created; 2 items and 3
        // children removes one view starting at index 2.
        final int sub = Math.abs(adapterCount - containerSize);
        if (null == tabViewCreator) {
            tabViewCreator = new TabViewCreator();
        }
        // 按需创建或删除
        if (adapterCount < containerSize) {
            container.removeViews(adapterCount, sub);
        } else if (adapterCount > containerSize) {
            for (int i = 0; i < sub; i++) {
                View tabView = tabViewCreator.createTabView(container);
                if (null == tabView) {
                    // A creator that returns no view stops the setup, so the strip never holds
                    // fewer views than items.
                    throw new IllegalStateException("tabView is null.");
                }
                container.addView(tabView);
            }
        }

        for (int i = 0; i < adapterCount; i++) {
            String title = getTitle(tabs.get(i));
            View tab = container.getChildAt(i);
            tabViewCreator.bindTabView(tab, title);
            // The cast requires the container to give its children LinearLayout.LayoutParams.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            // With fillTabs the tabs share the width equally (width 0, weight 1); otherwise each
            // tab wraps its content.
            if (fillTabs) {
                layoutParams.width = 0;
                layoutParams.weight = 1;
            } else {
                layoutParams.weight = 0;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            if (tabClickListener != null) {
                tab.setOnClickListener(tabClickListener);
            }

            // Every tab is rebound here, not just the changed ones, because views kept from
            // earlier data may still carry their old state.
            if (i == getCurrentItem()) {
                tabViewCreator.bindTabState(tab, true);
                tab.setSelected(true);
            } else {
                tabViewCreator.bindTabState(tab, false);
                tab.setSelected(false);
            }
        }
        // A layout pass is requested because widths and weights may have changed.
        container.requestLayout();
    }

    /**
     * Supplies the text bound to the tab view for one data item.
     */
    public abstract String getTitle(T pData);

}
