package app.ui.res;

public final class StyleAttributes {
    /**
     * Holds a single attribute id, so its only index is 0.
     */
    public static final int[] attributeIds = {2130903452};

    private StyleAttributes() {
    }
}
