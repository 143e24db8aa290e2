/*
 * Maps layout names to fixed int constants, with no methods or state beyond them. Each value is a
 * compile-time constant, so Java copies it into every class that reads it, and a changed number
 * only reaches those callers once they are recompiled. The values rise strictly in the same order
 * as the names sort by character and never repeat, running from 2131492892 to 2131493192. That
 * range doesn't overlap the numbers in R$mipmap, R$style or R$xml, so a given number belongs to at
 * most one of these classes.
 */
package app.lanravel.fumos;

/**
 * Holds no instance state. Every member is a static constant, the private constructor at the end
 * stops the class from being instantiated, and final stops it from being subclassed.
 */
public final class R$layout {
    /**
     * The activity_ names come first and take the lowest numbers in the class, starting at
     * 2131492892.
     */
    public static final int activity_account_phone_number = 2131492892;
    public static final int activity_appupdate = 2131492893;
    public static final int activity_collection_reader = 2131492894;
    public static final int activity_crop_image = 2131492895;
    /**
     * Numbers skip where no name is listed. activity_crop_image is 2131492895 and this one is
     * 2131492897, so a value can't be worked out from a name's place in the list. Subtracting two
     * IDs also doesn't count the names between them.
     */
    public static final int activity_fragment_container = 2131492897;
    public static final int activity_home = 2131492898;
    public static final int activity_landing = 2131492899;
    public static final int activity_large_photo = 2131492900;
    public static final int activity_payment = 2131492901;
    public static final int activity_playground = 2131492902;
    public static final int activity_search = 2131492903;
    public static final int activity_server_maintenance = 2131492904;
    /**
     * This is another skip: activity_server_maintenance is 2131492904 and this one is 2131492906.
     */
    public static final int activity_sns_bind = 2131492906;
    public static final int activity_splash_container = 2131492907;
    public static final int activity_sso_login = 2131492908;
    /**
     * The largest gap among the early entries follows this one. It is 2131492911, and the first
     * dialog_ name is 2131492929.
     */
    public static final int comment_bottom_dialog_list_item_layout = 2131492911;
    /**
     * The fifteen dialog_ names hold the unbroken run 2131492929 to 2131492943, one number each.
     */
    public static final int dialog_account_suicide = 2131492929;
    public static final int dialog_collection_reader_chapters = 2131492930;
    public static final int dialog_green_mode = 2131492931;
    public static final int dialog_green_mode_password_forgotten = 2131492932;
    public static final int dialog_image_captcha = 2131492933;
    public static final int dialog_loading = 2131492934;
    public static final int dialog_profile_editor_name = 2131492935;
    public static final int dialog_report_common = 2131492936;
    public static final int dialog_self_name_input = 2131492937;
    public static final int dialog_setting_birth = 2131492938;
    public static final int dialog_share_app = 2131492939;
    public static final int dialog_share_web = 2131492940;
    public static final int dialog_storage_permission = 2131492941;
    public static final int dialog_story_reader_guide = 2131492942;
    public static final int dialog_ticket_expire = 2131492943;
    /**
     * The fragment_ names run without a break from 2131492944 to 2131492995, one number for each
     * of the 52 names.
     */
    public static final int fragment_account_mobile_captcha = 2131492944;
    public static final int fragment_account_mobile_input = 2131492945;
    public static final int fragment_account_setting = 2131492946;
    public static final int fragment_account_suicide = 2131492947;
    public static final int fragment_bookshelf = 2131492948;
    public static final int fragment_change_domain = 2131492949;
    /**
     * fragment_collection_detail2, the include_collection_detail_2_ names and the
     * include_collection_detail_ names are separate entries with separate numbers. All of them are
     * plain ints, so passing the wrong one still compiles.
     */
    public static final int fragment_collection_detail2 = 2131492950;
    public static final int fragment_collection_enterance_loading = 2131492951;
    public static final int fragment_comment_input = 2131492952;
    public static final int fragment_comment_reply_detail_page = 2131492953;
    public static final int fragment_discovery_category = 2131492954;
    public static final int fragment_discovery_tab = 2131492955;
    public static final int fragment_green_mode = 2131492956;
    public static final int fragment_green_mode_page = 2131492957;
    public static final int fragment_green_mode_password_closed = 2131492958;
    public static final int fragment_green_mode_password_confirm = 2131492959;
    public static final int fragment_home = 2131492960;
    public static final int fragment_home_page = 2131492961;
    public static final int fragment_home_tab = 2131492962;
    public static final int fragment_invite_friend = 2131492963;
    public static final int fragment_invite_input = 2131492964;
    public static final int fragment_leader_board_page = 2131492965;
    public static final int fragment_notify = 2131492966;
    public static final int fragment_personailzed_recommend_setting = 2131492967;
    public static final int fragment_refresh_recycler_view = 2131492968;
    /**
     * Although this name starts with the one above, it is a separate constant, 2131492969 against
     * 2131492968.
     */
    public static final int fragment_refresh_recycler_view_with_toolbar = 2131492969;
    public static final int fragment_search_recommend = 2131492970;
    public static final int fragment_search_result = 2131492971;
    public static final int fragment_self = 2131492972;
    public static final int fragment_self_avatar_preview = 2131492973;
    public static final int fragment_setting = 2131492974;
    public static final int fragment_setting_about = 2131492975;
    public static final int fragment_setting_language = 2131492976;
    public static final int fragment_setting_permission_explain = 2131492977;
    public static final int fragment_setting_preferences = 2131492978;
    public static final int fragment_setting_push = 2131492979;
    public static final int fragment_setting_read_mode = 2131492980;
    public static final int fragment_setting_theme = 2131492981;
    public static final int fragment_share_invite_poster = 2131492982;
    public static final int fragment_splash = 2131492983;
    public static final int fragment_splash_privacy = 2131492984;
    public static final int fragment_story_block = 2131492985;
    public static final int fragment_story_dialog_comment_page = 2131492986;
    public static final int fragment_story_dialog_photo_comment = 2131492987;
    public static final int fragment_story_dialog_text_comment = 2131492988;
    public static final int fragment_story_lock = 2131492989;
    public static final int fragment_story_reader = 2131492990;
    public static final int fragment_vip_purchase = 2131492991;
    public static final int fragment_welcome_user_info_editor = 2131492992;
    public static final int fragment_welcome_user_preferences_1 = 2131492993;
    public static final int fragment_welcome_user_preferences_2 = 2131492994;
    public static final int fragment_welcome_user_preferences_container = 2131492995;
    /**
     * The include_ names start at 2131492997, one past a skipped 2131492996. They then run
     * unbroken to 2131493023.
     */
    public static final int include_bookshelf_bottom_read_log = 2131492997;
    public static final int include_bookshelf_header = 2131492998;
    /**
     * This and the next three include_collection_detail_2_ entries sit in their own run,
     * 2131492999 to 2131493002. The include_collection_detail_ entries follow at 2131493003 to
     * 2131493006.
     */
    public static final int include_collection_detail_2_bottombar = 2131492999;
    public static final int include_collection_detail_2_chapters = 2131493000;
    public static final int include_collection_detail_2_info = 2131493001;
    public static final int include_collection_detail_2_toolbar = 2131493002;
    public static final int include_collection_detail_bottombar = 2131493003;
    public static final int include_collection_detail_chapters = 2131493004;
    public static final int include_collection_detail_info = 2131493005;
    public static final int include_collection_detail_introduction = 2131493006;
    public static final int include_discovery_tab = 2131493007;
    public static final int include_home_tabhost = 2131493008;
    public static final int include_search_recommend_history = 2131493009;
    public static final int include_self_header = 2131493010;
    public static final int include_self_horizontal_story_list = 2131493011;
    public static final int include_self_invite_code = 2131493012;
    public static final int include_self_toolbar = 2131493013;
    public static final int include_self_vip = 2131493014;
    public static final int include_story_dialog_comment_bottom_bar = 2131493015;
    public static final int include_story_dialog_comment_main = 2131493016;
    public static final int include_story_dialog_comment_toolbar = 2131493017;
    public static final int include_story_reader_auto_read = 2131493018;
    public static final int include_story_reader_bottom_bar = 2131493019;
    public static final int include_story_reader_bottom_color_theme = 2131493020;
    public static final int include_story_reader_bottom_read_mode = 2131493021;
    public static final int include_story_reader_toolbar = 2131493022;
    public static final int include_vip_header = 2131493023;
    /**
     * The item_ names hold the unbroken run 2131493024 to 2131493067, so this block has no gaps
     * inside it.
     */
    public static final int item_bookshelf = 2131493024;
    public static final int item_collection_chapter = 2131493025;
    public static final int item_collection_chapter_continued = 2131493026;
    public static final int item_collection_detail_chapter = 2131493027;
    public static final int item_comment_empty = 2131493028;
    public static final int item_comment_reply_detail_page = 2131493029;
    public static final int item_comment_top = 2131493030;
    public static final int item_dialog_comment_footer = 2131493031;
    public static final int item_dialog_comment_section = 2131493032;
    public static final int item_dialog_report = 2131493033;
    public static final int item_discovery_category = 2131493034;
    public static final int item_discovery_leader_board = 2131493035;
    public static final int item_discovery_leader_board_child = 2131493036;
    public static final int item_home_page = 2131493037;
    public static final int item_leader_board_page = 2131493038;
    public static final int item_loadstate_error_view = 2131493039;
    public static final int item_loadstate_loading_view = 2131493040;
    public static final int item_loadstate_vertical_error_view = 2131493041;
    public static final int item_loadstate_vertical_loading_view = 2131493042;
    public static final int item_notify_comments = 2131493043;
    public static final int item_notify_likes = 2131493044;
    public static final int item_preferences = 2131493045;
    public static final int item_read_log_page = 2131493046;
    public static final int item_search_history = 2131493047;
    public static final int item_self_read_log = 2131493048;
    public static final int item_setting_birth = 2131493049;
    public static final int item_share_app_dialog = 2131493050;
    public static final int item_story_reader_dialog_aside = 2131493051;
    /**
     * The left and right entries of each pair are separate constants one apart, for example
     * 2131493052 and 2131493053 here.
     */
    public static final int item_story_reader_dialog_audio_v2_left = 2131493052;
    public static final int item_story_reader_dialog_audio_v2_right = 2131493053;
    public static final int item_story_reader_dialog_comment_place_holder = 2131493054;
    public static final int item_story_reader_dialog_image_left = 2131493055;
    public static final int item_story_reader_dialog_image_right = 2131493056;
    public static final int item_story_reader_dialog_long_text = 2131493057;
    public static final int item_story_reader_dialog_long_text_image = 2131493058;
    public static final int item_story_reader_dialog_text_left = 2131493059;
    public static final int item_story_reader_dialog_text_right = 2131493060;
    public static final int item_story_reader_footer_click_area = 2131493061;
    public static final int item_story_reader_footer_dialog_end = 2131493062;
    public static final int item_story_reader_footer_scroll_loading = 2131493063;
    public static final int item_story_reader_header = 2131493064;
    public static final int item_unsupported = 2131493065;
    public static final int item_vertical_collection_page = 2131493066;
    public static final int item_vip_purchase = 2131493067;
    /**
     * The layout_ names take 2131493068 to 2131493072 in order. The next entry then skips
     * 2131493073 and 2131493074.
     */
    public static final int layout_discovery_tab_view = 2131493068;
    public static final int layout_empty2_loading = 2131493069;
    public static final int layout_empty_bookshelf_empty = 2131493070;
    public static final int layout_empty_default_empty = 2131493071;
    public static final int layout_empty_network_error = 2131493072;
    /**
     * This is 2131493075, three past layout_empty_network_error at 2131493072.
     */
    public static final int layout_webview = 2131493075;
    /**
     * After this point the numbers jump widely between entries: 2131493094, 2131493154, 2131493161
     * and 2131493162.
     */
    public static final int merge_story_dialog_container = 2131493094;
    public static final int popup_story_reader_guide = 2131493154;
    public static final int tab_discovery_feed = 2131493161;
    public static final int tab_home_feed = 2131493162;
    /**
     * The five viewstub_ names take the run 2131493186 to 2131493190.
     */
    public static final int viewstub_app_privacy_alert = 2131493186;
    public static final int viewstub_app_privacy_denied = 2131493187;
    public static final int viewstub_app_privacy_phone_state = 2131493188;
    public static final int viewstub_app_privacy_storage = 2131493189;
    public static final int viewstub_bookshelf_logout = 2131493190;
    /**
     * This is the last and largest value in the class. It skips 2131493191 after the viewstub_
     * run.
     */
    public static final int widget_empty_view2 = 2131493192;

    /**
     * Private and empty, so no code outside the class can create an instance. The constants are
     * reached through the class name alone.
     */
    private R$layout() {
    }
}
