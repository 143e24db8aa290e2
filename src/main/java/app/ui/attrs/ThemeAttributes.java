package app.ui.attrs;

public final class ThemeAttributes {
    /**
     * Holds a single attribute id, so its only index is 0.
     */
    public static final int[] attributeIds = {2130903190};

    private ThemeAttributes() {
    }
}
