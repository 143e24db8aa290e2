/*
 * Provides the base scrolling tab strip. The constructor puts one TabContainer inside the scroll
 * view. Subclasses fill it with views from the TabViewCreator and report the current item. Pager
 * scrolls and finished layouts both reach onPageScrolled, the former through TabStripBase and the
 * latter through updateIndicator, and the container keeps the pager position for drawing.
 */
package ui.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lanravel.fumos.R;

/**
 * Horizontally scrolling strip of tabs, the base of {@link TabStripBase}: it holds the row of tab
 * views ({@link #container}), the creator that makes and binds them, the tabs' click listener, and
 * hands each page scroll on to {@link #onPageScrolled(int, float)} once the tabs are laid out.
 */
public abstract class TabLayout extends HorizontalScrollView {

    /** The row of tab views, one per tab. */
    protected final TabContainer container;

    /** Makes and binds the tab views; TabStripBase installs the default one when none is set. */
    protected TabViewCreator tabViewCreator;

    /** Set on every tab view when the tabs are bound. */
    protected View.OnClickListener tabClickListener;

    /** Whether the tabs share the whole width instead of taking their own width. */
    protected boolean fillTabs;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the container to the strip's width when the tabs together are
        // narrower, so a short row still spans the strip.
        setFillViewport(true);
        container = new TabContainer(context);
        addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The row of tab views. */
    public ViewGroup getTabContainer() {
        return container;
    }

    /**
     * Tab views that exist now get the listener at once, and a null listener clears their click
     * handling.
     */
    public void setTabClickListener(View.OnClickListener listener) {
        tabClickListener = listener;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setOnClickListener(listener);
        }
    }

    public void setFillTabs(boolean fillTabs) {
        this.fillTabs = fillTabs;
    }

    public abstract int getCurrentItem();

    public abstract void setCurrentItem(int position);

    /** Called once the tab at {@code position} is laid out, so its size can be read. */
    protected void updateIndicator(int position, float positionOffset) {
        // It forwards the same arguments, so a subclass's onPageScrolled handles both pager
        // scrolls and finished layouts.
        onPageScrolled(position, positionOffset);
    }

    /**
     * The pager has scrolled to {@code position} plus {@code positionOffset} of the next page. The tab
     * strips override this to restyle their tabs and scroll the strip.
     */
    public void onPageScrolled(int position, float positionOffset) {
    }

    /** The row of tabs; it keeps the pager's position for its tabs to follow. */
    public static class TabContainer extends LinearLayout {
        /**
         * This is the index of the leftmost page shown during a swipe, as the pager reports it.
         */
        private int position;
        /**
         * This is a fraction, from 0 up to just under 1, of the way to the next page.
         */
        private float positionOffset;

        public TabContainer(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        /**
         * Example: position 2 with offset 0.5 is halfway from tab 2 to tab 3, and invalidate
         * redraws the row with the new values.
         */
        public void onViewPagerPageChanged(int position, float positionOffset) {
            this.position = position;
            this.positionOffset = positionOffset;
            invalidate();
        }

        public int getPosition() {
            return position;
        }

        public float getPositionOffset() {
            return positionOffset;
        }
    }

    /** Makes a tab view: a title ({@code R.id.titleView}) over its background ({@code R.id.bgView}). */
    public static class TabViewCreator {
        /**
         * The tab is built in code as a FrameLayout. Its background view is added first, so it
         * draws behind the centred title.
         */
        public View createTabView(ViewGroup parent) {
            Context context = parent.getContext();
            FrameLayout tab = new FrameLayout(context);
            View background = new View(context);
            background.setId(R.id.bgView);
            tab.addView(background, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            TextView title = new TextView(context);
            title.setId(R.id.titleView);
            title.setGravity(Gravity.CENTER);
            // A single line keeps long titles from wrapping and changing the tab's height.
            title.setSingleLine();
            tab.addView(title, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // These are LinearLayout params because the tab's parent is the horizontal
            // TabContainer; each tab is as wide as its content and as tall as the row.
            tab.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return tab;
        }

        public void bindTabView(View tab, String title) {
            // The view must hold R.id.titleView, as the tabs from createTabView do.
            TextView titleView = tab.findViewById(R.id.titleView);
            titleView.setText(title);
        }

        public void bindTabState(View tab, boolean selected) {
            // The selected state lets state-list colours or drawables on the title mark the chosen
            // tab.
            tab.findViewById(R.id.titleView).setSelected(selected);
        }
    }
}
