/*
 * Pairs plain index constants with int arrays of attribute IDs. The index constants restart at
 * zero for each name prefix and count up in the order the attribute names sort, so each one is a
 * position in an array rather than an ID. The array lengths of three, four, one and ten match the
 * sizes of the CollectionDetailHeadView, EmptyView, LikeV5AnimatedView and PasswordEditText
 * groups.
 */
package app.lanravel.fumos;

public final class R$styleable {
    public static final int CollectionDetailHeadView_cdh_left_bezier_height = 0;
    public static final int CollectionDetailHeadView_cdh_right_bezier_height = 1;
    public static final int CollectionDetailHeadView_cdh_tilt_height = 2;
    public static final int EmptyView_ev_apply_theme_mode = 0;
    public static final int EmptyView_ev_empty_layout = 1;
    public static final int EmptyView_ev_loading_layout = 2;
    public static final int EmptyView_ev_network_error_layout = 3;
    public static final int LikeV5AnimatedView_tint_normal = 0;
    /**
     * The ten PasswordEditText indices run 0 to 9, so only an array of at least ten entries can be
     * read with all of them.
     */
    public static final int PasswordEditText_cursor_color = 0;
    public static final int PasswordEditText_cursor_duration = 1;
    public static final int PasswordEditText_cursor_width = 2;
    public static final int PasswordEditText_pet_background_color = 3;
    public static final int PasswordEditText_pet_background_color_selected = 4;
    public static final int PasswordEditText_pet_background_radius = 5;
    public static final int PasswordEditText_pet_mask = 6;
    public static final int PasswordEditText_pet_max_length = 7;
    /**
     * Index 8 picks the ninth entry. In a ten-entry array such as tenAttrIds, that slot holds
     * 2130903925.
     */
    public static final int PasswordEditText_pet_space = 8;
    public static final int PasswordEditText_pet_text_padding = 9;
    public static final int PriorityRecyclerView_prv_always_disallow_Intercept = 0;
    public static final int PriorityRecyclerView_prv_scroll_degrees_slop = 1;
    public static final int StrokeTextView_stv_stroke_color = 0;
    public static final int StrokeTextView_stv_stroke_width = 1;
    public static final int VipCardLayout_vcl_foreground_color = 0;
    public static final int VipCardLayout_vcl_stork_color = 1;
    /**
     * Each array is in ascending order. An index from the constants above is only in range if it
     * is below the length of the array it is used with.
     */
    public static final int[] threeAttrIds = {2130903222, 2130903223, 2130903224};
    public static final int[] fourAttrIds = {2130903474, 2130903475, 2130903476, 2130903477};
    public static final int[] singleAttrId = {2130904312};
    /**
     * tenAttrIds is ascending but not contiguous: after 2130903382 it jumps to 2130903920.
     */
    public static final int[] tenAttrIds = {2130903380, 2130903381, 2130903382, 2130903920, 2130903921, 2130903922, 2130903923,
            2130903924, 2130903925, 2130903926};
    public static final int[] firstTwoAttrIds = {2130903950, 2130903951};
    public static final int[] secondTwoAttrIds = {2130904364, 2130904365};

    private R$styleable() {
    }
}
