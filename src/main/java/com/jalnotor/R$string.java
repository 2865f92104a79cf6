/*
 * Binds each string resource name to its int ID, so code can fetch the text with Context.getString
 * or pass the ID to TextView.setText(int). The fields are public static final ints set by
 * literals, so each value is inlined into referring classes at compile time and must equal that
 * string's ID in the packaged table. The fields are sorted by name but the numbers are not, so
 * neighbouring lines say nothing about neighbouring IDs.
 */
package com.jalnotor;

public final class R$string {
    /**
     * Listed before app_name yet numbered one above it (0x7f0a0040 against 0x7f0a003f). Reordering
     * or sorting these lines changes nothing at run time, since only each literal value reaches
     * the resource lookup.
     */
    public static final int action_settings=0x7f0a0040;
    public static final int app_name=0x7f0a003f;
    /**
     * Lowest string ID. The values in this class run from here up to emoji_item_face at
     * 0x7f0a00e7, across 232 fields.
     */
    public static final int cancel=0x7f0a0000;
    /**
     * The chat_ names occupy IDs 0x7f0a00ab to 0x7f0a00c7, but pull_to_refresh_listview_text
     * (0x7f0a00b7) falls among them, so a shared prefix does not mark a closed numeric block.
     */
    public static final int chat_download_header_name=0x7f0a00c7;
    public static final int chat_footer_capture=0x7f0a00b0;
    public static final int chat_footer_edittext=0x7f0a00ae;
    public static final int chat_footer_emoji=0x7f0a00ad;
    public static final int chat_footer_image=0x7f0a00b1;
    public static final int chat_footer_rcd_text=0x7f0a00b2;
    public static final int chat_footer_recoding_fail_image=0x7f0a00b4;
    public static final int chat_footer_recoding_fail_text=0x7f0a00b3;
    public static final int chat_footer_recoding_mic_image=0x7f0a00b6;
    public static final int chat_footer_recoding_mic_text=0x7f0a00b5;
    public static final int chat_footer_sendtext=0x7f0a00af;
    public static final int chat_header_btn_back=0x7f0a00ab;
    public static final int chat_header_name=0x7f0a00ac;
    public static final int chat_item_left_face=0x7f0a00bc;
    public static final int chat_item_left_text=0x7f0a00bd;
    public static final int chat_item_left_voice=0x7f0a00bf;
    public static final int chat_item_left_voice_padding=0x7f0a00c0;
    public static final int chat_item_left_voicetime=0x7f0a00be;
    public static final int chat_item_right_face=0x7f0a00c1;
    public static final int chat_item_right_sendstate=0x7f0a00c6;
    public static final int chat_item_right_text=0x7f0a00c2;
    public static final int chat_item_right_voice=0x7f0a00c4;
    public static final int chat_item_right_voice_padding=0x7f0a00c5;
    public static final int chat_item_right_voicetime=0x7f0a00c3;
    public static final int chat_item_system=0x7f0a00b9;
    public static final int chat_item_timestamp=0x7f0a00b8;
    public static final int chat_pic=0x7f0a00ba;
    public static final int chat_pic_loading=0x7f0a00bb;
    /**
     * comments_face at 0x7f0a008f sits just above update_comments_edittext_hint at 0x7f0a008e,
     * another case where ID order does not follow the names.
     */
    public static final int comments_face=0x7f0a008f;
    public static final int comments_header_btn_back=0x7f0a0093;
    public static final int comments_header_title=0x7f0a0094;
    public static final int comments_text=0x7f0a0092;
    public static final int comments_timestamp=0x7f0a0091;
    public static final int comments_username=0x7f0a0090;
    public static final int common_msg_get_photo_failure=0x7f0a0046;
    public static final int common_msg_nosdcard=0x7f0a0045;
    public static final int convlist_header_contact=0x7f0a00a4;
    public static final int convlist_header_name=0x7f0a00a3;
    public static final int convlist_item_face=0x7f0a00a5;
    public static final int convlist_item_lastmsg=0x7f0a00aa;
    public static final int convlist_item_latest_updatetime=0x7f0a00a8;
    public static final int convlist_item_latest_updatetime_str=0x7f0a00a9;
    public static final int convlist_item_title=0x7f0a00a6;
    public static final int convlist_item_title_str=0x7f0a00a7;
    public static final int deallist_create_button_submit=0x7f0a00d9;
    public static final int deallist_create_title=0x7f0a00d8;
    public static final int deallist_dialog_confirm=0x7f0a00d6;
    public static final int deallist_dialog_rate_input_text=0x7f0a00d7;
    public static final int deallist_leave_message=0x7f0a00d1;
    public static final int deallist_num_stayperiod=0x7f0a00d0;
    public static final int deallist_num_tourist=0x7f0a00cf;
    public static final int deallist_rate_text=0x7f0a00d5;
    public static final int deallist_route=0x7f0a00ce;
    public static final int deallist_status_not_confirmed=0x7f0a00d2;
    public static final int deallist_status_not_rated=0x7f0a00d3;
    public static final int deallist_status_rated=0x7f0a00d4;
    public static final int dialog_functionframe_line=0x7f0a00dd;
    /**
     * A string ID is an ordinary int. TextView.setText(R$string.douban) shows the resource text,
     * but setText with a count or other computed int treats it as an ID and typically throws
     * Resources.NotFoundException. Such numbers need String.valueOf first.
     */
    public static final int douban=0x7f0a0028;
    public static final int dropbox=0x7f0a0032;
    public static final int email=0x7f0a0023;
    public static final int emoji_item_face=0x7f0a00e7;
    public static final int evernote=0x7f0a002a;
    public static final int facebook=0x7f0a001f;
    public static final int finish=0x7f0a0001;
    public static final int flickr=0x7f0a0030;
    public static final int foursquare=0x7f0a002d;
    public static final int friendlist_header_btn_back=0x7f0a00c8;
    public static final int friendlist_header_title=0x7f0a00c9;
    public static final int friendlist_nonetips=0x7f0a00ca;
    public static final int friendlist_search_input=0x7f0a00cb;
    public static final int google_plus_client_inavailable=0x7f0a0013;
    public static final int googleplus=0x7f0a002c;
    public static final int group_list_hello=0x7f0a0052;
    public static final int group_select_cancel=0x7f0a0054;
    public static final int group_select_start=0x7f0a0055;
    public static final int group_select_title=0x7f0a0053;
    public static final int guidelist_dialog_hot=0x7f0a00da;
    public static final int guidelist_dialog_scan=0x7f0a00dc;
    public static final int guidelist_dialog_search=0x7f0a00db;
    public static final int header_btn_back=0x7f0a0062;
    /**
     * hello (0x7f0a0042) and hello_world (0x7f0a0041) are separate entries. Picking one by a
     * similar-looking name gets a different entry, and nothing at compile time ties the two
     * together.
     */
    public static final int hello=0x7f0a0042;
    public static final int hello_world=0x7f0a0041;
    public static final int instagram=0x7f0a0034;
    public static final int instagram_client_inavailable=0x7f0a0016;
    public static final int kaixin=0x7f0a0022;
    public static final int line=0x7f0a0038;
    public static final int line_client_inavailable=0x7f0a0018;
    public static final int linkedin=0x7f0a002b;
    public static final int list_friends=0x7f0a0009;
    /**
     * The main_menu_ strings take 0x7f0a004b to 0x7f0a0051 with no other name between them, so
     * here a prefix does form a consecutive block. That is only how the current table falls, and
     * code must not compute one of these IDs from another.
     */
    public static final int main_menu_exit=0x7f0a0051;
    public static final int main_menu_login=0x7f0a004b;
    public static final int main_menu_logout=0x7f0a004c;
    public static final int main_menu_myinfo=0x7f0a004d;
    public static final int main_menu_search=0x7f0a004f;
    public static final int main_menu_setting=0x7f0a0050;
    public static final int main_menu_software=0x7f0a004e;
    public static final int maintab_find=0x7f0a0057;
    public static final int maintab_friends=0x7f0a005b;
    public static final int maintab_guide=0x7f0a0058;
    public static final int maintab_homepage=0x7f0a005a;
    public static final int maintab_map=0x7f0a0056;
    public static final int maintab_message=0x7f0a0059;
    public static final int maintab_mine=0x7f0a005d;
    public static final int maintab_settings=0x7f0a005c;
    public static final int mine_deals=0x7f0a00cc;
    public static final int mine_profile=0x7f0a00cd;
    public static final int mineinfo_cmt_img_desc=0x7f0a00df;
    public static final int mineinfo_cmt_text=0x7f0a00e0;
    public static final int mineinfo_config_text=0x7f0a00e5;
    public static final int mineinfo_favor_text=0x7f0a00e3;
    public static final int mineinfo_layout_arrow_desc=0x7f0a00e6;
    public static final int mineinfo_msg_img_desc=0x7f0a00e1;
    public static final int mineinfo_msg_text=0x7f0a00e2;
    public static final int mineinfo_status_text=0x7f0a00e4;
    public static final int mineinfo_title=0x7f0a00de;
    public static final int mingdao=0x7f0a0037;
    public static final int mingdao_share_content=0x7f0a003b;
    public static final int multi_share=0x7f0a0005;
    /**
     * Resources.getIdentifier("myDisplayName", "string", packageName) reads the name from the
     * packaged table, not from this class. If the table's number differs from 0x7f0a0043, code
     * using this field and code using getIdentifier get different strings.
     */
    public static final int myDisplayName=0x7f0a0043;
    /**
     * Names compare as text, so myapprentice_1 comes before myapprentice_10 here, while their IDs
     * run the other way: 0x7f0a009f for _1 and 0x7f0a009e for _10.
     */
    public static final int myapprentice_1=0x7f0a009f;
    public static final int myapprentice_10=0x7f0a009e;
    public static final int myapprentice_detail=0x7f0a00a0;
    public static final int myapprentice_gold=0x7f0a00a2;
    public static final int myapprentice_my_app=0x7f0a009b;
    public static final int myapprentice_my_tusun=0x7f0a009c;
    public static final int myapprentice_num=0x7f0a00a1;
    public static final int myapprentice_qq=0x7f0a0095;
    public static final int myapprentice_qqzone=0x7f0a0096;
    public static final int myapprentice_sina=0x7f0a0099;
    public static final int myapprentice_today_prentice=0x7f0a009a;
    public static final int myapprentice_weixin=0x7f0a0097;
    public static final int myapprentice_weixincir=0x7f0a0098;
    public static final int myapprentice_yesterday_gold=0x7f0a009d;
    public static final int neteasemicroblog=0x7f0a0027;
    public static final int pinterest=0x7f0a002f;
    public static final int pinterest_client_inavailable=0x7f0a0015;
    /**
     * pull_to_refresh, release_to_refresh and refreshing are consecutive (0x7f0a000b to
     * 0x7f0a000d). The pull_to_refresh_*_label set is a separate group of entries at 0x7f0a0047 to
     * 0x7f0a004a. Code showing a refresh state should take its IDs from one set.
     */
    public static final int pull_to_refresh=0x7f0a000b;
    public static final int pull_to_refresh_listview_text=0x7f0a00b7;
    public static final int pull_to_refresh_pull_label=0x7f0a0048;
    public static final int pull_to_refresh_refreshing_label=0x7f0a004a;
    public static final int pull_to_refresh_release_label=0x7f0a0049;
    public static final int pull_to_refresh_tap_label=0x7f0a0047;
    public static final int pulldown_arrow_down=0x7f0a0060;
    public static final int pulldown_date=0x7f0a005f;
    public static final int pulldown_footer_text=0x7f0a0061;
    public static final int pulldown_text=0x7f0a005e;
    public static final int qq=0x7f0a002e;
    public static final int qq_client_inavailable=0x7f0a0014;
    public static final int qzone=0x7f0a001b;
    public static final int refreshing=0x7f0a000d;
    public static final int release_to_refresh=0x7f0a000c;
    public static final int renren=0x7f0a0021;
    /**
     * share (0x7f0a0004), share_to (0x7f0a0003) and sharing (0x7f0a0002) are listed in name order
     * but numbered downward, next to share_completed (0x7f0a0006), share_canceled (0x7f0a0007) and
     * share_failed (0x7f0a000a). Each must be referenced by its own field.
     */
    public static final int select_one_plat_at_least=0x7f0a0008;
    public static final int shake2share=0x7f0a000e;
    public static final int share=0x7f0a0004;
    public static final int share_canceled=0x7f0a0007;
    public static final int share_completed=0x7f0a0006;
    public static final int share_failed=0x7f0a000a;
    public static final int share_to=0x7f0a0003;
    public static final int share_to_mingdao=0x7f0a003c;
    public static final int share_to_qq=0x7f0a003a;
    public static final int share_to_qzone=0x7f0a0039;
    public static final int share_to_qzone_default=0x7f0a003d;
    public static final int sharing=0x7f0a0002;
    public static final int shortmessage=0x7f0a0024;
    public static final int sinaweibo=0x7f0a0019;
    /**
     * timeline_, singlepage_timeline_ and userprofile_timeline_ repeat the same suffixes under
     * different IDs, for example timeline_text 0x7f0a007b, singlepage_timeline_text 0x7f0a0082 and
     * userprofile_timeline_text 0x7f0a0070. Editing one entry in the resources leaves the other
     * two unchanged.
     */
    public static final int singlepage_comment_face=0x7f0a0087;
    public static final int singlepage_comment_text=0x7f0a008a;
    public static final int singlepage_comment_timestamp=0x7f0a0089;
    public static final int singlepage_comment_username=0x7f0a0088;
    public static final int singlepage_header_comment=0x7f0a0080;
    public static final int singlepage_header_username=0x7f0a007f;
    public static final int singlepage_listview_more=0x7f0a0086;
    public static final int singlepage_timeline_commentcount_key=0x7f0a0084;
    public static final int singlepage_timeline_commentcount_value=0x7f0a0085;
    public static final int singlepage_timeline_photo=0x7f0a0081;
    public static final int singlepage_timeline_text=0x7f0a0082;
    public static final int singlepage_timeline_timestamp=0x7f0a0083;
    public static final int sohumicroblog=0x7f0a0025;
    public static final int sohusuishenkan=0x7f0a0026;
    public static final int tencentweibo=0x7f0a001a;
    public static final int timeline_commentcount_key=0x7f0a007d;
    public static final int timeline_commentcount_value=0x7f0a007e;
    public static final int timeline_photo=0x7f0a007a;
    public static final int timeline_text=0x7f0a007b;
    public static final int timeline_timestamp=0x7f0a007c;
    public static final int tumblr=0x7f0a0031;
    public static final int twitter=0x7f0a0020;
    public static final int update_comments_edittext_hint=0x7f0a008e;
    public static final int update_comments_header_btn_back=0x7f0a008b;
    public static final int update_comments_header_btn_send=0x7f0a008d;
    public static final int update_comments_header_center=0x7f0a008c;
    /**
     * Each field here is a constant expression, usable as a case label in a switch over string
     * IDs. That only compiles while the values stay literals in static final fields.
     */
    public static final int use_login_button=0x7f0a003e;
    public static final int userprofile_btn_chat=0x7f0a006e;
    public static final int userprofile_header_share=0x7f0a0064;
    public static final int userprofile_header_username=0x7f0a0063;
    public static final int userprofile_info_face=0x7f0a0065;
    public static final int userprofile_info_intro_value=0x7f0a006d;
    public static final int userprofile_info_location_key=0x7f0a0068;
    public static final int userprofile_info_location_value=0x7f0a006b;
    public static final int userprofile_info_remark=0x7f0a0066;
    public static final int userprofile_info_sex_key=0x7f0a0067;
    public static final int userprofile_info_sign_key=0x7f0a0069;
    public static final int userprofile_info_sign_value=0x7f0a006c;
    public static final int userprofile_info_voice_key=0x7f0a006a;
    public static final int userprofile_tabhost_notice_more=0x7f0a0079;
    public static final int userprofile_tabhost_notice_photo=0x7f0a0075;
    public static final int userprofile_tabhost_notice_text=0x7f0a0078;
    public static final int userprofile_tabhost_notice_timestamp=0x7f0a0077;
    public static final int userprofile_tabhost_notice_title=0x7f0a0076;
    public static final int userprofile_timeline_commentcount_key=0x7f0a0072;
    public static final int userprofile_timeline_commentcount_value=0x7f0a0073;
    public static final int userprofile_timeline_more=0x7f0a0074;
    public static final int userprofile_timeline_photo=0x7f0a006f;
    public static final int userprofile_timeline_text=0x7f0a0070;
    public static final int userprofile_timeline_timestamp=0x7f0a0071;
    public static final int vkontakte=0x7f0a0033;
    public static final int website=0x7f0a0010;
    public static final int wechat=0x7f0a001c;
    public static final int wechat_client_inavailable=0x7f0a0012;
    public static final int wechatfavorite=0x7f0a001e;
    public static final int wechatmoments=0x7f0a001d;
    public static final int weibo_oauth_regiseter=0x7f0a000f;
    public static final int weibo_upload_content=0x7f0a0011;
    public static final int wejoy_chatting=0x7f0a0044;
    public static final int yixin=0x7f0a0035;
    public static final int yixin_client_inavailable=0x7f0a0017;
    public static final int yixinmoments=0x7f0a0036;
    /**
     * Last by name but not highest by value: youdao is 0x7f0a0029, while emoji_item_face holds the
     * top ID 0x7f0a00e7.
     */
    public static final int youdao=0x7f0a0029;
}
