/*
 * Gives each layout resource a named int constant equal to its ID in the packaged resource table,
 * so Java code can pass R$layout.name to Activity.setContentView or LayoutInflater.inflate instead
 * of a bare number. The class has no state and no methods. Every member is a public static final
 * int set by a literal, which makes it a compile-time constant that javac copies into any class
 * that refers to it. A value changed here reaches callers only when they are recompiled, and it
 * must still match the ID the resource table gives that layout, or the lookup fails or loads a
 * different layout.
 */
package com.jalnotor;

public final class R$layout {
    /**
     * Lowest layout ID. Each following field is one higher than the line above, ending at
     * winner_show_new_activity with 0x7f030094, so the 149 fields use 0x7f030000 to 0x7f030094
     * with no gap or repeat.
     */
    public static final int activity_full_size_image_show=0x7f030000;
    public static final int activity_image_bucket=0x7f030001;
    public static final int activity_login_mobile=0x7f030002;
    public static final int activity_main=0x7f030003;
    public static final int activity_photo=0x7f030004;
    public static final int activity_suggestion=0x7f030005;
    public static final int again_exchange_sure_dialog=0x7f030006;
    public static final int album_post_activity=0x7f030007;
    public static final int album_post_more_popmenu=0x7f030008;
    public static final int album_select_activity=0x7f030009;
    public static final int analysis_waiting_popwin=0x7f03000a;
    public static final int atoption_edit_win=0x7f03000b;
    public static final int buyertools_intro_activity=0x7f03000c;
    public static final int clear_notice_popup_menu=0x7f03000d;
    public static final int code_capture=0x7f03000e;
    public static final int dialog_fix_name=0x7f03000f;
    public static final int dialog_photo_entry=0x7f030010;
    public static final int dialog_photo_entry_activity=0x7f030011;
    public static final int emoji_item=0x7f030012;
    public static final int emoji_main=0x7f030013;
    public static final int emotionalface_cell=0x7f030014;
    public static final int emotionalface_grid=0x7f030015;
    public static final int flip_image_view=0x7f030016;
    public static final int flowmode_edit_win=0x7f030017;
    public static final int force_quit_dialog=0x7f030018;
    public static final int full_image_view=0x7f030019;
    public static final int get_win_activity=0x7f03001a;
    public static final int gif_view=0x7f03001b;
    public static final int gold_detail_activity=0x7f03001c;
    public static final int gold_detail_cell=0x7f03001d;
    public static final int gold_detail_mine_fragment=0x7f03001e;
    public static final int gold_detail_prentice_fragment=0x7f03001f;
    public static final int gold_shop_activity=0x7f030020;
    public static final int gold_shop_cell=0x7f030021;
    public static final int guess_you_like_activity=0x7f030022;
    public static final int haoping_popup_menu=0x7f030023;
    public static final int hotnav_list_cell=0x7f030024;
    public static final int image_translate_view=0x7f030025;
    public static final int info_popwin=0x7f030026;
    public static final int item_image_bucket=0x7f030027;
    public static final int item_image_grid=0x7f030028;
    public static final int item_published_grida=0x7f030029;
    public static final int itemshow_cmt_list=0x7f03002a;
    public static final int left_drawer_fragment=0x7f03002b;
    /**
     * The short name does not matter at run time, because lookup uses only the number. Inflating
     * R$layout.load asks the resource table for entry 0x7f03002c, whatever name the table has for
     * that entry.
     */
    public static final int load=0x7f03002c;
    public static final int login_corner_list_cell=0x7f03002d;
    public static final int login_main=0x7f03002e;
    public static final int login_popup_menu=0x7f03002f;
    public static final int lottery_almostwin_popwin=0x7f030030;
    public static final int lottery_analysis_activity=0x7f030031;
    public static final int lottery_bind=0x7f030032;
    public static final int lottery_comment_layout=0x7f030033;
    public static final int lottery_comment_layout_cell=0x7f030034;
    public static final int lottery_comment_remove_menu=0x7f030035;
    public static final int lottery_erase_result_view_layout=0x7f030036;
    public static final int lottery_gif_view_layout=0x7f030037;
    public static final int lottery_gift_list_layout=0x7f030038;
    public static final int lottery_gold_task_layout=0x7f030039;
    public static final int lottery_home_list_cell=0x7f03003a;
    public static final int lottery_list_activity=0x7f03003b;
    public static final int lottery_list_cell=0x7f03003c;
    public static final int lottery_more_menu=0x7f03003d;
    public static final int lottery_quick_action_popup_menu=0x7f03003e;
    public static final int lottery_ranking_activity=0x7f03003f;
    public static final int lottery_ranking_cell=0x7f030040;
    public static final int lottery_saysth_popwin=0x7f030041;
    public static final int lottery_search_activity=0x7f030042;
    public static final int lottery_vote_help_activity=0x7f030043;
    public static final int lottery_win_popwin=0x7f030044;
    public static final int lottery_wingold_popwin=0x7f030045;
    public static final int lottery_winner_list_layout=0x7f030046;
    public static final int lottery_winner_list_layout_cell=0x7f030047;
    public static final int lotteryhistory_activity=0x7f030048;
    public static final int lotteryshop_info=0x7f030049;
    public static final int lotteryshow_activity=0x7f03004a;
    public static final int lotteryshow_cmt_cell=0x7f03004b;
    public static final int lotteryshow_flip_image_view=0x7f03004c;
    public static final int lotteryshow_info=0x7f03004d;
    /**
     * Out of alphabetical order between lotteryshow_info and luckyshow_activity, yet its value
     * 0x7f03004e is the next one in the sequence. Where a field sits in this class has no effect;
     * only its literal does.
     */
    public static final int jalnotor_fragment=0x7f03004e;
    public static final int luckyshow_activity=0x7f03004f;
    public static final int luckyshow_cell=0x7f030050;
    /**
     * Shares the name main with R$menu.main, but the numbers differ (0x7f030051 here, 0x7f0c0000
     * there). The class qualifier picks which one is used, and passing the layout ID where the
     * menu ID is expected, or the reverse, makes the inflater read the wrong XML.
     */
    public static final int main=0x7f030051;
    public static final int main_home_section_header=0x7f030052;
    public static final int my_hornor_activity=0x7f030053;
    public static final int my_settings_activity=0x7f030054;
    public static final int my_settings_cell=0x7f030055;
    public static final int my_vote_list=0x7f030056;
    public static final int mycenter_activity=0x7f030057;
    public static final int mycenter_score_explain_activity=0x7f030058;
    public static final int mygold_detail_activity=0x7f030059;
    public static final int mygold_detail_cell=0x7f03005a;
    public static final int myprentice_activity=0x7f03005b;
    public static final int myprentice_tips_activity=0x7f03005c;
    public static final int mytask_list_activity=0x7f03005d;
    public static final int mytask_list_cell=0x7f03005e;
    public static final int mywin_list_activity=0x7f03005f;
    public static final int mywin_list_cell=0x7f030060;
    public static final int nav_bar=0x7f030061;
    public static final int notice_activity=0x7f030062;
    public static final int notice_list_cell=0x7f030063;
    public static final int offical_lottery_erase_activity=0x7f030064;
    public static final int offical_lottery_timer_activity=0x7f030065;
    public static final int offical_lottery_wheel_activity=0x7f030066;
    public static final int official_lottery_gift_cell=0x7f030067;
    public static final int official_lottery_quick_action_popup_menu=0x7f030068;
    public static final int pop_message_layout=0x7f030069;
    public static final int prentice_gold_detail_cell=0x7f03006a;
    /**
     * These names overlap strings in R$string (pull_to_refresh, pulldown_text and others), but the
     * values are unrelated. For example, 0x7f03006b here compares with R$string.pull_to_refresh at
     * 0x7f0a000b. An ID only has meaning together with the resource type it was issued for.
     */
    public static final int pull_to_refresh_header=0x7f03006b;
    public static final int pull_to_refresh_listview=0x7f03006c;
    public static final int pulldown=0x7f03006d;
    public static final int pulldown_footer=0x7f03006e;
    public static final int pulldown_header=0x7f03006f;
    public static final int pulldown_item=0x7f030070;
    /**
     * Because each field is static final with a literal value, it is a constant expression and can
     * serve as a case label in a switch over layout IDs. Assigning the values at run time instead
     * would stop such switch statements from compiling.
     */
    public static final int rolling_ad2_cell=0x7f030071;
    public static final int rolling_ad2_layout=0x7f030072;
    public static final int shopinfo_edit_activity=0x7f030073;
    public static final int shopinfo_intro_activity=0x7f030074;
    public static final int slot_machine_layout=0x7f030075;
    public static final int task_done_popwin=0x7f030076;
    public static final int task_todo_popwin=0x7f030077;
    public static final int task_todo_popwin_cell=0x7f030078;
    public static final int texteidt_popwin=0x7f030079;
    public static final int toolbar_popup_menu=0x7f03007a;
    public static final int toolbar_popup_menu_cell=0x7f03007b;
    public static final int unexchanges_good_dialog=0x7f03007c;
    public static final int user_address_edit_activity=0x7f03007d;
    public static final int user_address_edit_layout=0x7f03007e;
    public static final int user_profile_activity=0x7f03007f;
    public static final int user_scorelevel_activity=0x7f030080;
    public static final int user_scorelevel_cell=0x7f030081;
    public static final int userprofile_header=0x7f030082;
    public static final int vote_comment_cell=0x7f030083;
    public static final int vote_list_cell=0x7f030084;
    public static final int vote_main=0x7f030085;
    public static final int vote_more_menu=0x7f030086;
    public static final int vote_new_activity=0x7f030087;
    public static final int vote_remove_menu=0x7f030088;
    public static final int vote_show_activity=0x7f030089;
    public static final int vote_timeline_activity=0x7f03008a;
    public static final int votebg_edit_activity=0x7f03008b;
    public static final int votebg_edit_list_cell=0x7f03008c;
    public static final int waiting_popwin=0x7f03008d;
    public static final int webview_activity=0x7f03008e;
    public static final int weibo_load_activity=0x7f03008f;
    public static final int weibo_load_cell=0x7f030090;
    public static final int weibo_lottery_activity=0x7f030091;
    public static final int winner_show_activity=0x7f030092;
    public static final int winner_show_cell=0x7f030093;
    /**
     * Highest layout ID. A layout added to the resources gets its number from the resource table,
     * and its field here must carry exactly that number, which need not be 0x7f030095.
     */
    public static final int winner_show_new_activity=0x7f030094;
}
