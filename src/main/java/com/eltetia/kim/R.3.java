package com.eltetia.kim;

public final class R {
    public static final class string {
		public static final int pay_result_callback_msg = 2131165817;

		public static final int paying = 2131165818;
		
        public static final int phone = 2131165819;
        public static final int phone_num_is_empty = 2131165820;
        public static final int pic_vcode_error = 2131165821;
        public static final int pickerview_cancel = 2131165822;
        public static final int pickerview_day = 2131165823;
        public static final int pickerview_hours = 2131165824;
        public static final int pickerview_minutes = 2131165825;
        public static final int pickerview_month = 2131165826;
        public static final int pickerview_seconds = 2131165827;
        public static final int pickerview_submit = 2131165828;
        public static final int pickerview_year = 2131165829;
        public static final int picture = 2131165462;
        public static final int please_check = 2131165463;
        public static final int please_set_the_current = 2131165464;
        public static final int predict = 2131165830;
        public static final int previous_value = 2131165831;
        public static final int product_cu = 2131165832;
        public static final int product_oil = 2131165833;
        public static final int product_xag = 2131165834;
        public static final int profit_amount = 2131165835;
        public static final int profit_rank = 2131165836;
        public static final int profit_rate = 2131165837;
        public static final int profit_strategy = 2131165838;
        public static final int prompt = 2131165465;
        public static final int province_list = 2131165839;
        public static final int pull_to_refresh_more = 2131165840;
        public static final int pull_to_refresh_pull_label = 2131165841;
        public static final int pull_to_refresh_refreshing_label = 2131165842;
        public static final int pull_to_refresh_release_label = 2131165843;
        public static final int pull_to_refresh_tap_label = 2131165844;
        public static final int push_nick = 2131165466;

        public static final int qq_app_id = 2131165845;
        public static final int qq_app_key = 2131165846;

        public static final int qr_code_scan = 2131165847;

        public static final int quiting_the_chat_room = 2131165467;
        public static final int quota_stockname = 2131165848;
        public static final int quota_stockprice = 2131165849;

        public static final int quota_stockupers = 2131165850;
        public static final int quote_notice = 2131165851;

        public static final int recall = 2131165468;
        public static final int receive_the_passthrough = 2131165469;
        public static final int recharge = 2131165852;
        public static final int recharge_fail = 2131165853;

        public static final int recoding_fail = 2131165470;
        public static final int recording_video = 2131165471;
        public static final int red_packet_record = 2131165472;

        public static final int refreshing_group_list = 2131165473;
        public static final int regeist_xieyi = 2131165854;
        public static final int register = 2131165474;
        public static final int register_fail = 2131165855;
        public static final int register_user_fail = 2131165856;
        public static final int relay_call = 2131165475;
        public static final int release_to_cancel = 2131165476;
        public static final int remove_group_of = 2131165477;

        public static final int resend = 2131165478;
        public static final int reset_password = 2131165479;
        public static final int return_to_home_page = 2131165480;
        public static final int rich_scan = 2131165857;

        public static final int robot_chat = 2131165481;
        public static final int sans_serif = 2131165858;

        public static final int saturday = 2131165859;

        public static final int save = 2131165482;
        public static final int save_new_nickname = 2131165483;

        public static final int scan_text = 2131165860;

        public static final int sd_card_does_not_exist = 2131165484;
        public static final int search = 2131165485;
        public static final int search_header = 2131165486;

        public static final int search_new = 2131165487;

        public static final int search_pubic_group = 2131165488;
        public static final int searching = 2131165489;
        public static final int select_contacts = 2131165490;
        public static final int select_pay_type = 2131165861;
        public static final int sell = 2131165862;

        public static final int send_fail = 2131165863;

        public static final int send_failure_please = 2131165491;
        public static final int send_msg = 2131165864;
        public static final int send_successful = 2131165492;
        public static final int send_the_request_is = 2131165493;
        public static final int session = 2131165494;
        public static final int set = 2131165495;

        public static final int setting_nickname = 2131165496;

        public static final int shake = 2131165497;
        public static final int sina_app_key = 2131165878;
        public static final int sina_app_secret = 2131165879;
        public static final int sunday = 2131165883;

        public static final int sure_to_empty_this = 2131165498;
        public static final int system_is_regist = 2131165884;

        public static final int tb_munion_tip_download_prefix = 2131165892;
        public static final int temporary_does_not = 2131165499;
        public static final int text_ack_msg = 2131165500;
        public static final int text_delivered_msg = 2131165501;
        public static final int the_current_chat_room_destroyed = 2131165502;
        public static final int the_current_group_destroyed = 2131165503;
        public static final int the_current_network = 2131165504;
        public static final int thusday = 2131165894;

        public static final int tickt_rule = 2131165895;
        public static final int tiitle_weixin_quota = 2131165896;
        public static final int title_changepassword = 2131165897;
        public static final int title_cj_calendar = 2131165898;
        public static final int title_dialog_select_region = 2131165899;
        public static final int title_editselect = 2131165900;
        public static final int title_forget_password = 2131165901;
        public static final int title_getpassword = 2131165902;
        public static final int title_getpassword_notice = 2131165903;
        public static final int title_input_pasword_for_fund_security = 2131165904;
        public static final int title_jiancang = 2131165905;
        public static final int title_login = 2131165906;
        public static final int title_me_yingjiaquan = 2131165907;
        public static final int title_message = 2131165908;
        public static final int title_news_detail = 2131165909;

        public static final int title_quota_center = 2131165910;
        public static final int title_regeist_agent = 2131165911;
        public static final int title_register = 2131165912;
        public static final int title_registeragreement = 2131165913;
        public static final int title_select = 2131165914;
        public static final int title_unbind_bank_card = 2131165915;
        public static final int title_user_profile = 2131165505;

        public static final int toast_incorrect_guadanprice = 2131165916;
        public static final int toast_incorrect_guadanpricejapan = 2131165917;
        public static final int toast_input_cardholder = 2131165919;
        public static final int toast_input_graph_validate_code = 2131165506;
        public static final int toast_login_fail = 2131165920;
        public static final int toast_money_less_than_ten_yuan = 2131165921;
        public static final int toast_nick_not_isnull = 2131165507;
        public static final int toast_no_agree_register_agreement = 2131165508;
        public static final int toast_no_end_date_select = 2131165922;
        public static final int toast_no_start_date_select = 2131165924;

        public static final int toast_no_support = 2131165509;
        public static final int toast_password_can_not_be_empty = 2131165925;
        public static final int toast_please_fill_in_nickname = 2131165926;
        public static final int toast_please_open_camera = 2131165927;
        public static final int toast_start_date_greater_than_end_date = 2131165929;
        public static final int toast_trade_password_error = 2131165930;
        public static final int toast_two_password_is_not_correct = 2131165931;
        public static final int toast_updatenick_fail = 2131165510;
        public static final int toast_updatenick_success = 2131165511;
        public static final int toast_updatephoto_fail = 2131165512;
        public static final int toast_updatephoto_success = 2131165513;

        public static final int umeng_common_action_cancel = 2131165514;
        public static final int umeng_common_action_continue = 2131165515;
        public static final int umeng_common_action_info_exist = 2131165516;
        public static final int umeng_common_action_pause = 2131165517;
        public static final int umeng_common_download_failed = 2131165518;
        public static final int umeng_common_download_finish = 2131165519;
        public static final int umeng_common_download_notification_prefix = 2131165520;
        public static final int umeng_common_icon = 2131166004;
        public static final int umeng_common_info_interrupt = 2131165521;
        public static final int umeng_common_network_break_alert = 2131165522;
        public static final int umeng_common_patch_finish = 2131165523;
        public static final int umeng_common_pause_notification_prefix = 2131165524;
        public static final int umeng_common_silent_download_finish = 2131165525;
        public static final int umeng_common_start_download_notification = 2131165526;
        public static final int umeng_common_start_patch_notification = 2131165527;
        public static final int umeng_example_home_btn_plus = 2131166005;
        public static final int umeng_socialize_back = 2131166006;
        public static final int umeng_socialize_cancel_btn_str = 2131166007;
        public static final int umeng_socialize_comment = 2131166008;
        public static final int umeng_socialize_comment_detail = 2131166009;
        public static final int umeng_socialize_content_hint = 2131166010;
        public static final int umeng_socialize_friends = 2131166011;
        public static final int umeng_socialize_img_des = 2131166012;
        public static final int umeng_socialize_login = 2131166013;
        public static final int umeng_socialize_login_qq = 2131166014;
        public static final int umeng_socialize_mail = 2131166015;
        public static final int umeng_socialize_msg_hor = 2131166016;
        public static final int umeng_socialize_msg_min = 2131166017;
        public static final int umeng_socialize_msg_sec = 2131166018;
        public static final int umeng_socialize_near_At = 2131166019;
        public static final int umeng_socialize_network_break_alert = 2131166020;
        public static final int umeng_socialize_send = 2131166021;
        public static final int umeng_socialize_send_btn_str = 2131166022;
        public static final int umeng_socialize_share = 2131166023;
        public static final int umeng_socialize_share_content = 2131166024;
        public static final int umeng_socialize_sina = 2131166025;
        public static final int umeng_socialize_sms = 2131166026;
        public static final int umeng_socialize_text_add_custom_platform = 2131166027;
        public static final int umeng_socialize_text_alipay_key = 2131166028;
        public static final int umeng_socialize_text_authorize = 2131166029;
        public static final int umeng_socialize_text_choose_account = 2131166030;
        public static final int umeng_socialize_text_comment_hint = 2131166031;
        public static final int umeng_socialize_text_douban_key = 2131166032;
        public static final int umeng_socialize_text_evernote_key = 2131166033;
        public static final int umeng_socialize_text_facebook_key = 2131166034;
        public static final int umeng_socialize_text_flickr_key = 2131166035;
        public static final int umeng_socialize_text_foursquare_key = 2131166036;
        public static final int umeng_socialize_text_friend_list = 2131166037;
        public static final int umeng_socialize_text_googleplus_key = 2131166038;
        public static final int umeng_socialize_text_instagram_key = 2131166039;
        public static final int umeng_socialize_text_kakao_key = 2131166040;
        public static final int umeng_socialize_text_laiwangdynamic_key = 2131166041;
        public static final int umeng_socialize_text_line_key = 2131166042;
        public static final int umeng_socialize_text_linkedin_key = 2131166043;
        public static final int umeng_socialize_text_loading_message = 2131166044;
        public static final int umeng_socialize_text_login_fail = 2131166045;
        public static final int umeng_socialize_text_pinterest_key = 2131166046;
        public static final int umeng_socialize_text_pocket_key = 2131166047;
        public static final int umeng_socialize_text_qq_key = 2131166048;
        public static final int umeng_socialize_text_qq_zone_key = 2131166049;
        public static final int umeng_socialize_text_renren_key = 2131166050;
        public static final int umeng_socialize_text_sina_key = 2131166051;
        public static final int umeng_socialize_text_tencent_key = 2131166052;
        public static final int umeng_socialize_text_tencent_no_connection = 2131166053;
        public static final int umeng_socialize_text_tencent_no_install = 2131166054;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131166055;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131166056;
        public static final int umeng_socialize_text_tumblr_key = 2131166057;
        public static final int umeng_socialize_text_twitter_key = 2131166058;
        public static final int umeng_socialize_text_ucenter = 2131166059;
        public static final int umeng_socialize_text_unauthorize = 2131166060;
        public static final int umeng_socialize_text_visitor = 2131166061;
        public static final int umeng_socialize_text_waitting = 2131166062;
        public static final int umeng_socialize_text_waitting_message = 2131166063;
        public static final int umeng_socialize_text_waitting_qq = 2131166064;
        public static final int umeng_socialize_text_waitting_qzone = 2131166065;
        public static final int umeng_socialize_text_waitting_redirect = 2131166066;
        public static final int umeng_socialize_text_waitting_share = 2131166067;
        public static final int umeng_socialize_text_waitting_weixin = 2131166068;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131166069;
        public static final int umeng_socialize_text_waitting_yixin = 2131166070;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131166071;
        public static final int umeng_socialize_text_weixin_circle_key = 2131166072;
        public static final int umeng_socialize_text_weixin_fav_key = 2131166073;
        public static final int umeng_socialize_text_weixin_key = 2131166074;
        public static final int umeng_socialize_text_wenxin_fav = 2131166075;
        public static final int umeng_socialize_text_whatsapp_key = 2131166076;
        public static final int umeng_socialize_text_ydnote_key = 2131166077;
        public static final int umeng_socialize_text_yixin_key = 2131166078;
        public static final int umeng_socialize_text_yixincircle_key = 2131166079;
        public static final int umeng_socialize_tip_blacklist = 2131166080;
        public static final int umeng_socialize_tip_loginfailed = 2131166081;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131166082;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131166083;
        public static final int unable_to_connect = 2131165528;
        public static final int unable_to_get_loaction = 2131165529;
        public static final int unbind = 2131166084;
        public static final int unionpay_pay = 2131165530;
        public static final int update_black_list = 2131165531;
        public static final int update_black_list_failed = 2131165532;
        public static final int update_contact_list = 2131165533;
        public static final int update_contact_list_failed = 2131165534;
        public static final int update_groups = 2131165535;
        public static final int update_groups_failed = 2131165536;

        public static final int url_weixin_quota = 2131166085;
        public static final int user_already_exist = 2131166086;
        public static final int user_already_exists = 2131166087;
        public static final int user_card = 2131165537;
        public static final int user_name = 2131165538;

        public static final int verifycode_invalid = 2131166088;
        public static final int versions_check_no = 2131166089;
        public static final int versions_check_ok = 2131166090;
        public static final int video = 2131165539;
        public static final int video_call = 2131165540;
        public static final int voice = 2131165541;
        public static final int voice_and_video_conference = 2131165542;
        public static final int voice_call = 2131165543;
        public static final int voice_prefix = 2131165544;
        public static final int voice_verification = 2131166091;

        public static final int tuesday = 2131166003;
        public static final int wednesday = 2131166092;
        public static final int wei_xin_pay = 2131166093;
        public static final int welfare_zone = 2131166094;
        public static final int were_mentioned = 2131165545;
        public static final int withdraw = 2131166095;
        public static final int withdraw_fail = 2131166096;
        public static final int withdraw_success = 2131166097;
        public static final int wx_app_id = 2131166098;
        public static final int wx_app_secret = 2131166099;
        public static final int yangshengqi = 2131165546;
        public static final int yingjiaquan_rule = 2131166100;
        public static final int you_are_group = 2131165547;

        public static final int people = 2131165461;
        public static final int tencompany = 2131165893;
        
        public static final int tab_quotation = 2131165890;
        public static final int tab_trade = 2131165891;
        public static final int tab_hold = 2131165887;
        public static final int tab_me = 2131165889;
        public static final int tab_home = 2131165888;
        public static final int tab_dgd = 2131165885;
        public static final int tab_gwc = 2131165886;

        public static final int trade_total_profit = 2131165989;
        public static final int trade_total_profit_notice = 2131165990;
        public static final int trade_total_dealcount = 2131165987;
        public static final int trade_total_dealnum = 2131165988;
        public static final int trade_pingcangshourujin = 2131165970;
        public static final int trade_single_profit = 2131165983;
        public static final int trade_single_cancel_notice = 2131165982;
        public static final int trade_time_notice = 2131165984;
        public static final int trade_title_dosuccess = 2131165986;
        public static final int trade_time_noticecu = 2131165985;
        // ======================================================================交易
        public static final int trade_hold_amount = 2131165950;
        public static final int trade_buy_up = 2131165934;
        public static final int trade_buy_down = 2131165933;
        public static final int trade_rules = 2131165973;
        public static final int trade_none = 2131165961;

        public static final int trade_guige = 2131165949;
        public static final int trade_danwei = 2131165939;
        public static final int trade_dangqianjia = 2131165938;
        public static final int trade_fanwei = 2131165944;
        public static final int trade_fanwei_zhiying = 2131165945;
        public static final int trade_jiancangjia = 2131165960;
        public static final int trade_fengxian = 2131165948;
        public static final int trade_deal_record = 2131165940;
        public static final int trade_fast = 2131165946;
        public static final int trade_fast_notice = 2131165947;
        public static final int trade_comein_record = 2131165937;

        public static final int trade_detail = 2131165941;
        public static final int trade_bendanshijiyingkui = 2131165932;
        public static final int trade_yingkui = 2131165997;
        public static final int trade_pingcang = 2131165964;
        public static final int trade_yingjiaquan_weishiyong = 2131165993;
        public static final int trade_yingjiaquan_yishiyong = 2131165995;
        public static final int trade_yingjiaquan_youxiaoqi = 2131165996;
        public static final int trade_yingjiaquan_yiguoqi = 2131165994;
        public static final int trade_yingjiaquan_notice = 2131165992;
        public static final int trade_setprofitstopless_fail = 2131165977;
        public static final int trade_setprofitstopless_success = 2131165978;
        public static final int trade_setprofitstopless_unchange = 2131165979;
        public static final int trade_setprofitstopless_error = 2131165976;
        public static final int trade_pingcang_fail = 2131165965;
        public static final int trade_pingcang_success = 2131165966;
        public static final int trade_update_price = 2131165991;

        public static final int trade_orderno = 2131165962;
        public static final int trade_orderno_error = 2131165963;
        public static final int trade_income_type = 2131165958;
        public static final int trade_income_shouzhi = 2131165956;
        public static final int trade_income_yue = 2131165959;
        public static final int trade_income_beizhu = 2131165954;
        public static final int trade_rules_short = 2131165975;
        public static final int trade_rules_end = 2131165974;
        public static final int trade_income_liushui = 2131165955;
        public static final int trade_income_time = 2131165957;

        public static final int trade_chanpin = 2131165935;
        public static final int trade_pingcangleixing = 2131165968;
        public static final int trade_chuangjianshijian = 2131165936;
        public static final int trade_rucangjia = 2131165972;
        public static final int trade_pingcangjia = 2131165967;
        public static final int trade_pingcangshijian = 2131165969;

        public static final int trade_shoushu = 2131165980;
        public static final int trade_yingkuijine = 2131165998;
        public static final int trade_huafei = 2131165953;
        public static final int trade_shouxufei = 2131165981;
        public static final int trade_zhifujine = 2131165999;
        public static final int trade_zhifuleixing = 2131166000;
        public static final int trade_zhishun = 2131166001;
        public static final int trade_zhiying = 2131166002;

        public static final int trade_pinzhong = 2131165971;
        public static final int trade_fangxiang = 2131165942;
        public static final int trade_fangxiangdot = 2131165943;
        public static final int trade_holder = 2131165951;
        public static final int trade_holder_detail = 2131165952;

        // ======================================================================个人中心
        public static final int setting_account = 2131165866;
        public static final int setting_password = 2131165872;
        public static final int setting_nick = 2131165871;
        public static final int setting_adress = 2131165867;
        public static final int setting_bangding = 2131165868;
        public static final int setting_touxiang = 2131165874;
        public static final int setting = 2131165865;
        public static final int setting_change = 2131165869;
        public static final int setting_warn_inputname = 2131165877;
        public static final int setting_title_myinfo = 2131165873;
        public static final int setting_userinfo_modify_usernamae_tip = 2131165875;
        public static final int setting_userinfo_update_username = 2131165876;
        public static final int setting_change_account = 2131165870;
        public static final int toast_no_phone = 2131165923;
        public static final int skip = 2131165880;
        public static final int toast_select_recharge_money = 2131165928;
        public static final int toast_incorrect_phone_num = 2131165918;
		public static final int submit = 2131165881;
		public static final int submit_pay = 2131165882;
	}
}
