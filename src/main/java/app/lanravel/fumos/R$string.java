/*
 * Holds one compile-time int constant for each named string entry. Every value shares the high
 * half 0x7f0f, and the low half rises together with the alphabetical order of the names. The class
 * is final, has no instance members and has only a private constructor, so code reads the
 * constants statically through the class name R$string. Each field is a constant expression, so a
 * class that reads one gets the literal copied in when that class is compiled. A changed value
 * here only reaches those classes after they are recompiled as well.
 */
package app.lanravel.fumos;

/** string resource IDs. */
public final class R$string {
  //  @formatter:off
  public static final int about = 0x7f0f001b;
  /**
   * The low 16 bits go up by one per name. about holds 0x001b and this holds 0x001c. The shared
   * high half 0x7f0f0000 is 2131689472 in decimal, so this ID prints as 2131689472 + 28 =
   * 2131689500. The top byte 0x7f is below 0x80, so every value in the class is a positive Java
   * int.
   */
  public static final int account_bind_phone_number = 0x7f0f001c;
  public static final int account_bind_state_bind = 0x7f0f001d;
  public static final int account_bind_state_unbind = 0x7f0f001e;
  public static final int account_bind_weixin = 0x7f0f001f;
  /**
   * The account_mobile_ names take ten consecutive values, 0x0020 through 0x0029, with no jump.
   * Together with the binding names above them and the suicide names below, the account_ prefix
   * covers 24 IDs, from 0x001c to 0x0033.
   */
  public static final int account_mobile_bind_input_title = 0x7f0f0020;
  public static final int account_mobile_image_captcha_hint = 0x7f0f0021;
  public static final int account_mobile_image_captcha_title = 0x7f0f0022;
  public static final int account_mobile_input_empty = 0x7f0f0023;
  public static final int account_mobile_input_hint = 0x7f0f0024;
  public static final int account_mobile_login_input_title = 0x7f0f0025;
  public static final int account_mobile_refresh_captcha = 0x7f0f0026;
  public static final int account_mobile_request_captcha = 0x7f0f0027;
  public static final int account_mobile_verify_code_hint = 0x7f0f0028;
  /**
   * A name with a longer tail sorts after a shorter name that is its prefix. So
   * account_mobile_verify_code_subtitle_format (0x0029) comes directly after
   * account_mobile_verify_code_hint (0x0028), because at the first differing character 'h' sorts
   * below 's'.
   */
  public static final int account_mobile_verify_code_subtitle_format = 0x7f0f0029;
  /**
   * The account_suicide_ entries fill ten values, 0x002a through 0x0033. Pairs such as
   * account_suicide_desc and account_suicide_desc_new are separate constants with separate
   * numbers, 0x002b and 0x002c. Code that swaps one for the other gets a different resource ID,
   * not a variant of the same one.
   */
  public static final int account_suicide_confirm_title = 0x7f0f002a;
  public static final int account_suicide_desc = 0x7f0f002b;
  public static final int account_suicide_desc_new = 0x7f0f002c;
  public static final int account_suicide_message_one = 0x7f0f002d;
  public static final int account_suicide_message_three = 0x7f0f002e;
  public static final int account_suicide_message_two = 0x7f0f002f;
  public static final int account_suicide_privacy = 0x7f0f0030;
  public static final int account_suicide_sub_title = 0x7f0f0031;
  public static final int account_suicide_title = 0x7f0f0032;
  public static final int account_suicide_title_new = 0x7f0f0033;
  /**
   * add sorts after every account_ name because 'd' (0x64) is above 'c' (0x63) at the second
   * character. It sorts before the agc_ names because 'd' is below 'g', so it takes 0x0034 between
   * the two groups.
   */
  public static final int add = 0x7f0f0034;
  /**
   * The 57 agc_ names are used exactly as spelled. They are ordered by character code, where
   * digits come before uppercase letters. They run from 0x0035 here to 0x006d on the last of them:
   * 0x6d − 0x35 = 56, plus one for the first entry.
   */
  public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f0f0035;
  public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f0f0036;
  public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f0f0037;
  public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f0f0038;
  public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f0f0039;
  public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f0f003a;
  public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f0f003b;
  public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f0f003c;
  public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f0f003d;
  public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f0f003e;
  public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f0f003f;
  public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f0f0040;
  public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f0f0041;
  public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f0f0042;
  public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f0f0043;
  public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f0f0044;
  public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f0f0045;
  public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f0f0046;
  public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f0f0047;
  public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f0f0048;
  public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f0f0049;
  /**
   * Ordering depends only on the characters of the suffix. agc_63F3... follows agc_5B5A... because
   * '6' (0x36) is above '5' (0x35), so it takes the next value, 0x004a.
   */
  public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f0f004a;
  public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f0f004b;
  public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f0f004c;
  public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f0f004d;
  public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f0f004e;
  public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f0f004f;
  public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f0f0050;
  public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f0f0051;
  public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f0f0052;
  public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f0f0053;
  public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f0f0054;
  public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f0f0055;
  public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f0f0056;
  public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f0f0057;
  public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f0f0058;
  public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f0f0059;
  /**
   * Digit suffixes give way to letter suffixes here. agc_A957... at 0x005a comes directly after
   * agc_9DC4... at 0x0059 because 'A' (0x41) sorts above '9' (0x39).
   */
  public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f0f005a;
  public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f0f005b;
  public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f0f005c;
  public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f0f005d;
  public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f0f005e;
  public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f0f005f;
  public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f0f0060;
  public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f0f0061;
  public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f0f0062;
  public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f0f0063;
  public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f0f0064;
  public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f0f0065;
  public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f0f0066;
  public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f0f0067;
  public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f0f0068;
  public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f0f0069;
  public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f0f006a;
  public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f0f006b;
  public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f0f006c;
  /**
   * This is the last agc_ entry. 0x006d is 109, so its full ID is 2131689472 + 109 = 2131689581.
   */
  public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f0f006d;
  /**
   * age comes after every agc_ name because its third character 'e' is above 'c'. It takes 0x006e,
   * one past the last of them.
   */
  public static final int age = 0x7f0f006e;
  public static final int all = 0x7f0f006f;
  /**
   * The low half skips a value here: all ends at 0x006f and api_maintenance starts at 0x0071. No
   * constant in the class holds 0x7f0f0070, so an ID can't reliably be found by adding one to a
   * neighbour's value.
   */
  public static final int api_maintenance = 0x7f0f0071;
  /**
   * The ten api_response_ names fill 0x0072 through 0x007b without a jump. The failure names come
   * first, then success, then unknown, because 'f' < 's' < 'u' at the first letter after the
   * prefix.
   */
  public static final int api_response_failure_no_network = 0x7f0f0072;
  public static final int api_response_failure_parse_error = 0x7f0f0073;
  public static final int api_response_failure_timeout = 0x7f0f0074;
  public static final int api_response_failure_unauthorized = 0x7f0f0075;
  public static final int api_response_failure_unknown_error = 0x7f0f0076;
  public static final int api_response_failure_unknown_host = 0x7f0f0077;
  public static final int api_response_success_parse_error = 0x7f0f0078;
  public static final int api_response_success_parse_null = 0x7f0f0079;
  public static final int api_response_success_timeout = 0x7f0f007a;
  public static final int api_response_unknown = 0x7f0f007b;
  /**
   * app_name holds 0x007c. The next entry starts at 0x007e, so 0x007d is not held by any name in
   * the class.
   */
  public static final int app_name = 0x7f0f007c;
  /**
   * The app_rc_update_ names sort before the app_update_ names because 'r' (0x72) is below 'u'
   * (0x75) at the fifth character. That places these three entries at 0x007e through 0x0080.
   */
  public static final int app_rc_update_install_title = 0x7f0f007e;
  public static final int app_rc_update_upgrade_message = 0x7f0f007f;
  public static final int app_rc_update_upgrade_title = 0x7f0f0080;
  /**
   * The app_update_ prefix covers nine consecutive values, 0x0081 through 0x0089.
   * app_update_install (0x0082) comes before app_update_install_title (0x0083) because a name
   * sorts before any longer name it is a prefix of.
   */
  public static final int app_update_downloading = 0x7f0f0081;
  public static final int app_update_install = 0x7f0f0082;
  public static final int app_update_install_title = 0x7f0f0083;
  public static final int app_update_is_latest = 0x7f0f0084;
  public static final int app_update_unknown_sources_button = 0x7f0f0085;
  public static final int app_update_unknown_sources_message = 0x7f0f0086;
  public static final int app_update_upgrade = 0x7f0f0087;
  public static final int app_update_upgrade_message = 0x7f0f0088;
  public static final int app_update_upgrade_title = 0x7f0f0089;
  /**
   * avatar holds 0x008c, three above app_update_upgrade_title at 0x0089. The values 0x008a and
   * 0x008b are unassigned in this class.
   */
  public static final int avatar = 0x7f0f008c;
  public static final int back = 0x7f0f008d;
  /**
   * The three billing_ entries are consecutive, 0x008e through 0x0090. billing_error_code sits
   * between client_unavailable and feature_not_supported only because of alphabetical order.
   */
  public static final int billing_error_client_unavailable = 0x7f0f008e;
  public static final int billing_error_code = 0x7f0f008f;
  public static final int billing_error_feature_not_supported = 0x7f0f0090;
  /**
   * bind_phone (0x0092) precedes bind_phone_one_click (0x0093) and
   * bind_phone_verification_error_format (0x0094) as their prefix. bind_weixin_auth_loading ends
   * the bind_ run at 0x0096.
   */
  public static final int bind_mobile_number_title = 0x7f0f0091;
  public static final int bind_phone = 0x7f0f0092;
  public static final int bind_phone_one_click = 0x7f0f0093;
  public static final int bind_phone_verification_error_format = 0x7f0f0094;
  public static final int bind_phone_verification_error_message = 0x7f0f0095;
  public static final int bind_weixin_auth_loading = 0x7f0f0096;
  public static final int black_list = 0x7f0f0097;
  public static final int block = 0x7f0f0098;
  public static final int block_success = 0x7f0f0099;
  public static final int bookshelf = 0x7f0f009a;
  public static final int bookshelf_landing_not_login = 0x7f0f009b;
  /**
   * cancel holds 0x009e. It leaves 0x009c and 0x009d unassigned after bookshelf_landing_not_login
   * (0x009b), and choose jumps again to 0x00a3.
   */
  public static final int cancel = 0x7f0f009e;
  public static final int choose = 0x7f0f00a3;
  public static final int collapse = 0x7f0f00a5;
  /**
   * Ordering is by character code, not by word boundaries. collapse (0x00a5) ends first and so
   * precedes collapseIndicator (0x00a6). The camel-case name then still sorts before collection_
   * because at the fifth character 'a' is below 'e'.
   */
  public static final int collapseIndicator = 0x7f0f00a6;
  /**
   * The collection_ prefix fills 24 consecutive values, 0x00a7 through 0x00be (0xbe − 0xa7 = 23,
   * plus one). Names ending in _format get their own IDs, distinct from the plain names beside
   * them.
   */
  public static final int collection_chapter_to_be_continued = 0x7f0f00a7;
  public static final int collection_click_count = 0x7f0f00a8;
  public static final int collection_count_completed_format = 0x7f0f00a9;
  public static final int collection_count_to_be_continued_format = 0x7f0f00aa;
  public static final int collection_detail_chapters = 0x7f0f00ab;
  public static final int collection_detail_click_count = 0x7f0f00ac;
  public static final int collection_detail_introduction = 0x7f0f00ad;
  public static final int collection_detail_read_continued = 0x7f0f00ae;
  public static final int collection_detail_read_started = 0x7f0f00af;
  public static final int collection_detail_status = 0x7f0f00b0;
  public static final int collection_detail_tag_type = 0x7f0f00b1;
  public static final int collection_interaction_type_chat = 0x7f0f00b2;
  public static final int collection_new_count_format = 0x7f0f00b3;
  public static final int collection_read_percent_end = 0x7f0f00b4;
  public static final int collection_read_percent_format = 0x7f0f00b5;
  public static final int collection_state_completed = 0x7f0f00b6;
  public static final int collection_state_daily_update = 0x7f0f00b7;
  public static final int collection_state_to_be_continued = 0x7f0f00b8;
  public static final int collection_subscribe = 0x7f0f00b9;
  public static final int collection_subscribe_alert_guide_message = 0x7f0f00ba;
  public static final int collection_subscribe_simple = 0x7f0f00bb;
  public static final int collection_subscribed = 0x7f0f00bc;
  public static final int collection_substyle_daily_update = 0x7f0f00bd;
  public static final int collection_substyle_to_be_continue = 0x7f0f00be;
  /**
   * The six comment_ entries fill 0x00bf through 0x00c4. confirm_submit follows at 0x00c5 because
   * "comm" sorts below "conf" at the third character ('m' < 'n').
   */
  public static final int comment_delete_hint = 0x7f0f00bf;
  public static final int comment_input_success = 0x7f0f00c0;
  public static final int comment_remove_dialog_message = 0x7f0f00c1;
  public static final int comment_section_all = 0x7f0f00c2;
  public static final int comment_section_hot = 0x7f0f00c3;
  public static final int comment_section_latest = 0x7f0f00c4;
  public static final int confirm_submit = 0x7f0f00c5;
  public static final int copy = 0x7f0f00c6;
  public static final int copy_to_clipboard = 0x7f0f00c7;
  /**
   * The four crop_ entries are consecutive, 0x00c8 through 0x00cb. custom then takes 0x00cc
   * because 'r' is below 'u' at the second character.
   */
  public static final int crop_load_bitmap_small = 0x7f0f00c8;
  public static final int crop_save_bitmap_error = 0x7f0f00c9;
  public static final int crop_save_bitmap_small_format = 0x7f0f00ca;
  public static final int crop_uri_null = 0x7f0f00cb;
  public static final int custom = 0x7f0f00cc;
  public static final int debug = 0x7f0f00cd;
  public static final int defaulted = 0x7f0f00ce;
  public static final int delete = 0x7f0f00cf;
  public static final int delete_like_collection = 0x7f0f00d0;
  /**
   * The dialog_ prefix covers 17 values, 0x00d1 through 0x00e1. dialog_reply_comment_hint (0x00d5)
   * precedes dialog_reply_comment_hint_format (0x00d6) as its prefix.
   */
  public static final int dialog_comment_hint = 0x7f0f00d1;
  public static final int dialog_comment_text_title = 0x7f0f00d2;
  public static final int dialog_push_description = 0x7f0f00d3;
  public static final int dialog_push_go_setting = 0x7f0f00d4;
  public static final int dialog_reply_comment_hint = 0x7f0f00d5;
  public static final int dialog_reply_comment_hint_format = 0x7f0f00d6;
  public static final int dialog_reply_comment_more_format = 0x7f0f00d7;
  /**
   * The ten dialog_report_ reasons fill 0x00d8 through 0x00e1. Their order is alphabetical, so
   * inserting or renaming one would change which value neighbours hold under this ordering.
   */
  public static final int dialog_report_ad = 0x7f0f00d8;
  public static final int dialog_report_fight = 0x7f0f00d9;
  public static final int dialog_report_not_for_minors = 0x7f0f00da;
  public static final int dialog_report_not_match = 0x7f0f00db;
  public static final int dialog_report_other = 0x7f0f00dc;
  public static final int dialog_report_plagiarism = 0x7f0f00dd;
  public static final int dialog_report_pornography = 0x7f0f00de;
  public static final int dialog_report_scraper = 0x7f0f00df;
  public static final int dialog_report_sensitive = 0x7f0f00e0;
  public static final int dialog_report_violence = 0x7f0f00e1;
  public static final int done = 0x7f0f00e2;

  /**
   * The blank line above marks a jump in value: done ends at 0x00e2 and editor_counting_format
   * starts at 0x00e5. Neither 0x00e3 nor 0x00e4 belongs to any name in the class.
   */
  public static final int editor_counting_format = 0x7f0f00e5;
  /**
   * The six empty_ entries fill 0x00e6 through 0x00eb without a jump.
   */
  public static final int empty_bookshelf_find = 0x7f0f00e6;
  public static final int empty_bookshelf_text = 0x7f0f00e7;
  public static final int empty_comment_footer = 0x7f0f00e8;
  public static final int empty_default_text = 0x7f0f00e9;
  public static final int empty_refresh_click = 0x7f0f00ea;
  public static final int empty_view_network_desc = 0x7f0f00eb;
  /**
   * exit holds 0x00ed, so 0x00ec is unused between empty_view_network_desc and exit.
   */
  public static final int exit = 0x7f0f00ed;

  /**
   * The value jumps from exit at 0x00ed to expand at 0x00f7, a step of 10, which leaves nine
   * values unused. expandIndicator follows at 0x00f8 by the same rule that puts collapseIndicator
   * after collapse.
   */
  public static final int expand = 0x7f0f00f7;
  public static final int expandIndicator = 0x7f0f00f8;

  /**
   * fans holds 0x00fc. The values 0x00f9 through 0x00fb, three in all, follow expandIndicator
   * without a name here.
   */
  public static final int fans = 0x7f0f00fc;
  public static final int finish_toaster = 0x7f0f00fd;
  /**
   * follow (0x00fe) precedes all the names it prefixes. follow_mutual_plus (0x00ff) precedes
   * follow_plus (0x0100) because 'm' is below 'p'. followed (0x0101) comes last because '_' (0x5f)
   * is below 'e' (0x65) at the seventh character.
   */
  public static final int follow = 0x7f0f00fe;
  public static final int follow_mutual_plus = 0x7f0f00ff;
  public static final int follow_plus = 0x7f0f0100;
  public static final int followed = 0x7f0f0101;
  public static final int gender = 0x7f0f0102;
  /**
   * The green_mode_ prefix fills 24 consecutive values, 0x0103 through 0x011a. The first of them,
   * 0x0103 or 259, gives the decimal ID 2131689731.
   */
  public static final int green_mode_close = 0x7f0f0103;
  public static final int green_mode_close_message = 0x7f0f0104;
  public static final int green_mode_desc = 0x7f0f0105;
  public static final int green_mode_message = 0x7f0f0106;
  public static final int green_mode_message_one = 0x7f0f0107;
  public static final int green_mode_message_two = 0x7f0f0108;
  public static final int green_mode_open = 0x7f0f0109;
  public static final int green_mode_open_message = 0x7f0f010a;
  public static final int green_mode_open_title = 0x7f0f010b;
  /**
   * The ten green_mode_password_ names occupy 0x010c through 0x0115. The closed, confirm, enter
   * and forgot groups follow one another alphabetically: "cl" < "co" < "e" < "f".
   */
  public static final int green_mode_password_closed_subtitle = 0x7f0f010c;
  public static final int green_mode_password_closed_title = 0x7f0f010d;
  public static final int green_mode_password_closed_wrong_title = 0x7f0f010e;
  public static final int green_mode_password_confirm_subtitle = 0x7f0f010f;
  public static final int green_mode_password_confirm_title = 0x7f0f0110;
  public static final int green_mode_password_confirm_wrong_title = 0x7f0f0111;
  public static final int green_mode_password_enter_subtitle = 0x7f0f0112;
  public static final int green_mode_password_enter_title = 0x7f0f0113;
  public static final int green_mode_password_forgot_desc = 0x7f0f0114;
  public static final int green_mode_password_forgot_title = 0x7f0f0115;
  public static final int green_mode_privacy = 0x7f0f0116;
  public static final int green_mode_state_close = 0x7f0f0117;
  public static final int green_mode_state_open = 0x7f0f0118;
  public static final int green_mode_sub_title = 0x7f0f0119;
  public static final int green_mode_title = 0x7f0f011a;

  /**
   * home_push_remind_message holds 0x0125, which is 11 above green_mode_title at 0x011a. The ten
   * values in between are not assigned to any name in the class.
   */
  public static final int home_push_remind_message = 0x7f0f0125;
  public static final int home_push_remind_open = 0x7f0f0126;
  public static final int home_push_remind_title = 0x7f0f0127;
  public static final int hot_rank_title = 0x7f0f0128;
  /**
   * i_know sorts before the input_ and invite names because '_' (0x5f) is below 'n' (0x6e) at the
   * second character. It holds 0x0129.
   */
  public static final int i_know = 0x7f0f0129;

  /**
   * input_friend_desc holds 0x012b, so 0x012a is skipped after i_know.
   */
  public static final int input_friend_desc = 0x7f0f012b;
  public static final int input_invite_active_desc = 0x7f0f012c;
  public static final int input_invite_active_hint = 0x7f0f012d;
  /**
   * invite_ names fill eight values, 0x012e through 0x0135. invited (0x0136) and invitee_success
   * (0x0137) follow them, because '_' sorts below 'd' and 'd' sorts below 'e'.
   */
  public static final int invite_friend = 0x7f0f012e;
  public static final int invite_friend_active_rule = 0x7f0f012f;
  public static final int invite_friend_clip_success_message = 0x7f0f0130;
  public static final int invite_input_code = 0x7f0f0131;
  public static final int invite_input_code_desc = 0x7f0f0132;
  public static final int invite_input_hint = 0x7f0f0133;
  public static final int invite_obtained = 0x7f0f0134;
  public static final int invite_posters = 0x7f0f0135;
  public static final int invited = 0x7f0f0136;
  public static final int invitee_success = 0x7f0f0137;
  /**
   * The six io_ entries fill 0x0138 through 0x013d. io_unreachable falls between the image and
   * video names purely by alphabetical order.
   */
  public static final int io_file_open_error = 0x7f0f0138;
  public static final int io_image_create_error = 0x7f0f0139;
  public static final int io_image_write_error = 0x7f0f013a;
  public static final int io_unreachable = 0x7f0f013b;
  public static final int io_video_create_error = 0x7f0f013c;
  public static final int io_video_write_error = 0x7f0f013d;

  /**
   * landing_facebook starts at 0x0141, so 0x013e through 0x0140 are unassigned. The landing_
   * prefix then covers nine consecutive values, up to 0x0149.
   */
  public static final int landing_facebook = 0x7f0f0141;
  public static final int landing_google = 0x7f0f0142;
  public static final int landing_login_privacy = 0x7f0f0143;
  public static final int landing_mobile_number = 0x7f0f0144;
  /**
   * landing_mobile_number (0x0144) sorts first as the prefix of
   * landing_mobile_number_with_one_step (0x0145). landing_mobile_one_click follows at 0x0146
   * because 'n' is below 'o'.
   */
  public static final int landing_mobile_number_with_one_step = 0x7f0f0145;
  public static final int landing_mobile_one_click = 0x7f0f0146;
  public static final int landing_not_login = 0x7f0f0147;
  public static final int landing_tiktok = 0x7f0f0148;
  public static final int landing_weixin = 0x7f0f0149;
  public static final int lets_see = 0x7f0f014a;
  public static final int like = 0x7f0f014b;
  public static final int like_click = 0x7f0f014c;
  public static final int load_failed_retry_message = 0x7f0f014d;
  public static final int location = 0x7f0f014e;
  /**
   * login (0x014f) precedes its ten login_ names, 0x0150 through 0x0159 ... login_ fills 0x0150
   * through 0x0158, and logout ends this run at 0x0159 because '_' sorts below 'o'.
   */
  public static final int login = 0x7f0f014f;
  public static final int login_failed = 0x7f0f0150;
  public static final int login_gms_invalid = 0x7f0f0151;
  public static final int login_immediately = 0x7f0f0152;
  public static final int login_loading_message = 0x7f0f0153;
  public static final int login_ok_text = 0x7f0f0154;
  public static final int login_one_click = 0x7f0f0155;
  public static final int login_param_error_message = 0x7f0f0156;
  public static final int login_phone_verification_error_format = 0x7f0f0157;
  public static final int login_phone_verification_error_message = 0x7f0f0158;
  public static final int logout = 0x7f0f0159;

  /**
   * more holds 0x017d, which is 36 above logout at 0x0159. The 35 values in between have no name
   * here. In decimal it is 2131689472 + 381 = 2131689853.
   */
  public static final int more = 0x7f0f017d;

  /**
   * name holds 0x01b6, which is 57 above more (0x1b6 − 0x17d = 0x39). That leaves 56 unused
   * values, the widest jump in the class. Its decimal ID is 2131689910.
   */
  public static final int name = 0x7f0f01b6;
  /**
   * The five navigation_ entries are consecutive, 0x01b7 through 0x01bb. next_step follows at
   * 0x01bc because 'v' in "nav" is below 'x' in "nex".
   */
  public static final int navigation_bookshelf = 0x7f0f01b7;
  public static final int navigation_discovery = 0x7f0f01b8;
  public static final int navigation_home = 0x7f0f01b9;
  public static final int navigation_message = 0x7f0f01ba;
  public static final int navigation_self = 0x7f0f01bb;
  public static final int next_step = 0x7f0f01bc;
  public static final int notify_comment_my_collection = 0x7f0f01bd;
  public static final int notify_like_my_comment = 0x7f0f01be;
  public static final int notify_reply_my_comment = 0x7f0f01bf;

  /**
   * ok (0x01c0) directly follows notify_reply_my_comment (0x01bf) despite the blank line, so no
   * value is skipped at this point.
   */
  public static final int ok = 0x7f0f01c0;

  /**
   * pay_force_cancel_tip starts at 0x01c6, which leaves the five values 0x01c1 through 0x01c5
   * without a name.
   */
  public static final int pay_force_cancel_tip = 0x7f0f01c6;
  public static final int pay_loading_launch = 0x7f0f01c7;
  public static final int pay_loading_result = 0x7f0f01c8;
  public static final int pay_status_call_failed = 0x7f0f01c9;
  public static final int pay_status_failed = 0x7f0f01ca;
  /**
   * The permission_ prefix fills 16 consecutive values, 0x01cb through 0x01da. Title and message
   * names for the same permission sit next to each other because "message" sorts below "title".
   */
  public static final int permission_camera_message = 0x7f0f01cb;
  public static final int permission_camera_title = 0x7f0f01cc;
  public static final int permission_go_setting = 0x7f0f01cd;
  public static final int permission_go_to_system_setting_tip = 0x7f0f01ce;
  public static final int permission_has_open = 0x7f0f01cf;
  public static final int permission_location_message = 0x7f0f01d0;
  public static final int permission_location_title = 0x7f0f01d1;
  public static final int permission_phone_state_message = 0x7f0f01d2;
  public static final int permission_phone_state_title = 0x7f0f01d3;
  public static final int permission_positive_button = 0x7f0f01d4;
  public static final int permission_record_audio_message = 0x7f0f01d5;
  public static final int permission_record_audio_title = 0x7f0f01d6;
  public static final int permission_storage_dialog_message = 0x7f0f01d7;
  public static final int permission_storage_dialog_title = 0x7f0f01d8;
  public static final int permission_storage_message = 0x7f0f01d9;
  public static final int permission_storage_title = 0x7f0f01da;
  public static final int previous = 0x7f0f01db;
  /**
   * privacy_dialog_ covers 15 values, 0x01dc through 0x01ea. privacy_setting (0x01eb) comes after
   * them because 'd' is below 's'.
   */
  public static final int privacy_dialog_cancel = 0x7f0f01dc;
  public static final int privacy_dialog_confirm_cancel = 0x7f0f01dd;
  public static final int privacy_dialog_confirm_done = 0x7f0f01de;
  public static final int privacy_dialog_confirm_message = 0x7f0f01df;
  public static final int privacy_dialog_confirm_title = 0x7f0f01e0;
  public static final int privacy_dialog_done = 0x7f0f01e1;
  public static final int privacy_dialog_message = 0x7f0f01e2;
  public static final int privacy_dialog_phone_state_message = 0x7f0f01e3;
  public static final int privacy_dialog_phone_state_title = 0x7f0f01e4;
  public static final int privacy_dialog_storage_message = 0x7f0f01e5;
  public static final int privacy_dialog_storage_title = 0x7f0f01e6;
  public static final int privacy_dialog_subtitle = 0x7f0f01e7;
  public static final int privacy_dialog_title = 0x7f0f01e8;
  public static final int privacy_dialog_update_message = 0x7f0f01e9;
  public static final int privacy_dialog_update_title = 0x7f0f01ea;
  public static final int privacy_setting = 0x7f0f01eb;
  /**
   * The six profile_editor_ entries fill 0x01ec through 0x01f1. publish then takes 0x01f2 because
   * "pro" sorts below "pub".
   */
  public static final int profile_editor_name = 0x7f0f01ec;
  public static final int profile_editor_name_hint = 0x7f0f01ed;
  public static final int profile_editor_skip = 0x7f0f01ee;
  public static final int profile_editor_title = 0x7f0f01ef;
  public static final int profile_editor_title_message = 0x7f0f01f0;
  public static final int profile_editor_update_avatar_message = 0x7f0f01f1;
  public static final int publish = 0x7f0f01f2;

  /**
   * qr_code_scan holds 0x01f8, five past publish, so 0x01f3 through 0x01f7 are unassigned.
   */
  public static final int qr_code_scan = 0x7f0f01f8;

  /**
   * read_log (0x01fa) and read_percent_format (0x01fb) come before every reader_ name because '_'
   * (0x5f) is below 'e' (0x65) at the fifth character. 0x01f9 is skipped just before them.
   */
  public static final int read_log = 0x7f0f01fa;
  public static final int read_percent_format = 0x7f0f01fb;
  /**
   * The reader_ prefix fills 23 values, 0x01fc through 0x0212. reader_start_auto_read (0x020a)
   * precedes reader_start_auto_read_velocity_format (0x020b) as its prefix.
   */
  public static final int reader_auto_read = 0x7f0f01fc;
  public static final int reader_auto_read_ending_not_used_message = 0x7f0f01fd;
  public static final int reader_auto_read_ending_stop_message = 0x7f0f01fe;
  public static final int reader_auto_read_playing_message = 0x7f0f01ff;
  public static final int reader_block_vip_title = 0x7f0f0200;
  public static final int reader_choose_chapter = 0x7f0f0201;
  public static final int reader_choose_color_theme = 0x7f0f0202;
  public static final int reader_night_mode_day = 0x7f0f0203;
  public static final int reader_night_mode_night = 0x7f0f0204;
  public static final int reader_read_mode = 0x7f0f0205;
  public static final int reader_read_mode_click = 0x7f0f0206;
  public static final int reader_read_mode_scroll = 0x7f0f0207;
  public static final int reader_reread = 0x7f0f0208;
  public static final int reader_scroll_mode_message = 0x7f0f0209;
  public static final int reader_start_auto_read = 0x7f0f020a;
  public static final int reader_start_auto_read_velocity_format = 0x7f0f020b;
  public static final int reader_story_chapter_collection_end = 0x7f0f020c;
  public static final int reader_story_chapter_end = 0x7f0f020d;
  public static final int reader_story_chapter_to_be_continue_end = 0x7f0f020e;
  public static final int reader_story_discover_collections = 0x7f0f020f;
  public static final int reader_story_guide_message = 0x7f0f0210;
  public static final int reader_story_locked = 0x7f0f0211;
  public static final int reader_story_read_continued_format = 0x7f0f0212;
  /**
   * The three reading_orientation_ names follow every reader_ name because 'i' is above 'e' at the
   * sixth character. They take 0x0213 through 0x0215.
   */
  public static final int reading_orientation_all = 0x7f0f0213;
  public static final int reading_orientation_female = 0x7f0f0214;
  public static final int reading_orientation_male = 0x7f0f0215;
  public static final int recommend = 0x7f0f0216;
  public static final int reply = 0x7f0f0217;
  public static final int report = 0x7f0f0218;
  public static final int report_dialog_title = 0x7f0f0219;
  /**
   * requestLoading sorts after report_dialog_title because 'q' (0x71) is above 'p' (0x70) at the
   * third character. It sorts before retry because 'q' is below 't', so it takes 0x021a.
   */
  public static final int requestLoading = 0x7f0f021a;
  public static final int retry = 0x7f0f021b;
  /**
   * save (0x021c) precedes its five save_ names, which run to 0x0221 with no jump. search follows
   * at 0x0222.
   */
  public static final int save = 0x7f0f021c;
  public static final int save_image_failure = 0x7f0f021d;
  public static final int save_image_failure_unsupported = 0x7f0f021e;
  public static final int save_image_success_format = 0x7f0f021f;
  public static final int save_local_path = 0x7f0f0220;
  public static final int save_success = 0x7f0f0221;
  public static final int search = 0x7f0f0222;
  public static final int search_delete_message = 0x7f0f0223;
  public static final int search_hint = 0x7f0f0224;
  public static final int search_history = 0x7f0f0225;

  /**
   * self_avatar_editor starts at 0x0227, one past the skipped value 0x0226 after search_history.
   * The self_ prefix covers eleven values, up to 0x0231.
   */
  public static final int self_avatar_editor = 0x7f0f0227;
  public static final int self_avatar_preview = 0x7f0f0228;
  public static final int self_invite_code = 0x7f0f0229;
  public static final int self_invite_friend_desc = 0x7f0f022a;
  public static final int self_invite_friend_title = 0x7f0f022b;
  public static final int self_invite_input_desc = 0x7f0f022c;
  public static final int self_invite_input_title = 0x7f0f022d;
  public static final int self_like = 0x7f0f022e;
  public static final int self_logout_code = 0x7f0f022f;
  public static final int self_logout_name = 0x7f0f0230;
  public static final int self_name_input_hint = 0x7f0f0231;
  public static final int send = 0x7f0f0232;
  /**
   * setting (0x0233) and its 36 setting_ names fill 0x0233 through 0x0257 without a gap: 0x257 −
   * 0x233 = 36, plus one gives 37 entries.
   */
  public static final int setting = 0x7f0f0233;
  public static final int setting_about = 0x7f0f0234;
  public static final int setting_about_contact_us = 0x7f0f0235;
  public static final int setting_about_legal_copyright = 0x7f0f0236;
  public static final int setting_about_permission_explain = 0x7f0f0237;
  public static final int setting_about_personalized_recommendations = 0x7f0f0238;
  public static final int setting_about_privacy = 0x7f0f0239;
  public static final int setting_about_terms_service = 0x7f0f023a;
  public static final int setting_about_version_code = 0x7f0f023b;
  public static final int setting_account = 0x7f0f023c;
  public static final int setting_clear_cache = 0x7f0f023d;
  public static final int setting_language_follow_system = 0x7f0f023e;
  public static final int setting_language_simplified_chinese = 0x7f0f023f;
  public static final int setting_language_traditional_chinese = 0x7f0f0240;
  public static final int setting_notification = 0x7f0f0241;
  public static final int setting_notification_disabled = 0x7f0f0242;
  public static final int setting_notification_enabled = 0x7f0f0243;
  public static final int setting_notification_message = 0x7f0f0244;
  public static final int setting_notification_push_alert_message = 0x7f0f0245;
  public static final int setting_notification_title = 0x7f0f0246;
  public static final int setting_permission_alert_message = 0x7f0f0247;
  public static final int setting_personalized_recommend_alert = 0x7f0f0248;
  public static final int setting_personalized_recommend_text = 0x7f0f0249;
  public static final int setting_personalized_recommend_tip = 0x7f0f024a;
  public static final int setting_personalized_recommend_title = 0x7f0f024b;
  public static final int setting_preference = 0x7f0f024c;
  public static final int setting_preferences_birth_year_title = 0x7f0f024d;
  public static final int setting_preferences_reading_orientation_title = 0x7f0f024e;
  public static final int setting_push = 0x7f0f024f;
  public static final int setting_read_mode = 0x7f0f0250;
  public static final int setting_theme_night_mode_follow_system = 0x7f0f0251;
  public static final int setting_theme_night_mode_no = 0x7f0f0252;
  public static final int setting_theme_night_mode_yes = 0x7f0f0253;
  public static final int setting_theme_title = 0x7f0f0254;
  public static final int setting_update = 0x7f0f0255;
  public static final int setting_update_message = 0x7f0f0256;
  public static final int setting_update_title = 0x7f0f0257;
  /**
   * share holds 0x0258, and sign_in starts at 0x025d below. The four values 0x0259 through 0x025c
   * are unassigned.
   */
  public static final int share = 0x7f0f0258;

  public static final int sign_in = 0x7f0f025d;
  public static final int signature = 0x7f0f025e;
  public static final int skip = 0x7f0f025f;

  /**
   * stick holds 0x0261, skipping 0x0260 after skip at 0x025f.
   */
  public static final int stick = 0x7f0f0261;
  public static final int story_index_format = 0x7f0f0262;
  public static final int submit = 0x7f0f0263;
  public static final int submit_success = 0x7f0f0264;

  /**
   * think_again holds 0x0266, skipping 0x0265 after submit_success at 0x0264.
   */
  public static final int think_again = 0x7f0f0266;
  public static final int ticket_expire_message = 0x7f0f0267;
  /**
   * un_stick (0x0268) sorts before unbind_success_message (0x0269) because '_' (0x5f) is below 'b'
   * (0x62) at the third character.
   */
  public static final int un_stick = 0x7f0f0268;
  public static final int unbind_success_message = 0x7f0f0269;
  public static final int unbind_text = 0x7f0f026a;
  public static final int unbind_weixin_message = 0x7f0f026b;
  public static final int unblock = 0x7f0f026c;
  public static final int unlock = 0x7f0f026d;
  public static final int unread = 0x7f0f026e;
  public static final int user_code_text = 0x7f0f026f;

  /**
   * vip (0x0270) directly follows user_code_text (0x026f). Its 20 vip_ names fill 0x0271 through
   * 0x0284 without a jump.
   */
  public static final int vip = 0x7f0f0270;
  public static final int vip_count_down_title = 0x7f0f0271;
  public static final int vip_discount_price = 0x7f0f0272;
  public static final int vip_lock_desc = 0x7f0f0273;
  public static final int vip_lock_title = 0x7f0f0274;
  public static final int vip_login_open = 0x7f0f0275;
  public static final int vip_message = 0x7f0f0276;
  public static final int vip_open = 0x7f0f0277;
  public static final int vip_open_desc = 0x7f0f0278;
  public static final int vip_open_immediately = 0x7f0f0279;
  public static final int vip_period_of_validity = 0x7f0f027a;
  public static final int vip_price = 0x7f0f027b;
  public static final int vip_privilege = 0x7f0f027c;
  public static final int vip_purchase_protocol_rule = 0x7f0f027d;
  public static final int vip_renewal_immediately = 0x7f0f027e;
  public static final int vip_set_meal = 0x7f0f027f;
  public static final int vip_status_desc = 0x7f0f0280;
  public static final int vip_status_title = 0x7f0f0281;
  public static final int vip_title = 0x7f0f0282;
  public static final int vip_tourist_open = 0x7f0f0283;
  public static final int vip_tourist_tips = 0x7f0f0284;

  /**
   * weixin_auth_cancel holds 0x0288, which leaves 0x0285 through 0x0287 unassigned after
   * vip_tourist_tips.
   */
  public static final int weixin_auth_cancel = 0x7f0f0288;
  public static final int weixin_not_installed = 0x7f0f0289;
  /**
   * welcome_era holds 0x028b, skipping 0x028a after weixin_not_installed. The eight welcome_ names
   * then run without a jump.
   */
  public static final int welcome_era = 0x7f0f028b;
  public static final int welcome_selector_year = 0x7f0f028c;
  public static final int welcome_title = 0x7f0f028d;
  public static final int welcome_user_preferences_1_subtitle = 0x7f0f028e;
  public static final int welcome_user_preferences_1_title = 0x7f0f028f;
  public static final int welcome_user_preferences_2_go_home = 0x7f0f0290;
  public static final int welcome_user_preferences_2_subtitle = 0x7f0f0291;
  /**
   * This is the largest value in the class: 0x0292 is 658, so the ID is 2131689472 + 658 =
   * 2131690130.
   */
  public static final int welcome_user_preferences_2_title = 0x7f0f0292;

  /**
   * No instance can be created, so every use goes through the class name. For example, R$string.ok
   * compiles to the literal 0x7f0f01c0 at the place it is used.
   */
  private R$string() {}
  // @formatter:on
}
