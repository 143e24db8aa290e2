/*
 * Non-instantiable holder of a one-entry array containing the buttonStyleType attribute id.
 */
package app.ui.attrs;

import app.lanravel.fumos.R;

public final class ThemeAttributes {
    public static final int[] attributeIds = {R.attr.buttonStyleType};

    private ThemeAttributes() {
    }
}
