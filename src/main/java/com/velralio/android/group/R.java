package com.velralio.android.group;

public final class R {
	public static final class anim {
		public static final int activity_down_in = 0x7f040000;

		public static final int activity_down_out = 0x7f040001;

		public static final int push_down_out = 0x7f040002;

		public static final int slide_down_in = 0x7f040003;

		public static final int slide_down_out = 0x7f040004;

		public static final int slide_left_in = 0x7f040005;

		public static final int slide_left_out = 0x7f040006;

		public static final int slide_right_in = 0x7f040007;

		public static final int slide_right_out = 0x7f040008;

		public static final int slide_up_in = 0x7f040009;

		public static final int slide_up_out = 0x7f04000a;

		public static final int fadein = 0x7f04000b;

		public static final int fadeout = 0x7f04000c;

		public static final int push_left_in = 0x7f04000d;

		public static final int push_left_out = 0x7f04000e;

		public static final int push_right_out = 0x7f04000f;

	}
	
	public static final class array {
		public static final int old_group_grouponorder_noresults = 0x7f060000;

		public static final int old_groupon_quan_status = 0x7f060001;

		public static final int order_detail_info_group_4_status = 0x7f060002;

		public static final int order_list_noresults = 0x7f060003;

		public static final int order_noresults = 0x7f060004;

		public static final int order_state = 0x7f060005;

		public static final int order_use_state = 0x7f060006;

		public static final int papers_type_invoice = 0x7f060007;

		public static final int weekendday = 0x7f060008;

	}
	
	public static final class attr {
		public static final int ChooseContent = 0x7f010004;

		public static final int ChooseHint = 0x7f010005;

		public static final int ChooseIcon = 0x7f010006;

		public static final int ChooseLine = 0x7f010007;

		public static final int ChooseName = 0x7f010003;

		public static final int asc_min = 0x7f010001;

		public static final int asvHint = 0x7f010002;

		public static final int asv_max = 0x7f010000;

		public static final int swi_textColor = 0x7f01001f;

		public static final int swi_textSize = 0x7f010020;

		public static final int swi_textStyle = 0x7f010021;

		public static final int switchMinWidth = 0x7f01000e;

		public static final int switchPadding = 0x7f01000f;

		public static final int switchStyle = 0x7f010010;

		public static final int switchTextAppearance = 0x7f01000d;

		public static final int tcvBackground = 0x7f010011;

		public static final int tcvBorder = 0x7f010013;

		public static final int tcvBorderItem = 0x7f010015;

		public static final int tcvCanTagClick = 0x7f01001d;

		public static final int tcvEndText = 0x7f01001b;

		public static final int tcvItemBorderHorizontal = 0x7f010017;

		public static final int tcvItemBorderVertical = 0x7f010016;

		public static final int tcvRightResId = 0x7f01001c;

		public static final int tcvShowEndText = 0x7f010019;

		public static final int tcvShowRightImg = 0x7f01001a;

		public static final int tcvSingleLine = 0x7f010018;

		public static final int tcvTagResId = 0x7f01001e;

		public static final int tcvTextColor = 0x7f010012;

		public static final int tcvTextSize = 0x7f010014;

		public static final int textAllCaps = 0x7f010026;

		public static final int textColorHighlight = 0x7f010023;

		public static final int textColorHint = 0x7f010024;

		public static final int textColorLink = 0x7f010025;

		public static final int textOff = 0x7f01000b;

		public static final int textOn = 0x7f01000a;

		public static final int thumb = 0x7f010008;

		public static final int thumbTextPadding = 0x7f01000c;

		public static final int track = 0x7f010009;

		public static final int typeface = 0x7f010022;

	}

	public static final class color {
		public static final int apartment_list_bg = 0x7f070000;

		public static final int black = 0x7f070001;

		public static final int color_album_description = 0x7f070002;

		public static final int color_text_register = 0x7f070003;

		public static final int common_black = 0x7f070004;

		public static final int common_gray = 0x7f070005;

		public static final int common_headbuttom_textcolor = 0x7f070006;

		public static final int common_hint = 0x7f070007;

		public static final int common_light_black = 0x7f070008;

		public static final int common_red = 0x7f070009;

		public static final int common_transparent = 0x7f07000a;

		public static final int dark_red = 0x7f07000b;

		public static final int flight_list_bg = 0x7f07000c;

		public static final int home_order_rule = 0x7f07000d;

		public static final int listblack = 0x7f07000e;

		public static final int little_green = 0x7f07000f;

		public static final int little_orange = 0x7f070010;

		public static final int old_group_bottom_black = 0x7f070011;

		public static final int old_group_flight_list_bg = 0x7f070012;

		public static final int old_group_gray = 0x7f070013;

		public static final int old_group_hotel_list_bg = 0x7f070014;

		public static final int old_group_item_search_bg_def = 0x7f070015;

		public static final int old_group_price = 0x7f070016;

		public static final int old_groupon_text_selecter = 0x7f070049;

		public static final int orange = 0x7f070017;

		public static final int packing_background = 0x7f070018;

		public static final int price = 0x7f070019;

		public static final int sea_red = 0x7f07001a;

		public static final int search_hint = 0x7f07001b;

		public static final int side_menu_background = 0x7f07001c;

		public static final int side_menu_drawer_shadow = 0x7f07001d;

		public static final int side_menu_item_pressed = 0x7f07001e;

		public static final int side_menu_text_color = 0x7f07001f;

		public static final int theme_bg = 0x7f070020;

		public static final int theme_bg_gray = 0x7f070021;

		public static final int theme_bg_list = 0x7f070022;

		public static final int theme_bg_tab_black = 0x7f070023;

		public static final int theme_black = 0x7f070024;

		public static final int theme_black_light = 0x7f070025;

		public static final int theme_blue = 0x7f070026;

		public static final int theme_cut_off_line = 0x7f070027;

		public static final int theme_date_text = 0x7f070028;

		public static final int theme_gray = 0x7f070029;

		public static final int theme_gray_dark = 0x7f07002a;

		public static final int theme_green = 0x7f07002b;

		public static final int theme_green_dark = 0x7f07002c;

		public static final int theme_green_light = 0x7f07002d;

		public static final int theme_green_payed = 0x7f07002e;

		public static final int theme_green_pressed = 0x7f07002f;

		public static final int theme_groupon_line = 0x7f070030;

		public static final int theme_groupon_order_bg = 0x7f070031;

		public static final int theme_groupon_order_text_1 = 0x7f070032;

		public static final int theme_groupon_order_text_2 = 0x7f070033;

		public static final int theme_groupon_order_text_red = 0x7f070034;

		public static final int theme_groupon_title_bottom_line = 0x7f070035;

		public static final int theme_orange = 0x7f070036;

		public static final int theme_orange_dark = 0x7f070037;

		public static final int theme_orange_pressed = 0x7f070038;

		public static final int theme_rect_border_gray = 0x7f070039;

		public static final int theme_red = 0x7f07003a;

		public static final int theme_red_btn_bg = 0x7f07003b;

		public static final int theme_red_price = 0x7f07003c;

		public static final int theme_red_unpayed = 0x7f07003d;

		public static final int theme_text_dark = 0x7f07003e;

		public static final int theme_text_light = 0x7f07003f;

		public static final int theme_text_light_other = 0x7f070040;

		public static final int theme_transparent = 0x7f070041;

		public static final int theme_white = 0x7f070042;

		public static final int theme_white_pressed = 0x7f070043;

		public static final int theme_white_transparent = 0x7f070044;

		public static final int theme_yellow = 0x7f070045;

		public static final int title_back_pressed = 0x7f070046;

		public static final int transparent = 0x7f070047;

		public static final int white = 0x7f070048;

	}

	public static final class dimen {
		public static final int act_order_detail_cutting_line_height = 0x7f080000;

		public static final int activity_horizontal_margin = 0x7f080001;

		public static final int activity_next_step_btn_height = 0x7f080002;

		public static final int activity_vertical_margin = 0x7f080003;

		public static final int apartment_details_margin_top = 0x7f080004;

		public static final int apartment_details_padding_top = 0x7f080005;

		public static final int common_head_height = 0x7f080006;

		public static final int common_margin_left_right = 0x7f080007;

		public static final int cutting_line_height = 0x7f080008;

		public static final int dot_margin = 0x7f080009;

		public static final int facilities_list_head_height = 0x7f08000a;

		public static final int list_adv_height = 0x7f08000b;

		public static final int margin_top = 0x7f08000c;

		public static final int side_menu_drawable_padding = 0x7f08000d;

		public static final int side_menu_text_size = 0x7f08000e;

		public static final int text_size_30 = 0x7f08000f;

		public static final int text_size_34 = 0x7f080010;

		public static final int text_size_40 = 0x7f080011;

		public static final int text_size_48 = 0x7f080012;

		public static final int text_size_large = 0x7f080013;

		public static final int text_size_mid = 0x7f080014;

		public static final int text_size_small = 0x7f080015;

		public static final int text_size_small_smaller = 0x7f080016;

		public static final int text_size_small_smaller_smaller = 0x7f080017;

	}

	public static final class drawable {
		public static final int address_select_bg = 0x7f020000;

		public static final int alert_dialog_bg = 0x7f020001;

		public static final int alipay_60h = 0x7f020002;

		public static final int arrow_button_normal = 0x7f020003;

		public static final int arrow_button_right_blue = 0x7f020004;

		public static final int arrow_button_right_light = 0x7f020005;

		public static final int arrow_up_hotelorder = 0x7f020006;

		public static final int bg = 0x7f020007;

		public static final int bg_loading_default = 0x7f020008;

		public static final int bg_shadow = 0x7f020009;

		public static final int blockbg = 0x7f02000a;

		public static final int blockbg_hotel_detail = 0x7f02000b;

		public static final int blockbg_hotel_detail_pressed = 0x7f02000c;

		public static final int blockbg_no_eage = 0x7f02000d;

		public static final int blockbtm = 0x7f02000e;

		public static final int blockbtm_bg = 0x7f02000f;

		public static final int blockbtm_bottom = 0x7f020010;

		public static final int blockbtm_bottom_bg = 0x7f020011;

		public static final int blockbtm_bottom_pressed = 0x7f020012;

		public static final int blockbtm_center = 0x7f020013;

		public static final int blockbtm_center_bg = 0x7f020014;

		public static final int blockbtm_center_pressed = 0x7f020015;

		public static final int blockbtm_pressed = 0x7f020016;

		public static final int bottom_bar = 0x7f020017;

		public static final int btn_bg_gray_border_rect = 0x7f020018;

		public static final int btn_bg_green_selector = 0x7f020019;

		public static final int btn_bg_orange_border_rect = 0x7f02001a;

		public static final int btn_bg_white_rect = 0x7f02001b;

		public static final int buttom_text_selecter_red = 0x7f02001c;

		public static final int button_bg_def = 0x7f02001d;

		public static final int button_bg_red = 0x7f02001e;

		public static final int button_bg_selecter = 0x7f02001f;

		public static final int check_box_not_selected = 0x7f020020;

		public static final int check_box_selected = 0x7f020021;

		public static final int checkbox = 0x7f020022;

		public static final int checkbox_bg = 0x7f020023;

		public static final int checkbox_checked = 0x7f020024;

		public static final int checkbox_circle_red_bg = 0x7f020025;

		public static final int checkbox_circle_red_checked = 0x7f020026;

		public static final int checkbox_circle_red_default = 0x7f020027;

		public static final int checkbox_outline = 0x7f020028;

		public static final int checkbox_outline_gray = 0x7f020029;

		public static final int checkbox_overdue = 0x7f02002a;

		public static final int checkbox_unchecked = 0x7f02002b;

		public static final int circle_checkbox_bg = 0x7f02002c;

		public static final int common_header_bg_sel = 0x7f02002d;

		public static final int dashed_line_grey = 0x7f02002e;

		public static final int default_user_photo = 0x7f02002f;

		public static final int dialog_cancel = 0x7f020030;

		public static final int dialog_cancel_bt = 0x7f020031;

		public static final int dialog_cancel_press = 0x7f020032;

		public static final int elongshare_blockbtm_bottom = 0x7f020033;

		public static final int elongshare_blockbtm_bottom_bg = 0x7f020034;

		public static final int elongshare_blockbtm_bottom_pressed = 0x7f020035;

		public static final int elongshare_icon_sms = 0x7f020036;

		public static final int elongshare_icon_weixin = 0x7f020037;

		public static final int elongshare_icon_weixinfriendzone = 0x7f020038;

		public static final int elongshare_navbg = 0x7f020039;

		public static final int elongshare_pop_cancel = 0x7f02003a;

		public static final int elongshare_split_line = 0x7f02003b;

		public static final int flight_list_block_bg = 0x7f02003c;

		public static final int g_hotel_detail_pop_cancel = 0x7f02003d;

		public static final int get_current_location = 0x7f02003e;

		public static final int get_current_location_bt = 0x7f02003f;

		public static final int get_current_location_press = 0x7f020040;

		public static final int groupon_order_fillin_background = 0x7f020041;

		public static final int groupon_order_fillin_confirm = 0x7f020042;

		public static final int groupon_order_fillin_confirm_normal = 0x7f020043;

		public static final int groupon_order_fillin_confirm_pressed = 0x7f020044;

		public static final int groupon_text_selecter = 0x7f020045;

		public static final int hk_aokai = 0x7f020046;

		public static final int hk_chuanhang = 0x7f020047;

		public static final int hk_donghang = 0x7f020048;

		public static final int hk_guohang = 0x7f020049;

		public static final int hk_haihang = 0x7f02004a;

		public static final int hk_hebei = 0x7f02004b;

		public static final int hk_huaxia = 0x7f02004c;

		public static final int hk_jixiang = 0x7f02004d;

		public static final int hk_lianhe = 0x7f02004e;

		public static final int hk_nanhang = 0x7f02004f;

		public static final int hk_shanghang = 0x7f020050;

		public static final int hk_shanhang = 0x7f020051;

		public static final int hk_shenhang = 0x7f020052;

		public static final int hk_shouhang = 0x7f020053;

		public static final int hk_tianjin = 0x7f020054;

		public static final int hk_xiahang = 0x7f020055;

		public static final int hk_xiangpeng = 0x7f020056;

		public static final int hk_xibu = 0x7f020057;

		public static final int hk_yinglian = 0x7f020058;

		public static final int hotel_fucous_button_disabled = 0x7f020059;

		public static final int hotel_list_filter = 0x7f02005a;

		public static final int hotel_order_fillin_checkbox_default = 0x7f02005b;

		public static final int hotel_order_fillin_checkbox_select = 0x7f02005c;

		public static final int ic_hongbao = 0x7f02005d;

		public static final int ic_launcher = 0x7f02005e;

		public static final int icon_add_contact = 0x7f02005f;

		public static final int icon_add_grey = 0x7f020060;

		public static final int icon_add_red = 0x7f020061;

		public static final int icon_clear = 0x7f020062;

		public static final int icon_clear_grey = 0x7f020063;

		public static final int icon_close = 0x7f020064;

		public static final int icon_gray_plus = 0x7f020065;

		public static final int icon_message_common = 0x7f020066;

		public static final int icon_message_has_new = 0x7f020067;

		public static final int icon_minus_grey = 0x7f020068;

		public static final int icon_minus_red = 0x7f020069;

		public static final int icon_orange_minus = 0x7f02006a;

		public static final int icon_orange_plus = 0x7f02006b;

		public static final int icon_pay_success_green = 0x7f02006c;

		public static final int icon_search = 0x7f02006d;

		public static final int loading_circle = 0x7f02006e;

		public static final int loading_style_pb_small = 0x7f02006f;

		public static final int mastercard_gold_60h = 0x7f020070;

		public static final int mm_trans = 0x7f020071;

		public static final int mul_checkbox_bg = 0x7f020072;

		public static final int navbg = 0x7f020073;

		public static final int navbg_shadow = 0x7f020074;

		public static final int navhome_normal = 0x7f020075;

		public static final int normal_bg = 0x7f020076;

		public static final int old_group_deletevup = 0x7f020077;

		public static final int old_group_green_ball = 0x7f020078;

		public static final int old_group_item_hotel_search_bg = 0x7f020079;

		public static final int old_group_white_ball = 0x7f02007a;

		public static final int old_group_yellow_ball = 0x7f02007b;

		public static final int old_groupon_order_fillin_background = 0x7f02007c;

		public static final int old_groupon_quan_foot = 0x7f02007d;

		public static final int old_groupon_quan_gopay_bg = 0x7f02007e;

		public static final int old_groupon_quan_head = 0x7f02007f;

		public static final int old_groupon_split_line = 0x7f020080;

		public static final int order_empty = 0x7f020081;

		public static final int order_list_apaartment_block_bg = 0x7f020082;

		public static final int order_refund_bg = 0x7f020083;

		public static final int order_refund_normal = 0x7f020084;

		public static final int order_refund_press = 0x7f020085;

		public static final int plus = 0x7f020086;

		public static final int pull_arrow_down = 0x7f020087;

		public static final int railway_search_emergency_tips = 0x7f020088;

		public static final int red_check_box_bg = 0x7f020089;

		public static final int selectcustomer = 0x7f02008a;

		public static final int selector_side_menu_item = 0x7f02008b;

		public static final int split_line = 0x7f02008c;

		public static final int split_line_black = 0x7f02008d;

		public static final int split_line_blue = 0x7f02008e;

		/**
		 * Switch
		 */
		public static final int switch_bg_disabled_holo_dark = 0x7f02008f;

		public static final int switch_bg_focused_holo_dark = 0x7f020090;

		public static final int switch_bg_holo_dark = 0x7f020091;

		public static final int switch_inner = 0x7f020092;

		public static final int switch_inner_holo_dark = 0x7f020093;

		public static final int switch_thumb_activated_holo_dark = 0x7f020094;

		public static final int switch_thumb_disabled_holo_dark = 0x7f020095;

		public static final int switch_thumb_holo_dark = 0x7f020096;

		public static final int switch_thumb_off = 0x7f020097;

		public static final int switch_thumb_on = 0x7f020098;

		public static final int switch_thumb_pressed_holo_dark = 0x7f020099;

		public static final int switch_track = 0x7f02009a;

		public static final int switch_track_holo_dark = 0x7f02009b;

		public static final int switch_track_off = 0x7f02009c;

		public static final int switch_track_on = 0x7f02009d;

		public static final int tab_hotel_left_selected = 0x7f02009e;

		public static final int tab_left_selected = 0x7f02009f;

		public static final int update_icon = 0x7f0200a0;

		public static final int user_center_bottom_item = 0x7f0200a1;

		public static final int user_center_bottom_item_bg = 0x7f0200a2;

		public static final int user_center_bottom_item_pressed = 0x7f0200a3;

		public static final int weixin_pay = 0x7f0200a4;

	}
	
	public static final class id {
		public static final int address = 0x7f09007c;

		public static final int address_save = 0x7f09007e;

		public static final int area_code = 0x7f090079;

		public static final int areacode_choose = 0x7f090078;

		public static final int asv_amount = 0x7f09004e;

		public static final int bold = 0x7f09000c;

		public static final int bottom_popup_auto_select_close = 0x7f0900ab;

		public static final int bottom_popup_cancel = 0x7f090085;

		public static final int bottom_popup_confirm = 0x7f090086;

		public static final int bottom_popup_layout = 0x7f090084;

		public static final int bottom_popup_title = 0x7f090083;

		public static final int bt_logout = 0x7f090015;

		public static final int btn_cancel = 0x7f0900a7;

		public static final int btn_cancel_order = 0x7f090042;

		public static final int btn_go_pay = 0x7f090041;

		public static final int btn_ok = 0x7f0900a8;

		public static final int btn_refund = 0x7f090043;

		public static final int cb_invoice_detail = 0x7f090067;

		public static final int check_in_number_state = 0x7f0900b6;

		public static final int check_in_number_state_last = 0x7f0900ca;

		public static final int check_in_number_state_next = 0x7f0900c0;

		public static final int check_in_state1 = 0x7f0900b7;

		public static final int check_in_state1_label = 0x7f0900b8;

		public static final int check_in_state1_value = 0x7f0900b9;

		public static final int check_in_state2 = 0x7f0900ba;

		public static final int check_in_state2_label = 0x7f0900bb;

		public static final int check_in_state2_value = 0x7f0900bc;

		public static final int check_in_state3 = 0x7f0900bd;

		public static final int check_in_state3_label = 0x7f0900be;

		public static final int check_in_state3_value = 0x7f0900bf;

		public static final int check_in_state4 = 0x7f0900c1;

		public static final int check_in_state4_label = 0x7f0900c2;

		public static final int check_in_state4_value = 0x7f0900c3;

		public static final int check_in_state5 = 0x7f0900c4;

		public static final int check_in_state5_label = 0x7f0900c5;

		public static final int check_in_state5_value = 0x7f0900c6;

		public static final int check_in_state6 = 0x7f0900c7;

		public static final int check_in_state6_label = 0x7f0900c8;

		public static final int check_in_state6_value = 0x7f0900c9;

		public static final int check_in_state7 = 0x7f0900cb;

		public static final int check_in_state7_label = 0x7f0900cc;

		public static final int check_in_state7_value = 0x7f0900cd;

		public static final int checklist_item_text = 0x7f090089;

		public static final int city_select_search = 0x7f090090;

		public static final int city_select_search_cancel = 0x7f09008d;

		public static final int city_select_search_close = 0x7f090091;

		public static final int city_select_search_icon = 0x7f09008f;

		public static final int city_select_search_layout = 0x7f09008e;

		public static final int cityselect_keywords_normal_flight = 0x7f09008c;

		public static final int common_head_back = 0x7f09008a;

		public static final int common_head_container = 0x7f090044;

		public static final int common_head_title = 0x7f09008b;

		public static final int common_message = 0x7f090094;

		public static final int common_reset = 0x7f090092;

		public static final int common_search = 0x7f090093;

		public static final int content = 0x7f09007f;

		public static final int content_list = 0x7f090080;

		public static final int creditcard_number = 0x7f090000;

		public static final int customer_name = 0x7f090077;

		public static final int decode = 0x7f090001;

		public static final int decode_failed = 0x7f090002;

		public static final int decode_succeeded = 0x7f090003;

		public static final int dialog_close_button = 0x7f09009d;

		public static final int dialog_contentview = 0x7f0900a1;

		public static final int dialog_message = 0x7f0900a0;

		public static final int dialog_negative_button = 0x7f0900a3;

		public static final int dialog_positive_button = 0x7f0900a2;

		public static final int dialog_title = 0x7f09009f;

		public static final int dialog_title_container = 0x7f09009e;

		public static final int drawer_layout = 0x7f090071;

		public static final int drawer_view = 0x7f0900ea;

		public static final int edit_order = 0x7f0900eb;

		public static final int et_count = 0x7f09009a;

		public static final int et_invoice_head = 0x7f09005d;

		public static final int et_phone_number = 0x7f09004f;

		public static final int filter_bottom_popup_titlecancel = 0x7f0900ae;

		public static final int fl_ok_button = 0x7f090087;

		public static final int fl_root = 0x7f090012;

		public static final int flight_sortsymbol_time = 0x7f090021;

		public static final int footer_loadmore_text = 0x7f0900db;

		public static final int footer_progressbar = 0x7f0900da;

		public static final int groupon_quan_id = 0x7f0900d7;

		public static final int groupon_quan_invoicemode = 0x7f09002f;

		public static final int groupon_quan_layout_productname = 0x7f090027;

		public static final int groupon_quan_layout_validity = 0x7f09002c;

		public static final int groupon_quan_note = 0x7f09002e;

		public static final int groupon_quan_orderid = 0x7f090029;

		public static final int groupon_quan_payType = 0x7f090032;

		public static final int groupon_quan_phone = 0x7f09002a;

		public static final int groupon_quan_productname = 0x7f090028;

		public static final int groupon_quan_status = 0x7f090030;

		public static final int groupon_quan_time_validity = 0x7f09002d;

		public static final int groupon_quan_total = 0x7f090031;

		public static final int grouponorder_listitem_bookingnum = 0x7f0900d4;

		public static final int grouponorder_listitem_orderno = 0x7f0900d2;

		public static final int grouponorder_listitem_paystatus = 0x7f0900d6;

		public static final int grouponorder_listitem_productname = 0x7f0900d1;

		public static final int grouponorder_listitem_saleprice = 0x7f0900d3;

		public static final int grouponorder_listitem_totalprice = 0x7f0900d5;

		public static final int head_arrowImageView = 0x7f0900dd;

		public static final int head_contentLayout = 0x7f0900dc;

		public static final int head_lastUpdatedTextView = 0x7f0900e0;

		public static final int head_progressBar = 0x7f0900de;

		public static final int head_tipsTextView = 0x7f0900df;

		public static final int hotel_order_filter_all = 0x7f09001e;

		public static final int hotel_order_filter_cancel = 0x7f090022;

		public static final int hotel_order_filter_notpay = 0x7f090020;

		public static final int hotel_order_filter_paid = 0x7f09001f;

		public static final int hotelorder_invoice_type_flag = 0x7f090060;

		public static final int hotelorder_invoicehead_flag = 0x7f09005c;

		public static final int include_top_tv_coupon_use = 0x7f09003a;

		public static final int include_under_tv_coupon_use = 0x7f09003c;

		public static final int invoice_address_flag = 0x7f090064;

		public static final int isShow = 0x7f090098;

		public static final int italic = 0x7f09000d;

		public static final int iv_contacts = 0x7f090050;

		public static final int iv_num_minus = 0x7f090099;

		public static final int iv_num_plus = 0x7f09009c;

		public static final int launch_product_query = 0x7f090004;

		public static final int llQuanList = 0x7f09002b;

		public static final int ll_bottom = 0x7f090045;

		public static final int ll_invoice_by_elong = 0x7f090053;

		public static final int ll_invoice_filling_content = 0x7f090059;

		public static final int ll_my_order_use_time = 0x7f0900b1;

		public static final int ll_my_order_view = 0x7f090016;

		public static final int ll_oder_item = 0x7f0900d0;

		public static final int ll_order_info_group_1 = 0x7f090037;

		public static final int ll_order_info_group_2 = 0x7f090038;

		public static final int ll_order_info_group_3 = 0x7f090039;

		public static final int ll_order_info_group_5_coupon_list = 0x7f09003d;

		public static final int lv_my_order_all = 0x7f09001b;

		public static final int lv_my_order_payed = 0x7f09001d;

		public static final int lv_my_order_un_payed = 0x7f09001c;

		public static final int lv_select_city = 0x7f0900e4;

		public static final int lv_select_province = 0x7f0900e3;

		public static final int lv_tickets = 0x7f090076;

		public static final int ly_flightorder_vup_notice = 0x7f090023;

		public static final int lyt_common_head = 0x7f090072;

		public static final int monospace = 0x7f09000f;

		public static final int myelong_popwindow_title = 0x7f0900e6;

		public static final int network_log_text = 0x7f0900e2;

		public static final int normal = 0x7f09000e;

		public static final int ok_button = 0x7f090088;

		public static final int option_content = 0x7f090096;

		public static final int option_icon = 0x7f090097;

		public static final int option_name = 0x7f090095;

		public static final int order_detail = 0x7f0900ef;

		public static final int order_h5 = 0x7f0900f1;

		public static final int order_list = 0x7f0900ee;

		public static final int order_list_in = 0x7f090014;

		public static final int ordermanage_grouponlist_mainswitcher = 0x7f090024;

		public static final int ordermanage_grouponlist_results = 0x7f090025;

		public static final int ordermanager_groupon_noresult = 0x7f090026;

		public static final int pay_page = 0x7f0900ec;

		public static final int pay_success = 0x7f0900ed;

		public static final int phone_number = 0x7f09007a;

		public static final int popup_bottom_multicheck_list_auto_selectlayout = 0x7f0900e9;

		public static final int popup_bottom_multicheck_list_auto_selectlayoutblank = 0x7f0900e8;

		public static final int popup_layout = 0x7f090081;

		public static final int popup_multicheck_close = 0x7f0900e7;

		public static final int popup_multicheck_list = 0x7f0900aa;

		public static final int popup_multicheck_list_window = 0x7f0900e5;

		public static final int popup_text = 0x7f090082;

		public static final int postcode = 0x7f09007d;

		public static final int quit = 0x7f090005;

		public static final int refund = 0x7f0900f0;

		public static final int restart_preview = 0x7f090006;

		public static final int return_scan_result = 0x7f090007;

		public static final int rl_invoice_address = 0x7f090062;

		public static final int rl_invoice_by_hotel = 0x7f090051;

		public static final int rl_invoice_detail = 0x7f090066;

		public static final int rl_invoice_head = 0x7f09005a;

		public static final int rl_invoice_type_select = 0x7f09005e;

		public static final int rl_order_name_area = 0x7f090034;

		public static final int rt_need_invoice_trigger = 0x7f090054;

		public static final int sans = 0x7f090010;

		public static final int scrollView = 0x7f0900e1;

		public static final int scroll_view = 0x7f090033;

		public static final int select_localization = 0x7f09007b;

		public static final int serif = 0x7f090011;

		public static final int share_list_item_icon = 0x7f0900ac;

		public static final int share_list_item_textview = 0x7f0900ad;

		public static final int switch_need_invoice = 0x7f090057;

		public static final int tag_flag = 0x7f090008;

		public static final int tag_latenight = 0x7f090009;

		public static final int tag_order = 0x7f09000a;

		public static final int tag_state = 0x7f09000b;

		public static final int tv_booking_rule = 0x7f090070;

		public static final int tv_call = 0x7f090074;

		public static final int tv_can_refund_num = 0x7f0900a4;

		public static final int tv_cancel_rule = 0x7f09006f;

		public static final int tv_coupon_use = 0x7f09003b;

		public static final int tv_go_pay = 0x7f090048;

		public static final int tv_group_tips = 0x7f090073;

		public static final int tv_hint = 0x7f09009b;

		public static final int tv_hotel_name = 0x7f090049;

		public static final int tv_invoice_address = 0x7f090065;

		public static final int tv_invoice_address_title = 0x7f090063;

		public static final int tv_invoice_checkin_date = 0x7f09006b;

		public static final int tv_invoice_detail_label = 0x7f090068;

		public static final int tv_invoice_head_label = 0x7f09005b;

		public static final int tv_invoice_hotel_name = 0x7f09006a;

		public static final int tv_invoice_hotel_name_label = 0x7f090069;

		public static final int tv_invoice_room_count = 0x7f09006d;

		public static final int tv_invoice_room_count_label = 0x7f09006c;

		public static final int tv_invoice_tips = 0x7f09006e;

		public static final int tv_invoice_type = 0x7f090061;

		public static final int tv_invoice_type_label = 0x7f09005f;

		public static final int tv_label_invoice = 0x7f090052;

		public static final int tv_label_need_invoice = 0x7f090056;

		public static final int tv_label_total_price = 0x7f090046;

		public static final int tv_my_order_all = 0x7f090017;

		public static final int tv_my_order_check_in_date = 0x7f0900b4;

		public static final int tv_my_order_check_in_date_value = 0x7f0900b5;

		public static final int tv_my_order_house_name = 0x7f0900b0;

		public static final int tv_my_order_noresult = 0x7f09001a;

		public static final int tv_my_order_payed = 0x7f090019;

		public static final int tv_my_order_price_label = 0x7f0900ce;

		public static final int tv_my_order_price_value = 0x7f0900cf;

		public static final int tv_my_order_state = 0x7f0900af;

		public static final int tv_my_order_unpayed = 0x7f090018;

		public static final int tv_my_order_use_time = 0x7f0900b2;

		public static final int tv_my_order_use_time_value = 0x7f0900b3;

		public static final int tv_order_name = 0x7f090035;

		public static final int tv_order_sub_name = 0x7f090036;

		public static final int tv_product_name = 0x7f09004a;

		public static final int tv_refund_money = 0x7f0900a6;

		public static final int tv_refund_num_tips_info = 0x7f0900a5;

		public static final int tv_see_order_detail = 0x7f090075;

		public static final int tv_ticket_no = 0x7f0900d9;

		public static final int tv_ticket_no_label = 0x7f0900d8;

		public static final int tv_total_price = 0x7f090047;

		public static final int tv_unit_price = 0x7f09004d;

		public static final int tv_use_time = 0x7f09004b;

		public static final int tv_validity_period = 0x7f09004c;

		public static final int update_imageview = 0x7f0900f2;

		public static final int update_progressbar = 0x7f0900f4;

		public static final int update_textview = 0x7f0900f3;

		public static final int v_flag = 0x7f090040;

		public static final int v_need_invoice_trigger_spit = 0x7f090055;

		public static final int v_need_invoice_trigger_spit_bottom = 0x7f090058;

		public static final int vs_pay_cancel = 0x7f09003f;

		public static final int vs_refund = 0x7f09003e;

		public static final int webview = 0x7f090013;

		public static final int weekend_list = 0x7f0900a9;

	}
	
	public static final class layout {
		public static final int act_group_on_web_view = 0x7f030000;
		public static final int act_my_order = 0x7f030001;
		public static final int act_old_groupon_order_list = 0x7f030002;
		public static final int act_old_order_detail = 0x7f030003;
		public static final int act_order_detail = 0x7f030004;
		public static final int act_order_detail_cutting_area = 0x7f030005;
		public static final int act_order_detail_cutting_line = 0x7f030006;
		public static final int act_order_detail_cutting_line_margin_left = 0x7f030007;
		public static final int act_order_detail_item_pay_cancel = 0x7f030008;
		public static final int act_order_detail_item_refund = 0x7f030009;
		public static final int act_order_fillin = 0x7f03000a;
		public static final int act_pay_success = 0x7f03000b;
		public static final int activity_invoice_address_add = 0x7f03000c;
		public static final int address_select_province = 0x7f03000d;
		public static final int alert_dialog_menu_layout = 0x7f03000e;
		public static final int alert_dialog_menu_list_item_cancel = 0x7f03000f;
		public static final int alert_dialog_menu_list_item_normal = 0x7f030010;
		public static final int alert_dialog_menu_list_item_special = 0x7f030011;
		public static final int alert_dialog_menu_list_item_title = 0x7f030012;
		public static final int bottom_popup_auto_select_header = 0x7f030013;
		public static final int bottom_popup_header = 0x7f030014;
		public static final int bottom_popup_header_railway = 0x7f030015;
		public static final int button_bottom_ok = 0x7f030016;
		public static final int checklist_item = 0x7f030017;
		public static final int checklist_item_no_radio = 0x7f030018;
		public static final int common_head = 0x7f030019;
		public static final int common_travel_choose = 0x7f03001a;
		public static final int custom_add_sub_view = 0x7f03001b;
		public static final int dialog_loading = 0x7f03001c;
		public static final int dialog_normal = 0x7f03001d;
		public static final int dialog_order_refund = 0x7f03001e;
		public static final int dialog_weekend_list = 0x7f03001f;
		public static final int elongshare_bottom_popup_auto_select_header = 0x7f030020;
		public static final int elongshare_popup_multicheck_list_auto_select = 0x7f030021;
		public static final int elongshare_share_list_item = 0x7f030022;
		public static final int filter_bottom_popup_auto_select_header = 0x7f030023;
		public static final int item_my_order = 0x7f030024;
		public static final int item_old_group_grouponlist = 0x7f030025;
		public static final int item_old_group_quan_list = 0x7f030026;
		public static final int item_tickets_no_list = 0x7f030027;
		public static final int listview_footer = 0x7f030028;
		public static final int listview_header = 0x7f030029;
		public static final int log_network_debug = 0x7f03002a;
		public static final int myelong_address_select_province = 0x7f03002b;
		public static final int myelong_customer_popwindow = 0x7f03002c;
		public static final int popup_bottom_multicheck_list_auto_select = 0x7f03002d;
		public static final int popup_bottom_multicheck_list_auto_select_alphabg = 0x7f03002e;
		public static final int popup_multicheck_list = 0x7f03002f;
		public static final int popup_multicheck_list_auto_select = 0x7f030030;
		public static final int popup_multicheck_list_auto_select_withtips = 0x7f030031;
		public static final int side_menu_layout = 0x7f030032;
		public static final int update_notification = 0x7f030033;
	}
	
	public static final class raw {
		public static final int stringtable = 0x7f050000;

    	public static final int stringtablecitylimit = 0x7f050001;

	}
	
	public static final class string {
		public static final int action_settings = 0x7f0a0000;

		public static final int add_address = 0x7f0a0001;

		public static final int apk_download_error = 0x7f0a0002;

		public static final int app_name = 0x7f0a0003;

		public static final int ask_for_booking_title = 0x7f0a0004;

		public static final int ask_for_booking_total_price = 0x7f0a0005;

		public static final int booking_by_call = 0x7f0a0006;

		public static final int btn_go_pay = 0x7f0a0007;

		public static final int cancel = 0x7f0a0008;

		public static final int cancel_button = 0x7f0a0009;

		public static final int cancel_fillin = 0x7f0a000a;

		public static final int cancel_popup = 0x7f0a000b;

		public static final int check_in_person_cannont_contains_illegal_word = 0x7f0a000c;

		public static final int check_in_person_cannont_contains_sensitive_word = 0x7f0a000d;

		public static final int check_in_person_formatter_wrong = 0x7f0a000e;

		public static final int checkin_people_label = 0x7f0a000f;

		public static final int checkin_people_num_label = 0x7f0a0010;

		public static final int checkin_people_num_uplimit = 0x7f0a0011;

		public static final int checkin_time_label = 0x7f0a0012;

		public static final int city_recently_last_search = 0x7f0a0013;

		public static final int citysearch_hint6 = 0x7f0a0014;

		public static final int common_reset = 0x7f0a0015;

		public static final int confirm = 0x7f0a0016;

		public static final int confirm_button = 0x7f0a0017;

		public static final int confirm_fillin_order_back = 0x7f0a0018;

		public static final int confirm_pay = 0x7f0a0019;

		public static final int contact_phone_cannot_be_null = 0x7f0a001a;

		public static final int contact_phone_format_error = 0x7f0a001b;

		public static final int continue_ = 0x7f0a001c;

		public static final int day = 0x7f0a001d;

		/** debug env. */
		public static final int debug_server = 0x7f0a001e;

		public static final int delete_order = 0x7f0a001f;

		public static final int delete_order_fail = 0x7f0a0020;

		public static final int delete_order_success = 0x7f0a0021;

		public static final int dial = 0x7f0a0022;

		public static final int drawer_close = 0x7f0a0023;

		public static final int drawer_open = 0x7f0a0024;

		public static final int error = 0x7f0a0025;

		public static final int field_address = 0x7f0a0026;

		public static final int field_invoice_address = 0x7f0a0027;

		public static final int field_invoice_phone = 0x7f0a0028;

		public static final int field_invoice_title = 0x7f0a0029;

		public static final int field_invoice_type = 0x7f0a002a;

		public static final int field_invoice_type_repair = 0x7f0a002b;

		public static final int field_invoiceaddress = 0x7f0a002c;

		public static final int field_invoicedetail = 0x7f0a002d;

		public static final int field_invoicedetail_hotelname = 0x7f0a002e;

		public static final int field_invoicedetail_roomcount = 0x7f0a002f;

		public static final int field_invoicedetail_roomcount_content = 0x7f0a0030;

		public static final int field_invoiceinfo = 0x7f0a0031;

		public static final int field_invoicephone = 0x7f0a0032;

		public static final int field_invoicestate = 0x7f0a0033;

		public static final int field_invoicetitle = 0x7f0a0034;

		public static final int field_invoicetype = 0x7f0a0035;

		public static final int field_orderstate = 0x7f0a0036;

		public static final int field_postcode = 0x7f0a0037;

		public static final int finish_invocie_title = 0x7f0a0038;

		public static final int general_address = 0x7f0a0039;

		public static final int general_name = 0x7f0a003a;

		public static final int general_phone = 0x7f0a003b;

		public static final int general_postcode = 0x7f0a003c;

		public static final int get_pay_token_error = 0x7f0a003d;

		public static final int go_on = 0x7f0a003e;

		public static final int go_on_dial_message = 0x7f0a003f;

		public static final int goon_fillin = 0x7f0a0040;

		public static final int group_tips = 0x7f0a0041;

		public static final int hello_world = 0x7f0a0042;

		public static final int history_order = 0x7f0a0043;

		public static final int hotel_call = 0x7f0a0044;

		public static final int hotel_invoice_note = 0x7f0a0045;

		public static final int hotelsearch_keywords_confirm = 0x7f0a0046;

		public static final int invocie_address_add_title = 0x7f0a0047;

		public static final int invocie_address_default_address_hint = 0x7f0a0048;

		public static final int invocie_address_default_tips = 0x7f0a0049;

		public static final int invocie_address_default_title = 0x7f0a004a;

		public static final int invocie_address_default_title_set = 0x7f0a004b;

		public static final int invocie_address_not_completed = 0x7f0a004c;

		public static final int invocie_address_update_title = 0x7f0a004d;

		public static final int invocie_head_default_tips = 0x7f0a004e;

		public static final int invocie_title_add_title = 0x7f0a004f;

		public static final int invocie_title_default_title = 0x7f0a0050;

		public static final int invocie_title_default_title_set = 0x7f0a0051;

		public static final int invocie_title_noresult = 0x7f0a0052;

		public static final int invocie_title_update_title = 0x7f0a0053;

		public static final int invoice = 0x7f0a0054;

		public static final int invoice_address_hint = 0x7f0a0055;

		public static final int invoice_address_item_address = 0x7f0a0056;

		public static final int invoice_address_item_name = 0x7f0a0057;

		public static final int invoice_address_list_title = 0x7f0a0058;

		public static final int invoice_byhotel = 0x7f0a0059;

		public static final int invoice_head = 0x7f0a005a;

		public static final int invoice_head_hint = 0x7f0a005b;

		public static final int invoice_head_repair = 0x7f0a005c;

		public static final int invoice_phone_hint = 0x7f0a005d;

		public static final int invoice_phone_tips = 0x7f0a005e;

		public static final int invoice_phone_toast = 0x7f0a005f;

		public static final int invoice_title = 0x7f0a0060;

		public static final int invoice_title_item = 0x7f0a0061;

		public static final int invoice_title_list_title = 0x7f0a0062;

		public static final int invoice_type = 0x7f0a0063;

		public static final int label_amount = 0x7f0a0064;

		public static final int label_contact_phone = 0x7f0a0065;

		public static final int label_invoice = 0x7f0a0066;

		public static final int label_total_price = 0x7f0a0067;

		public static final int label_unit_price = 0x7f0a0068;

		public static final int label_validity_period = 0x7f0a0069;

		public static final int last_update_time = 0x7f0a006a;

		public static final int leave_msg_can_not_over_80 = 0x7f0a006b;

		public static final int leave_msg_to_landlord = 0x7f0a006c;

		public static final int leave_msg_to_landlord_hint = 0x7f0a006d;

		public static final int limitwords = 0x7f0a006e;

		public static final int loading = 0x7f0a006f;

		public static final int loadingDynamicTips10 = 0x7f0a0070;

		public static final int login = 0x7f0a0071;

		public static final int month = 0x7f0a0072;

		public static final int my_order_check_in_date_label = 0x7f0a0073;

		public static final int my_order_hint1 = 0x7f0a0074;

		public static final int my_order_hint2 = 0x7f0a0075;

		public static final int my_order_use_time_label = 0x7f0a0076;

		public static final int myelong_address_noresults = 0x7f0a0077;

		public static final int myelong_confirm = 0x7f0a0078;

		public static final int myelong_invoice_check_date = 0x7f0a0079;

		public static final int name = 0x7f0a007a;

		public static final int name_warning_addcreditcard = 0x7f0a007b;

		public static final int network_error = 0x7f0a007c;

		public static final int network_setting = 0x7f0a007d;

		public static final int network_timeout_prompt = 0x7f0a007e;

		public static final int network_unavailable = 0x7f0a007f;

		public static final int network_unavailable_prompt = 0x7f0a0080;

		public static final int no = 0x7f0a0081;

		public static final int notice_fillin = 0x7f0a0082;

		public static final int number_out_of_up_limit = 0x7f0a0083;

		public static final int old_group_all = 0x7f0a0084;

		public static final int old_group_cancel = 0x7f0a0085;

		public static final int old_group_field_bookingnum = 0x7f0a0086;

		public static final int old_group_field_phone_num = 0x7f0a0087;

		public static final int old_group_field_totalprice = 0x7f0a0088;

		public static final int old_group_field_unitprice = 0x7f0a0089;

		public static final int old_group_flight_ordermng_vup_notice = 0x7f0a008a;

		public static final int old_group_groupon_order = 0x7f0a008b;

		public static final int old_group_order_filter = 0x7f0a008c;

		public static final int old_group_order_num_lab = 0x7f0a008d;

		public static final int old_group_order_num_label_groupon = 0x7f0a008e;

		public static final int old_group_payed = 0x7f0a008f;

		public static final int old_group_unpay = 0x7f0a0090;

		public static final int old_group_vupDelAll = 0x7f0a0091;

		public static final int old_groupon_field_status = 0x7f0a0092;

		public static final int old_groupon_orderflow_button_text = 0x7f0a0093;

		public static final int old_groupon_quan = 0x7f0a0094;

		public static final int old_groupon_quan_invoicemode_label = 0x7f0a0095;

		public static final int old_groupon_quan_note_label = 0x7f0a0096;

		public static final int old_groupon_quan_payType_label = 0x7f0a0097;

		public static final int old_groupon_quan_status_label = 0x7f0a0098;

		public static final int old_groupon_quan_time_validity_label = 0x7f0a0099;

		public static final int old_groupon_quan_total_label = 0x7f0a009a;

		public static final int order = 0x7f0a009b;

		public static final int order_all = 0x7f0a009c;

		public static final int order_being = 0x7f0a009d;

		public static final int order_canceled = 0x7f0a009e;

		public static final int order_checkin = 0x7f0a009f;

		public static final int order_completed = 0x7f0a00a0;

		public static final int order_data_error = 0x7f0a00a1;

		public static final int order_detail_info_group_1_order_id = 0x7f0a00a2;

		public static final int order_detail_info_group_1_order_status = 0x7f0a00a3;

		public static final int order_detail_info_group_1_phone_number = 0x7f0a00a4;

		public static final int order_detail_info_group_1_start_time_end_time = 0x7f0a00a5;

		public static final int order_detail_info_group_1_use_time = 0x7f0a00a6;

		public static final int order_detail_info_group_1_use_time_default = 0x7f0a00a7;

		public static final int order_detail_info_group_1_use_time_default_without_label = 0x7f0a00a8;

		public static final int order_detail_info_group_2_amount = 0x7f0a00a9;

		public static final int order_detail_info_group_2_sale_price = 0x7f0a00aa;

		public static final int order_detail_info_group_3_booking_desc = 0x7f0a00ab;

		public static final int order_detail_info_group_3_cancel_desc = 0x7f0a00ac;

		public static final int order_detail_info_group_3_invoice_text = 0x7f0a00ad;

		public static final int order_detail_info_group_4_can_use = 0x7f0a00ae;

		public static final int order_detail_info_group_4_expired = 0x7f0a00af;

		public static final int order_detail_info_group_4_new_ticket = 0x7f0a00b0;

		public static final int order_detail_info_group_4_refund_fail = 0x7f0a00b1;

		public static final int order_detail_info_group_4_refund_success = 0x7f0a00b2;

		public static final int order_detail_info_group_4_refunding = 0x7f0a00b3;

		public static final int order_detail_info_group_4_used = 0x7f0a00b4;

		public static final int order_detail_info_group_5_ticket_no = 0x7f0a00b5;

		public static final int order_finish = 0x7f0a00b6;

		public static final int order_pay_success = 0x7f0a00b7;

		public static final int order_payed = 0x7f0a00b8;

		public static final int order_payed_use_state_expired = 0x7f0a00b9;

		public static final int order_payed_use_state_init = 0x7f0a00ba;

		public static final int order_payed_use_state_refundFail = 0x7f0a00bb;

		public static final int order_payed_use_state_refunded = 0x7f0a00bc;

		public static final int order_payed_use_state_refunding = 0x7f0a00bd;

		public static final int order_payed_use_state_unpay = 0x7f0a00be;

		public static final int order_payed_use_state_unuse = 0x7f0a00bf;

		public static final int order_payed_use_state_used = 0x7f0a00c0;

		public static final int order_submited_desc1 = 0x7f0a00c1;

		public static final int order_submited_desc2 = 0x7f0a00c2;

		public static final int order_submited_goto_pay = 0x7f0a00c3;

		public static final int order_submited_prompt = 0x7f0a00c4;

		public static final int order_submited_return_home = 0x7f0a00c5;

		public static final int order_unpayed = 0x7f0a00c6;

		public static final int order_wait = 0x7f0a00c7;

		public static final int parse_error = 0x7f0a00c8;

		public static final int password_error_character = 0x7f0a00c9;

		public static final int password_error_email = 0x7f0a00ca;

		public static final int password_error_length = 0x7f0a00cb;

		public static final int password_error_null = 0x7f0a00cc;

		public static final int password_error_phone = 0x7f0a00cd;

		public static final int pay_result_rule_tips = 0x7f0a00ce;

		public static final int please_input_check_in_person = 0x7f0a00cf;

		public static final int please_input_invoice_data = 0x7f0a00d0;

		public static final int pull_down = 0x7f0a00d1;

		public static final int reflash_done = 0x7f0a00d2;

		public static final int reflasing = 0x7f0a00d3;

		public static final int refund_num_tips_info = 0x7f0a00d4;

		public static final int refund_role_text = 0x7f0a00d5;

		public static final int remind_pull = 0x7f0a00d6;

		public static final int repairinvoice = 0x7f0a00d7;

		public static final int save = 0x7f0a00d8;

		public static final int see_order_detail = 0x7f0a00d9;

		public static final int select_bedtype_tips = 0x7f0a00da;

		public static final int separated = 0x7f0a00db;

		public static final int server_error = 0x7f0a00dc;

		public static final int server_not_responding = 0x7f0a00dd;

		public static final int sort = 0x7f0a00de;

		public static final int string_show_log_button = 0x7f0a00df;

		public static final int sum_price = 0x7f0a00e0;

		public static final int sure_to_not_save = 0x7f0a00e1;

		public static final int switch_off = 0x7f0a00e2;

		public static final int switch_on = 0x7f0a00e3;

		public static final int symbol_yuan = 0x7f0a00e4;

		public static final int tip_exceed_90 = 0x7f0a00e5;

		public static final int tips_booking_rule = 0x7f0a00e6;

		public static final int tips_cancel_rule_anytime = 0x7f0a00e7;

		public static final int tips_cancel_rule_cannot_cancel = 0x7f0a00e8;

		public static final int tips_invoice = 0x7f0a00e9;

		public static final int title_activity_group_on_web_view = 0x7f0a00ea;

		/** for test */
		public static final int title_activity_test = 0x7f0a00eb;

		public static final int title_order_detail = 0x7f0a00ec;

		public static final int title_order_fill_in = 0x7f0a00ed;

		public static final int title_order_log = 0x7f0a00ee;

		public static final int title_pay_success = 0x7f0a00ef;

		public static final int title_submited = 0x7f0a00f0;

		public static final int unknown_error = 0x7f0a00f1;

		public static final int update_cancel = 0x7f0a00f2;

		public static final int update_confirm = 0x7f0a00f3;

		public static final int updateinvoice = 0x7f0a00f4;

		public static final int use_time_label_and_content = 0x7f0a00f5;

		public static final int valid_time_range = 0x7f0a00f6;

		public static final int verify_code_has_sent = 0x7f0a00f7;

		public static final int verify_code_out_of_date = 0x7f0a00f8;

		public static final int verify_code_right_text = 0x7f0a00f9;

		public static final int verify_code_sent_fail = 0x7f0a00fa;

		public static final int verify_code_sent_success = 0x7f0a00fb;

		public static final int weekend_title = 0x7f0a00fc;

		public static final int year = 0x7f0a00fd;

		public static final int yes = 0x7f0a00fe;

		public static final int your_order_info_label = 0x7f0a00ff;

	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f0b0000;

		public static final int AppThemeNoTitle = 0x7f0b0001;

		public static final int BaseDialog = 0x7f0b0002;

		public static final int DialogAnimation = 0x7f0b0003;

		public static final int LaunchActivityTheme = 0x7f0b0004;

		public static final int Switch = 0x7f0b0005;

		public static final int Switch_style = 0x7f0b0006;

		public static final int apartment_comment_text = 0x7f0b0007;

		public static final int block_no_margin = 0x7f0b0008;

		public static final int bottom_banner_buttom = 0x7f0b0009;

		public static final int button_style_red = 0x7f0b000a;

		public static final int calendar_setting_edittext = 0x7f0b000b;

		public static final int checkbox = 0x7f0b000c;

		public static final int common_head_bg = 0x7f0b000d;

		public static final int common_invoice_listView = 0x7f0b000e;

		public static final int common_price = 0x7f0b000f;

		public static final int common_separator_gray = 0x7f0b0010;

		public static final int common_separator_gray_thin = 0x7f0b0011;

		public static final int common_separator_gray_vertical = 0x7f0b0012;

		public static final int common_separator_small = 0x7f0b0013;

		public static final int common_separatorblack = 0x7f0b0014;

		public static final int common_separatorgray = 0x7f0b0015;

		public static final int common_text_black = 0x7f0b0016;

		public static final int common_text_black_normal = 0x7f0b0017;

		public static final int common_text_blackbold = 0x7f0b0018;

		public static final int common_text_blackbold_normal = 0x7f0b0019;

		public static final int common_text_blackboldbig = 0x7f0b001a;

		public static final int common_text_title = 0x7f0b001b;

		public static final int common_text_yellowbold = 0x7f0b001c;

		public static final int creditcard_field_text = 0x7f0b001d;

		public static final int date_explain = 0x7f0b001e;

		public static final int fillter_checkbox_style = 0x7f0b001f;

		public static final int groupon_table_splite_h = 0x7f0b0020;

		public static final int invoice_address_item_info = 0x7f0b0021;

		public static final int invoice_title_item_info = 0x7f0b0022;

		public static final int invoice_title_item_name = 0x7f0b0023;

		public static final int item_text_sub_title = 0x7f0b0024;

		public static final int item_text_title = 0x7f0b0025;

		public static final int layout_padding_20 = 0x7f0b0026;

		public static final int layout_padding_top_and_Bottom_10 = 0x7f0b0027;

		public static final int list_date_tv = 0x7f0b0028;

		public static final int mmalertdialog = 0x7f0b0029;

		public static final int no_results_tip = 0x7f0b002a;

		public static final int order_btn = 0x7f0b002b;

		public static final int order_detail_btn_style = 0x7f0b002c;

		public static final int popdownwindow_animation = 0x7f0b002d;

		public static final int popoutwindow_animation = 0x7f0b002e;

		public static final int popupmenu_animation = 0x7f0b002f;

		public static final int popupwindow_animation = 0x7f0b0030;

		public static final int side_menu_item_text = 0x7f0b0031;

		public static final int text_label_black = 0x7f0b0032;

		public static final int text_tip = 0x7f0b0033;

	}

	public static final class styleable {
		public static final int[] AddSubView = { 0x7f010000, 0x7f010001, 0x7f010002 };

		public static final int AddSubView_asc_min = 1;

		public static final int AddSubView_asvHint = 2;

		public static final int AddSubView_asv_max = 0;

		public static final int[] CommonTravellerChooseStyleable = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
				0x7f010007 };

		public static final int CommonTravellerChooseStyleable_ChooseContent = 1;

		public static final int CommonTravellerChooseStyleable_ChooseHint = 2;

		public static final int CommonTravellerChooseStyleable_ChooseIcon = 3;

		public static final int CommonTravellerChooseStyleable_ChooseLine = 4;

		public static final int CommonTravellerChooseStyleable_ChooseName = 0;

		public static final int[] Switch = { 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
				0x7f01000e, 0x7f01000f };

		public static final int Switch_switchMinWidth = 6;

		public static final int Switch_switchPadding = 7;

		public static final int Switch_switchTextAppearance = 5;

		public static final int Switch_textOff = 3;

		public static final int Switch_textOn = 2;

		public static final int Switch_thumb = 0;

		public static final int Switch_thumbTextPadding = 4;

		public static final int Switch_track = 1;

		public static final int[] Switch_Style = { 0x7f010010 };

		public static final int Switch_Style_switchStyle = 0;

		public static final int[] TagCloudView = { 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
				0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
				0x7f01001e };

		public static final int TagCloudView_tcvBackground = 0;

		public static final int TagCloudView_tcvBorder = 2;

		public static final int TagCloudView_tcvBorderItem = 4;

		public static final int TagCloudView_tcvCanTagClick = 12;

		public static final int TagCloudView_tcvEndText = 10;

		public static final int TagCloudView_tcvItemBorderHorizontal = 6;

		public static final int TagCloudView_tcvItemBorderVertical = 5;

		public static final int TagCloudView_tcvRightResId = 11;

		public static final int TagCloudView_tcvShowEndText = 8;

		public static final int TagCloudView_tcvShowRightImg = 9;

		public static final int TagCloudView_tcvSingleLine = 7;

		public static final int TagCloudView_tcvTagResId = 13;

		public static final int TagCloudView_tcvTextColor = 1;

		public static final int TagCloudView_tcvTextSize = 3;

		public static final int[] TextAppearance = { 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
				0x7f010024, 0x7f010025, 0x7f010026 };

		public static final int TextAppearance_swi_textColor = 0;

		public static final int TextAppearance_swi_textSize = 1;

		public static final int TextAppearance_swi_textStyle = 2;

		public static final int TextAppearance_textAllCaps = 7;

		public static final int TextAppearance_textColorHighlight = 4;

		public static final int TextAppearance_textColorHint = 5;

		public static final int TextAppearance_textColorLink = 6;

		public static final int TextAppearance_typeface = 3;

	}
}
