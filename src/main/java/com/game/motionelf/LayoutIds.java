/*
 * Holds a flat table of 236 named int constants, with no methods and no state beyond them. Values
 * climb by exactly one per field from 0x7f030000 to 0x7f0300eb, so no two ids are equal and all
 * share the same upper sixteen bits. Every field is a static final int set from a literal, which
 * makes it a compile-time constant: javac copies the number into each class that reads it, and any
 * of them can serve as a case label in a switch.
 */
package com.game.motionelf;

/**
 * Marked final so no subclass can extend the table; no constructor is written, so Java supplies a
 * public no-argument one, though an instance would carry nothing because every member is static.
 * Since readers get these numbers inlined at compile time, a value changed here reaches them only
 * once they are recompiled too.
 */
public final class LayoutIds {
    /**
     * Anchors the sequence: the k-th field declared in this class, counting from one, holds
     * 0x7f030000 plus k minus one, so a field's position in the list fixes its value.
     */
    public static final int activity_android8_active_tips_huawei = 0x7f030000;
    public static final int activity_android8_active_tips_other = 0x7f030001;
    public static final int activity_floating_tutorial = 0x7f030002;
    public static final int activity_game_classfication = 0x7f030003;
    public static final int activity_game_gift = 0x7f030004;
    public static final int activity_game_gift_redeemcode = 0x7f030005;
    public static final int activity_game_skill = 0x7f030006;
    /**
     * No two fields share a value, so a number compared against this table matches at most one
     * name; putting a new field mid-list while renumbering only that field would repeat an id a
     * later field already holds.
     */
    public static final int activity_gamepad_connect_1 = 0x7f030007;
    public static final int activity_gamepad_connect_2 = 0x7f030008;
    public static final int activity_image_remote = 0x7f030009;
    public static final int activity_launcher_downloading = 0x7f03000a;
    public static final int activity_main_promotion_page2 = 0x7f03000b;
    public static final int activity_mi_god_mode = 0x7f03000c;
    public static final int activity_mi_security_setting = 0x7f03000d;
    public static final int activity_mobile_help_x9 = 0x7f03000e;
    /**
     * Steps one to four run from 0x7f03000f to 0x7f030012, so step n sits at 0x7f03000e plus n;
     * for step 3 that gives 0x7f030011. The float and fw_special variants after step 4 fall
     * outside this formula, at 0x13 and 0x14.
     */
    public static final int activity_mobile_tutorial_step1 = 0x7f03000f;
    public static final int activity_mobile_tutorial_step2 = 0x7f030010;
    public static final int activity_mobile_tutorial_step3 = 0x7f030011;
    public static final int activity_mobile_tutorial_step4 = 0x7f030012;
    public static final int activity_mobile_tutorial_step4_float = 0x7f030013;
    public static final int activity_mobile_tutorial_step4_fw_special = 0x7f030014;
    /**
     * Worked check of the rule on the first field: this is the twenty-second declaration, so its
     * value is 0x7f030000 plus 21, and 21 in hex is 0x15.
     */
    public static final int activity_motionelf = 0x7f030015;
    public static final int activity_oppop_floating_setting = 0x7f030016;
    public static final int activity_other_app_selection = 0x7f030017;
    public static final int activity_scan_ble = 0x7f030018;
    public static final int activity_sgame_start_tutorial = 0x7f030019;
    public static final int activity_sgame_start_tutorial_doublecheck = 0x7f03001a;
    public static final int activity_simulator_settings = 0x7f03001b;
    public static final int activity_start_floating_tutorial = 0x7f03001c;
    public static final int activity_start_game_promotion = 0x7f03001d;
    public static final int activity_three_finger = 0x7f03001e;
    public static final int activity_tutorial_floating = 0x7f03001f;
    public static final int activity_tutorial_floating_help_main = 0x7f030020;
    public static final int activity_tutorial_floating_help_other = 0x7f030021;
    /**
     * These nine flymapping entries span 0x22 to 0x2a; the three numbered xiaoyou entries at the
     * end take 0x28, 0x29 and 0x2a, so number n sits at 0x27 plus n.
     */
    public static final int activity_tutorial_flymapping = 0x7f030022;
    public static final int activity_tutorial_flymapping_computer = 0x7f030023;
    public static final int activity_tutorial_flymapping_development_main = 0x7f030024;
    public static final int activity_tutorial_flymapping_development_other = 0x7f030025;
    public static final int activity_tutorial_flymapping_root = 0x7f030026;
    public static final int activity_tutorial_flymapping_usbdebug = 0x7f030027;
    public static final int activity_tutorial_flymapping_xiaoyou1 = 0x7f030028;
    public static final int activity_tutorial_flymapping_xiaoyou2 = 0x7f030029;
    public static final int activity_tutorial_flymapping_xiaoyou3 = 0x7f03002a;
    /**
     * 0x2b is 43, matching the forty-three fields declared before this one.
     */
    public static final int activity_upyunsync = 0x7f03002b;
    public static final int activity_userinfo = 0x7f03002c;
    public static final int activity_viewpager = 0x7f03002d;
    public static final int activity_webview = 0x7f03002e;
    public static final int activity_x5webview = 0x7f03002f;
    /**
     * The apex_ run spans 0x7f030030 to 0x7f030044, twenty-one consecutive ids, and it begins 48
     * places in, since 0x30 equals 48.
     */
    public static final int apex_activity_help = 0x7f030030;
    public static final int apex_activity_home = 0x7f030031;
    public static final int apex_activity_mydialog = 0x7f030032;
    public static final int apex_activity_mydialog_gamepad_led = 0x7f030033;
    public static final int apex_activity_mydialog_key_guide = 0x7f030034;
    public static final int apex_activity_setting_key = 0x7f030035;
    public static final int apex_activity_setting_key_make = 0x7f030036;
    public static final int apex_activity_setting_key_make_import = 0x7f030037;
    public static final int apex_activity_setting_key_make_macro = 0x7f030038;
    public static final int apex_activity_setting_key_make_macro_manage = 0x7f030039;
    public static final int apex_activity_setting_key_make_macro_save = 0x7f03003a;
    public static final int apex_activity_setting_key_make_macro_time = 0x7f03003b;
    public static final int apex_activity_setting_key_make_save = 0x7f03003c;
    public static final int apex_activity_setting_key_make_select = 0x7f03003d;
    public static final int apex_activity_setting_led = 0x7f03003e;
    public static final int apex_activity_setting_led_color = 0x7f03003f;
    /**
     * The first apex_item_ entry lands on 0x40, which is 64, making it the sixty-fifth field; the
     * five apex_item_ entries end at 0x44.
     */
    public static final int apex_item_action = 0x7f030040;
    public static final int apex_item_color = 0x7f030041;
    public static final int apex_item_config = 0x7f030042;
    public static final int apex_item_gamepad_key = 0x7f030043;
    public static final int apex_item_type = 0x7f030044;
    /**
     * Takes 0x45 directly after the last apex_ value, 0x44, so neighbouring prefix groups leave no
     * gap in the numbering.
     */
    public static final int cloudvideo_activity_douyu = 0x7f030045;
    public static final int cloudvideo_item_comment = 0x7f030046;
    public static final int floating_tutorial_development = 0x7f030047;
    public static final int floating_tutorial_floating = 0x7f030048;
    public static final int floating_tutorial_three_finger = 0x7f030049;
    public static final int floating_tutorial_usbdebug = 0x7f03004a;
    /**
     * Although its prefix differs from the names around it, it still takes the next id, 0x4b,
     * because values follow position in the list rather than any ordering of names.
     */
    public static final int tormeren_update_dialog = 0x7f03004b;
    /**
     * The thirteen fragment_ ids run from 0x4c to 0x58.
     */
    public static final int fragment_game_classification = 0x7f03004c;
    public static final int fragment_game_collection = 0x7f03004d;
    public static final int fragment_game_detail = 0x7f03004e;
    public static final int fragment_game_manager = 0x7f03004f;
    public static final int fragment_game_search = 0x7f030050;
    public static final int fragment_game_single_collection = 0x7f030051;
    public static final int fragment_game_top = 0x7f030052;
    public static final int fragment_gm_collection = 0x7f030053;
    public static final int fragment_gm_downloading = 0x7f030054;
    public static final int fragment_gm_install = 0x7f030055;
    public static final int fragment_gm_location = 0x7f030056;
    public static final int fragment_gm_uninstall = 0x7f030057;
    public static final int fragment_main_page = 0x7f030058;
    /**
     * Each of the seven gridview_ names repeats the suffix of a fragment_ name above, yet they
     * hold separate values: fragment_gm_install is 0x55 and gridview_gm_install is 0x5d, eight
     * apart.
     */
    public static final int gridview_game_classification = 0x7f030059;
    public static final int gridview_game_single_collection = 0x7f03005a;
    public static final int gridview_gm_collection = 0x7f03005b;
    public static final int gridview_gm_downloading = 0x7f03005c;
    public static final int gridview_gm_install = 0x7f03005d;
    public static final int gridview_gm_location = 0x7f03005e;
    public static final int gridview_gm_uninstall = 0x7f03005f;
    public static final int hall_update_dialog = 0x7f030060;
    public static final int headerview_game_manager = 0x7f030061;
    public static final int headerview_main_page = 0x7f030062;
    /**
     * The item_ run holds forty-five ids, from 0x63 to 0x8f.
     */
    public static final int item_detail_btn = 0x7f030063;
    public static final int item_detail_icon = 0x7f030064;
    public static final int item_detail_img_desc = 0x7f030065;
    public static final int item_detail_relative = 0x7f030066;
    public static final int item_download_channel = 0x7f030067;
    public static final int item_game_classification = 0x7f030068;
    public static final int item_game_collection = 0x7f030069;
    public static final int item_game_gift = 0x7f03006a;
    public static final int item_game_my = 0x7f03006b;
    public static final int item_game_search_keyboard = 0x7f03006c;
    public static final int item_game_single_collection = 0x7f03006d;
    public static final int item_game_top = 0x7f03006e;
    public static final int item_gm_cm = 0x7f03006f;
    public static final int item_gm_dding = 0x7f030070;
    public static final int item_gm_dl = 0x7f030071;
    public static final int item_gm_im = 0x7f030072;
    public static final int item_gm_um = 0x7f030073;
    public static final int item_introduces = 0x7f030074;
    /**
     * The eight item_main_manager_ entries take 0x75 through 0x7c in the order written.
     */
    public static final int item_main_manager_account = 0x7f030075;
    public static final int item_main_manager_buy = 0x7f030076;
    public static final int item_main_manager_device_manager = 0x7f030077;
    public static final int item_main_manager_kongkong = 0x7f030078;
    public static final int item_main_manager_manager = 0x7f030079;
    public static final int item_main_manager_service = 0x7f03007a;
    public static final int item_main_manager_setting = 0x7f03007b;
    public static final int item_main_manager_zhidou = 0x7f03007c;
    /**
     * Moving from 0x7f to 0x80 inside this group is still a step of one; only the low byte
     * changes, while the shared upper bits 0x7f03 stay fixed.
     */
    public static final int item_ms_box = 0x7f03007d;
    public static final int item_ms_m3 = 0x7f03007e;
    public static final int item_ms_x9 = 0x7f03007f;
    public static final int item_ms_x9e = 0x7f030080;
    public static final int item_other_app_selection = 0x7f030081;
    public static final int item_popup_gc = 0x7f030082;
    public static final int item_popup_gm = 0x7f030083;
    /**
     * Nine item_promotion_ entries follow, from 0x84 to 0x8c.
     */
    public static final int item_promotion_more_category = 0x7f030084;
    public static final int item_promotion_more_game = 0x7f030085;
    public static final int item_promotion_page1_item = 0x7f030086;
    public static final int item_promotion_page2_item = 0x7f030087;
    public static final int item_promotion_page_item = 0x7f030088;
    public static final int item_promotion_up_btn_all = 0x7f030089;
    public static final int item_promotion_up_btn_search = 0x7f03008a;
    public static final int item_promotion_up_btn_tv = 0x7f03008b;
    public static final int item_promotion_video = 0x7f03008c;
    public static final int item_search_game = 0x7f03008d;
    public static final int item_search_keyboard = 0x7f03008e;
    public static final int item_select_gamepad = 0x7f03008f;
    /**
     * The layout_ and lib_ entries fill 0x90 to 0x96, before the single list_item at 0x97.
     */
    public static final int layout_all_key = 0x7f030090;
    public static final int layout_floatingsetting_tool_joystick = 0x7f030091;
    public static final int layout_floatingsetting_tool_key = 0x7f030092;
    public static final int lib_item_floatingsetting_first = 0x7f030093;
    public static final int lib_item_floatingsetting_mousekey = 0x7f030094;
    public static final int lib_item_gamepad_strategy = 0x7f030095;
    public static final int lib_item_import_cloud_sync = 0x7f030096;
    public static final int list_item = 0x7f030097;
    /**
     * The twelve m_ entries cover 0x98 to 0xa3.
     */
    public static final int m_buy_m3_1 = 0x7f030098;
    public static final int m_buy_m3_2 = 0x7f030099;
    public static final int m_buy_x9_1 = 0x7f03009a;
    public static final int m_buy_x9_2 = 0x7f03009b;
    public static final int m_fuction_main = 0x7f03009c;
    public static final int m_help_image = 0x7f03009d;
    public static final int m_item_setting = 0x7f03009e;
    public static final int m_mobile_main = 0x7f03009f;
    public static final int m_server_c = 0x7f0300a0;
    public static final int m_server_main = 0x7f0300a1;
    public static final int m_shopping = 0x7f0300a2;
    public static final int m_tools_manager = 0x7f0300a3;
    /**
     * 0xa4 is 164, making this the hundred and sixty-fifth field.
     */
    public static final int mediaplayer = 0x7f0300a4;
    /**
     * Eleven mobile_layout_ ids, from 0xa5 to 0xaf.
     */
    public static final int mobile_layout_activity_device_manager_new = 0x7f0300a5;
    public static final int mobile_layout_activity_dialog = 0x7f0300a6;
    public static final int mobile_layout_activity_dialog_common = 0x7f0300a7;
    public static final int mobile_layout_activity_dialog_connection_mode = 0x7f0300a8;
    public static final int mobile_layout_activity_dialog_keymapping_mode = 0x7f0300a9;
    public static final int mobile_layout_activity_dialog_x9_selection = 0x7f0300aa;
    public static final int mobile_layout_activity_feedback = 0x7f0300ab;
    public static final int mobile_layout_activity_gamepad_test_new = 0x7f0300ac;
    public static final int mobile_layout_activity_help_x9_pair = 0x7f0300ad;
    public static final int mobile_layout_activity_key_mapping_new = 0x7f0300ae;
    public static final int mobile_layout_xiaomi_instruction = 0x7f0300af;
    /**
     * Sixteen popup_ ids fill 0xb0 to 0xbf, so the low hex digit runs through all of its values
     * exactly once.
     */
    public static final int popup_dialog_apex_first_connection = 0x7f0300b0;
    public static final int popup_dialog_confirm = 0x7f0300b1;
    public static final int popup_dialog_exit = 0x7f0300b2;
    public static final int popup_dialog_info = 0x7f0300b3;
    public static final int popup_dialog_option = 0x7f0300b4;
    public static final int popup_dialog_unzip = 0x7f0300b5;
    public static final int popup_dialog_xiaobian_warn = 0x7f0300b6;
    public static final int popup_download_channel_1 = 0x7f0300b7;
    public static final int popup_download_channel_2 = 0x7f0300b8;
    public static final int popup_game_classification = 0x7f0300b9;
    public static final int popup_game_desc = 0x7f0300ba;
    public static final int popup_game_relative = 0x7f0300bb;
    public static final int popup_gm_cycle = 0x7f0300bc;
    public static final int popup_gm_right = 0x7f0300bd;
    public static final int popup_main_dialog = 0x7f0300be;
    public static final int popup_main_promotion = 0x7f0300bf;
    /**
     * Thirteen selfdefine_ ids, from 0xc0 to 0xcc.
     */
    public static final int selfdefine_config_js = 0x7f0300c0;
    public static final int selfdefine_config_key = 0x7f0300c1;
    public static final int selfdefine_dialog_tip_common = 0x7f0300c2;
    public static final int selfdefine_dialog_x9 = 0x7f0300c3;
    public static final int selfdefine_key_x9_new = 0x7f0300c4;
    public static final int selfdefine_saveas_list_item = 0x7f0300c5;
    public static final int selfdefine_simple_list_item = 0x7f0300c6;
    public static final int selfdefine_simple_list_item2 = 0x7f0300c7;
    public static final int selfdefine_simple_list_item3 = 0x7f0300c8;
    public static final int selfdefine_x9_dl = 0x7f0300c9;
    public static final int selfdefine_x9_entername = 0x7f0300ca;
    public static final int selfdefine_x9_import = 0x7f0300cb;
    public static final int selfdefine_x9_saveas = 0x7f0300cc;
    /**
     * The service_ group holds twenty-three ids, from 0xcd to 0xe3.
     */
    public static final int service_connection_check_manually_landscape = 0x7f0300cd;
    public static final int service_fake_connection_landscape = 0x7f0300ce;
    public static final int service_floating_check = 0x7f0300cf;
    public static final int service_floating_game_strategy = 0x7f0300d0;
    public static final int service_floating_game_weixinjump = 0x7f0300d1;
    public static final int service_floating_help = 0x7f0300d2;
    public static final int service_floating_help_portrait = 0x7f0300d3;
    public static final int service_floating_mainicon = 0x7f0300d4;
    /**
     * The five service_floating_setting_ entries sit together at 0xd5 through 0xd9.
     */
    public static final int service_floating_setting_config_import = 0x7f0300d5;
    public static final int service_floating_setting_config_save = 0x7f0300d6;
    public static final int service_floating_setting_joystick = 0x7f0300d7;
    public static final int service_floating_setting_key = 0x7f0300d8;
    public static final int service_floating_setting_mouse = 0x7f0300d9;
    public static final int service_floating_sgame_tutorial = 0x7f0300da;
    /**
     * The four smoba_training entries take 0xdb to 0xde.
     */
    public static final int service_floating_smoba_training_arrow = 0x7f0300db;
    public static final int service_floating_smoba_training_btns = 0x7f0300dc;
    public static final int service_floating_smoba_training_full = 0x7f0300dd;
    public static final int service_floating_smoba_training_tips = 0x7f0300de;
    public static final int service_floating_toast = 0x7f0300df;
    public static final int service_floating_tutorial = 0x7f0300e0;
    public static final int service_floating_webview = 0x7f0300e1;
    public static final int service_floating_webview_fullscreen = 0x7f0300e2;
    public static final int service_key_ind_x9_new = 0x7f0300e3;
    /**
     * 0xe4 and 0xe5 sit between the service_ and viewpager_ groups.
     */
    public static final int toast_download_hint = 0x7f0300e4;
    public static final int video_loading_progress = 0x7f0300e5;
    /**
     * Six viewpager_ ids, from 0xe6 to 0xeb.
     */
    public static final int viewpager_main_manager = 0x7f0300e6;
    public static final int viewpager_main_my = 0x7f0300e7;
    public static final int viewpager_main_promotion = 0x7f0300e8;
    public static final int viewpager_main_video = 0x7f0300e9;
    public static final int viewpager_vertical_main_promotion_down = 0x7f0300ea;
    /**
     * Highest value in the table: 0xeb is 235, so offsets 0 through 235 give 236 fields, and a new
     * field continuing the run would take 0x7f0300ec. Every value stays below 0x80000000, so each
     * is positive as a signed Java int.
     */
    public static final int viewpager_vertical_main_promotion_up = 0x7f0300eb;
}
