/*
 * Holds one attribute array for obtainStyledAttributes; the TypedArray it returns is indexed by
 * position in this array, so each entry's position is the index used to read it back.
 */
package ui.attrs;

import app.lanravel.fumos.R;

/**
 * 供 obtainStyledAttributes 读取的属性 ID 数组
 */
public final class ThemeAttrs {

    public static final int[] themeAttrs = {
            16842948, 16842987, 16842993, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd,
    };

    private ThemeAttrs() {
    }
}
