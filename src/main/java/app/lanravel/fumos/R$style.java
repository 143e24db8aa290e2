/*
 * Maps style names to fixed int constants, one per name, with no methods or state. The values rise
 * strictly in the order the names sort, from 2131756070 to 2131756158, but not one by one. None of
 * them falls inside the ranges used in R$layout, R$styleable's arrays or R$xml.
 */
package app.lanravel.fumos;

public final class R$style {
    /**
     * This is the lowest value in the class. The next entry, avatar, skips ahead to 2131756075.
     */
    public static final int audio_player = 2131756070;
    public static final int avatar = 2131756075;
    public static final int avatar_border = 2131756076;
    public static final int cover = 2131756077;
    public static final int cover_solid = 2131756078;
    /**
     * fumos_theme and its six variants sit on the unbroken run 2131756079 to 2131756085. Each
     * variant has its own number, so picking the wrong one still compiles.
     */
    public static final int fumos_theme = 2131756079;
    public static final int fumos_theme_dark = 2131756080;
    public static final int fumos_theme_splash = 2131756081;
    public static final int fumos_theme_translucent = 2131756082;
    public static final int fumos_theme_translucent_fullscreen = 2131756083;
    public static final int fumos_theme_transparent = 2131756084;
    public static final int fumos_theme_transparent_fullscreen = 2131756085;
    /**
     * After 2131756085 the numbers jump to 2131756118, so item_setting does not come right after
     * the theme entries in value.
     */
    public static final int item_setting = 2131756118;
    public static final int item_setting_arrow = 2131756119;
    public static final int item_setting_label = 2131756120;
    public static final int item_setting_message = 2131756121;
    public static final int item_setting_title = 2131756122;
    public static final int item_setting_value = 2131756123;
    /**
     * The kd_edit_text entries take 2131756124 to 2131756131 in name order, so the borderless and
     * radius variants are all separate values.
     */
    public static final int kd_edit_text = 2131756124;
    public static final int kd_edit_text_borderless = 2131756125;
    public static final int kd_edit_text_radius_10 = 2131756126;
    public static final int kd_edit_text_radius_10_single = 2131756127;
    public static final int kd_edit_text_radius_12 = 2131756128;
    public static final int kd_edit_text_radius_12_single = 2131756129;
    public static final int kd_edit_text_radius_16 = 2131756130;
    public static final int kd_edit_text_radius_16_single = 2131756131;
    public static final int number_text_appearance = 2131756132;
    public static final int number_text_appearance_bold = 2131756133;
    public static final int self_item_title = 2131756134;
    public static final int story_audio_player = 2131756135;
    public static final int story_audio_player_left = 2131756136;
    public static final int story_audio_player_right = 2131756137;
    /**
     * The v5_ entries skip 2131756151 to 2131756153 before v5_share_image and skip 2131756157
     * before v5_tab_layout.
     */
    public static final int v5_dialog_not_floating = 2131756150;
    public static final int v5_share_image = 2131756154;
    public static final int v5_share_item = 2131756155;
    public static final int v5_share_text = 2131756156;
    public static final int v5_tab_layout = 2131756158;

    /**
     * Private and empty, so the class is only used through its static constants.
     */
    private R$style() {
    }
}
