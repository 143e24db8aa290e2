/*
 * Non-instantiable holder of a one-entry array containing the foregroundInsidePadding attribute
 * id.
 */
package app.ui.res;

import app.lanravel.fumos.R;

public final class StyleAttributes {
    public static final int[] attributeIds = {R.attr.foregroundInsidePadding};

    private StyleAttributes() {
    }
}
