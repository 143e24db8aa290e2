package ui.attrs;

/**
 * 供 obtainStyledAttributes 读取的属性 ID 数组
 */
public final class ThemeAttrs {

    /**
     * Keep this order: obtainStyledAttributes returns values indexed by their position in this
     * array.
     */
    public static final int[] themeAttrs = {
            16842948, 16842987, 16842993, 2130903511, 2130903512, 2130903513, 2130903514,
            2130903515, 2130903661, 2130903975, 2130904048, 2130904120,
    };

    private ThemeAttrs() {
    }
}
