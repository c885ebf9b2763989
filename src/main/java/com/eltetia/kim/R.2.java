package com.eltetia.kim;

public final class R {

    public static final class styleable {
        public static final int CardView[] = {16843071, 16843072, 2130771973, 2130771974, 2130771975, 2130771976,
                2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983};

        public static final int SignSeekBar_ssb_track_size = 4;
        public static final int SignSeekBar_ssb_unusable_color = 44;

        public static final int SmallDotView_count = 0;
        public static final int SmallDotView_cheched = 1;
        public static final int SmallDotView_uncheched = 2;
        public static final int SmallDotView_leftMargin = 3;
        public static final int SmallDotView_rightMargin = 4;

        public static final int Themes_numberProgressBarStyle = 0;

        public static final int XBanner_isAutoPlay = 0;
        public static final int XBanner_isHandLoop = 1;
        public static final int XBanner_AutoPlayTime = 2;
        public static final int XBanner_pointNormal = 3;
        public static final int XBanner_pointSelect = 4;
        public static final int XBanner_indicatorDrawable = 5;
        public static final int XBanner_pointsVisibility = 6;
        public static final int XBanner_isTipsMarquee = 7;
        public static final int XBanner_pointsPosition = 8;
        public static final int XBanner_pointsContainerBackground = 9;
        public static final int XBanner_pointContainerPosition = 10;
        public static final int XBanner_pointContainerLeftRightPadding = 11;
        public static final int XBanner_pointTopBottomPadding = 12;
        public static final int XBanner_pointLeftRightPadding = 13;
        public static final int XBanner_tipTextColor = 14;
        public static final int XBanner_tipTextSize = 15;
        public static final int XBanner_isShowNumberIndicator = 16;
        public static final int XBanner_numberIndicatorBacgroud = 17;
        public static final int XBanner_isShowIndicatorOnlyOne = 18;
        public static final int XBanner_pageChangeDuration = 19;
        public static final int XBanner_placeholderDrawable = 20;
        public static final int XBanner_isClipChildrenMode = 21;
        public static final int XBanner_clipChildrenLeftRightMargin = 22;
        public static final int XBanner_clipChildrenTopBottomMargin = 23;
        public static final int XBanner_viewpagerMargin = 24;
        public static final int XBanner_isClipChildrenModeLessThree = 25;
        public static final int XBanner_isShowTips = 26;

        public static final int XImageView_initType = 0;
        public static final int XImageView_doubleType = 1;

        public static final int circleProgressView_circleFirstColor = 0;
        public static final int circleProgressView_circleProgressColor = 1;
        public static final int circleProgressView_circleProgressTextColor = 2;
        public static final int circleProgressView_circleProgressTextSize = 3;
        public static final int circleProgressView_circleProgressText = 4;
        public static final int circleProgressView_circleProgressRoundWidth = 5;
        public static final int circleProgressView_circleProgressMax = 6;
        public static final int circleProgressView_currentProgress = 7;
        public static final int circleProgressView_circleProgressTextIsDisplayable = 8;
        public static final int circleProgressView_circleProgressStyle = 9;

        public static final int upDownRatioProgressBar_speed = 0x00000000;

        public static final int wheelview_gravitywheel = 0x00000000;
        public static final int wheelview_textSizewheel = 0x00000001;
        public static final int wheelview_textColorOut = 0x00000002;
        public static final int wheelview_textColorCenter = 0x00000003;
        public static final int wheelview_dividerColor = 0x00000004;

        public static final int[] AppDataSearch = new int[0];
        public static final int[] ContactItemView = {
                2130771984, 2130771985
        };
        public static final int[] Corpus = {
                2130771986, 2130771987, 2130771988, 2130771989,
                2130771990, 2130771991, 2130771992, 2130771993
        };
        public static final int[] DayPickerView = {
                2130771994, 2130771995, 2130771996, 2130771997,
                2130771998, 2130771999, 2130772000, 2130772001,
                2130772002, 2130772003, 2130772004, 2130772005,
                2130772006, 2130772007, 2130772008, 2130772009,
                2130772010, 2130772011
        };
        public static final int[] DragScrollDetailsLayout = {
                2130772012, 2130772013, 2130772014
        };
        public static final int[] DragTopLayout = {
                2130772015, 2130772016, 2130772017, 2130772018,
                2130772019, 2130772020
        };
        public static final int[] EaseChatExtendMenu = {
                2130772021
        };
        public static final int[] EaseChatMessageList = {
                2130772022, 2130772023, 2130772024, 2130772025
        };
        public static final int[] EaseContactList = {
                2130772026, 2130772027, 2130772028, 2130772029, 2130772030
        };
        public static final int[] EaseConversationList = {
                2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036
        };
        public static final int[] EaseEmojiconMenu = {
                2130772037, 2130772038
        };
        public static final int[] EaseImageView = {
                2130772039, 2130772040, 2130772041, 2130772042,
                2130772043, 2130772044
        };
        public static final int[] EaseSwitchButton = {
                2130772045, 2130772046, 2130772047
        };
        public static final int[] EaseTitleBar = {
                2130772048, 2130772049, 2130772050, 2130772051
        };
        public static final int[] Emojicon = {
                2130772052, 2130772053, 2130772054
        };
        public static final int[] EmptyModelView = {
                2130772055
        };
        public static final int[] FeatureParam = {
                2130772056, 2130772057
        };
        public static final int[] GenericDraweeView = {
                2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063,
                2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069,
                2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075,
                2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081,
                2130772082
        };
        public static final int[] GifTextureView = {
                2130772083, 2130772084
        };
        public static final int[] GifView = {
                2130772085
        };
        public static final int[] GlobalSearch = {
                2130772086, 2130772087, 2130772088, 2130772089,
                2130772090, 2130772091
        };
        public static final int[] GlobalSearchCorpus = {
                2130772092
        };
        public static final int[] GlobalSearchSection = {
                2130772093, 2130772094
        };
        public static final int[] GoodAtWidget = {
                2130772095, 2130772096, 2130772097, 2130772098,
                2130772099, 2130772100, 2130772101, 2130772102,
                2130772103, 2130772104, 2130772105, 2130772106,
                2130772107, 2130772108
        };
        public static final int[] HDEmojiconMenu = {
                2130772109, 2130772110
        };
        public static final int[] HeartLayout = {
                2130772111, 2130772112, 2130772113, 2130772114,
                2130772115, 2130772116, 2130772117, 2130772118,
                2130772119, 2130772120
        };
        public static final int[] IMECorpus = {
                2130772121, 2130772122, 2130772123, 2130772124,
                2130772125, 2130772126
        };
        public static final int[] LoadingImageView = {
                2130772127, 2130772128, 2130772129
        };
        public static final int[] MPagerSlidingTabStrip = {
                2130772130, 2130772131, 2130772132, 2130772133,
                2130772134, 2130772135, 2130772136, 2130772137,
                2130772138, 2130772139, 2130772140, 2130772141,
                2130772142, 2130772143, 2130772144, 2130772145,
                2130772146, 2130772147
        };
        public static final int[] MarqueeTextView = {
                2130772148, 2130772149, 2130772150, 2130772151,
                2130772152, 2130772153, 2130772154, 2130772155
        };
        public static final int[] MixedTextDraw = {
                2130771968, 2130771969, 2130771970, 2130771971,
                2130771972, 2130772156, 2130772157, 2130772158,
                2130772159, 2130772160, 2130772161, 2130772162,
                2130772163, 2130772164, 2130772165, 2130772166,
                2130772167, 2130772168, 2130772169
        };
        public static final int[] NumberProgressBar = {
                2130772170, 2130772171, 2130772172, 2130772173,
                2130772174, 2130772175, 2130772176, 2130772177,
                2130772178, 2130772179
        };
        public static final int[] ProgressWheel = {
                2130771970, 2130771971, 2130771972, 2130772180,
                2130772181, 2130772182, 2130772183, 2130772184,
                2130772185, 2130772186, 2130772187, 2130772188
        };
        public static final int[] PullToRefresh = {
                2130772189, 2130772190, 2130772191, 2130772192,
                2130772193, 2130772194, 2130772195, 2130772196,
                2130772197, 2130772198, 2130772199, 2130772200,
                2130772201, 2130772202, 2130772203, 2130772204,
                2130772205
        };
        public static final int[] QRCodeView = {
                2130772206, 2130772207, 2130772208, 2130772209,
                2130772210, 2130772211, 2130772212, 2130772213,
                2130772214, 2130772215, 2130772216, 2130772217,
                2130772218, 2130772219, 2130772220, 2130772221,
                2130772222, 2130772223, 2130772224, 2130772225,
                2130772226, 2130772227, 2130772228, 2130772229,
                2130772230, 2130772231, 2130772232, 2130772233,
                2130772234, 2130772235, 2130772236
        };
        public static final int[] RecyclerView = {
                16842948, 16842993, 2130772237, 2130772238,
                2130772239, 2130772240
        };
        public static final int[] RotateTextView = {
                2130772241
        };
        public static final int[] RoundProgressBar = {
                2130772242, 2130772243, 2130772244, 2130772245,
                2130772246, 2130772247, 2130772248
        };
        public static final int[] Section = {
                2130772249, 2130772250, 2130772251, 2130772252,
                2130772253, 2130772254, 2130772255
        };
        public static final int[] SectionFeature = {
                2130772256
        };
        public static final int[] SeekBarPressure = {
                2130771968, 2130771969, 2130772257, 2130772258,
                2130772259, 2130772260, 2130772261, 2130772262
        };
        public static final int[] SignInButton = {
                2130772263, 2130772264, 2130772265
        };
        public static final int[] SignSeekBar = {
                2130772266, 2130772267, 2130772268, 2130772269,
                2130772270, 2130772271, 2130772272, 2130772273,
                2130772274, 2130772275, 2130772276, 2130772277,
                2130772278, 2130772279, 2130772280, 2130772281,
                2130772282, 2130772283, 2130772284, 2130772285,
                2130772286, 2130772287, 2130772288, 2130772289,
                2130772290, 2130772291, 2130772292, 2130772293,
                2130772294, 2130772295, 2130772296, 2130772297,
                2130772298, 2130772299, 2130772300, 2130772301,
                2130772302, 2130772303, 2130772304, 2130772305,
                2130772306, 2130772307, 2130772308, 2130772309,
                2130772310
        };
        public static final int[] SmallDotView = {
                2130772311, 2130772312, 2130772313, 2130772314,
                2130772315
        };
        public static final int[] Themes = {
                2130772316
        };
        public static final int[] XBanner = {
                2130772317, 2130772318, 2130772319, 2130772320,
                2130772321, 2130772322, 2130772323, 2130772324,
                2130772325, 2130772326, 2130772327, 2130772328,
                2130772329, 2130772330, 2130772331, 2130772332,
                2130772333, 2130772334, 2130772335, 2130772336,
                2130772337, 2130772338, 2130772339, 2130772340,
                2130772341, 2130772342, 2130772343
        };
        public static final int[] XImageView = {
                2130772344, 2130772345
        };
        public static final int[] circleProgressView = {
                2130772346, 2130772347, 2130772348, 2130772349, 2130772350, 2130772351, 2130772352, 2130772353,
                2130772354, 2130772355
        };
        public static final int[] upDownRatioProgressBar = {
                2130772356
        };
        public static final int[] wheelview = {
                2130772357, 2130772358, 2130772359, 2130772360, 2130772361
        };
    }

    public static final class xml {
        public static final int example_appwidget_info = 2131099648;
        public static final int file_paths = 2131099649;
        public static final int provider_paths = 2131099650;
    }

    public static final class style {

        public static final int CardView = 2131230720;
        public static final int ACPLDialog = 2131230721;
        public static final int AnimBottom = 2131230722;
        public static final int AnimFade = 2131230723;
        public static final int AnimFade2 = 2131230724;
        public static final int AnimHead = 2131230725;
        public static final int AnimTop = 2131230726;
        public static final int AnimTop2 = 2131230727;
        public static final int Anim_style = 2131230728;
        public static final int Anim_style2 = 2131230729;
        public static final int Animations = 2131230730;
        public static final int Animations_PopDownMenu = 2131230731;
        public static final int Animations_PopDownMenu_Center = 2131230732;
        public static final int Animations_PopDownMenu_Left = 2131230733;
        public static final int Animations_PopDownMenu_Right = 2131230734;
        public static final int Animations_PopUpMenu = 2131230735;
        public static final int Animations_PopUpMenu_Center = 2131230736;
        public static final int Animations_PopUpMenu_Left = 2131230737;
        public static final int Animations_PopUpMenu_Right = 2131230738;
        public static final int AppBaseTheme = 2131230739;
        public static final int AppTheme = 2131230740;
        public static final int Base_CardView = 2131230741;
        public static final int CardView_Dark = 2131230742;
        public static final int CardView_Light = 2131230743;
        public static final int CustomCheckboxTheme = 2131230744;
        public static final int HeadScale = 2131230745;
        public static final int MediaController_SeekBar = 2131230746;
        public static final int MediaController_Text = 2131230747;
        public static final int MyAlertDialog = 2131230748;
        public static final int MyDialogStyle = 2131230749;
        public static final int MyDialogStyleBottom = 2131230750;
        public static final int MyDialogStyleTop = 2131230751;
        public static final int MyToggleButton = 2131230752;
        public static final int NumberProgressBar_Beauty_Red = 2131230753;
        public static final int NumberProgressBar_Default = 2131230754;
        public static final int NumberProgressBar_Funny_Orange = 2131230755;
        public static final int NumberProgressBar_Grace_Yellow = 2131230756;
        public static final int NumberProgressBar_Passing_Green = 2131230757;
        public static final int NumberProgressBar_Relax_Blue = 2131230758;
        public static final int NumberProgressBar_Twinkle_Night = 2131230759;
        public static final int NumberProgressBar_Warning_Red = 2131230760;
        public static final int RedPacketCheckStyle = 2131230761;
        public static final int RedPacketGreetingStyle = 2131230762;
        public static final int RedPacketIconStyle = 2131230763;
        public static final int RedPacketSponsorIconStyle = 2131230764;
        public static final int RedPacketSponsorStyle = 2131230765;
        public static final int StyleProgressBarAgent = 2131230766;
        public static final int StyleProgressBarMini = 2131230767;
        public static final int Theme_UMDefault = 2131230768;
        public static final int Theme_UMDialog = 2131230769;
        public static final int Theme_Audio_Dialog = 2131230770;
        public static final int agreementcheckbox = 2131230771;
        public static final int balance_account_text_small_style = 2131230772;
        public static final int balance_account_text_style = 2131230773;
        public static final int base_height_wrap = 2131230774;
        public static final int base_height_wrap_h = 2131230775;
        public static final int base_horiz_line = 2131230776;
        public static final int base_houriz_line_bold = 2131230777;
        public static final int base_lv = 2131230778;
        public static final int base_match = 2131230779;
        public static final int base_match_h = 2131230780;
        public static final int base_normal_text = 2131230781;
        public static final int base_vertical_line = 2131230782;
        public static final int base_width_wrap = 2131230783;
        public static final int base_wrap = 2131230784;
        public static final int base_wrap_h = 2131230785;
        public static final int bottom_line_edit_text_style = 2131230786;
        public static final int btn_common_style = 2131230787;
        public static final int btn_common_style_grouprule = 2131230788;
        public static final int btn_common_style_redpackage = 2131230789;
        public static final int btn_common_style_rule = 2131230790;
        public static final int btn_ok = 2131230791;
        public static final int chat_content_date_style = 2131230792;
        public static final int chat_text_date_style = 2131230793;
        public static final int chat_text_name_style = 2131230794;
        public static final int current_price_drop_text_style = 2131230795;
        public static final int current_price_rise_text_style = 2131230796;
        public static final int default_text_white = 2131230797;
        public static final int devide_line_eee = 2131230798;
        public static final int guadancheckbox = 2131230799;
        public static final int header_quota_spacific_layout2_text = 2131230800;
        public static final int header_quota_spacific_layout2_text_horz = 2131230801;
        public static final int horizontal_slide = 2131230802;
        public static final int index_text_style = 2131230803;
        public static final int login_register_edit = 2131230804;
        public static final int login_register_explain_text = 2131230805;
        public static final int main_fragment_mixed = 2131230806;
        public static final int main_fragment_mixed_new = 2131230807;
        public static final int no_title_dialog = 2131230808;
        public static final int nornal_style = 2131230809;
        public static final int other_login_ibtn = 2131230810;
        public static final int page_negotiable_text_style = 2131230811;
        public static final int popup_animation_preview = 2131230812;
        public static final int popup_animation_title = 2131230813;
        public static final int popup_event_btn = 2131230814;
        public static final int popup_event_finish_btn = 2131230815;
        public static final int popup_parent_layout = 2131230816;
        public static final int popup_sign_parent_layout = 2131230817;
        public static final int popup_version_layout = 2131230818;
        public static final int product_text_style = 2131230819;
        public static final int settings_text_style = 2131230820;
        public static final int text_common_style_main = 2131230821;
        public static final int text_common_style_second = 2131230822;
        public static final int text_common_style_second_color = 2131230823;
        public static final int text_common_style_widthmatch = 2131230824;
        public static final int tradecheckbox = 2131230825;
        public static final int transparent_dialog = 2131230826;
        public static final int umeng_socialize_action_bar_item_im = 2131230827;
        public static final int umeng_socialize_action_bar_item_tv = 2131230828;
        public static final int umeng_socialize_action_bar_itemlayout = 2131230829;
        public static final int umeng_socialize_dialog_anim_fade = 2131230830;
        public static final int umeng_socialize_dialog_animations = 2131230831;
        public static final int umeng_socialize_divider = 2131230832;
        public static final int umeng_socialize_edit_padding = 2131230833;
        public static final int umeng_socialize_list_item = 2131230834;
        public static final int umeng_socialize_popup_dialog = 2131230835;
        public static final int umeng_socialize_popup_dialog_anim = 2131230836;
        public static final int umeng_socialize_shareboard_animation = 2131230837;
    }
    public static final class string {
        public static final int Add_a_button_was_clicked = 2131165201;
        public static final int Add_a_friend = 2131165202;
        public static final int Add_group_members_fail = 2131165203;
        public static final int Agree_with_failure = 2131165204;
        public static final int Agreed_to_your_group_chat_application = 2131165205;
        public static final int Application_and_notify = 2131165206;
        public static final int Apply_to_the_group_of = 2131165207;
        public static final int Are_agree_with = 2131165208;
        public static final int Are_connected_to_each_other = 2131165209;
        public static final int Are_logged_out = 2131165210;
        public static final int Are_moving_to_blacklist = 2131165211;
        public static final int Are_removed = 2131165212;
        public static final int Cant_chat_with_yourself = 2131165213;
        public static final int Change_the_group_name = 2131165214;
        public static final int Confirm_password_cannot_be_empty = 2131165215;
        public static final int Connection_failure = 2131165216;
        public static final int Current_version = 2131165217;
        public static final int Delete_failed = 2131165218;
        public static final int Delete_the_contact = 2131165219;
        public static final int Did_not_download = 2131165220;
        public static final int Dissolve_group_chat_tofail = 2131165221;
        public static final int Download_the_pictures = 2131165222;
        public static final int Download_the_pictures_new = 2131165223;
        public static final int Empty_the_chat_record = 2131165224;
        public static final int Exit_the_group_chat = 2131165225;
        public static final int Exit_the_group_chat_failure = 2131165226;
        public static final int Failed_to_create_groups = 2131165227;
        public static final int Failed_to_download_file = 2131165228;
        public static final int Failed_to_get_group_chat_information = 2131165229;
        public static final int Failed_to_join_the_group_chat = 2131165230;
        public static final int File_does_not_exist = 2131165231;
        public static final int Group_chat = 2131165232;
        public static final int Group_chat_information = 2131165233;
        public static final int Group_chat_profile = 2131165234;
        public static final int Group_name_cannot_be_empty = 2131165235;
        public static final int Group_of_Lord = 2131165236;
        public static final int Hands_free = 2131165237;
        public static final int Has_agreed_to = 2131165238;
        public static final int Has_agreed_to_your_friend_request = 2131165239;
        public static final int Has_been_cancelled = 2131165240;
        public static final int Has_refused_to = 2131165241;
        public static final int Have_downloaded = 2131165242;
        public static final int In_the_call = 2131165243;
        public static final int Into_the_blacklist = 2131165244;
        public static final int Introduction = 2131165245;
        public static final int Invite_you_to_join_a_group_chat = 2131165246;
        public static final int Is_download_voice_click_later = 2131165247;
        public static final int Is_landing = 2131165248;
        public static final int Is_moved_into_blacklist = 2131165249;
        public static final int Is_not_yet_connected_to_the_server = 2131165250;
        public static final int Is_sending_a_request = 2131165251;
        public static final int Is_the_registered = 2131165252;
        public static final int Is_to_create_a_group_chat = 2131165253;
        public static final int Is_unblock = 2131165254;
        public static final int Join_the_group_chat = 2131165255;
        public static final int Log_Upload_failed = 2131165256;
        public static final int Log_uploaded_successfully = 2131165257;
        public static final int Login_failed = 2131165258;
        public static final int Logoff_notification = 2131165259;
        public static final int Making_sure_your_location = 2131165260;
        public static final int Modify_the_group_name_successful = 2131165261;
        public static final int Move_into_blacklist_failure = 2131165262;
        public static final int Move_into_blacklist_success = 2131165263;
        public static final int Move_into_the_blacklist_new = 2131165264;
        public static final int Network_error = 2131165265;
        public static final int Not_Set = 2131165266;
        public static final int Open_group_chat = 2131165267;
        public static final int Open_group_members_invited = 2131165268;
        public static final int Open_the_equipment_failure = 2131165269;
        public static final int Password_cannot_be_empty = 2131165270;
        public static final int Please_enter_a_username = 2131165271;
        public static final int BMAppUpdate = 2131165548;
        public static final int BMBreak_Network = 2131165549;
        public static final int BMDialog_InstallAPK = 2131165550;
        public static final int BMGprsCondition = 2131165551;
        public static final int BMIgnore = 2131165552;
        public static final int BMNewVersion = 2131165553;
        public static final int BMNotNow = 2131165554;
        public static final int BMTargetSize = 2131165555;
        public static final int BMToast_IsUpdating = 2131165556;
        public static final int BMUpdateCheck = 2131165557;
        public static final int BMUpdateContent = 2131165558;
        public static final int BMUpdateNow = 2131165559;
        public static final int BMUpdateSize = 2131165560;
        public static final int BMUpdateTitle = 2131165561;
    }

}
