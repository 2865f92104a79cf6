/*
 * Gives each style and theme resource its int ID, for calls such as Activity.setTheme or
 * constructors that take a style resource. Java field names cannot contain dots, so styles whose
 * XML names use one appear here with an underscore in its place.
 */
package com.jalnotor;

public final class R$style {
    /**
     * AppBaseTheme (0x7f0b0003) and AppTheme (0x7f0b0004) are distinct IDs. Applying one does not
     * apply the other unless the resources make one the parent of the other.
     */
    public static final int AppBaseTheme=0x7f0b0003;
    public static final int AppTheme=0x7f0b0004;
    public static final int ChattingAudioTime=0x7f0b0010;
    public static final int ChattingUIFILELOAD=0x7f0b0012;
    public static final int ChattingUISplit=0x7f0b000f;
    public static final int ChattingUIText=0x7f0b0011;
    public static final int CustomCheckboxTheme=0x7f0b0016;
    public static final int CustomTheme=0x7f0b000e;
    public static final int Dialog=0x7f0b000d;
    public static final int ForceQuitActivity=0x7f0b001c;
    public static final int ShowDialog=0x7f0b001b;
    /**
     * Lowest style ID. The 29 values run from here to ForceQuitActivity at 0x7f0b001c.
     */
    public static final int Widget_GifMoviewView=0x7f0b0000;
    public static final int chat_content_date_style=0x7f0b0018;
    public static final int chat_text_date_style=0x7f0b0017;
    public static final int chat_text_name_style=0x7f0b0019;
    public static final int detail_head_title=0x7f0b0013;
    public static final int dialog_anim=0x7f0b0002;
    public static final int dialog_fullscreen=0x7f0b0001;
    public static final int footbar=0x7f0b0014;
    public static final int left_drawer_item_layout=0x7f0b0006;
    public static final int left_drawer_item_line=0x7f0b0005;
    public static final int left_drawer_item_text=0x7f0b0007;
    public static final int main_footbar_cutline=0x7f0b0015;
    public static final int minetab_style=0x7f0b001a;
    public static final int myapprentice_imageview_share=0x7f0b000c;
    public static final int myapprentice_text_left=0x7f0b000a;
    public static final int myapprentice_text_number=0x7f0b000b;
    public static final int myapprentice_text_small_center=0x7f0b0009;
    public static final int top_category_scroll_view_item_text=0x7f0b0008;
}
