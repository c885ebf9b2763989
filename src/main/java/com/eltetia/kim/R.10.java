package com.eltetia.kim;

public final class R {

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f090000;
		public static final int activity_vertical_margin = 0x7f090001;
		public static final int alphabet_size = 0x7f090002;

		/** 日历控件的高 */
		public static final int calendar_height = 0x7f090003;

		public static final int call_button_padding_left = 0x7f090004;
		public static final int call_button_padding_right = 0x7f090005;
		public static final int call_button_padding_vertical = 0x7f090006;

		public static final int cardview_compat_inset_shadow = 0x7f090007;
		public static final int cardview_default_elevation = 0x7f090008;
		public static final int cardview_default_radius = 0x7f090009;

		/** 聊天主界面聊天昵称距离左边的边距 */
		public static final int chat_nick_margin_left = 0x7f09000a;

		/** 聊天主界面聊天昵称的字体大小 */
		public static final int chat_nick_text_size = 0x7f09000b;

		public static final int dp_0 = 0x7f09000c;
		public static final int dp_0d5 = 0x7f09000d;
		public static final int dp_1 = 0x7f09000e;
		public static final int dp_10 = 0x7f09000f;
		public static final int dp_100 = 0x7f090010;
		public static final int dp_105 = 0x7f090011;
		public static final int dp_108 = 0x7f090012;
		public static final int dp_11 = 0x7f090013;
		public static final int dp_118 = 0x7f090014;
		public static final int dp_12 = 0x7f090015;
		public static final int dp_120 = 0x7f090016;
		public static final int dp_125 = 0x7f090017;
		public static final int dp_128 = 0x7f090018;
		public static final int dp_12d5 = 0x7f090019;
		public static final int dp_13 = 0x7f09001a;
		public static final int dp_135 = 0x7f09001b;
		public static final int dp_14 = 0x7f09001c;
		public static final int dp_140 = 0x7f09001d;
		public static final int dp_15 = 0x7f09001e;
		public static final int dp_150 = 0x7f09001f;
		public static final int dp_16 = 0x7f090020;
		public static final int dp_160 = 0x7f090021;
		public static final int dp_163 = 0x7f090022;
		public static final int dp_16d5 = 0x7f090023;
		public static final int dp_17 = 0x7f090024;
		public static final int dp_170 = 0x7f090025;
		public static final int dp_18 = 0x7f090026;
		public static final int dp_180 = 0x7f090027;
		public static final int dp_19 = 0x7f090028;
		public static final int dp_1d5 = 0x7f090029;
		public static final int dp_2 = 0x7f09002a;
		public static final int dp_20 = 0x7f09002b;
		public static final int dp_200 = 0x7f09002c;
		public static final int dp_22 = 0x7f09002d;
		public static final int dp_220 = 0x7f09002e;
		public static final int dp_23 = 0x7f09002f;
		public static final int dp_24 = 0x7f090030;
		public static final int dp_25 = 0x7f090031;
		public static final int dp_250 = 0x7f090032;
		public static final int dp_260 = 0x7f090033;
		public static final int dp_27 = 0x7f090034;
		public static final int dp_270 = 0x7f090035;
		public static final int dp_28 = 0x7f090036;
		public static final int dp_289d5 = 0x7f090037;
		public static final int dp_291 = 0x7f090038;
		public static final int dp_295 = 0x7f090039;
		public static final int dp_2d3 = 0x7f09003a;
		public static final int dp_2d5 = 0x7f09003b;
		public static final int dp_3 = 0x7f09003c;
		public static final int dp_30 = 0x7f09003d;
		public static final int dp_305 = 0x7f09003e;
		public static final int dp_32 = 0x7f09003f;
		public static final int dp_34 = 0x7f090040;
		public static final int dp_35 = 0x7f090041;
		public static final int dp_350 = 0x7f090042;
		public static final int dp_382 = 0x7f090043;
		public static final int dp_4 = 0x7f090044;
		public static final int dp_40 = 0x7f090045;
		public static final int dp_45 = 0x7f090046;
		public static final int dp_450 = 0x7f090047;
		public static final int dp_48 = 0x7f090048;
		public static final int dp_49 = 0x7f090049;
		public static final int dp_5 = 0x7f09004a;
		public static final int dp_50 = 0x7f09004b;
		public static final int dp_52 = 0x7f09004c;
		public static final int dp_55 = 0x7f09004d;
		public static final int dp_59 = 0x7f09004e;
		public static final int dp_6 = 0x7f09004f;
		public static final int dp_60 = 0x7f090050;
		public static final int dp_65 = 0x7f090051;
		public static final int dp_67 = 0x7f090052;
		public static final int dp_7 = 0x7f090053;
		public static final int dp_70 = 0x7f090054;
		public static final int dp_8 = 0x7f090055;
		public static final int dp_80 = 0x7f090056;
		public static final int dp_85 = 0x7f090057;
		public static final int dp_9 = 0x7f090058;
		public static final int dp_90 = 0x7f090059;
		public static final int dp_91 = 0x7f09005a;
		public static final int dp_95 = 0x7f09005b;
		public static final int dp_96d5 = 0x7f09005c;
		public static final int dp_97 = 0x7f09005d;

		public static final int event_dots_radius = 0x7f09005e;
		public static final int field_margin_right = 0x7f09005f;
		public static final int field_textsize = 0x7f090060;
		public static final int font_first_level = 0x7f090061;
		public static final int font_second_level = 0x7f090062;
		public static final int font_subtitle = 0x7f090063;
		public static final int font_third_level = 0x7f090064;

		/** 日历头部的日历行高 */
		public static final int header_month_height = 0x7f090065;

		// 心心
		public static final int heart_anim_bezier_x_rand = 0x7f090066;
		public static final int heart_anim_init_x = 0x7f090067;
		public static final int heart_anim_init_y = 0x7f090068;
		public static final int heart_anim_length = 0x7f090069;
		public static final int heart_anim_length_rand = 0x7f09006a;
		public static final int heart_anim_x_point_factor = 0x7f09006b;
		public static final int heart_size_height = 0x7f09006c;
		public static final int heart_size_width = 0x7f09006d;

		public static final int height_row_weixin = 0x7f09006e;
		public static final int height_top_bar = 0x7f09006f;

		public static final int image_thumbnail_size = 0x7f090070;
		public static final int image_thumbnail_spacing = 0x7f090071;

		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f090072;
		public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f090073;
		public static final int item_touch_helper_swipe_escape_velocity = 0x7f090074;

		public static final int margin_chat_activity = 0x7f090075;

		public static final int month_info_text_size = 0x7f090076;

		public static final int padding_search_bar = 0x7f090077;

		public static final int pickerview_textsize = 0x7f090078;
		public static final int pickerview_topbar_btn_textsize = 0x7f090079;
		public static final int pickerview_topbar_height = 0x7f09007a;
		public static final int pickerview_topbar_paddingleft = 0x7f09007b;
		public static final int pickerview_topbar_paddingright = 0x7f09007c;
		public static final int pickerview_topbar_title_textsize = 0x7f09007d;

		public static final int px_1 = 0x7f09007e;
		public static final int px_10 = 0x7f09007f;
		public static final int px_15 = 0x7f090080;
		public static final int px_2 = 0x7f090081;
		public static final int px_5 = 0x7f090082;
		public static final int px_8 = 0x7f090083;

		public static final int recall_dimen = 0x7f090084;
		public static final int recall_dimen_256 = 0x7f090085;
		public static final int recall_dimen_4 = 0x7f090086;
		public static final int recall_dimen_bg = 0x7f090087;
		public static final int recall_size_12 = 0x7f090088;
		public static final int recall_size_8 = 0x7f090089;

		public static final int selected_day_radius = 0x7f09008a;

		/** 侧栏字体的大小 */
		public static final int sidebar_text_size = 0x7f09008b;

		public static final int size_avatar = 0x7f09008c;

		public static final int sp_10 = 0x7f09008d;
		public static final int sp_11 = 0x7f09008e;
		public static final int sp_12 = 0x7f09008f;
		public static final int sp_13 = 0x7f090090;
		public static final int sp_14 = 0x7f090091;
		public static final int sp_15 = 0x7f090092;
		public static final int sp_16 = 0x7f090093;
		public static final int sp_17 = 0x7f090094;
		public static final int sp_18 = 0x7f090095;
		public static final int sp_20 = 0x7f090096;
		public static final int sp_23 = 0x7f090097;
		public static final int sp_24 = 0x7f090098;
		public static final int sp_30 = 0x7f090099;
		public static final int sp_35 = 0x7f09009a;
		public static final int sp_40 = 0x7f09009b;
		public static final int sp_45 = 0x7f09009c;
		public static final int sp_55 = 0x7f09009d;
		public static final int sp_7 = 0x7f09009e;
		public static final int sp_8 = 0x7f09009f;
		public static final int sp_9 = 0x7f0900a0;

		public static final int text_size_day = 0x7f0900a1;
		public static final int text_size_day_name = 0x7f0900a2;
		public static final int text_size_month = 0x7f0900a3;

		public static final int umeng_socialize_pad_window_height = 0x7f0900a4;
		public static final int umeng_socialize_pad_window_width = 0x7f0900a5;

	}

	public static final class drawable {

		public static final int tuanzigif24 = 0x7f020560;
		public static final int tuanzigif3 = 0x7f020561;
		public static final int tuanzigif4 = 0x7f020562;
		public static final int tuanzigif5 = 0x7f020563;
		public static final int tuanzigif6 = 0x7f020564;
		public static final int tuanzigif7 = 0x7f020565;
		public static final int tuanzigif8 = 0x7f020566;
		public static final int tuanzigif9 = 0x7f020567;

		public static final int tuxiaoji1 = 0x7f020568;
		public static final int tuxiaoji10 = 0x7f020569;
		public static final int tuxiaoji11 = 0x7f02056a;
		public static final int tuxiaoji12 = 0x7f02056b;
		public static final int tuxiaoji13 = 0x7f02056c;
		public static final int tuxiaoji14 = 0x7f02056d;
		public static final int tuxiaoji15 = 0x7f02056e;
		public static final int tuxiaoji16 = 0x7f02056f;
		public static final int tuxiaoji17 = 0x7f020570;
		public static final int tuxiaoji18 = 0x7f020571;
		public static final int tuxiaoji19 = 0x7f020572;
		public static final int tuxiaoji2 = 0x7f020573;
		public static final int tuxiaoji20 = 0x7f020574;
		public static final int tuxiaoji21 = 0x7f020575;
		public static final int tuxiaoji22 = 0x7f020576;
		public static final int tuxiaoji23 = 0x7f020577;
		public static final int tuxiaoji24 = 0x7f020578;
		public static final int tuxiaoji3 = 0x7f020579;
		public static final int tuxiaoji4 = 0x7f02057a;
		public static final int tuxiaoji5 = 0x7f02057b;
		public static final int tuxiaoji6 = 0x7f02057c;
		public static final int tuxiaoji7 = 0x7f02057d;
		public static final int tuxiaoji8 = 0x7f02057e;
		public static final int tuxiaoji9 = 0x7f02057f;

		public static final int tuxiaojigif1 = 0x7f020580;
		public static final int tuxiaojigif10 = 0x7f020581;
		public static final int tuxiaojigif11 = 0x7f020582;
		public static final int tuxiaojigif12 = 0x7f020583;
		public static final int tuxiaojigif13 = 0x7f020584;
		public static final int tuxiaojigif14 = 0x7f020585;
		public static final int tuxiaojigif15 = 0x7f020586;
		public static final int tuxiaojigif16 = 0x7f020587;
		public static final int tuxiaojigif17 = 0x7f020588;
		public static final int tuxiaojigif18 = 0x7f020589;
		public static final int tuxiaojigif19 = 0x7f02058a;
		public static final int tuxiaojigif2 = 0x7f02058b;
		public static final int tuxiaojigif20 = 0x7f02058c;
		public static final int tuxiaojigif21 = 0x7f02058d;
		public static final int tuxiaojigif22 = 0x7f02058e;
		public static final int tuxiaojigif23 = 0x7f02058f;
		public static final int tuxiaojigif24 = 0x7f020590;
		public static final int tuxiaojigif3 = 0x7f020591;
		public static final int tuxiaojigif4 = 0x7f020592;
		public static final int tuxiaojigif5 = 0x7f020593;
		public static final int tuxiaojigif6 = 0x7f020594;
		public static final int tuxiaojigif7 = 0x7f020595;
		public static final int tuxiaojigif8 = 0x7f020596;
		public static final int tuxiaojigif9 = 0x7f020597;

		public static final int umeng_common_gradient_green = 0x7f020598;
		public static final int umeng_common_gradient_orange = 0x7f020599;
		public static final int umeng_common_gradient_red = 0x7f02059a;
		public static final int umeng_socialize_action_back = 0x7f02059b;
		public static final int umeng_socialize_action_back_normal = 0x7f02059c;
		public static final int umeng_socialize_action_back_selected = 0x7f02059d;
		public static final int umeng_socialize_at_button = 0x7f02059e;
		public static final int umeng_socialize_at_normal = 0x7f02059f;
		public static final int umeng_socialize_at_selected = 0x7f0205a0;
		public static final int umeng_socialize_bind_bg = 0x7f0205a1;
		public static final int umeng_socialize_button_blue = 0x7f0205a2;
		public static final int umeng_socialize_button_grey = 0x7f0205a3;
		public static final int umeng_socialize_button_grey_blue = 0x7f0205a4;
		public static final int umeng_socialize_button_login = 0x7f0205a5;
		public static final int umeng_socialize_button_login_normal = 0x7f0205a6;
		public static final int umeng_socialize_button_login_pressed = 0x7f0205a7;
		public static final int umeng_socialize_button_red = 0x7f0205a8;
		public static final int umeng_socialize_button_red_blue = 0x7f0205a9;
		public static final int umeng_socialize_button_white = 0x7f0205aa;
		public static final int umeng_socialize_button_white_blue = 0x7f0205ab;
		public static final int umeng_socialize_default_avatar = 0x7f0205ac;
		public static final int umeng_socialize_douban_off = 0x7f0205ad;
		public static final int umeng_socialize_douban_on = 0x7f0205ae;
		public static final int umeng_socialize_facebook = 0x7f0205af;
		public static final int umeng_socialize_fetch_image = 0x7f0205b0;
		public static final int umeng_socialize_follow_check = 0x7f0205b1;
		public static final int umeng_socialize_follow_off = 0x7f0205b2;
		public static final int umeng_socialize_follow_on = 0x7f0205b3;
		public static final int umeng_socialize_google = 0x7f0205b4;
		public static final int umeng_socialize_light_bar_bg = 0x7f0205b5;
		public static final int umeng_socialize_light_bar_bg_pad = 0x7f0205b6;
		public static final int umeng_socialize_location_ic = 0x7f0205b7;
		public static final int umeng_socialize_location_off = 0x7f0205b8;
		public static final int umeng_socialize_location_on = 0x7f0205b9;
		public static final int umeng_socialize_nav_bar_bg = 0x7f0205ba;
		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f0205bb;
		public static final int umeng_socialize_oauth_check = 0x7f0205bc;
		public static final int umeng_socialize_oauth_check_off = 0x7f0205bd;
		public static final int umeng_socialize_oauth_check_on = 0x7f0205be;
		public static final int umeng_socialize_qq_off = 0x7f0205bf;
		public static final int umeng_socialize_qq_on = 0x7f0205c0;
		public static final int umeng_socialize_qzone_off = 0x7f0205c1;
		public static final int umeng_socialize_qzone_on = 0x7f0205c2;
		public static final int umeng_socialize_refersh = 0x7f0205c3;
		public static final int umeng_socialize_renren_off = 0x7f0205c4;
		public static final int umeng_socialize_renren_on = 0x7f0205c5;
		public static final int umeng_socialize_search_icon = 0x7f0205c6;
		public static final int umeng_socialize_shape_solid_black = 0x7f0205c7;
		public static final int umeng_socialize_shape_solid_grey = 0x7f0205c8;
		public static final int umeng_socialize_share_music = 0x7f0205c9;
		public static final int umeng_socialize_share_pic = 0x7f0205ca;
		public static final int umeng_socialize_share_to_button = 0x7f0205cb;
		public static final int umeng_socialize_share_transparent_corner = 0x7f0205cc;
		public static final int umeng_socialize_share_video = 0x7f0205cd;
		public static final int umeng_socialize_shareboard_item_background = 0x7f0205ce;
		public static final int umeng_socialize_sidebar_normal = 0x7f0205cf;
		public static final int umeng_socialize_sidebar_selected = 0x7f0205d0;
		public static final int umeng_socialize_sidebar_selector = 0x7f0205d1;
		public static final int umeng_socialize_sina_off = 0x7f0205d2;
		public static final int umeng_socialize_sina_on = 0x7f0205d3;
		public static final int umeng_socialize_title_back_bt = 0x7f0205d4;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f0205d5;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f0205d6;
		public static final int umeng_socialize_title_right_bt = 0x7f0205d7;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f0205d8;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f0205d9;
		public static final int umeng_socialize_title_tab_button_left = 0x7f0205da;
		public static final int umeng_socialize_title_tab_button_right = 0x7f0205db;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f0205dc;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f0205dd;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f0205de;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f0205df;
		public static final int umeng_socialize_twitter = 0x7f0205e0;
		public static final int umeng_socialize_tx_off = 0x7f0205e1;
		public static final int umeng_socialize_tx_on = 0x7f0205e2;
		public static final int umeng_socialize_wechat = 0x7f0205e3;
		public static final int umeng_socialize_wechat_gray = 0x7f0205e4;
		public static final int umeng_socialize_window_shadow_pad = 0x7f0205e5;
		public static final int umeng_socialize_wxcircle = 0x7f0205e6;
		public static final int umeng_socialize_wxcircle_gray = 0x7f0205e7;
		public static final int umeng_socialize_x_button = 0x7f0205e8;
		public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f0205e9;
		public static final int umeng_update_btn_check_off_holo_light = 0x7f0205ea;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f0205eb;
		public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f0205ec;
		public static final int umeng_update_btn_check_on_holo_light = 0x7f0205ed;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f0205ee;
		public static final int umeng_update_button_cancel_bg_focused = 0x7f0205ef;
		public static final int umeng_update_button_cancel_bg_normal = 0x7f0205f0;
		public static final int umeng_update_button_cancel_bg_selector = 0x7f0205f1;
		public static final int umeng_update_button_cancel_bg_tap = 0x7f0205f2;
		public static final int umeng_update_button_check_selector = 0x7f0205f3;
		public static final int umeng_update_button_close_bg_selector = 0x7f0205f4;
		public static final int umeng_update_button_ok_bg_focused = 0x7f0205f5;
		public static final int umeng_update_button_ok_bg_normal = 0x7f0205f6;
		public static final int umeng_update_button_ok_bg_selector = 0x7f0205f7;
		public static final int umeng_update_button_ok_bg_tap = 0x7f0205f8;
		public static final int umeng_update_close_bg_normal = 0x7f0205f9;
		public static final int umeng_update_close_bg_tap = 0x7f0205fa;
		public static final int umeng_update_dialog_bg = 0x7f0205fb;
		public static final int umeng_update_title_bg = 0x7f0205fc;
		public static final int umeng_update_wifi_disable = 0x7f0205fd;

		public static final int voucher_img_yjquan = 0x7f0205fe;

		public static final int warning = 0x7f0205ff;

		public static final int webview_finish = 0x7f020600;

		public static final int wechat_fav = 0x7f020601;

		public static final int weixin_qr_bg = 0x7f020602;

		public static final int wheel_bg = 0x7f020603;
		public static final int wheel_val = 0x7f020604;

		public static final int white__circle_lingbg = 0x7f020605;
		public static final int white_coner = 0x7f020606;
		public static final int white_coner_hollow_out = 0x7f020607;
		public static final int white_coner_large = 0x7f020608;
		public static final int white_coner_left = 0x7f020609;
		public static final int white_coner_right = 0x7f02060a;
		public static final int white_coner_tabbar = 0x7f02060b;
		public static final int white_coner_withline = 0x7f02060c;
		public static final int white_lingbg = 0x7f02060d;

		// 白色圆角背景
		public static final int white_round__background = 0x7f02060e;

		// 白色圆角背景
		public static final int white_round_background = 0x7f02060f;

		public static final int white_tabbar = 0x7f020610;
		public static final int white_tabbar_trade = 0x7f020611;

		public static final int widget_topconer_background = 0x7f020612;

		public static final int window_congratulations = 0x7f020613;
		public static final int window_sorry = 0x7f020614;

		public static final int wireframe_line_bg = 0x7f020615;
		public static final int wireframe_line_bg_padding = 0x7f020616;

		public static final int xiala_bg = 0x7f020617;

		public static final int xianjia_bg = 0x7f020618;

		public static final int xiaolong1 = 0x7f020619;
		public static final int xiaolong10 = 0x7f02061a;
		public static final int xiaolong11 = 0x7f02061b;
		public static final int xiaolong12 = 0x7f02061c;
		public static final int xiaolong13 = 0x7f02061d;
		public static final int xiaolong14 = 0x7f02061e;
		public static final int xiaolong15 = 0x7f02061f;
		public static final int xiaolong16 = 0x7f020620;
		public static final int xiaolong17 = 0x7f020621;
		public static final int xiaolong18 = 0x7f020622;
		public static final int xiaolong19 = 0x7f020623;
		public static final int xiaolong2 = 0x7f020624;
		public static final int xiaolong20 = 0x7f020625;
		public static final int xiaolong21 = 0x7f020626;
		public static final int xiaolong22 = 0x7f020627;
		public static final int xiaolong23 = 0x7f020628;
		public static final int xiaolong24 = 0x7f020629;
		public static final int xiaolong3 = 0x7f02062a;
		public static final int xiaolong4 = 0x7f02062b;
		public static final int xiaolong5 = 0x7f02062c;
		public static final int xiaolong6 = 0x7f02062d;
		public static final int xiaolong7 = 0x7f02062e;
		public static final int xiaolong8 = 0x7f02062f;
		public static final int xiaolong9 = 0x7f020630;

		public static final int xiaolonggif1 = 0x7f020631;
		public static final int xiaolonggif10 = 0x7f020632;
		public static final int xiaolonggif11 = 0x7f020633;
		public static final int xiaolonggif12 = 0x7f020634;
		public static final int xiaolonggif13 = 0x7f020635;
		public static final int xiaolonggif14 = 0x7f020636;
		public static final int xiaolonggif15 = 0x7f020637;
		public static final int xiaolonggif16 = 0x7f020638;
		public static final int xiaolonggif17 = 0x7f020639;
		public static final int xiaolonggif18 = 0x7f02063a;
		public static final int xiaolonggif19 = 0x7f02063b;
		public static final int xiaolonggif2 = 0x7f02063c;
		public static final int xiaolonggif20 = 0x7f02063d;
		public static final int xiaolonggif21 = 0x7f02063e;
		public static final int xiaolonggif22 = 0x7f02063f;
		public static final int xiaolonggif23 = 0x7f020640;
		public static final int xiaolonggif24 = 0x7f020641;
		public static final int xiaolonggif3 = 0x7f020642;
		public static final int xiaolonggif4 = 0x7f020643;
		public static final int xiaolonggif5 = 0x7f020644;
		public static final int xiaolonggif6 = 0x7f020645;
		public static final int xiaolonggif7 = 0x7f020646;
		public static final int xiaolonggif8 = 0x7f020647;
		public static final int xiaolonggif9 = 0x7f020648;

		public static final int yellow_coner_bg = 0x7f020649;
		public static final int yellow_coner_left = 0x7f02064a;
		public static final int yellow_coner_lingbg = 0x7f02064b;
		public static final int yellow_coner_right = 0x7f02064c;
		public static final int yellow_lingbg = 0x7f02064d;

		public static final int yingjiaquan_used = 0x7f02064e;

		public static final int zfeg_btn_line_font_main = 0x7f02064f;
		public static final int zfeg_btn_line_font_price = 0x7f020650;

		public static final int zfeg_login_regiest_bg = 0x7f020651;

		public static final int zhifubao_qr_bg = 0x7f020652;
		public static final int zhishun_bg = 0x7f020653;
		public static final int zhiying_bg = 0x7f020654;
		public static final int zhiyingzhishun_bg = 0x7f020655;
		public static final int zhiyingzhishun_bg_small = 0x7f020656;

	}

}
