/*
 * Declares a final class of 811 public static final int constants, each binding a name to a fixed
 * integer, with no methods, instances or mutable state, so callers need no setup or call order.
 * Names appear in character-code order, so capitalised names and underscores sort ahead of
 * lowercase letters. Values do not follow that order; they form their own runs, often grouping
 * names of one screen. Every initializer is a literal, so Java treats each field as a compile-time
 * constant and copies its value into any class that reads it, and editing a value here reaches
 * callers only once they are compiled again.
 */
package com.jalnotor;

/**
 * All members are static, so reading one needs no instance; final stops subclassing. Because the
 * fields are constant variables, reading one does not even start class initialization, and each
 * may serve as a case label in a switch. Two names given the same value would make such a switch
 * fail to compile with a duplicate label, so check any new value against the existing ones.
 */
public final class R$id
{
  /**
   * This name sorts first only because the uppercase V (code 86) precedes every lowercase letter.
   * Its value, 2131099735, sits one below v_dot0 (2131099736), so the fifteen v_dot constants
   * continue the run this one starts, up to v_dot14 at 2131099750.
   */
  public static final int ViewFlipper1 = 2131099735;
  /**
   * This is the largest value in the class, 2131100458, and stroke holds the smallest, 2131099648.
   * The difference is 810, so the span holds exactly 811 integers, as many as there are fields. A
   * new value placed just above the span would be 2131100459. Headroom below Integer.MAX_VALUE is
   * 2147483647 - 2131100458 = 16383189, so the int fields cannot overflow here.
   */
  public static final int action_settings = 2131100458;
  public static final int activity_selectimg_send = 2131099685;
  /**
   * A shared prefix does not mean neighbouring values. address_edit_btn (2131099764) and
   * address_info_view (765) run straight into get_win_address_tv (766), get_win_name_tv (767),
   * get_win_phone_tv (768), then my_win_lottery_iv, _name and _desc (769 to 771),
   * get_win_message_et (772) and get_win_ok_btn (773), one unbroken run of ten across four
   * prefixes.
   */
  public static final int address_edit_btn = 2131099764;
  public static final int address_info_view = 2131099765;
  public static final int again_exchange_tv = 2131099681;
  /**
   * Declaration order differs from value order. The three almost_win names are listed btn, gifiv,
   * tv, yet their values rise as gifiv 2131099908, tv 909, btn 910. Code that walks these
   * constants by source position instead of by value would visit them in a different order.
   */
  public static final int almost_win_btn = 2131099910;
  public static final int almost_win_gifiv = 2131099908;
  public static final int almost_win_tv = 2131099909;
  public static final int animation_applaud_tv = 2131100347;
  public static final int at_option_rb = 2131099706;
  public static final int auto_focus = 2131099650;
  /**
   * The topn constants come in tv/iv pairs where the iv value is always the tv value plus one:
   * totalcount 2131099922/923, avaliable_count 924/925, avaliable_percent 926/927, summary
   * 928/929. summary adds a third member, halfstar_iv, at 930, which ends the run.
   */
  public static final int avaliable_count_topn_iv = 2131099925;
  public static final int avaliable_count_topn_tv = 2131099924;
  public static final int avaliable_percent_topn_iv = 2131099927;
  public static final int avaliable_percent_topn_tv = 2131099926;
  public static final int back_btn = 2131099684;
  public static final int background_iv = 2131100425;
  public static final int background_tv = 2131100426;
  public static final int backto_btn = 2131100032;
  public static final int backto_dealdetails_btn = 2131100428;
  public static final int backto_guidelist_btn = 2131099719;
  public static final int backto_mainlist_btn = 2131100047;
  public static final int best = 2131099752;
  public static final int bt_cancle = 2131100028;
  public static final int bt_ok = 2131100029;
  public static final int btn_cancel = 2131099725;
  public static final int btn_cancel_scan = 2131099723;
  public static final int btn_getcode = 2131099668;
  public static final int btn_sure = 2131099670;
  public static final int button3 = 2131099671;
  public static final int buyertools_intro_back_btn = 2131099711;
  public static final int buyertools_intro_ok_btn = 2131099713;
  public static final int category_line = 2131099789;
  public static final int chat_footer_emoji_layout = 2131100422;
  public static final int chat_footer_sendtext = 2131100421;
  /**
   * The col_text suffixes read 1, 2, 21, 3, 31, and by name 21 falls between 2 and 3. Here the
   * values happen to agree, 2131100214, 215, 216, 217 and 218 in that order, so name order and
   * value order match for this group only.
   */
  public static final int col_text_1 = 2131100214;
  public static final int col_text_2 = 2131100215;
  public static final int col_text_21 = 2131100216;
  public static final int col_text_3 = 2131100217;
  public static final int col_text_31 = 2131100218;
  /**
   * The comments_ names do not form their own run. face 2131100341, username 342 and timestamp 343
   * are followed by vote_like_view, _ic and _count (344 to 346) and animation_applaud_tv (347)
   * before comments_text at 348.
   */
  public static final int comments_face = 2131100341;
  public static final int comments_text = 2131100348;
  public static final int comments_timestamp = 2131100343;
  public static final int comments_username = 2131100342;
  public static final int content = 2131099779;
  /**
   * corner_big_pic (2131099905) is not next to its siblings. corner_op_logo 900 and
   * corner_op_index 901 come first, then the three setting_list constants at 902 to 904, then
   * corner_big_pic, with submenu_right following at 906.
   */
  public static final int corner_big_pic = 2131099905;
  public static final int corner_op_index = 2131099901;
  public static final int corner_op_logo = 2131099900;
  public static final int count = 2131099840;
  public static final int deal_details_title = 2131100429;
  public static final int deal_details_wv = 2131100430;
  public static final int dealdetails_titlebar = 2131100427;
  /**
   * decode, decode_failed and decode_succeeded hold 2131099651 to 653 and sit at the bottom of the
   * span, just above stroke (648), fill (649) and auto_focus (650). encode_failed and
   * encode_succeeded (654, 655), launch_product_query (656), quit (657), restart_preview (658),
   * return_scan_result (659) and the two search_book_contents names (660, 661) continue the same
   * run.
   */
  public static final int decode = 2131099651;
  public static final int decode_failed = 2131099652;
  public static final int decode_succeeded = 2131099653;
  public static final int detail_back_btn = 2131099794;
  public static final int detail_loading = 2131100108;
  public static final int emoji_cursor = 2131099731;
  public static final int emoji_item_face = 2131099729;
  public static final int emoji_viewpage = 2131099730;
  public static final int empty_list_refresh_tips = 2131099990;
  public static final int empty_search_tips = 2131100055;
  public static final int encode_failed = 2131099654;
  public static final int encode_succeeded = 2131099655;
  public static final int entry_pic = 2131099727;
  public static final int et_code = 2131099669;
  public static final int et_mobile = 2131099667;
  public static final int et_name = 2131099724;
  public static final int et_suggestion = 2131099678;
  public static final int exchange_time_tv = 2131099811;
  public static final int fill = 2131099649;
  public static final int finish_select_btn = 2131099701;
  public static final int flipview_imageview = 2131100102;
  public static final int flow_mode_rb = 2131099751;
  public static final int followers = 2131099707;
  public static final int force_quit = 2131099680;
  public static final int friends = 2131099708;
  public static final int fullImageViewcircleProgressBar = 2131099757;
  public static final int full_image_imageview = 2131099758;
  public static final int gd_tab_backbtn = 2131099781;
  public static final int get_win_activity_title = 2131099762;
  public static final int get_win_address_input = 2131100333;
  public static final int get_win_address_tv = 2131099766;
  public static final int get_win_back_btn = 2131099761;
  public static final int get_win_cancel_btn = 2131100334;
  public static final int get_win_message_et = 2131099772;
  public static final int get_win_name_input = 2131100330;
  public static final int get_win_name_tv = 2131099767;
  public static final int get_win_ok_btn = 2131099773;
  public static final int get_win_phone_input = 2131100331;
  public static final int get_win_phone_tv = 2131099768;
  public static final int get_win_post_input = 2131100332;
  public static final int gif = 2131099776;
  public static final int gif_cover_iv = 2131099777;
  public static final int gif_loading_pb = 2131099775;
  public static final int gif_share_btn = 2131099955;
  public static final int gif_text_tv = 2131099774;
  public static final int gif_tiny_tips_tv = 2131099954;
  /**
   * Each gif_view value is 2131099956 plus its index, so gif_view0 is 2131099956, gif_view5 is
   * 2131099961 and gif_view8 is 2131099964. Code that derives one of these by adding an index to
   * gif_view0 depends on this run staying unbroken; a new constant inserted in its middle would
   * shift that arithmetic.
   */
  public static final int gif_view0 = 2131099956;
  public static final int gif_view1 = 2131099957;
  public static final int gif_view2 = 2131099958;
  public static final int gif_view3 = 2131099959;
  public static final int gif_view4 = 2131099960;
  public static final int gif_view5 = 2131099961;
  public static final int gif_view6 = 2131099962;
  public static final int gif_view7 = 2131099963;
  public static final int gif_view8 = 2131099964;
  /**
   * gold_detail_radiogroup is 2131099796, three above gold_detail_value_tv (793). The run between
   * is gold_detail_time_tv 791, taskname 792, value 793, then detail_back_btn 794 and
   * userprofile_title 795. The two golddetail_radiobutton names and golddetail_listview follow at
   * 797 to 799.
   */
  public static final int gold_detail_radiogroup = 2131099796;
  public static final int gold_detail_taskname_tv = 2131099792;
  public static final int gold_detail_time_tv = 2131099791;
  public static final int gold_detail_value_tv = 2131099793;
  public static final int gold_shop_activity_layout = 2131099760;
  public static final int gold_shop_back_btn = 2131099800;
  public static final int gold_shop_list = 2131099805;
  public static final int gold_shop_list_more = 2131099806;
  public static final int gold_shop_scrollview = 2131099763;
  public static final int gold_task_view = 2131099804;
  public static final int gold_view = 2131100167;
  public static final int golddetail_back_btn = 2131100186;
  public static final int golddetail_listview = 2131099799;
  public static final int golddetail_radiobutton_my = 2131099797;
  public static final int golddetail_radiobutton_prentice = 2131099798;
  public static final int grid01 = 2131099733;
  public static final int gridview = 2131099666;
  public static final int gua_lottery_item_iv = 2131099947;
  public static final int gua_nolucky_view_hostiv = 2131099946;
  public static final int gua_nolucky_view_hosttv = 2131099948;
  public static final int gua_nolucky_view_hostview = 2131099945;
  public static final int guess_you_like_pb_tips = 2131099822;
  /**
   * The guess_you_like constants are contiguous from 2131099819 to 826 in the order shake_iv,
   * refresh_iv, pb_view, pb_tips, result_view, result_iv1, result_name_tv1, result_desc_tv1. Only
   * the first result slot has constants, so no suffix 2 is present to extend this run.
   */
  public static final int guess_you_like_pb_view = 2131099821;
  public static final int guess_you_like_refresh_iv = 2131099820;
  public static final int guess_you_like_result_desc_tv1 = 2131099826;
  public static final int guess_you_like_result_iv1 = 2131099824;
  public static final int guess_you_like_result_name_tv1 = 2131099825;
  public static final int guess_you_like_result_view = 2131099823;
  public static final int guess_you_like_shake_iv = 2131099819;
  public static final int guide_list_title = 2131099720;
  public static final int guidelist_titlebar = 2131099718;
  public static final int had_lottery_view = 2131100136;
  public static final int haoping_360_btn = 2131099828;
  public static final int help_view_back_btn = 2131100056;
  public static final int hot_nav_list = 2131100054;
  public static final int hot_nav_tips = 2131100053;
  public static final int hot_search_tips = 2131100052;
  public static final int ic_full_image_failed = 2131099759;
  public static final int ignore_invite_tv = 2131099931;
  public static final int image = 2131099837;
  public static final int image1 = 2131099732;
  public static final int imageView1 = 2131099672;
  public static final int imageView2 = 2131099888;
  public static final int image_grid_back_btn = 2131099699;
  public static final int image_grid_ignore_btn = 2131099700;
  /**
   * image_translate_view_bg (2131099830) sits below iv1 (831), iv2 (832) and tv (833), though it
   * is listed after them by name. waiting_win_pb, _label and _btn carry on the run at 834 to 836.
   */
  public static final int image_translate_iv1 = 2131099831;
  public static final int image_translate_iv2 = 2131099832;
  public static final int image_translate_tv = 2131099833;
  public static final int image_translate_view_bg = 2131099830;
  public static final int img_11 = 2131100118;
  public static final int isselected = 2131099838;
  /**
   * itemImage n is 2131099994 + n for n from 1 to 9. The run crosses a decimal boundary:
   * itemImage5 is 2131099999 and itemImage6 is 2131100000, which matters only when reading the
   * digits by eye. lotterylist_cell_peoplecount at 2131100004 follows itemImage9 at 003.
   */
  public static final int itemImage1 = 2131099995;
  public static final int itemImage2 = 2131099996;
  public static final int itemImage3 = 2131099997;
  public static final int itemImage4 = 2131099998;
  public static final int itemImage5 = 2131099999;
  public static final int itemImage6 = 2131100000;
  public static final int itemImage7 = 2131100001;
  public static final int itemImage8 = 2131100002;
  public static final int itemImage9 = 2131100003;
  public static final int item_cmt_title = 2131099844;
  public static final int item_cmt_title_divider = 2131099845;
  public static final int item_grida_image = 2131099842;
  public static final int item_image_grid_text = 2131099841;
  public static final int item_imgs_view = 2131099734;
  public static final int item_popupwindows_Photo = 2131099696;
  public static final int item_popupwindows_camera = 2131099695;
  public static final int item_popupwindows_cancel = 2131099697;
  public static final int item_search_title = 2131100048;
  /**
   * The five itemshow comment rows use a stride of 5. itemshow_cmt_N equals 2131099841 + 5N, and
   * within each row pic is +1, name +2, time +3 and content +4. For N = 3 that gives cmt_3 856,
   * pic_3 857, name_3 858, time_3 859 and content_3 860, matching the fields.
   */
  public static final int itemshow_cmt_1 = 2131099846;
  public static final int itemshow_cmt_2 = 2131099851;
  public static final int itemshow_cmt_3 = 2131099856;
  public static final int itemshow_cmt_4 = 2131099861;
  public static final int itemshow_cmt_5 = 2131099866;
  public static final int itemshow_cmt_content_1 = 2131099850;
  public static final int itemshow_cmt_content_2 = 2131099855;
  public static final int itemshow_cmt_content_3 = 2131099860;
  public static final int itemshow_cmt_content_4 = 2131099865;
  public static final int itemshow_cmt_content_5 = 2131099870;
  public static final int itemshow_cmt_list = 2131099843;
  public static final int itemshow_cmt_name_1 = 2131099848;
  public static final int itemshow_cmt_name_2 = 2131099853;
  public static final int itemshow_cmt_name_3 = 2131099858;
  public static final int itemshow_cmt_name_4 = 2131099863;
  public static final int itemshow_cmt_name_5 = 2131099868;
  public static final int itemshow_cmt_pic_1 = 2131099847;
  public static final int itemshow_cmt_pic_2 = 2131099852;
  public static final int itemshow_cmt_pic_3 = 2131099857;
  public static final int itemshow_cmt_pic_4 = 2131099862;
  public static final int itemshow_cmt_pic_5 = 2131099867;
  public static final int itemshow_cmt_time_1 = 2131099849;
  public static final int itemshow_cmt_time_2 = 2131099854;
  public static final int itemshow_cmt_time_3 = 2131099859;
  public static final int itemshow_cmt_time_4 = 2131099864;
  public static final int itemshow_cmt_time_5 = 2131099869;
  /**
   * The la_ run covers 2131099911 to 921, from back_btn to valusrpercent_title. The pairs are not
   * ordered alike: la_totalcount_title (916) comes before its value (917), but for valusrcount and
   * valusrpercent the value comes first (918 before 919, 920 before 921).
   */
  public static final int la_back_btn = 2131099911;
  public static final int la_failed_tips = 2131099913;
  public static final int la_failed_tips_tv = 2131099914;
  public static final int la_scrollview = 2131099915;
  public static final int la_title = 2131099912;
  public static final int la_totalcount_title = 2131099916;
  public static final int la_totalcount_value = 2131099917;
  public static final int la_valusrcount_title = 2131099919;
  public static final int la_valusrcount_value = 2131099918;
  public static final int la_valusrpercent_title = 2131099921;
  public static final int la_valusrpercent_value = 2131099920;
  public static final int large_image = 2131099726;
  public static final int large_image_activity = 2131099728;
  public static final int launch_product_query = 2131099656;
  public static final int left_count_tv = 2131099814;
  /**
   * The left_menu constants interleave with names that do not share the prefix. notice 2131099880,
   * then textView2 881 and tv_noticecount 882, luckyshow 883, mygold 884, apprentice 885,
   * shoutu_ic 886, vote 887, imageView2 888, textView3 889, tv_votecount 890, then
   * weibolottery_divider 891 before weibolottery 892, and settings 893.
   */
  public static final int left_menu_apprentice = 2131099885;
  public static final int left_menu_luckyshow = 2131099883;
  public static final int left_menu_mygold = 2131099884;
  public static final int left_menu_notice = 2131099880;
  public static final int left_menu_settings = 2131099893;
  public static final int left_menu_vote = 2131099887;
  public static final int left_menu_weibolottery = 2131099892;
  public static final int left_menu_weibolottery_divider = 2131099891;
  public static final int line = 2131099899;
  public static final int list_cell_divider = 2131099992;
  public static final int ll_myapp_gold_yesterday = 2131100199;
  public static final int ll_myapp_share_qq = 2131100205;
  public static final int ll_myapp_share_qq_zone = 2131100206;
  public static final int ll_myapp_share_sina = 2131100207;
  public static final int ll_myapp_share_weixin_cir = 2131100204;
  public static final int ll_myapp_share_weixin_fri = 2131100203;
  /**
   * The yesterday-gold constants alternate with counters: ll_mytudi_gold_yesterday 2131100195,
   * myapprentice_number_tv 196, ll_mytusun_gold_yesterday 197, mytusun_number_tv 198,
   * ll_myapp_gold_yesterday 199, my_yesterday_gold_tv 200. Both invitation_code names follow at
   * 201 and 202.
   */
  public static final int ll_mytudi_gold_yesterday = 2131100195;
  public static final int ll_mytusun_gold_yesterday = 2131100197;
  public static final int ll_popup = 2131099694;
  public static final int loadView = 2131099898;
  public static final int login_back_btn = 2131099663;
  public static final int login_listview = 2131099907;
  public static final int login_menu_cancelbtn_lb = 2131099717;
  public static final int login_menu_loginbtn_lb = 2131099715;
  public static final int login_menu_title = 2131099827;
  public static final int loginmenu__btn = 2131100008;
  public static final int loginmenu_cancel_btn = 2131099716;
  public static final int loginmenu_login_btn = 2131099714;
  public static final int lotter_count_desc_tv = 2131100137;
  public static final int lottershow_cmt_list = 2131100096;
  public static final int lottery_action_btn = 2131100107;
  public static final int lottery_action_menu_icon = 2131100011;
  /**
   * lottery_cmt_layout_del (2131099944) ends a comment run that starts at
   * lottery_comment_inputview (934). The run continues through input, send_btn, new, list and
   * list_more (935 to 939) and the lotteryshow_cmt cell, pic, name and content names (940 to 943).
   */
  public static final int lottery_cmt_layout_del = 2131099944;
  public static final int lottery_comment_input = 2131099935;
  public static final int lottery_comment_inputview = 2131099934;
  public static final int lottery_comment_list = 2131099938;
  public static final int lottery_comment_list_more = 2131099939;
  public static final int lottery_comment_new = 2131099937;
  public static final int lottery_comment_send_btn = 2131099936;
  public static final int lottery_gif_view = 2131099953;
  public static final int lottery_gift_list_layout = 2131099965;
  public static final int lottery_gifview_gif_playview = 2131099778;
  public static final int lottery_gold_task = 2131100244;
  public static final int lottery_homelist_bottom_divider_right = 2131099985;
  /**
   * The right-hand homelist constants are the left-hand ones plus 7: cell 971/978, iv 972/979,
   * timeleft_view 973/980, timeleft_icon 974/981, timeleft 975/982, title 976/983, short_desc
   * 977/984. bottom_divider_right at 985 has no left counterpart among these fields.
   */
  public static final int lottery_homelist_cell_left = 2131099971;
  public static final int lottery_homelist_cell_right = 2131099978;
  public static final int lottery_homelist_iv_left = 2131099972;
  public static final int lottery_homelist_iv_right = 2131099979;
  public static final int lottery_homelist_short_desc_left = 2131099977;
  public static final int lottery_homelist_short_desc_right = 2131099984;
  public static final int lottery_homelist_timeleft_icon_left = 2131099974;
  public static final int lottery_homelist_timeleft_icon_right = 2131099981;
  public static final int lottery_homelist_timeleft_left = 2131099975;
  public static final int lottery_homelist_timeleft_right = 2131099982;
  public static final int lottery_homelist_timeleft_view_left = 2131099973;
  public static final int lottery_homelist_timeleft_view_right = 2131099980;
  public static final int lottery_homelist_title_left = 2131099976;
  public static final int lottery_homelist_title_right = 2131099983;
  public static final int lottery_lefttime_tv = 2131100245;
  public static final int lottery_participate_number_tv = 2131100246;
  public static final int lottery_ranking_title = 2131100033;
  public static final int lottery_say_sth_header = 2131100041;
  public static final int lottery_saysth_lefttime_tv = 2131100043;
  public static final int lottery_saysth_popwin_title = 2131100042;
  /**
   * lottery_scrollview (2131100238) belongs to a run from netrefresh_tips (237) through
   * ol_erase_activity_baseview (239) and lottery_winer_number (240) to lottery_title 241,
   * short_desc 242, lottery_text 243, gold_task 244, lefttime_tv 245 and participate_number_tv
   * 246.
   */
  public static final int lottery_scrollview = 2131100238;
  public static final int lottery_search_bg = 2131100030;
  public static final int lottery_short_desc = 2131100242;
  public static final int lottery_text = 2131100243;
  public static final int lottery_title = 2131100241;
  public static final int lottery_user_desc = 2131100100;
  public static final int lottery_user_iv = 2131100098;
  public static final int lottery_user_name = 2131100099;
  public static final int lottery_vote = 2131100006;
  public static final int lottery_vote_desc_btn = 2131100395;
  public static final int lottery_vote_result = 2131100264;
  public static final int lottery_vote_time = 2131100263;
  public static final int lottery_vote_tips = 2131100133;
  public static final int lottery_win_item_iv = 2131100069;
  public static final int lottery_win_item_tv = 2131100070;
  public static final int lottery_win_personal_tv = 2131100071;
  public static final int lottery_win_positive_btn = 2131100072;
  public static final int lottery_win_tv = 2131100068;
  public static final int lottery_winer_number = 2131100240;
  public static final int lottery_winner_list_view = 2131100074;
  public static final int lottery_winner_number2 = 2131100075;
  public static final int lotterylist_cell_actionbtn = 2131100007;
  public static final int lotterylist_cell_createdtime = 2131100005;
  public static final int lotterylist_cell_peoplecount = 2131100004;
  public static final int lotterylist_cell_text = 2131099994;
  public static final int lotterylist_cell_title = 2131099993;
  /**
   * The lotterymenu constants fill 2131100012 to 027 in three sections: repost (title_line, title,
   * edit_btn, text, dividerline at 012 to 016), attention (title, edit_btn, text, dividerline at
   * 017 to 020) and at (title_line, title, myoption_btn, edit_btn, btn, dividerline2, text at 021
   * to 027). at_btn lies above at_edit_btn though it sorts first by name.
   */
  public static final int lotterymenu_at_btn = 2131100025;
  public static final int lotterymenu_at_dividerline2 = 2131100026;
  public static final int lotterymenu_at_edit_btn = 2131100024;
  public static final int lotterymenu_at_myoption_btn = 2131100023;
  public static final int lotterymenu_at_text = 2131100027;
  public static final int lotterymenu_at_title = 2131100022;
  public static final int lotterymenu_at_title_line = 2131100021;
  public static final int lotterymenu_attention_dividerline = 2131100020;
  public static final int lotterymenu_attention_edit_btn = 2131100018;
  public static final int lotterymenu_attention_text = 2131100019;
  public static final int lotterymenu_attention_title = 2131100017;
  public static final int lotterymenu_repost_dividerline = 2131100016;
  public static final int lotterymenu_repost_edit_btn = 2131100014;
  public static final int lotterymenu_repost_text = 2131100015;
  public static final int lotterymenu_repost_title = 2131100013;
  public static final int lotterymenu_repost_title_line = 2131100012;
  public static final int lotteryranking_titlebar = 2131100031;
  public static final int lotterysearch_titlebar = 2131100046;
  public static final int lotteryshow_back_btn = 2131100092;
  public static final int lotteryshow_cmt_btn = 2131099871;
  public static final int lotteryshow_cmt_cell = 2131099940;
  public static final int lotteryshow_cmt_content = 2131099943;
  public static final int lotteryshow_cmt_name = 2131099942;
  public static final int lotteryshow_cmt_pic = 2131099941;
  public static final int lotteryshow_cmt_time = 2131100101;
  public static final int lotteryshow_cmtlist_bg = 2131100095;
  public static final int lotteryshow_info_view = 2131100103;
  public static final int lotteryshow_people_count = 2131100106;
  public static final int lotteryshow_scrollview = 2131100094;
  /**
   * Each lotteryshow_shop slot holds three consecutive values in the order iv, price, text: slot 1
   * at 2131100086 to 088 and slot 2 at 089 to 091, so a slot-2 value is its slot-1 counterpart
   * plus 3. lotteryshow_shop_view at 085 opens the run.
   */
  public static final int lotteryshow_shop_iv1 = 2131100086;
  public static final int lotteryshow_shop_iv2 = 2131100089;
  public static final int lotteryshow_shop_price1 = 2131100087;
  public static final int lotteryshow_shop_price2 = 2131100090;
  public static final int lotteryshow_shop_text1 = 2131100088;
  public static final int lotteryshow_shop_text2 = 2131100091;
  public static final int lotteryshow_shop_view = 2131100085;
  public static final int lotteryshow_text = 2131100104;
  public static final int lotteryshow_time = 2131100105;
  /**
   * A shared prefix does not imply a shared run here. lotteryshow_title is 2131099664,
   * lotteryshow_view 2131099710, lotteryshow_cmt_btn 2131099871, and most other lotteryshow names
   * lie between 2131100092 and 106, so no range check over the prefix would catch them all.
   */
  public static final int lotteryshow_title = 2131099664;
  public static final int lotteryshow_user_view = 2131100097;
  public static final int lotteryshow_view = 2131099710;
  public static final int luckyshow_back_btn = 2131100110;
  public static final int luckyshow_bg_iv = 2131100112;
  public static final int luckyshow_lottery_text = 2131100113;
  public static final int luckyshow_time = 2131100115;
  public static final int luckyshow_username = 2131100114;
  /**
   * mColumnHorizontalScrollView (2131099785) is part of a run opened by rl_column (784).
   * mRadioGroup_content 786, shade_left 787, shade_right 788, category_line 789 and mViewPager 790
   * follow. The names with a capital after m sort ahead of main_ and mainlist_ because uppercase
   * codes are lower.
   */
  public static final int mColumnHorizontalScrollView = 2131099785;
  public static final int mListView = 2131100109;
  public static final int mRadioGroup_content = 2131099786;
  public static final int mViewPager = 2131099790;
  public static final int main_list_cell_bg = 2131099991;
  public static final int main_tab_bg = 2131099783;
  /**
   * The mainlist buttons run menu 2131099986, search 987, add 988, so by value add comes last
   * although it sorts first by name. mainlist_listview 989, empty_list_refresh_tips 990,
   * main_list_cell_bg 991, list_cell_divider 992 and the two lotterylist_cell names (993, 994)
   * complete the run.
   */
  public static final int mainlist_add_btn = 2131099988;
  public static final int mainlist_listview = 2131099989;
  public static final int mainlist_menu_btn = 2131099986;
  public static final int mainlist_search_btn = 2131099987;
  public static final int mainlist_title = 2131099782;
  public static final int mainlist_titlebar_bg = 2131099780;
  public static final int master_line = 2131100179;
  public static final int menu = 2131099872;
  public static final int menu_item_text = 2131099829;
  public static final int middle = 2131099753;
  public static final int moremenu_history_btn = 2131100009;
  public static final int moremenu_vote_btn = 2131100010;
  /**
   * my_address_view (2131100176) lies inside a profile run from mycenter_back_btn (160) to
   * mygold_detail_value_tv (189). Within it the order is name, gender view and icon, age, gold,
   * score and level, then gold detail 174, win 175, address 176, get_gold 177, master 178 and 179,
   * vote 180 and 181, honor 182 and rank 183, logout 184.
   */
  public static final int my_address_view = 2131100176;
  public static final int my_age_tv = 2131100166;
  public static final int my_apprentice_back_btn = 2131100190;
  public static final int my_apprentice_tips_back_btn = 2131100208;
  public static final int my_apprentice_title = 2131100191;
  public static final int my_gender_ic = 2131100165;
  public static final int my_gender_view = 2131100164;
  public static final int my_get_gold = 2131100177;
  public static final int my_gold_detail_view = 2131100174;
  public static final int my_hornor_view = 2131100182;
  public static final int my_level_tv = 2131100171;
  public static final int my_levelname_tv = 2131100172;
  public static final int my_name_tv = 2131100163;
  public static final int my_rank_tv = 2131100183;
  public static final int my_score_tv = 2131100173;
  public static final int my_settings_back_btn = 2131100149;
  public static final int my_settings_list = 2131100151;
  public static final int my_settings_title = 2131100150;
  public static final int my_task_back_btn = 2131100210;
  public static final int my_task_list = 2131100213;
  public static final int my_task_title = 2131100211;
  public static final int my_total_gold_tv = 2131099803;
  public static final int my_total_gold_view = 2131099802;
  public static final int my_vote_count_tv = 2131100181;
  public static final int my_vote_view = 2131100180;
  /**
   * The my_win_lottery names split into two runs far apart: iv, name and desc at 2131099769 to
   * 771, inside the get_win address group, and time_tv, get_btn and show_btn at 2131100222 to 224,
   * right after the mylottery back_btn, title and listview at 219 to 221.
   */
  public static final int my_win_lottery_desc = 2131099771;
  public static final int my_win_lottery_get_btn = 2131100223;
  public static final int my_win_lottery_iv = 2131099769;
  public static final int my_win_lottery_name = 2131099770;
  public static final int my_win_lottery_show_btn = 2131100224;
  public static final int my_win_lottery_time_tv = 2131100222;
  public static final int my_win_view = 2131100175;
  public static final int my_yesterday_gold_tv = 2131100200;
  public static final int myapprentice_invitation_code = 2131100201;
  public static final int myapprentice_invitation_code_tips = 2131100202;
  public static final int myapprentice_number_tv = 2131100196;
  public static final int myapprentice_today_number = 2131100192;
  public static final int mycenter_add_btn = 2131100161;
  public static final int mycenter_back_btn = 2131100160;
  public static final int mycenter_explain_back_btn = 2131100185;
  public static final int mycenter_flow_mode = 2131099894;
  public static final int mycenter_flow_mode_tv = 2131099895;
  public static final int mycenter_logout_btn = 2131100184;
  public static final int mycenter_scrollview = 2131100058;
  public static final int mycenter_title = 2131100057;
  public static final int myface_bg = 2131100335;
  public static final int myface_iv = 2131100162;
  public static final int mygold_detail_time_tv = 2131100188;
  public static final int mygold_detail_tv = 2131100187;
  public static final int mygold_detail_value_tv = 2131100189;
  public static final int mygold_iv = 2131100168;
  public static final int myhornor_back_btn = 2131100134;
  public static final int myhornor_ranking_btn = 2131100111;
  public static final int myhornor_title = 2131100135;
  public static final int mylevel_iv = 2131100170;
  public static final int mylottery_back_btn = 2131100219;
  public static final int mylottery_listview = 2131100221;
  public static final int mylottery_title = 2131100220;
  public static final int mytask_list_activity_goldgot_today = 2131100212;
  public static final int mytusun_number_tv = 2131100198;
  public static final int myvote_backbtn = 2131100158;
  public static final int name = 2131099839;
  public static final int netrefresh_tips = 2131100237;
  public static final int new_vote_count_tv = 2131100120;
  public static final int newvote_thumbnail = 2131100405;
  public static final int night_mode_switch = 2131099897;
  public static final int noScrollgridview = 2131099687;
  public static final int nocomment_sofa = 2131100414;
  public static final int nopic = 2131099755;
  /**
   * The notice constants run from back_btn 2131100225 through more_btn 226 and listview 227 to the
   * cell names view 228, time 229, title 230, iv 231 and text 232. offi_lottery_back_btn at 233
   * and ol_activity_title at 234 continue straight on.
   */
  public static final int notice_activity_more_btn = 2131100226;
  public static final int notice_back_btn = 2131100225;
  public static final int notice_cell_iv = 2131100231;
  public static final int notice_cell_text = 2131100232;
  public static final int notice_cell_time = 2131100229;
  public static final int notice_cell_title = 2131100230;
  public static final int notice_cell_view = 2131100228;
  public static final int notice_listview = 2131100227;
  public static final int offi_lottery_back_btn = 2131100233;
  /**
   * The official_popmenu names are broken by three others: adiv 2131100257, jinbi_task_view 258,
   * jinbi_count 259, then vote_time_tv 260, jinbi_task_tips 261, task_left_tips 262,
   * lottery_vote_time 263, lottery_vote_result 264, and dividerline 265 last.
   */
  public static final int official_popmenu_adiv = 2131100257;
  public static final int official_popmenu_dividerline = 2131100265;
  public static final int official_popmenu_jinbi_count = 2131100259;
  public static final int official_popmenu_jinbi_task_tips = 2131100261;
  public static final int official_popmenu_jinbi_task_view = 2131100258;
  public static final int official_popmenu_task_left_tips = 2131100262;
  public static final int ol_activity_more_btn = 2131100236;
  public static final int ol_activity_title = 2131100234;
  public static final int ol_erase_activity_baseview = 2131100239;
  /**
   * The five ol_erase_activity values are scattered across four runs: header 2131099698, title
   * 2131099801, eraseview 2131099949, more 2131099950 and more_tv 2131099951, and baseview
   * 2131100239. Only eraseview, more and more_tv are adjacent.
   */
  public static final int ol_erase_activity_eraseview = 2131099949;
  public static final int ol_erase_activity_header = 2131099698;
  public static final int ol_erase_activity_more = 2131099950;
  public static final int ol_erase_activity_more_tv = 2131099951;
  public static final int ol_erase_activity_title = 2131099801;
  public static final int ol_erase_tip1 = 2131099967;
  public static final int ol_gift_img = 2131100253;
  public static final int ol_gift_list = 2131099966;
  public static final int ol_gift_text = 2131100255;
  public static final int ol_gift_title = 2131100254;
  public static final int ol_lottery_timer_action_btn = 2131100247;
  public static final int ol_lottery_timer_action_btn_lb = 2131100248;
  public static final int ol_popup = 2131100256;
  /**
   * ol_wheel_action_btn (2131100250) is followed by its _iv (251) and _tv (252) and preceded by
   * ol_wheel_activity_header (249) and the two ol_lottery_timer names (247, 248). The wheel winner
   * names sit apart at 2131100076 to 078, next to the ol_winner row at 079 to 083.
   */
  public static final int ol_wheel_action_btn = 2131100250;
  public static final int ol_wheel_action_btn_iv = 2131100251;
  public static final int ol_wheel_action_btn_tv = 2131100252;
  public static final int ol_wheel_activity_header = 2131100249;
  public static final int ol_wheel_activity_jinbi_task_tips = 2131099968;
  public static final int ol_wheel_activity_task_left_tips = 2131099970;
  public static final int ol_wheel_popmsg_switch_btn = 2131100235;
  public static final int ol_wheel_winner_list = 2131100077;
  public static final int ol_wheel_winner_loadingtv = 2131100076;
  public static final int ol_wheel_winner_more = 2131100078;
  public static final int ol_winner_content = 2131100083;
  public static final int ol_winner_name = 2131100080;
  public static final int ol_winner_pic = 2131100079;
  public static final int ol_winner_score_tv = 2131100081;
  public static final int ol_winner_time = 2131100082;
  /**
   * The five option rows use a stride of 5: option_N equals 2131100350 + 5N, with divider +1, pb
   * +2, text_tv +3 and percent_tv +4. For N = 4 that is option_4 2131100370, divider 371, pb 372,
   * text 373, percent 374. The last, option_percent_tv5 at 379, adjoins vote_comment_ic at 380.
   */
  public static final int option_1 = 2131100355;
  public static final int option_2 = 2131100360;
  public static final int option_3 = 2131100365;
  public static final int option_4 = 2131100370;
  public static final int option_5 = 2131100375;
  public static final int option_divider_1 = 2131100356;
  public static final int option_divider_2 = 2131100361;
  public static final int option_divider_3 = 2131100366;
  public static final int option_divider_4 = 2131100371;
  public static final int option_divider_5 = 2131100376;
  public static final int option_pb_1 = 2131100357;
  public static final int option_pb_2 = 2131100362;
  public static final int option_pb_3 = 2131100367;
  public static final int option_pb_4 = 2131100372;
  public static final int option_pb_5 = 2131100377;
  public static final int option_percent_tv1 = 2131100359;
  public static final int option_percent_tv2 = 2131100364;
  public static final int option_percent_tv3 = 2131100369;
  public static final int option_percent_tv4 = 2131100374;
  public static final int option_percent_tv5 = 2131100379;
  public static final int option_text_tv1 = 2131100358;
  public static final int option_text_tv2 = 2131100363;
  public static final int option_text_tv3 = 2131100368;
  public static final int option_text_tv4 = 2131100373;
  public static final int option_text_tv5 = 2131100378;
  public static final int percent_tv = 2131100139;
  public static final int period_ranking_listview = 2131100037;
  public static final int photo_bt_del = 2131099676;
  public static final int photo_bt_enter = 2131099677;
  public static final int photo_bt_exit = 2131099675;
  public static final int photo_relativeLayout = 2131099674;
  /**
   * The four pop_message rows use a stride of 3: pop_message_viewN equals 2131100264 + 3N, with iv
   * +1 and tv +2. For N = 2 that gives view2 270, iv2 271, tv2 272. The plain pop_message_view at
   * 266 comes just before view1 at 267.
   */
  public static final int pop_message_iv1 = 2131100268;
  public static final int pop_message_iv2 = 2131100271;
  public static final int pop_message_iv3 = 2131100274;
  public static final int pop_message_iv4 = 2131100277;
  public static final int pop_message_tv1 = 2131100269;
  public static final int pop_message_tv2 = 2131100272;
  public static final int pop_message_tv3 = 2131100275;
  public static final int pop_message_tv4 = 2131100278;
  public static final int pop_message_view = 2131100266;
  public static final int pop_message_view1 = 2131100267;
  public static final int pop_message_view2 = 2131100270;
  public static final int pop_message_view3 = 2131100273;
  public static final int pop_message_view4 = 2131100276;
  public static final int post_percent_tv = 2131100140;
  /**
   * pre_percent_tv (2131100138), percent_tv (139) and post_percent_tv (140) run in pre, plain,
   * post order, as do score_pre_desc, score_desc, score_post_desc (142 to 144) and vote_pre_desc,
   * vote_desc, vote_post_desc (146 to 148). Name order puts post before pre, the reverse of value
   * order.
   */
  public static final int pre_percent_tv = 2131100138;
  public static final int prentice_gold_detail_cell_detail = 2131100281;
  public static final int prentice_gold_detail_cell_ic = 2131100279;
  public static final int prentice_gold_detail_cell_name = 2131100280;
  public static final int prentice_tips = 2131100193;
  public static final int preview_view = 2131099721;
  public static final int pull_down_view = 2131100288;
  /**
   * pull_to_refresh_header (2131100282) opens a run of progress 283, image 284, text 285,
   * updated_at 286, listview_progressBar 287, then pull_down_view 288 and the pulldown constants:
   * footer_text 289, footer_loading 290, header_arrow_down 291, header_text 292, header_date 293,
   * header_loading 294.
   */
  public static final int pull_to_refresh_header = 2131100282;
  public static final int pull_to_refresh_image = 2131100284;
  public static final int pull_to_refresh_listview_progressBar = 2131100287;
  public static final int pull_to_refresh_progress = 2131100283;
  public static final int pull_to_refresh_text = 2131100285;
  public static final int pull_to_refresh_updated_at = 2131100286;
  public static final int pulldown_footer_loading = 2131100290;
  public static final int pulldown_footer_text = 2131100289;
  public static final int pulldown_header_arrow_down = 2131100291;
  public static final int pulldown_header_date = 2131100293;
  public static final int pulldown_header_loading = 2131100294;
  public static final int pulldown_header_text = 2131100292;
  public static final int quit = 2131099657;
  public static final int rank_index = 2131100038;
  public static final int rank_lottery = 2131100040;
  public static final int rank_name = 2131100039;
  public static final int repost_content = 2131100321;
  public static final int repost_pic_iv = 2131099689;
  public static final int repost_text_tv = 2131099691;
  public static final int repost_username_tv = 2131099690;
  public static final int repost_view = 2131099688;
  public static final int restart_preview = 2131099658;
  public static final int return_scan_result = 2131099659;
  public static final int rl_column = 2131099784;
  /**
   * rolling_ad2_iv (2131100295) sits below framelayout (296), viewflow (297) and viewflowindic
   * (298), though it sorts last by name. user_init_parent at 299 follows, then the shopinfo
   * constants from 300.
   */
  public static final int rolling_ad2_framelayout = 2131100296;
  public static final int rolling_ad2_iv = 2131100295;
  public static final int rolling_ad2_viewflow = 2131100297;
  public static final int rolling_ad2_viewflowindic = 2131100298;
  public static final int schedule_tips = 2131100433;
  public static final int score_desc = 2131100143;
  public static final int score_post_desc = 2131100144;
  public static final int score_pre_desc = 2131100142;
  public static final int score_tv = 2131100141;
  public static final int score_view = 2131100169;
  public static final int search_book_contents_failed = 2131099660;
  public static final int search_book_contents_succeeded = 2131099661;
  public static final int search_listview = 2131100051;
  public static final int search_loc_btn = 2131100050;
  public static final int search_loc_input = 2131100049;
  public static final int setting_list_item_text = 2131099902;
  public static final int setting_list_op_value = 2131099904;
  public static final int setting_list_text_value = 2131099903;
  public static final int shade_left = 2131099787;
  public static final int shade_right = 2131099788;
  public static final int share_to_weibo_btn = 2131099692;
  public static final int share_to_weibo_iv = 2131099693;
  public static final int shop_exchange_rule_tv = 2131099817;
  public static final int shop_item_count_view = 2131099812;
  public static final int shop_item_desc_tv = 2131099816;
  public static final int shop_item_desc_view = 2131099815;
  public static final int shop_item_exchange_btn = 2131099818;
  public static final int shop_item_gold_value = 2131099810;
  public static final int shop_item_name = 2131099809;
  public static final int shop_item_pic = 2131099808;
  public static final int shop_name_et = 2131100302;
  public static final int shopinfo_backbtn = 2131100300;
  public static final int shopinfo_desc_et = 2131100303;
  public static final int shopinfo_intro_back_btn = 2131100305;
  public static final int shopinfo_intro_text_1 = 2131100308;
  public static final int shopinfo_intro_text_2 = 2131100309;
  public static final int shopinfo_intro_title = 2131099712;
  public static final int shopinfo_intro_title_text = 2131100307;
  public static final int shopinfo_okbtn = 2131100304;
  public static final int shopinfo_view = 2131100301;
  public static final int short_rule_desc = 2131099952;
  public static final int shoutu_ic = 2131099886;
  public static final int shoutu_view_hostiv = 2131100209;
  public static final int single = 2131099754;
  public static final int skip_action_btn = 2131100310;
  public static final int skip_btn = 2131100306;
  /**
   * slot_1, slot_2 and slot_3 hold 2131100311 to 313, value equal to 2131100310 plus the suffix.
   * skip_action_btn sits at 310, and task_title and task_value follow at 314 and 315.
   */
  public static final int slot_1 = 2131100311;
  public static final int slot_2 = 2131100312;
  public static final int slot_3 = 2131100313;
  public static final int st_cell = 2131100152;
  public static final int st_desc = 2131100156;
  public static final int st_logo = 2131100153;
  public static final int st_name = 2131100154;
  public static final int st_subname = 2131100155;
  /**
   * stroke holds 2131099648, the smallest value in the class. Together with fill (649) it opens
   * the lowest run, which climbs without a gap through the decode, encode and scan names to
   * uesrprofile_header at 662.
   */
  public static final int stroke = 2131099648;
  public static final int submenu_right = 2131099906;
  public static final int sum_period_lottory_num = 2131100035;
  public static final int sum_total_lottory_num = 2131100034;
  public static final int summary_topn_halfstar_iv = 2131099930;
  public static final int summary_topn_iv = 2131099929;
  public static final int summary_topn_tv = 2131099928;
  public static final int switch_right = 2131100157;
  /**
   * The system_menu run spans 2131099873 to 879: section1 873, homeview 874, icon 875, mycenter
   * 876 with its image 877 and tv 878, then section1_divider 879. menu sits just below at 872, and
   * left_menu_notice continues the run at 880.
   */
  public static final int system_menu_homeview = 2131099874;
  public static final int system_menu_icon = 2131099875;
  public static final int system_menu_mycenter = 2131099876;
  public static final int system_menu_mycenter_image = 2131099877;
  public static final int system_menu_mycenter_tv = 2131099878;
  public static final int system_menu_section1 = 2131099873;
  public static final int system_menu_section1_divider = 2131099879;
  public static final int system_total_apprentice_num = 2131100194;
  public static final int task_done_popwin_finished_task_name = 2131100316;
  public static final int task_done_popwin_got = 2131100317;
  public static final int task_done_popwin_taskname = 2131100319;
  public static final int task_done_popwin_tobeget = 2131100320;
  public static final int task_done_popwin_todo_list = 2131100318;
  public static final int task_todo_popwin_negativeButton = 2131100044;
  public static final int task_todo_popwin_positiveButton = 2131100045;
  public static final int task_title = 2131100314;
  public static final int task_value = 2131100315;
  public static final int textView1 = 2131099896;
  public static final int textView2 = 2131099881;
  public static final int textView3 = 2131099889;
  public static final int textedit_popwin_cancelbtn = 2131100323;
  public static final int textedit_popwin_okbtn = 2131100322;
  public static final int title_list = 2131100324;
  public static final int title_popup_cell_desc_tv = 2131100327;
  public static final int title_popup_cell_iv = 2131100325;
  public static final int title_popup_cell_tv = 2131100326;
  public static final int today_gold = 2131099969;
  public static final int top_gold_task_layout = 2131099807;
  public static final int total_count_tv = 2131099813;
  public static final int total_ranking_listview = 2131100036;
  /**
   * totalcount_topn_iv (2131099923) is listed after avaliable and summary names by sort order, yet
   * its value is the lowest of the topn group, one above totalcount_topn_tv at 922, which in turn
   * follows la_valusrpercent_title at 921.
   */
  public static final int totalcount_topn_iv = 2131099923;
  public static final int totalcount_topn_tv = 2131099922;
  public static final int tv_bind = 2131099933;
  public static final int tv_cancel = 2131099682;
  public static final int tv_commit = 2131099679;
  public static final int tv_master = 2131100178;
  public static final int tv_noticecount = 2131099882;
  public static final int tv_relogin = 2131099756;
  public static final int tv_sure = 2131099683;
  public static final int tv_votecount = 2131099890;
  public static final int uesrprofile_header = 2131099662;
  public static final int unexchange_tv = 2131100328;
  public static final int user_addedit_back_btn = 2131100329;
  public static final int user_init_parent = 2131100299;
  public static final int user_name_tv = 2131100352;
  public static final int user_pic_iv = 2131100351;
  public static final int user_scorelevel_list = 2131100337;
  public static final int userprofile_back_btn = 2131100084;
  public static final int userprofile_desc_tv = 2131100336;
  public static final int userprofile_title = 2131099795;
  public static final int usr_init_gendar_cancel_btn = 2131099709;
  public static final int usr_scorelevel_level_tv = 2131100339;
  public static final int usr_scorelevel_levelname_tv = 2131100338;
  public static final int usr_scorelevel_score_tv = 2131100340;
  /**
   * v_dot n equals 2131099736 + n for n from 0 to 14. Name sorting lists v_dot10 to v_dot14
   * between v_dot1 and v_dot2, but their values are still index-based: v_dot10 is 2131099746 while
   * v_dot2, declared after it, is 2131099738.
   */
  public static final int v_dot0 = 2131099736;
  public static final int v_dot1 = 2131099737;
  public static final int v_dot10 = 2131099746;
  public static final int v_dot11 = 2131099747;
  public static final int v_dot12 = 2131099748;
  public static final int v_dot13 = 2131099749;
  public static final int v_dot14 = 2131099750;
  public static final int v_dot2 = 2131099738;
  public static final int v_dot3 = 2131099739;
  public static final int v_dot4 = 2131099740;
  public static final int v_dot5 = 2131099741;
  public static final int v_dot6 = 2131099742;
  public static final int v_dot7 = 2131099743;
  public static final int v_dot8 = 2131099744;
  public static final int v_dot9 = 2131099745;
  public static final int vc_emoji = 2131100419;
  public static final int vc_input = 2131100420;
  public static final int viewer = 2131099665;
  public static final int viewfinder_view = 2131099722;
  public static final int viewpager = 2131099673;
  public static final int vote_activity_title = 2131100390;
  public static final int vote_all_view = 2131100394;
  public static final int vote_bg = 2131100117;
  public static final int vote_cancel_btn = 2131100398;
  public static final int vote_cell_bg = 2131100349;
  public static final int vote_cell_divider = 2131100350;
  public static final int vote_comment_count_tv = 2131100381;
  public static final int vote_comment_ic = 2131100380;
  /**
   * The three vote user rows use a stride of 4: vote_usr_ivN equals 2131100117 + 4N, with usrname
   * +1, vote_text +2 and vote_count_tv +3. For N = 2 that gives iv2 125, usrname_2 126, text_2
   * 127, count_tv_2 128. lottery_vote_tips at 133 follows count_tv_3 at 132.
   */
  public static final int vote_count_tv_1 = 2131100124;
  public static final int vote_count_tv_2 = 2131100128;
  public static final int vote_count_tv_3 = 2131100132;
  public static final int vote_desc = 2131100147;
  public static final int vote_image_iv = 2131100354;
  public static final int vote_like_count = 2131100346;
  public static final int vote_like_ic = 2131100345;
  public static final int vote_like_view = 2131100344;
  public static final int vote_listview = 2131100159;
  public static final int vote_main = 2131100387;
  public static final int vote_more_btn = 2131100391;
  public static final int vote_new_backbtn = 2131100399;
  public static final int vote_new_camera_btn = 2131100403;
  public static final int vote_new_pic_btn = 2131100404;
  public static final int vote_new_sendbtn = 2131100400;
  public static final int vote_new_view = 2131100401;
  public static final int vote_newbtn = 2131100393;
  /**
   * vote_option_N equals 2131100405 + N, giving 2131100406 to 410. newvote_thumbnail holds 405
   * just below it, and voteshow_back_btn at 411 starts the next run.
   */
  public static final int vote_option_1 = 2131100406;
  public static final int vote_option_2 = 2131100407;
  public static final int vote_option_3 = 2131100408;
  public static final int vote_option_4 = 2131100409;
  public static final int vote_option_5 = 2131100410;
  public static final int vote_post_desc = 2131100148;
  public static final int vote_pre_desc = 2131100146;
  public static final int vote_remove_iv = 2131100386;
  public static final int vote_share_btn = 2131100384;
  public static final int vote_tab_backbtn = 2131100389;
  public static final int vote_tab_bg = 2131100392;
  public static final int vote_tab_titlebar = 2131100388;
  public static final int vote_tabview_bg = 2131100423;
  public static final int vote_text = 2131100402;
  public static final int vote_text_1 = 2131100123;
  public static final int vote_text_2 = 2131100127;
  public static final int vote_text_3 = 2131100131;
  public static final int vote_text_tv = 2131100353;
  public static final int vote_time_tv = 2131100260;
  public static final int vote_title = 2131100119;
  public static final int vote_totalcount_tv = 2131100383;
  public static final int vote_tv = 2131100145;
  public static final int vote_usr_iv1 = 2131100121;
  public static final int vote_usr_iv2 = 2131100125;
  public static final int vote_usr_iv3 = 2131100129;
  public static final int vote_usrname_1 = 2131100122;
  public static final int vote_usrname_2 = 2131100126;
  public static final int vote_usrname_3 = 2131100130;
  public static final int vote_view = 2131100116;
  public static final int vote_voice = 2131100396;
  public static final int vote_voice_tv = 2131100397;
  public static final int votebg_listview = 2131100424;
  public static final int votemore_iv = 2131100385;
  public static final int voteshow_back_btn = 2131100411;
  /**
   * voteshow_cmt_list (2131100418) ends a voteshow run from back_btn 411 through title 412,
   * singlelist 413, nocomment_sofa 414, hotcomment_tips 415, hotcmt_list 416 and comment_tips 417.
   * vc_emoji and vc_input continue the climb at 419 and 420.
   */
  public static final int voteshow_cmt_list = 2131100418;
  public static final int voteshow_comment_tips = 2131100417;
  public static final int voteshow_hotcmt_list = 2131100416;
  public static final int voteshow_hotcomment_tips = 2131100415;
  public static final int voteshow_iv = 2131100382;
  public static final int voteshow_more_btn = 2131100093;
  public static final int voteshow_singlelist = 2131100413;
  public static final int voteshow_title = 2131100412;
  public static final int waiting_win_btn = 2131099836;
  public static final int waiting_win_label = 2131099835;
  public static final int waiting_win_pb = 2131099834;
  public static final int warnning_countdown_tv = 2131099704;
  public static final int warnning_ok_btn = 2131099705;
  public static final int warnning_tips = 2131099703;
  public static final int warnning_win_pb = 2131099702;
  public static final int weibo_load_title = 2131100432;
  public static final int weibo_load_view_time_tv = 2131100435;
  public static final int weibo_load_view_tv = 2131100434;
  public static final int weibo_lottery_back_btn = 2131100436;
  public static final int weiboload_back_btn = 2131100431;
  public static final int win_gold_iv = 2131099932;
  public static final int win_gold_tv = 2131100073;
  /**
   * win_light_n equals 2131100059 + n for n from 0 to 8. The run then continues into
   * lottery_win_tv at 068 and the other lottery_win names up to win_gold_tv at 073, so the lights
   * and that row share one unbroken range.
   */
  public static final int win_light_0 = 2131100059;
  public static final int win_light_1 = 2131100060;
  public static final int win_light_2 = 2131100061;
  public static final int win_light_3 = 2131100062;
  public static final int win_light_4 = 2131100063;
  public static final int win_light_5 = 2131100064;
  public static final int win_light_6 = 2131100065;
  public static final int win_light_7 = 2131100066;
  public static final int win_light_8 = 2131100067;
  /**
   * Most winner_show constants fill 2131100437 to 457, from back_btn through title, new_btn,
   * listview, the user row (441 to 445), the lottery item row (446 to 449) and the lottery row
   * (450 to 454), to like_ic, share_ic and new_sendbtn. action_settings at 458 closes the run and
   * the whole span.
   */
  public static final int winner_show_back_btn = 2131100437;
  public static final int winner_show_like_ic = 2131100455;
  public static final int winner_show_listview = 2131100440;
  public static final int winner_show_lottery_desc_tv = 2131100453;
  public static final int winner_show_lottery_item_desc_tv = 2131100449;
  public static final int winner_show_lottery_item_iv = 2131100447;
  public static final int winner_show_lottery_item_name_tv = 2131100448;
  public static final int winner_show_lottery_item_view = 2131100446;
  public static final int winner_show_lottery_iv = 2131100451;
  public static final int winner_show_lottery_name_tv = 2131100452;
  public static final int winner_show_lottery_view = 2131100450;
  public static final int winner_show_lottery_wincount_tv = 2131100454;
  public static final int winner_show_new_btn = 2131100439;
  public static final int winner_show_new_sendbtn = 2131100457;
  public static final int winner_show_share_ic = 2131100456;
  /**
   * winner_show_text (2131099686) sits far from the other winner_show values, between
   * activity_selectimg_send (685) and noScrollgridview (687). A check that treats 2131100437 to
   * 457 as the full winner_show range would miss it.
   */
  public static final int winner_show_text = 2131099686;
  public static final int winner_show_text_tv = 2131100445;
  public static final int winner_show_timestamp_tv = 2131100444;
  public static final int winner_show_title = 2131100438;
  public static final int winner_show_user_name_tv = 2131100443;
  public static final int winner_show_user_pic_iv = 2131100442;
  public static final int winner_show_user_view = 2131100441;
}
