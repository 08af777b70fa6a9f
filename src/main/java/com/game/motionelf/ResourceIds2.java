/*
 * Defines a flat table of public static final int values and no methods, so other code can only
 * read these names as fixed numbers. Most fields are compile-time constants given inline, which
 * the Java compiler copies into every class that reads them when that class is compiled. The rest
 * are blank finals that receive their numbers in the static initializer at the end; they are read
 * from this class at run time, and the first such read runs that initializer. Fields are listed
 * mostly in name order, while values from different prefixes interleave, so neither a name's
 * position nor its prefix tells its number.
 */
package com.game.motionelf;

/**
 * Declared final, so no subclass can add members alongside these. Every field is static, so
 * callers reach each value as ResourceIds2.name without any instance.
 */
public final class ResourceIds2 {
	/**
	 * The four UM values descend as the names ascend. UMUpdateTitle holds 2131099725 and
	 * UMNewVersion holds 2131099728, so reading top to bottom gives 2131099728, 2131099727,
	 * 2131099726, 2131099725. Code that assumed listing order equals value order would read this
	 * group backwards.
	 */
	public final static int UMNewVersion = 2131099728;
	public final static int UMNotNow = 2131099727;
	public final static int UMUpdateNow = 2131099726;
	public final static int UMUpdateTitle = 2131099725;
	/**
	 * These four run from 2131100198 to 2131100201 in the order title, invalid-progressive text,
	 * unknown text, button, which is not the listing order. The neighbours are
	 * vitamio_theme_app_name at 2131100197 below and mediacontroller_play_pause at 2131100202
	 * above.
	 */
	public final static int VideoView_error_button = 2131100201;
	public final static int VideoView_error_text_invalid_progressive_playback = 2131100199;
	public final static int VideoView_error_text_unknown = 2131100200;
	public final static int VideoView_error_title = 2131100198;
	/**
	 * The app_ values cluster from 2131100140 to 2131100146, except app_name. The one gap in that
	 * run, 2131100145, belongs to detect_no_drive, so the values of one prefix do not form a
	 * closed range of their own.
	 */
	public final static int app_background = 2131100140;
	public final static int app_cancel = 2131100144;
	public final static int app_complete_quit = 2131100146;
	public final static int app_finish = 2131100143;
	/**
	 * app_name sits apart at 2131099889, directly after str_lib_text_159 at 2131099888 and before
	 * str_msg_title at 2131099890, far from the other app_ entries.
	 */
	public final static int app_name = 2131099889;
	public final static int app_quit = 2131100141;
	public final static int app_quit_desc = 2131100142;
	/**
	 * All twenty-seven buy_ fields together fill 2131100031 through 2131100057 with no gap.
	 * setting_title sits at 2131100030 below them and mobile_title at 2131100058 above. Within
	 * buy_index_ the values run title, tmall, x9, x9_ad, m3, m3_ad, from_tmall, x9_price,
	 * m3_price, detail, tutorial_tv, tutorial_phone, which is not name order.
	 */
	public final static int buy_index_detail = 2131100040;
	public final static int buy_index_from_tmall = 2131100037;
	public final static int buy_index_m3 = 2131100035;
	public final static int buy_index_m3_ad = 2131100036;
	public final static int buy_index_m3_price = 2131100039;
	public final static int buy_index_title = 2131100031;
	public final static int buy_index_tmall = 2131100032;
	public final static int buy_index_tutorial_phone = 2131100042;
	public final static int buy_index_tutorial_tv = 2131100041;
	public final static int buy_index_x9 = 2131100033;
	public final static int buy_index_x9_ad = 2131100034;
	public final static int buy_index_x9_price = 2131100038;
	/**
	 * In the m3 subgroups each title is one below its ad: buy_m3_1_title 2131100043 and
	 * buy_m3_1_ad 2131100044, then buy_m3_2_title 2131100046 and buy_m3_2_ad 2131100047.
	 */
	public final static int buy_m3_1_ad = 2131100044;
	public final static int buy_m3_1_title = 2131100043;
	public final static int buy_m3_2_ad = 2131100047;
	public final static int buy_m3_2_title = 2131100046;
	/**
	 * buy_qr_title at 2131100045 sits between the two m3 subgroups, so the m3 values are not one
	 * unbroken run.
	 */
	public final static int buy_qr_title = 2131100045;
	/**
	 * The x9 entries interleave two numbered sets: 1_title 2131100048, 1_ad 2131100049, 2_title1
	 * 2131100050, 1_ad1 2131100051, 2_title2 2131100052, 1_ad2 2131100053. After them come x9name,
	 * gamepadname, mousename and telename at 2131100054 to 2131100057.
	 */
	public final static int buy_x9_1_ad = 2131100049;
	public final static int buy_x9_1_ad1 = 2131100051;
	public final static int buy_x9_1_ad2 = 2131100053;
	public final static int buy_x9_1_title = 2131100048;
	public final static int buy_x9_2_gamepadname = 2131100055;
	public final static int buy_x9_2_mousename = 2131100056;
	public final static int buy_x9_2_telename = 2131100057;
	public final static int buy_x9_2_title1 = 2131100050;
	public final static int buy_x9_2_title2 = 2131100052;
	public final static int buy_x9_2_x9name = 2131100054;
	/**
	 * Most cfg_ enable and disable entries pair a title with the msg one above it. For example,
	 * cfg_title_airmouse_enable is 2131099656 and cfg_msg_airmouse_enable is 2131099657. The same
	 * holds for airmouse_disable at 2131099658/2131099659, primary at 2131099666 to 2131099669 and
	 * motion at 2131099670 to 2131099673. The plain title_disable 2131099660 and msg_disable
	 * 2131099665 are split by four save_as_format values.
	 */
	public final static int cfg_msg_airmouse_disable = 2131099659;
	public final static int cfg_msg_airmouse_enable = 2131099657;
	public final static int cfg_msg_disable = 2131099665;
	public final static int cfg_msg_motion_disable = 2131099673;
	public final static int cfg_msg_motion_enable = 2131099671;
	public final static int cfg_msg_primary_disable = 2131099669;
	public final static int cfg_msg_primary_enable = 2131099667;
	/**
	 * Suffix order does not match value order. Formats 1 and 2 hold 2131099661 and 2131099662, and
	 * formats 6 and 7 follow directly at 2131099663 and 2131099664. Formats 3 to 5 sit far off at
	 * 2131100204 to 2131100206, between video_init_decoders at 2131100203 and
	 * function_version_current at 2131100207.
	 */
	public final static int cfg_save_as_format1 = 2131099661;
	public final static int cfg_save_as_format2 = 2131099662;
	public final static int cfg_save_as_format3 = 2131100204;
	public final static int cfg_save_as_format4 = 2131100205;
	public final static int cfg_save_as_format5 = 2131100206;
	public final static int cfg_save_as_format6 = 2131099663;
	public final static int cfg_save_as_format7 = 2131099664;
	public final static int cfg_title_airmouse_disable = 2131099658;
	public final static int cfg_title_airmouse_enable = 2131099656;
	public final static int cfg_title_disable = 2131099660;
	public final static int cfg_title_motion_disable = 2131099672;
	public final static int cfg_title_motion_enable = 2131099670;
	public final static int cfg_title_primary_disable = 2131099668;
	public final static int cfg_title_primary_enable = 2131099666;
	/**
	 * These values come from the run that begins with main_tab_name_info at 2131100300. Related
	 * names can lie far apart: contact_hint is 2131100330 and contact_empty is 2131100368,
	 * thirty-eight apart, so a companion entry cannot be found by looking at adjacent numbers.
	 */
	public final static int click_to_login = 2131100345;
	public final static int comment = 2131100353;
	/**
	 * The empty and success variants are grouped by kind rather than by prefix. They run
	 * comment_success 2131100365, comment_empty 2131100366, contribute_empty 2131100367,
	 * contact_empty 2131100368, contribute_success 2131100369, feedback_success 2131100370 and
	 * feedback_empty 2131100371.
	 */
	public final static int comment_empty = 2131100366;
	public final static int comment_hint = 2131100361;
	public final static int comment_success = 2131100365;
	public final static int comments = 2131100333;
	public final static int contact_empty = 2131100368;
	public final static int contact_hint = 2131100330;
	public final static int contribute = 2131100324;
	public final static int contribute_empty = 2131100367;
	public final static int contribute_success = 2131100369;
	public final static int crazy_guess = 2131100323;
	public final static int credits = 2131100336;
	public final static int deliver = 2131100327;
	public final static int deliver_hint = 2131100328;
	/**
	 * detail_warn 2131100210, detail_pic 2131100211, device_manager_not_active 2131100212 and the
	 * twelve detect_phone_ entries fill 2131100210 through 2131100224 without a gap. detail_title
	 * lives at 2131100310, in the other run.
	 */
	public final static int detail_pic = 2131100211;
	public final static int detail_title = 2131100310;
	public final static int detail_warn = 2131100210;
	/**
	 * The plain detect_ entries occupy 2131100132 to 2131100137 in the order driver_version,
	 * sys_version, root_status, sensor_name, connect_state, ing. detect_no_drive at 2131100145 and
	 * no_handle, no_space and no_wifi at 2131100161 to 2131100163 lie outside that run.
	 */
	public final static int detect_connect_state = 2131100136;
	public final static int detect_driver_version = 2131100132;
	public final static int detect_ing = 2131100137;
	public final static int detect_no_drive = 2131100145;
	public final static int detect_no_handle = 2131100161;
	public final static int detect_no_space = 2131100162;
	public final static int detect_no_wifi = 2131100163;
	/**
	 * The device values run 24g 2131100217, ble 2131100218, ble_et 2131100219 and ble_etpro
	 * 2131100220. They come after the driver trio fail, ing, ok at 2131100213 to 2131100215 and
	 * handle_ok at 2131100216. The handle entries resume with handle_fail 2131100221, ok_desc
	 * 2131100222, fail_desc 2131100223 and bonded_desc 2131100224.
	 */
	public final static int detect_phone_device_24g = 2131100217;
	public final static int detect_phone_device_ble = 2131100218;
	public final static int detect_phone_device_ble_et = 2131100219;
	public final static int detect_phone_device_ble_etpro = 2131100220;
	public final static int detect_phone_driver_fail = 2131100213;
	public final static int detect_phone_driver_ing = 2131100214;
	public final static int detect_phone_driver_ok = 2131100215;
	public final static int detect_phone_handle_bonded_desc = 2131100224;
	public final static int detect_phone_handle_fail = 2131100221;
	public final static int detect_phone_handle_fail_desc = 2131100223;
	public final static int detect_phone_handle_ok = 2131100216;
	public final static int detect_phone_handle_ok_desc = 2131100222;
	public final static int detect_root_status = 2131100134;
	public final static int detect_sensor_name = 2131100135;
	public final static int detect_sys_version = 2131100133;
	public final static int device_manager_not_active = 2131100212;
	/**
	 * The two dialog_ values, 2131100130 and 2131100131, sit directly after the m_title_ run that
	 * ends at 2131100129 and directly before detect_driver_version at 2131100132.
	 */
	public final static int dialog_function_waiting = 2131100130;
	public final static int dialog_title_unzip = 2131100131;
	/**
	 * drawer_open holds 2131100208, one below drawer_close at 2131100209, the reverse of the
	 * listing order.
	 */
	public final static int drawer_close = 2131100209;
	public final static int drawer_open = 2131100208;
	public final static int ellipsis = 2131100352;
	public final static int error_view_click_to_refresh = 2131100305;
	public final static int exit_current = 2131100326;
	public final static int exit_success = 2131100348;
	public final static int feedback_empty = 2131100371;
	public final static int feedback_hint = 2131100329;
	public final static int feedback_success = 2131100370;
	/**
	 * The six feizhi_ entries are not contiguous. info, video, live and strategy run together at
	 * 2131100306 to 2131100309, but mall sits at 2131100322, directly after fengyun at 2131100321,
	 * and login sits at 2131100342.
	 */
	public final static int feizhi_info = 2131100306;
	public final static int feizhi_live = 2131100308;
	public final static int feizhi_login = 2131100342;
	public final static int feizhi_mall = 2131100322;
	public final static int feizhi_strategy = 2131100309;
	public final static int feizhi_video = 2131100307;
	public final static int fengyun = 2131100321;
	/**
	 * Most function_setting_ names pair with a _desc one above them, from cleardata at
	 * 2131100087/2131100088 through keymacor at 2131100112/2131100113. usbdebug is the exception:
	 * it holds 2131100089 and its _desc 2131100091, because close_anothermodel takes 2131100090.
	 * handhandle 2131100085 and hall 2131100086 have no _desc partner.
	 */
	public final static int function_setting_checkupdate = 2131100104;
	public final static int function_setting_checkupdate_desc = 2131100105;
	public final static int function_setting_cleardata = 2131100087;
	public final static int function_setting_cleardata_desc = 2131100088;
	public final static int function_setting_close_anothermodel = 2131100090;
	public final static int function_setting_deleteapk = 2131100102;
	public final static int function_setting_deleteapk_desc = 2131100103;
	public final static int function_setting_floatingicon = 2131100100;
	public final static int function_setting_floatingicon_desc = 2131100101;
	public final static int function_setting_hall = 2131100086;
	public final static int function_setting_handhandle = 2131100085;
	public final static int function_setting_keymacor = 2131100112;
	public final static int function_setting_keymacor_desc = 2131100113;
	public final static int function_setting_mibox_sd = 2131100110;
	public final static int function_setting_mibox_sd_desc = 2131100111;
	public final static int function_setting_otgmode = 2131100106;
	public final static int function_setting_otgmode_desc = 2131100107;
	public final static int function_setting_resetidc = 2131100092;
	public final static int function_setting_resetidc_desc = 2131100093;
	public final static int function_setting_resetserver = 2131100094;
	public final static int function_setting_resetserver_desc = 2131100095;
	public final static int function_setting_rotamode = 2131100108;
	public final static int function_setting_rotamode_desc = 2131100109;
	public final static int function_setting_setnox = 2131100096;
	public final static int function_setting_setnox_desc = 2131100097;
	public final static int function_setting_usbdebug = 2131100089;
	public final static int function_setting_usbdebug_desc = 2131100091;
	public final static int function_setting_x86ip = 2131100098;
	public final static int function_setting_x86ip_desc = 2131100099;
	/**
	 * function_version_current shares no range with function_setting_. It holds 2131100207,
	 * between cfg_save_as_format5 at 2131100206 and drawer_open at 2131100208.
	 */
	public final static int function_version_current = 2131100207;
	public final static int game_video_class = 2131100363;
	/**
	 * gm_no_data 2131100138 and gm_tips 2131100139 bridge detect_ing at 2131100137 and
	 * app_background at 2131100140.
	 */
	public final static int gm_no_data = 2131100138;
	public final static int gm_tips = 2131100139;
	/**
	 * The two handle_joystick_ values, 2131100232 and 2131100233, follow user_feedback_hint at
	 * 2131100231 and precede phone_tutorial_next at 2131100234.
	 */
	public final static int handle_joystick_remedy = 2131100232;
	public final static int handle_joystick_remedy_wee = 2131100233;
	public final static int hot_re = 2131100357;
	/**
	 * info_new 2131100311, activity 2131100312, strategy 2131100313 and entertainment 2131100314
	 * run consecutively, while info_comment_hint holds 2131100350.
	 */
	public final static int info_activity = 2131100312;
	public final static int info_comment_hint = 2131100350;
	public final static int info_entertainment = 2131100314;
	public final static int info_new = 2131100311;
	public final static int info_strategy = 2131100313;
	public final static int intro = 2131100335;
	/**
	 * key_detect_disable at 2131100148 sits between str_key_detect_title at 2131100147 and
	 * str_btn_check at 2131100149, apart from the rest of the key-detect entries.
	 */
	public final static int key_detect_disable = 2131100148;
	/**
	 * This is the first blank final: it is declared without a value and gets 2131099648 in the
	 * static initializer. Unlike the inline fields it is not a compile-time constant. It cannot
	 * serve as a switch case label or an annotation element value, and each read from another
	 * class goes through this class, running its static initializer first if that has not yet
	 * happened.
	 */
	public final static int lib_app_name;
	public final static int load_success = 2131100379;
	/**
	 * login_hint 2131100339, password_hint 2131100340, login 2131100341 and feizhi_login
	 * 2131100342 run together. login_err_hint at 2131100347 and login_success at 2131100349 are
	 * split by exit_success at 2131100348.
	 */
	public final static int login = 2131100341;
	public final static int login_err_hint = 2131100347;
	public final static int login_hint = 2131100339;
	public final static int login_success = 2131100349;
	/**
	 * The sixteen m_title_ entries fill 2131100114 through 2131100129 in an order unrelated to
	 * their names. Counting up from 114, the order is handle_driver, detect, infoX9, infoM3,
	 * mobile2handle, view_helper, handle_version, handle_mac, handle_unknown, m3, x9,
	 * handle_surport, connected, unconnect, nodirver, common_handle.
	 */
	public final static int m_title_common_handle = 2131100129;
	public final static int m_title_connected = 2131100126;
	public final static int m_title_detect = 2131100115;
	public final static int m_title_handle_driver = 2131100114;
	public final static int m_title_handle_mac = 2131100121;
	public final static int m_title_handle_surport = 2131100125;
	public final static int m_title_handle_unknown = 2131100122;
	public final static int m_title_handle_version = 2131100120;
	public final static int m_title_infoM3 = 2131100117;
	public final static int m_title_infoX9 = 2131100116;
	public final static int m_title_m3 = 2131100123;
	public final static int m_title_mobile2handle = 2131100118;
	public final static int m_title_nodirver = 2131100128;
	public final static int m_title_unconnect = 2131100127;
	public final static int m_title_view_helper = 2131100119;
	public final static int m_title_x9 = 2131100124;
	/**
	 * main_tab_name_ values start at 2131100300 with info, then video 2131100301, live 2131100302,
	 * game 2131100303 and my 2131100304. Their numeric order therefore differs from the name order
	 * used in this listing.
	 */
	public final static int main_tab_name_game = 2131100303;
	public final static int main_tab_name_info = 2131100300;
	public final static int main_tab_name_live = 2131100302;
	public final static int main_tab_name_my = 2131100304;
	public final static int main_tab_name_video = 2131100301;
	public final static int mediacontroller_play_pause = 2131100202;
	/**
	 * mobile_title, ad1, ad2, qr_down and hint_down take 2131100058 to 2131100062, directly after
	 * the buy_ run. The other mobile_ entries lie between 2131100150 and 2131100160, where three
	 * str_ entries at 2131100151 to 2131100153 interleave with them.
	 */
	public final static int mobile_ad1 = 2131100059;
	public final static int mobile_ad2 = 2131100060;
	public final static int mobile_bonded_desc = 2131100157;
	public final static int mobile_bonded_title = 2131100156;
	public final static int mobile_driver_hint1 = 2131100158;
	public final static int mobile_driver_hint2 = 2131100159;
	public final static int mobile_first_remote_scan_desc = 2131100155;
	public final static int mobile_first_remote_scan_title = 2131100154;
	public final static int mobile_hint_down = 2131100062;
	public final static int mobile_no_driver_hint = 2131100160;
	public final static int mobile_no_driver_title = 2131100150;
	public final static int mobile_qr_down = 2131100061;
	public final static int mobile_title = 2131100058;
	/**
	 * more at 2131100356 and more_class at 2131100358 are split by hot_re at 2131100357, with
	 * renqi_re following at 2131100359.
	 */
	public final static int more = 2131100356;
	public final static int more_class = 2131100358;
	/**
	 * The my_ values run comments 2131100317, messages 2131100318, edit 2131100319, circle
	 * 2131100320, so my_circle is the highest despite being listed first.
	 */
	public final static int my_circle = 2131100320;
	public final static int my_comments = 2131100317;
	public final static int my_edit = 2131100319;
	public final static int my_messages = 2131100318;
	/**
	 * Device selection repeats one order, tv then phone then simulator, across three sets. After
	 * the default title at 2131100173, title_device_selection_error_ holds 2131100174 to
	 * 2131100176, toast_ holds 2131100177 to 2131100179, and these name_ entries hold 2131100180
	 * to 2131100182.
	 */
	public final static int name_device_selection_phone = 2131100181;
	public final static int name_device_selection_simulator = 2131100182;
	public final static int name_device_selection_tv = 2131100180;
	/**
	 * new_channel_tormeren is listed between dcn and mi rather than in name order, and it holds
	 * the lowest channel value, 2131100017. The rest follow as 360 at 2131100018, 91, dcn, mzw,
	 * wdj, mi, uc and official at 2131100025, directly after str_cancel_collection at 2131100016.
	 */
	public final static int new_channel_360 = 2131100018;
	public final static int new_channel_91 = 2131100019;
	public final static int new_channel_dcn = 2131100020;
	public final static int new_channel_tormeren = 2131100017;
	public final static int new_channel_mi = 2131100023;
	public final static int new_channel_mzw = 2131100021;
	public final static int new_channel_official = 2131100025;
	public final static int new_channel_uc = 2131100024;
	public final static int new_channel_wdj = 2131100022;
	/**
	 * The new_detail_ pair holds apk_size 2131100002 and available_size 2131100003. The
	 * new_download_ entries sit later at times 2131100026, times_unit 2131100027 and score
	 * 2131100028, with new_detail_publisher at 2131100029 after them.
	 */
	public final static int new_detail_apk_size = 2131100002;
	public final static int new_detail_available_size = 2131100003;
	public final static int new_detail_publisher = 2131100029;
	public final static int new_download_score = 2131100028;
	public final static int new_download_times = 2131100026;
	public final static int new_download_times_unit = 2131100027;
	/**
	 * The three new_drive_ values run origin 2131099652, keytoke 2131099653, motion 2131099654.
	 * They sit in the low run after str_download_hint4 at 2131099651 and before str_hint_lt, whose
	 * 2131099655 is set in the static initializer.
	 */
	public final static int new_drive_keytoke = 2131099653;
	public final static int new_drive_motion = 2131099654;
	public final static int new_drive_origin = 2131099652;
	/**
	 * The new_label_ values run search_rule 2131100004, search_rule_example, search_favorite,
	 * search_count, device_memory, save_to, then gm_cm, gm_im, gm_dding, gm_um, gm_dl and
	 * gc_latest at 2131100015, one apart each.
	 */
	public final static int new_label_device_memory = 2131100008;
	public final static int new_label_gc_latest = 2131100015;
	public final static int new_label_gm_cm = 2131100010;
	public final static int new_label_gm_dding = 2131100012;
	public final static int new_label_gm_dl = 2131100014;
	public final static int new_label_gm_im = 2131100011;
	public final static int new_label_gm_um = 2131100013;
	public final static int new_label_save_to = 2131100009;
	public final static int new_label_search_count = 2131100007;
	public final static int new_label_search_favorite = 2131100006;
	public final static int new_label_search_rule = 2131100004;
	public final static int new_label_search_rule_example = 2131100005;
	/**
	 * new_language_chinese holds 2131100000 and english 2131100001. new_title_all_game 2131099998
	 * and new_title_vertion 2131099999 sit just below, so the numbers cross from the 2131099xxx to
	 * the 2131100xxx band here.
	 */
	public final static int new_language_chinese = 2131100000;
	public final static int new_language_english = 2131100001;
	public final static int new_title_all_game = 2131099998;
	public final static int new_title_vertion = 2131099999;
	public final static int password_hint = 2131100340;
	/**
	 * phone_ entries span 2131100225 to 2131100254, mixed with user_ at 2131100226 to 2131100231,
	 * handle_joystick_ at 2131100232/2131100233 and tutorial_tv_confirm at 2131100247.
	 * phone_dri_root 2131100239 and phone_dri_shell 2131100240 come before phone_dri_active
	 * 2131100245 and its _res at 2131100246.
	 */
	public final static int phone_dri_active = 2131100245;
	public final static int phone_dri_active_res = 2131100246;
	public final static int phone_dri_root = 2131100239;
	public final static int phone_dri_shell = 2131100240;
	public final static int phone_drive_feedback_title = 2131100225;
	/**
	 * Here the title comes before its description, as bleremote_title 2131100251 then
	 * bleremote_desc 2131100252. The same order holds for version_low_title 2131100249 then
	 * version_low 2131100250, and keymapping_test 2131100253 then its _err 2131100254.
	 */
	public final static int phone_driver_active_bleremote_desc = 2131100252;
	public final static int phone_driver_active_bleremote_title = 2131100251;
	public final static int phone_driver_keymapping_test = 2131100253;
	public final static int phone_driver_keymapping_test_err = 2131100254;
	public final static int phone_driver_version_low = 2131100250;
	public final static int phone_driver_version_low_title = 2131100249;
	/**
	 * The otg entries run floatw 2131100241, otgmode_change 2131100242, otg_open 2131100243,
	 * otgmode_hide 2131100244, so otgmode_hide is highest though listed first.
	 */
	public final static int phone_otgmode_hide = 2131100244;
	public final static int phone_server_otg_open = 2131100243;
	public final static int phone_server_otgmode_change = 2131100242;
	public final static int phone_tutorial_btn_floatw = 2131100241;
	/**
	 * tutorial_next 2131100234 and next_cd 2131100235 precede the x9 entries: no_detect
	 * 2131100236, detect 2131100237 and version 2131100238.
	 */
	public final static int phone_tutorial_next = 2131100234;
	public final static int phone_tutorial_next_cd = 2131100235;
	public final static int phone_usage_set_error = 2131100248;
	public final static int phone_x9_detect = 2131100237;
	public final static int phone_x9_no_detect = 2131100236;
	public final static int phone_x9_version = 2131100238;
	public final static int post = 2131100362;
	public final static int post_comments = 2131100337;
	/**
	 * The four promotion_title_ values run top 2131100164, community, collection, shop 2131100167.
	 * They follow detect_no_wifi at 2131100163 and precede str_download_url_disable at 2131100168
	 * and the str_promotion_ entries at 2131100169 to 2131100172.
	 */
	public final static int promotion_title_collection = 2131100166;
	public final static int promotion_title_community = 2131100165;
	public final static int promotion_title_shop = 2131100167;
	public final static int promotion_title_top = 2131100164;
	public final static int recovery_titile_str = 2131100343;
	public final static int refer = 2131100331;
	public final static int renqi_re = 2131100359;
	public final static int reply = 2131100351;
	public final static int say_say = 2131100338;
	/**
	 * The server_ entries run from 2131100075 to 2131100084 in the order c_title, c_text, title,
	 * kefu, wechat, weibo, company, contact, qq, bd. They lie after upgrade_update_log at
	 * 2131100074 and before function_setting_handhandle at 2131100085.
	 */
	public final static int server_bd = 2131100084;
	public final static int server_c_text = 2131100076;
	public final static int server_c_title = 2131100075;
	public final static int server_company = 2131100081;
	public final static int server_contact = 2131100082;
	public final static int server_kefu = 2131100078;
	public final static int server_qq = 2131100083;
	public final static int server_title = 2131100077;
	public final static int server_wechat = 2131100079;
	public final static int server_weibo = 2131100080;
	public final static int service = 2131100325;
	public final static int service_rotation_error = 2131100193;
	public final static int setting_title = 2131100030;
	public final static int share = 2131100354;
	public final static int sign_hint = 2131100346;
	/**
	 * The st_ prefix is distinct from str_. st_active_keymapping 2131100383 and its _desc
	 * 2131100384 sit near the end of the high band, well apart from str_exit_keymapping at
	 * 2131100293.
	 */
	public final static int st_active_keymapping = 2131100383;
	public final static int st_active_keymapping_desc = 2131100384;
	public final static int star_player = 2131100355;
	/**
	 * str_24g_connected and str_ble_connected are blank finals given 2131099676 and 2131099677 in
	 * the static initializer. They sit between str_config_key_title at 2131099675 and
	 * str_gamepad_disconnected at 2131099678, both of which are also set there.
	 */
	public final static int str_24g_connected;
	/**
	 * The str_active_ entries scatter: xiaoyou 2131100264 sits just below buy_xiaoyou 2131100265,
	 * notice and its desc take 2131100258 and 2131100259, and driver_err title and common_desc
	 * take 2131099950 and 2131099951 in the other band.
	 */
	public final static int str_active_buy_xiaoyou = 2131100265;
	public final static int str_active_driver_err_common_desc = 2131099951;
	public final static int str_active_driver_err_title = 2131099950;
	public final static int str_active_driver_notice = 2131100258;
	public final static int str_active_driver_notice_desc = 2131100259;
	/**
	 * The help steps run consecutively from co_step1 at 2131100268 to xy_step5 at 2131100276, four
	 * co_ values then five xy_ values. str_floating_fake_connection follows at 2131100277 and
	 * str_faq_title at 2131100278.
	 */
	public final static int str_active_help_co_step1 = 2131100268;
	public final static int str_active_help_co_step2 = 2131100269;
	public final static int str_active_help_co_step3 = 2131100270;
	public final static int str_active_help_co_step4 = 2131100271;
	public final static int str_active_help_xy_step1 = 2131100272;
	public final static int str_active_help_xy_step2 = 2131100273;
	public final static int str_active_help_xy_step3 = 2131100274;
	public final static int str_active_help_xy_step4 = 2131100275;
	public final static int str_active_help_xy_step5 = 2131100276;
	public final static int str_active_xiaoyou = 2131100264;
	public final static int str_air_config = 2131100381;
	/**
	 * desc1, desc2 and limit are set in the static initializer to 2131099711, 2131099712 and
	 * 2131099710, while str_android_key_title is an inline constant at 2131100297. Within one
	 * prefix some fields are therefore compile-time constants and others are not. title compiles
	 * as a switch case label, but desc1 in the same place would not.
	 */
	public final static int str_android_key_desc1;
	public final static int str_android_key_desc2;
	public final static int str_android_key_limit;
	public final static int str_android_key_title = 2131100297;
	/**
	 * The str_ble_ and str_button_ entries interleave between 2131099923 and 2131099938.
	 * ble_sys_connect takes 2131099923, the four bonding buttons take 2131099924 to 2131099927,
	 * and the ble connect values take 2131099928 to 2131099934. str_option_handle follows at
	 * 2131099935, then txt_not_support, txt_non_stable and scan_hint up to 2131099938.
	 */
	public final static int str_ble_connect_bonded_err = 2131099930;
	public final static int str_ble_connect_err = 2131099928;
	public final static int str_ble_connect_ok = 2131099931;
	public final static int str_ble_connect_remote_first = 2131099929;
	public final static int str_ble_connected;
	public final static int str_ble_fake_connect = 2131099933;
	public final static int str_ble_not_connect = 2131099934;
	public final static int str_ble_not_connect_title = 2131099932;
	public final static int str_ble_scan_hint = 2131099938;
	public final static int str_ble_sys_connect = 2131099923;
	public final static int str_ble_txt_non_stable = 2131099937;
	public final static int str_ble_txt_not_support = 2131099936;
	/**
	 * The str_btn_ values run install 2131099976, download_not_install 2131099977,
	 * play_not_install 2131099978, start_engine 2131099979. check at 2131100149 and the three
	 * experience entries at 2131100385 to 2131100387 belong to other runs.
	 */
	public final static int str_btn_check = 2131100149;
	public final static int str_btn_download_not_install = 2131099977;
	public final static int str_btn_install = 2131099976;
	public final static int str_btn_perfect_experience = 2131100385;
	public final static int str_btn_play_not_install = 2131099978;
	public final static int str_btn_shortcut_experience = 2131100386;
	public final static int str_btn_shortcut_experience_wee = 2131100387;
	public final static int str_btn_start_engine = 2131099979;
	/**
	 * The str_button_ entries from exit_runback to click_me fill 2131099897 through 2131099917
	 * without a gap, with exit_runback one below exit. update 2131099891 and setting 2131099892
	 * come earlier, and the bonding buttons take 2131099924 to 2131099927.
	 */
	public final static int str_button_automatic = 2131099927;
	public final static int str_button_bonded = 2131099926;
	public final static int str_button_cancelbonded = 2131099925;
	public final static int str_button_click_me = 2131099917;
	public final static int str_button_continue = 2131099913;
	public final static int str_button_exit = 2131099898;
	public final static int str_button_exit_runback = 2131099897;
	public final static int str_button_gosetting = 2131099902;
	public final static int str_button_has_set = 2131099906;
	public final static int str_button_haspress = 2131099900;
	public final static int str_button_ignore = 2131099915;
	public final static int str_button_iknow = 2131099899;
	public final static int str_button_install = 2131099914;
	public final static int str_button_manually = 2131099924;
	public final static int str_button_negative = 2131099911;
	public final static int str_button_next_time = 2131099903;
	/**
	 * no and yes are blank finals. The static initializer gives yes 2131099649 and no 2131099650,
	 * directly after lib_app_name at 2131099648, so yes is numerically first though no is listed
	 * first.
	 */
	public final static int str_button_no;
	public final static int str_button_onekey_quit = 2131099916;
	public final static int str_button_positive = 2131099912;
	public final static int str_button_post = 2131099910;
	public final static int str_button_reset_js = 2131099909;
	public final static int str_button_reset_receiver = 2131099908;
	public final static int str_button_retry_detect = 2131099907;
	public final static int str_button_setting = 2131099892;
	public final static int str_button_start_root = 2131099904;
	public final static int str_button_tryagain = 2131099901;
	public final static int str_button_update = 2131099891;
	public final static int str_button_x9_pair = 2131099905;
	public final static int str_button_yes;
	public final static int str_cancel_collection = 2131100016;
	public final static int str_cancel_download = 2131099922;
	public final static int str_coming_soon = 2131099971;
	/**
	 * The comminitfailed title gets 2131099723 and the desc 2131099724, both in the static
	 * initializer. They sit one and two below UMUpdateTitle at 2131099725, with the title first,
	 * as in the cfg_ pairs.
	 */
	public final static int str_comminitfailed_err_desc;
	public final static int str_comminitfailed_err_title;
	/**
	 * str_config_js_1 through _7 take 2131099702 to 2131099708 in suffix order, continuing
	 * directly from str_config_key_15 at 2131099701. None of them is a compile-time constant,
	 * since all are set in the static initializer.
	 */
	public final static int str_config_js_1;
	public final static int str_config_js_2;
	public final static int str_config_js_3;
	public final static int str_config_js_4;
	public final static int str_config_js_5;
	public final static int str_config_js_6;
	public final static int str_config_js_7;
	/**
	 * Key suffixes do not follow value order. Traced through the static initializer, the title
	 * takes 2131099675, then _20 takes 2131099682, _1 to _4 take 2131099683 to 2131099686, _122
	 * takes 2131099687 and _41 to _43 take 2131099688 to 2131099690. _5 through _15 take
	 * 2131099691 to 2131099701. So _20 comes first, and _122 and _41 to _43 fall between _4 and
	 * _5.
	 */
	public final static int str_config_key_1;
	public final static int str_config_key_10;
	public final static int str_config_key_11;
	public final static int str_config_key_12;
	public final static int str_config_key_122;
	public final static int str_config_key_13;
	public final static int str_config_key_14;
	public final static int str_config_key_15;
	public final static int str_config_key_2;
	public final static int str_config_key_20;
	public final static int str_config_key_3;
	public final static int str_config_key_4;
	public final static int str_config_key_41;
	public final static int str_config_key_42;
	public final static int str_config_key_43;
	public final static int str_config_key_5;
	public final static int str_config_key_6;
	public final static int str_config_key_7;
	public final static int str_config_key_8;
	public final static int str_config_key_9;
	public final static int str_config_key_title;
	/**
	 * str_delete_apk 2131099964 begins a run with str_uninstall 2131099965, str_install_engine
	 * 2131099966 and str_uninstall_engine 2131099967, though the listing scatters them.
	 */
	public final static int str_delete_apk = 2131099964;
	/**
	 * The str_dm_ values run disconnect_notactive 2131100388, connected_notactive 2131100389,
	 * disconnect_active 2131100390, connected_active 2131100391, so they group by the second word,
	 * not the first.
	 */
	public final static int str_dm_connected_active = 2131100391;
	public final static int str_dm_connected_notactive = 2131100389;
	public final static int str_dm_disconnect_active = 2131100390;
	public final static int str_dm_disconnect_notactive = 2131100388;
	/**
	 * str_download_hint1, 2, 3 and 5 hold 2131099984 to 2131099987 in a row, but hint4 sits at
	 * 2131099651 in the low run, so no arithmetic on the suffix gives the value.
	 * str_download_url_null at 2131099972 and url_disable at 2131100168 lie apart as well.
	 */
	public final static int str_download_hint1 = 2131099984;
	public final static int str_download_hint2 = 2131099985;
	public final static int str_download_hint3 = 2131099986;
	public final static int str_download_hint4 = 2131099651;
	public final static int str_download_hint5 = 2131099987;
	public final static int str_download_url_disable = 2131100168;
	public final static int str_download_url_null = 2131099972;
	public final static int str_driver_active_option = 2131100261;
	public final static int str_driver_active_title = 2131100260;
	/**
	 * The exit_keymapping pair at 2131100293 and 2131100294 is followed by str_nox_title and desc
	 * at 2131100295 and 2131100296, str_android_key_title at 2131100297 and the xiaomi_sy pair at
	 * 2131100298 and 2131100299.
	 */
	public final static int str_exit_keymapping = 2131100293;
	public final static int str_exit_keymapping_desc = 2131100294;
	/**
	 * The faq values alternate title and desc: title 2131100278, title1 2131100279, desc1
	 * 2131100280, title2 2131100281, on through desc5 2131100288, then title6 2131100289 with no
	 * desc6. The listing puts all descs first, yet each numbered title is one below its desc.
	 */
	public final static int str_faq_desc1 = 2131100280;
	public final static int str_faq_desc2 = 2131100282;
	public final static int str_faq_desc3 = 2131100284;
	public final static int str_faq_desc4 = 2131100286;
	public final static int str_faq_desc5 = 2131100288;
	public final static int str_faq_title = 2131100278;
	public final static int str_faq_title1 = 2131100279;
	public final static int str_faq_title2 = 2131100281;
	public final static int str_faq_title3 = 2131100283;
	public final static int str_faq_title4 = 2131100285;
	public final static int str_faq_title5 = 2131100287;
	public final static int str_faq_title6 = 2131100289;
	public final static int str_feedback = 2131100266;
	public final static int str_floating_fake_connection = 2131100277;
	/**
	 * str_floating_fake_tips is a blank final set to 2131099709 in the static initializer, while
	 * str_floating_fake_connection is inline at 2131100277. Like str_gamepad_disconnected, it
	 * cannot appear where a constant expression is required.
	 */
	public final static int str_floating_fake_tips;
	public final static int str_gamepad_disconnected;
	public final static int str_handletype_change_hint1 = 2131099991;
	public final static int str_hint_delete_apk = 2131099996;
	/**
	 * Among these hint and warning fields only str_hint_thumbr is inline, at 2131099718.
	 * hint_thumbl 2131099713, hint_thumbl_wee 2131099714, warning_thumbl 2131099715,
	 * warning_thumbl_wee 2131099716 and warning_select 2131099717 come from the static initializer
	 * and lie just below it. str_hint_lt sits apart at 2131099655.
	 */
	public final static int str_hint_lt;
	public final static int str_hint_thumbl;
	public final static int str_hint_thumbl_wee;
	public final static int str_hint_thumbr = 2131099718;
	/**
	 * The two huawei tips take 2131100392 and 2131100393, directly after str_dm_connected_active
	 * at 2131100391 and before str_tutorial_apex_first_connection at 2131100394.
	 */
	public final static int str_huawei_android8_tips1 = 2131100392;
	public final static int str_huawei_android8_tips2 = 2131100393;
	public final static int str_install_engine = 2131099966;
	public final static int str_install_hint1 = 2131099988;
	public final static int str_install_hint2 = 2131099989;
	public final static int str_install_hint3 = 2131099990;
	public final static int str_io_exception = 2131099970;
	public final static int str_js_detect_err = 2131099954;
	/**
	 * str_key_detect_ entries run 2131099939 to 2131099949 as error_title, no_touch, no_key_a,
	 * no_key_b, direction_err, x9_err, x9_pair_err, x9_open_otg, x9_otg_retry, x9e_sys, x9e_rem.
	 * three_err 2131099952 and mi_no_touch_help 2131099953 come after the two
	 * str_active_driver_err_ values, and str_key_detect_title sits at 2131100147.
	 */
	public final static int str_key_detect_direction_err = 2131099943;
	public final static int str_key_detect_error_title = 2131099939;
	public final static int str_key_detect_mi_no_touch_help = 2131099953;
	public final static int str_key_detect_no_key_a = 2131099941;
	public final static int str_key_detect_no_key_b = 2131099942;
	public final static int str_key_detect_no_touch = 2131099940;
	public final static int str_key_detect_three_err = 2131099952;
	public final static int str_key_detect_title = 2131100147;
	public final static int str_key_detect_x9_err = 2131099944;
	public final static int str_key_detect_x9_open_otg = 2131099946;
	public final static int str_key_detect_x9_otg_retry = 2131099947;
	public final static int str_key_detect_x9_pair_err = 2131099945;
	public final static int str_key_detect_x9e_rem = 2131099949;
	public final static int str_key_detect_x9e_sys = 2131099948;
	/**
	 * Both launch_force fields are blank finals. The static initializer gives ble 2131099680 and
	 * 24g 2131099681, the reverse of listing order.
	 */
	public final static int str_launch_force_24g_tip;
	public final static int str_launch_force_ble_tip;
	/**
	 * The str_lib_text_ values follow a formula the listing hides. For a suffix N from 1 to 51 the
	 * value is 2131099728 + N, str_lib_text_511 takes 2131099780, and for N from 52 to 159 the
	 * value is 2131099729 + N. For example, _51 is 2131099779, _511 is 2131099780 and _52 is
	 * 2131099781, so the whole run from 2131099729 to 2131099888 is taken.
	 */
	public final static int str_lib_text_1 = 2131099729;
	/**
	 * The blank finals in this prefix are suffixes 3 to 69, 511, 75 to 82, 86, 142, 144 and 146 to
	 * 157; all others are inline. From here the listing therefore alternates between inline values
	 * and names whose value appears only in the static initializer.
	 */
	public final static int str_lib_text_10;
	public final static int str_lib_text_100 = 2131099829;
	public final static int str_lib_text_101 = 2131099830;
	public final static int str_lib_text_102 = 2131099831;
	public final static int str_lib_text_103 = 2131099832;
	public final static int str_lib_text_104 = 2131099833;
	public final static int str_lib_text_105 = 2131099834;
	public final static int str_lib_text_106 = 2131099835;
	public final static int str_lib_text_107 = 2131099836;
	public final static int str_lib_text_108 = 2131099837;
	public final static int str_lib_text_109 = 2131099838;
	public final static int str_lib_text_11;
	public final static int str_lib_text_110 = 2131099839;
	public final static int str_lib_text_111 = 2131099840;
	public final static int str_lib_text_112 = 2131099841;
	public final static int str_lib_text_113 = 2131099842;
	public final static int str_lib_text_114 = 2131099843;
	public final static int str_lib_text_115 = 2131099844;
	public final static int str_lib_text_116 = 2131099845;
	public final static int str_lib_text_117 = 2131099846;
	public final static int str_lib_text_118 = 2131099847;
	public final static int str_lib_text_119 = 2131099848;
	public final static int str_lib_text_12;
	public final static int str_lib_text_120 = 2131099849;
	public final static int str_lib_text_121 = 2131099850;
	public final static int str_lib_text_122 = 2131099851;
	public final static int str_lib_text_123 = 2131099852;
	public final static int str_lib_text_124 = 2131099853;
	public final static int str_lib_text_125 = 2131099854;
	public final static int str_lib_text_126 = 2131099855;
	public final static int str_lib_text_127 = 2131099856;
	public final static int str_lib_text_128 = 2131099857;
	public final static int str_lib_text_129 = 2131099858;
	public final static int str_lib_text_13;
	public final static int str_lib_text_130 = 2131099859;
	public final static int str_lib_text_131 = 2131099860;
	public final static int str_lib_text_132 = 2131099861;
	public final static int str_lib_text_133 = 2131099862;
	public final static int str_lib_text_134 = 2131099863;
	public final static int str_lib_text_135 = 2131099864;
	public final static int str_lib_text_136 = 2131099865;
	public final static int str_lib_text_137 = 2131099866;
	public final static int str_lib_text_138 = 2131099867;
	public final static int str_lib_text_139 = 2131099868;
	public final static int str_lib_text_14;
	public final static int str_lib_text_140 = 2131099869;
	public final static int str_lib_text_141 = 2131099870;
	/**
	 * _142 at 2131099871 and _144 at 2131099873 are set in the static initializer, while their
	 * neighbours _141 at 2131099870, _143 at 2131099872 and _145 at 2131099874 are inline. Whether
	 * a field is a compile-time constant says nothing about where its value falls.
	 */
	public final static int str_lib_text_142;
	public final static int str_lib_text_143 = 2131099872;
	public final static int str_lib_text_144;
	public final static int str_lib_text_145 = 2131099874;
	public final static int str_lib_text_146;
	public final static int str_lib_text_147;
	public final static int str_lib_text_148;
	public final static int str_lib_text_149;
	public final static int str_lib_text_15;
	public final static int str_lib_text_150;
	public final static int str_lib_text_151;
	public final static int str_lib_text_152;
	public final static int str_lib_text_153;
	public final static int str_lib_text_154;
	public final static int str_lib_text_155;
	public final static int str_lib_text_156;
	public final static int str_lib_text_157;
	/**
	 * _158 and _159, at 2131099887 and 2131099888, are the last values of this prefix. app_name
	 * follows at 2131099889.
	 */
	public final static int str_lib_text_158 = 2131099887;
	public final static int str_lib_text_159 = 2131099888;
	public final static int str_lib_text_16;
	public final static int str_lib_text_17;
	public final static int str_lib_text_18;
	public final static int str_lib_text_19;
	public final static int str_lib_text_2 = 2131099730;
	public final static int str_lib_text_20;
	public final static int str_lib_text_21;
	public final static int str_lib_text_22;
	public final static int str_lib_text_23;
	public final static int str_lib_text_24;
	public final static int str_lib_text_25;
	public final static int str_lib_text_26;
	public final static int str_lib_text_27;
	public final static int str_lib_text_28;
	public final static int str_lib_text_29;
	public final static int str_lib_text_3;
	public final static int str_lib_text_30;
	public final static int str_lib_text_31;
	public final static int str_lib_text_32;
	public final static int str_lib_text_33;
	public final static int str_lib_text_34;
	public final static int str_lib_text_35;
	public final static int str_lib_text_36;
	public final static int str_lib_text_37;
	public final static int str_lib_text_38;
	public final static int str_lib_text_39;
	public final static int str_lib_text_4;
	public final static int str_lib_text_40;
	public final static int str_lib_text_41;
	public final static int str_lib_text_42;
	public final static int str_lib_text_43;
	public final static int str_lib_text_44;
	public final static int str_lib_text_45;
	public final static int str_lib_text_46;
	public final static int str_lib_text_47;
	public final static int str_lib_text_48;
	public final static int str_lib_text_49;
	public final static int str_lib_text_5;
	public final static int str_lib_text_50;
	public final static int str_lib_text_51;
	/**
	 * _511 is listed in name order after _51 and takes 2131099780, between _51 at 2131099779 and
	 * _52 at 2131099781. From this point the offset for later suffixes grows from 2131099728 to
	 * 2131099729.
	 */
	public final static int str_lib_text_511;
	public final static int str_lib_text_52;
	public final static int str_lib_text_53;
	public final static int str_lib_text_54;
	public final static int str_lib_text_55;
	public final static int str_lib_text_56;
	public final static int str_lib_text_57;
	public final static int str_lib_text_58;
	public final static int str_lib_text_59;
	public final static int str_lib_text_6;
	public final static int str_lib_text_60;
	public final static int str_lib_text_61;
	public final static int str_lib_text_62;
	public final static int str_lib_text_63;
	public final static int str_lib_text_64;
	public final static int str_lib_text_65;
	public final static int str_lib_text_66;
	public final static int str_lib_text_67;
	public final static int str_lib_text_68;
	public final static int str_lib_text_69;
	public final static int str_lib_text_7;
	/**
	 * _70 through _74 are inline at 2131099799 to 2131099803, between the blank _69 at 2131099798
	 * and the blank _75 at 2131099804. A change to one of these inline values reaches other
	 * classes only when they are recompiled. A change to _69 or _75 takes effect through the
	 * static initializer alone.
	 */
	public final static int str_lib_text_70 = 2131099799;
	public final static int str_lib_text_71 = 2131099800;
	public final static int str_lib_text_72 = 2131099801;
	public final static int str_lib_text_73 = 2131099802;
	public final static int str_lib_text_74 = 2131099803;
	public final static int str_lib_text_75;
	public final static int str_lib_text_76;
	public final static int str_lib_text_77;
	public final static int str_lib_text_78;
	public final static int str_lib_text_79;
	public final static int str_lib_text_8;
	public final static int str_lib_text_80;
	public final static int str_lib_text_81;
	public final static int str_lib_text_82;
	/**
	 * _83 to _85 are inline at 2131099812 to 2131099814, and _86 at 2131099815 is the last blank
	 * final below _142.
	 */
	public final static int str_lib_text_83 = 2131099812;
	public final static int str_lib_text_84 = 2131099813;
	public final static int str_lib_text_85 = 2131099814;
	public final static int str_lib_text_86;
	public final static int str_lib_text_87 = 2131099816;
	public final static int str_lib_text_88 = 2131099817;
	public final static int str_lib_text_89 = 2131099818;
	public final static int str_lib_text_9;
	public final static int str_lib_text_90 = 2131099819;
	public final static int str_lib_text_91 = 2131099820;
	public final static int str_lib_text_92 = 2131099821;
	public final static int str_lib_text_93 = 2131099822;
	public final static int str_lib_text_94 = 2131099823;
	public final static int str_lib_text_95 = 2131099824;
	public final static int str_lib_text_96 = 2131099825;
	public final static int str_lib_text_97 = 2131099826;
	public final static int str_lib_text_98 = 2131099827;
	public final static int str_lib_text_99 = 2131099828;
	/**
	 * str_main_add 2131099674 and str_matter_notice 2131099679 are both set in the static
	 * initializer and lie on either side of the two connected values at 2131099676 and 2131099677.
	 */
	public final static int str_main_add;
	public final static int str_matter_notice;
	public final static int str_mi_another_model = 2131100152;
	public final static int str_mi_security_setting_step = 2131100151;
	public final static int str_motion_detect_err_rem = 2131099960;
	public final static int str_motion_detect_err_sys = 2131099959;
	/**
	 * The str_msg_ values split in two: title 2131099890, then network_error, sdcard_error,
	 * availableblocks_error and network_fail_error at 2131099893 to 2131099896. exit 2131099968
	 * and install_ok, uninstall_ok, uninstall_fail at 2131099973 to 2131099975 lie in a separate
	 * run.
	 */
	public final static int str_msg_availableblocks_error = 2131099895;
	public final static int str_msg_exit = 2131099968;
	public final static int str_msg_install_ok = 2131099973;
	public final static int str_msg_network_error = 2131099893;
	public final static int str_msg_network_fail_error = 2131099896;
	public final static int str_msg_sdcard_error = 2131099894;
	public final static int str_msg_title = 2131099890;
	public final static int str_msg_uninstall_fail = 2131099975;
	public final static int str_msg_uninstall_ok = 2131099974;
	public final static int str_network_setting_content = 2131099920;
	public final static int str_network_setting_title = 2131099919;
	public final static int str_no_driver_add_game = 2131100262;
	public final static int str_no_handle_add_game = 2131100263;
	public final static int str_normal_problem = 2131100267;
	public final static int str_nox_desc = 2131100296;
	public final static int str_nox_title = 2131100295;
	public final static int str_onekeyroot = 2131099969;
	public final static int str_oppop_floating = 2131100153;
	public final static int str_option_handle = 2131099935;
	public final static int str_platform_description = 2131099918;
	/**
	 * The str_promotion_ values run button_help1 2131100169, button_help2 2131100170,
	 * simulator_help 2131100171, video_hint 2131100172, directly below
	 * title_device_selection_defualt at 2131100173.
	 */
	public final static int str_promotion_button_help1 = 2131100169;
	public final static int str_promotion_button_help2 = 2131100170;
	public final static int str_promotion_simulator_help = 2131100171;
	public final static int str_promotion_video_hint = 2131100172;
	/**
	 * The reset_hall values run plain 2131100290, desc 2131100291, check 2131100292, so check is
	 * highest though listed before desc.
	 */
	public final static int str_receive_key = 2131099961;
	public final static int str_reset_hall = 2131100290;
	public final static int str_reset_hall_check = 2131100292;
	public final static int str_reset_hall_desc = 2131100291;
	/**
	 * The reset_js values run title 2131099955, apex 2131099956, wee 2131099957, x9 2131099958,
	 * followed by the motion_detect pair, sys at 2131099959 then rem at 2131099960.
	 */
	public final static int str_reset_js_desc_apex = 2131099956;
	public final static int str_reset_js_desc_wee = 2131099957;
	public final static int str_reset_js_desc_x9 = 2131099958;
	public final static int str_reset_js_title = 2131099955;
	/**
	 * The four selfdefine tips are blank finals set to 2131099719 through 2131099722 in suffix
	 * order, directly above str_hint_thumbr at 2131099718.
	 */
	public final static int str_selfdefine_tips1;
	public final static int str_selfdefine_tips2;
	public final static int str_selfdefine_tips3;
	public final static int str_selfdefine_tips4;
	public final static int str_service_not_install = 2131099921;
	/**
	 * str_start_hint1 2131099992 follows str_handletype_change_hint1 at 2131099991. The four
	 * storage values run internal 2131099980, local, sd, u 2131099983, directly before
	 * download_hint1 at 2131099984.
	 */
	public final static int str_start_hint1 = 2131099992;
	public final static int str_storage_internal = 2131099980;
	public final static int str_storage_local = 2131099981;
	public final static int str_storage_sd = 2131099982;
	public final static int str_storage_u = 2131099983;
	/**
	 * str_text_ has no _9 or _19, and the values close those gaps. _1 to _8 take 2131100395 to
	 * 2131100402, _10 to _18 take 2131100403 to 2131100411, and _20 to _39 take 2131100412 to
	 * 2131100431. So _N maps to 2131100394 + N below 9, 2131100393 + N from 10 to 18, and
	 * 2131100392 + N from 20 upward.
	 */
	public final static int str_text_1 = 2131100395;
	public final static int str_text_10 = 2131100403;
	public final static int str_text_11 = 2131100404;
	public final static int str_text_12 = 2131100405;
	public final static int str_text_13 = 2131100406;
	public final static int str_text_14 = 2131100407;
	public final static int str_text_15 = 2131100408;
	public final static int str_text_16 = 2131100409;
	public final static int str_text_17 = 2131100410;
	public final static int str_text_18 = 2131100411;
	public final static int str_text_2 = 2131100396;
	public final static int str_text_20 = 2131100412;
	public final static int str_text_21 = 2131100413;
	public final static int str_text_22 = 2131100414;
	public final static int str_text_23 = 2131100415;
	public final static int str_text_24 = 2131100416;
	public final static int str_text_25 = 2131100417;
	public final static int str_text_26 = 2131100418;
	public final static int str_text_27 = 2131100419;
	public final static int str_text_28 = 2131100420;
	public final static int str_text_29 = 2131100421;
	public final static int str_text_3 = 2131100397;
	public final static int str_text_30 = 2131100422;
	public final static int str_text_31 = 2131100423;
	public final static int str_text_32 = 2131100424;
	public final static int str_text_33 = 2131100425;
	public final static int str_text_34 = 2131100426;
	public final static int str_text_35 = 2131100427;
	public final static int str_text_36 = 2131100428;
	public final static int str_text_37 = 2131100429;
	public final static int str_text_38 = 2131100430;
	public final static int str_text_39 = 2131100431;
	public final static int str_text_4 = 2131100398;
	public final static int str_text_5 = 2131100399;
	public final static int str_text_6 = 2131100400;
	public final static int str_text_7 = 2131100401;
	public final static int str_text_8 = 2131100402;
	public final static int str_tutorial_apex_first_connection = 2131100394;
	/**
	 * The str_tv_install_ values run err 2131100255, option_title 2131100256, option 2131100257,
	 * directly before str_active_driver_notice at 2131100258.
	 */
	public final static int str_tv_install_err = 2131100255;
	public final static int str_tv_install_option = 2131100257;
	public final static int str_tv_install_option_title = 2131100256;
	public final static int str_uninstall = 2131099965;
	public final static int str_uninstall_engine = 2131099967;
	/**
	 * The str_unzip_ values run title 2131099993, process 2131099994, wait 2131099995, while
	 * dialog_title_unzip sits far off at 2131100131.
	 */
	public final static int str_unzip_process = 2131099994;
	public final static int str_unzip_title = 2131099993;
	public final static int str_unzip_wait = 2131099995;
	public final static int str_update_date = 2131100382;
	/**
	 * All three str_warning_ fields are blank finals set in the static initializer, so none is a
	 * compile-time constant, unlike the inline str_write_permission_denied at 2131099997 that
	 * follows.
	 */
	public final static int str_warning_select;
	public final static int str_warning_thumbl;
	public final static int str_warning_thumbl_wee;
	public final static int str_write_permission_denied = 2131099997;
	/**
	 * The x9 connection pair holds 2131099962 and 2131099963, directly after str_receive_key at
	 * 2131099961 and before str_delete_apk at 2131099964.
	 */
	public final static int str_x9_connect_ok = 2131099962;
	public final static int str_x9_not_connect = 2131099963;
	public final static int str_xiaomi_sy_desc = 2131100299;
	public final static int str_xiaomi_sy_title = 2131100298;
	public final static int system_err = 2131100380;
	public final static int title_device_selection_defualt = 2131100173;
	public final static int title_device_selection_error_phone = 2131100175;
	public final static int title_device_selection_error_simulator = 2131100176;
	public final static int title_device_selection_error_tv = 2131100174;
	public final static int toast_device_selection_phone = 2131100178;
	public final static int toast_device_selection_simulator = 2131100179;
	public final static int toast_device_selection_tv = 2131100177;
	/**
	 * The tutorial_driver_ pair holds success 2131100194 and fail 2131100195, after
	 * service_rotation_error at 2131100193 and before video_layout_loading at 2131100196.
	 */
	public final static int tutorial_driver_fail = 2131100195;
	public final static int tutorial_driver_success = 2131100194;
	public final static int tutorial_tv_confirm = 2131100247;
	/**
	 * The tutorial_video_ values run btn_skip 2131100183, btn_tv, btn_phone, hint_1, hint_2,
	 * btn_x9, x9_hint_1, x9_hint_2 2131100190. The two xiaobian hints follow at 2131100191 and
	 * 2131100192.
	 */
	public final static int tutorial_video_btn_phone = 2131100185;
	public final static int tutorial_video_btn_skip = 2131100183;
	public final static int tutorial_video_btn_tv = 2131100184;
	public final static int tutorial_video_btn_x9 = 2131100188;
	public final static int tutorial_video_hint_1 = 2131100186;
	public final static int tutorial_video_hint_2 = 2131100187;
	public final static int tutorial_video_x9_hint_1 = 2131100189;
	public final static int tutorial_video_x9_hint_2 = 2131100190;
	/**
	 * The upgrade_ values run title 2131100063, log_title 2131100064, instructions 1 to 5 at
	 * 2131100065 to 2131100069, then tool_download, tool_start, tool_upgrade, use_help and
	 * update_log up to 2131100074.
	 */
	public final static int upgrade_instruction_1 = 2131100065;
	public final static int upgrade_instruction_2 = 2131100066;
	public final static int upgrade_instruction_3 = 2131100067;
	public final static int upgrade_instruction_4 = 2131100068;
	public final static int upgrade_instruction_5 = 2131100069;
	public final static int upgrade_log_title = 2131100064;
	public final static int upgrade_title = 2131100063;
	public final static int upgrade_tool_download = 2131100070;
	public final static int upgrade_tool_start = 2131100071;
	public final static int upgrade_tool_upgrade = 2131100072;
	public final static int upgrade_update_log = 2131100074;
	public final static int upgrade_use_help = 2131100073;
	/**
	 * user_comment at 2131100364 stands apart from the other user_ entries. Those run info_name
	 * 2131100226, login_hint, login_login, login_unknown, then feedback_title 2131100230 and
	 * feedback_hint 2131100231.
	 */
	public final static int user_comment = 2131100364;
	public final static int user_feedback_hint = 2131100231;
	public final static int user_feedback_title = 2131100230;
	public final static int user_info_name = 2131100226;
	public final static int user_login_hint = 2131100227;
	public final static int user_login_login = 2131100228;
	public final static int user_login_unknown = 2131100229;
	public final static int video_detail = 2131100360;
	public final static int video_init_decoders = 2131100203;
	public final static int video_layout_loading = 2131100196;
	public final static int view_num = 2131100332;
	public final static int vitamio_theme_app_name = 2131100197;
	public final static int want_register_str = 2131100344;
	public final static int webview_err = 2131100334;
	public final static int xiaobian_hint_1 = 2131100191;
	public final static int xiaobian_hint_2 = 2131100192;
	/**
	 * The xlistview header values run normal 2131100372, ready, loading, last_time 2131100375, and
	 * the footer values run normal 2131100376, ready, nomore 2131100378. load_success 2131100379
	 * and system_err 2131100380 follow directly.
	 */
	public final static int xlistview_footer_hint_nomore = 2131100378;
	public final static int xlistview_footer_hint_normal = 2131100376;
	public final static int xlistview_footer_hint_ready = 2131100377;
	public final static int xlistview_header_hint_loading = 2131100374;
	public final static int xlistview_header_hint_normal = 2131100372;
	public final static int xlistview_header_hint_ready = 2131100373;
	public final static int xlistview_header_last_time = 2131100375;
	/**
	 * zan_desc 2131100315 and zan_desc_simple 2131100316 sit between info_entertainment at
	 * 2131100314 and my_comments at 2131100317.
	 */
	public final static int zan_desc = 2131100315;
	public final static int zan_desc_simple = 2131100316;

	static {
		// Java requires each blank final declared above to be assigned exactly once here, or the
		// class does not compile; every value set in this block lies between 2131099648 and
		// 2131099886. The block runs once, when the class is initialized, so other classes read
		// these fields only after it has completed. The inline constants need no initialization,
		// since their values are copied into the reading code.
		lib_app_name = 2131099648;
		str_24g_connected = 2131099676;
		str_android_key_desc1 = 2131099711;
		str_android_key_desc2 = 2131099712;
		str_android_key_limit = 2131099710;
		str_ble_connected = 2131099677;
		str_button_no = 2131099650;
		str_button_yes = 2131099649;
		str_comminitfailed_err_desc = 2131099724;
		str_comminitfailed_err_title = 2131099723;
		str_config_js_1 = 2131099702;
		str_config_js_2 = 2131099703;
		str_config_js_3 = 2131099704;
		str_config_js_4 = 2131099705;
		str_config_js_5 = 2131099706;
		str_config_js_6 = 2131099707;
		str_config_js_7 = 2131099708;
		// Assignments follow name order, not value order. For example, _10 gets 2131099696 and is
		// written before _2, which gets the lower 2131099684.
		str_config_key_1 = 2131099683;
		str_config_key_10 = 2131099696;
		str_config_key_11 = 2131099697;
		str_config_key_12 = 2131099698;
		str_config_key_122 = 2131099687;
		str_config_key_13 = 2131099699;
		str_config_key_14 = 2131099700;
		str_config_key_15 = 2131099701;
		str_config_key_2 = 2131099684;
		str_config_key_20 = 2131099682;
		str_config_key_3 = 2131099685;
		str_config_key_4 = 2131099686;
		str_config_key_41 = 2131099688;
		str_config_key_42 = 2131099689;
		str_config_key_43 = 2131099690;
		str_config_key_5 = 2131099691;
		str_config_key_6 = 2131099692;
		str_config_key_7 = 2131099693;
		str_config_key_8 = 2131099694;
		str_config_key_9 = 2131099695;
		str_config_key_title = 2131099675;
		str_floating_fake_tips = 2131099709;
		str_gamepad_disconnected = 2131099678;
		str_hint_lt = 2131099655;
		str_hint_thumbl = 2131099713;
		str_hint_thumbl_wee = 2131099714;
		str_launch_force_24g_tip = 2131099681;
		str_launch_force_ble_tip = 2131099680;
		// The str_lib_text_ assignments start here, again in name order: _10 to _14 take
		// 2131099738 to 2131099742. _142 at 2131099871 is written next, before _15 at 2131099743.
		str_lib_text_10 = 2131099738;
		str_lib_text_11 = 2131099739;
		str_lib_text_12 = 2131099740;
		str_lib_text_13 = 2131099741;
		str_lib_text_14 = 2131099742;
		str_lib_text_142 = 2131099871;
		str_lib_text_144 = 2131099873;
		str_lib_text_146 = 2131099875;
		str_lib_text_147 = 2131099876;
		str_lib_text_148 = 2131099877;
		str_lib_text_149 = 2131099878;
		str_lib_text_15 = 2131099743;
		str_lib_text_150 = 2131099879;
		str_lib_text_151 = 2131099880;
		str_lib_text_152 = 2131099881;
		str_lib_text_153 = 2131099882;
		str_lib_text_154 = 2131099883;
		str_lib_text_155 = 2131099884;
		str_lib_text_156 = 2131099885;
		str_lib_text_157 = 2131099886;
		str_lib_text_16 = 2131099744;
		str_lib_text_17 = 2131099745;
		str_lib_text_18 = 2131099746;
		str_lib_text_19 = 2131099747;
		str_lib_text_20 = 2131099748;
		str_lib_text_21 = 2131099749;
		str_lib_text_22 = 2131099750;
		str_lib_text_23 = 2131099751;
		str_lib_text_24 = 2131099752;
		str_lib_text_25 = 2131099753;
		str_lib_text_26 = 2131099754;
		str_lib_text_27 = 2131099755;
		str_lib_text_28 = 2131099756;
		str_lib_text_29 = 2131099757;
		str_lib_text_3 = 2131099731;
		str_lib_text_30 = 2131099758;
		str_lib_text_31 = 2131099759;
		str_lib_text_32 = 2131099760;
		str_lib_text_33 = 2131099761;
		str_lib_text_34 = 2131099762;
		str_lib_text_35 = 2131099763;
		str_lib_text_36 = 2131099764;
		str_lib_text_37 = 2131099765;
		str_lib_text_38 = 2131099766;
		str_lib_text_39 = 2131099767;
		str_lib_text_4 = 2131099732;
		str_lib_text_40 = 2131099768;
		str_lib_text_41 = 2131099769;
		str_lib_text_42 = 2131099770;
		str_lib_text_43 = 2131099771;
		str_lib_text_44 = 2131099772;
		str_lib_text_45 = 2131099773;
		str_lib_text_46 = 2131099774;
		str_lib_text_47 = 2131099775;
		str_lib_text_48 = 2131099776;
		str_lib_text_49 = 2131099777;
		str_lib_text_5 = 2131099733;
		str_lib_text_50 = 2131099778;
		str_lib_text_51 = 2131099779;
		// _511 is assigned between _51 and _52, matching its value of 2131099780 between their
		// 2131099779 and 2131099781.
		str_lib_text_511 = 2131099780;
		str_lib_text_52 = 2131099781;
		str_lib_text_53 = 2131099782;
		str_lib_text_54 = 2131099783;
		str_lib_text_55 = 2131099784;
		str_lib_text_56 = 2131099785;
		str_lib_text_57 = 2131099786;
		str_lib_text_58 = 2131099787;
		str_lib_text_59 = 2131099788;
		str_lib_text_6 = 2131099734;
		str_lib_text_60 = 2131099789;
		str_lib_text_61 = 2131099790;
		str_lib_text_62 = 2131099791;
		str_lib_text_63 = 2131099792;
		str_lib_text_64 = 2131099793;
		str_lib_text_65 = 2131099794;
		str_lib_text_66 = 2131099795;
		str_lib_text_67 = 2131099796;
		str_lib_text_68 = 2131099797;
		str_lib_text_69 = 2131099798;
		str_lib_text_7 = 2131099735;
		str_lib_text_75 = 2131099804;
		str_lib_text_76 = 2131099805;
		str_lib_text_77 = 2131099806;
		str_lib_text_78 = 2131099807;
		str_lib_text_79 = 2131099808;
		str_lib_text_8 = 2131099736;
		str_lib_text_80 = 2131099809;
		str_lib_text_81 = 2131099810;
		str_lib_text_82 = 2131099811;
		str_lib_text_86 = 2131099815;
		str_lib_text_9 = 2131099737;
		str_main_add = 2131099674;
		str_matter_notice = 2131099679;
		str_selfdefine_tips1 = 2131099719;
		str_selfdefine_tips2 = 2131099720;
		str_selfdefine_tips3 = 2131099721;
		str_selfdefine_tips4 = 2131099722;
		// The block ends out of numeric order: warning_select gets 2131099717 before
		// warning_thumbl gets 2131099715 and warning_thumbl_wee gets 2131099716. Each line is a
		// single store of a literal, so assignment order does not affect any result.
		str_warning_select = 2131099717;
		str_warning_thumbl = 2131099715;
		str_warning_thumbl_wee = 2131099716;
	}
}
