/*
 * Assigns an integer ID to each drawable name, for Resources.getDrawable as OverScrollHelper uses
 * it. The values run from 0x7f020000 to 0x7f020043, rising by one per line in declaration order,
 * so no two names here share an ID.
 */
package com.valreVel.widget;

public final class ResDrawable {
    public static final int btn_check=0x7f020000;
    public static final int btn_check_label_background=0x7f020001;
    public static final int btn_check_off=0x7f020002;
    public static final int btn_check_on=0x7f020003;
    public static final int btn_check_on_disabled=0x7f020004;
    public static final int btn_radio=0x7f020005;
    public static final int btn_radio_label_background=0x7f020006;
    public static final int btn_radio_on=0x7f020007;
    public static final int button_holder_bg=0x7f020008;
    public static final int button_single=0x7f020009;
    public static final int button_single_blue=0x7f02000a;
    public static final int button_single_blue_pressed=0x7f02000b;
    public static final int button_single_danger=0x7f02000c;
    public static final int button_single_pressed=0x7f02000d;
    public static final int buttonwell_single=0x7f02000e;
    public static final int buy_button=0x7f02000f;
    public static final int danger_button=0x7f020010;
    public static final int dialer_handle=0x7f020011;
    public static final int dialog_header_shadow=0x7f020012;
    public static final int dialog_info_bg_bottom=0x7f020013;
    public static final int dialog_info_bg_middle=0x7f020014;
    public static final int dialog_info_bg_top=0x7f020015;
    public static final int dialog_warning_bg_bottom=0x7f020016;
    public static final int dialog_warning_bg_middle=0x7f020017;
    public static final int dialog_warning_bg_top=0x7f020018;
    public static final int dnd_list_divider=0x7f020019;
    public static final int dnd_list_divider_slice=0x7f02001a;
    public static final int feature_row_background=0x7f02001b;
    public static final int feature_sep_grad_horiz_left=0x7f02001c;
    public static final int feature_sep_grad_horiz_right=0x7f02001d;
    public static final int feature_unlock_row_background=0x7f02001e;
    public static final int home_bg_repeat=0x7f02001f;
    public static final int ic_bar=0x7f020020;
    public static final int ic_bar_clock=0x7f020021;
    public static final int ic_bar_clock_selector=0x7f020022;
    public static final int ic_bar_flipclock=0x7f020023;
    public static final int ic_bar_flipclock_selector=0x7f020024;
    public static final int ic_bar_rotato=0x7f020025;
    public static final int ic_fb=0x7f020026;
    public static final int ic_sheet_sharing=0x7f020027;
    public static final int ic_twitter=0x7f020028;
    public static final int ic_update=0x7f020029;
    /**
     * ResId.icon is a separate constant with value 0x7f040000. The same name holds different
     * values in the two classes, so the class prefix decides which resource a lookup gets.
     */
    public static final int icon=0x7f02002a;
    public static final int indeterminate_sprite_sheet=0x7f02002b;
    public static final int info_button=0x7f02002c;
    public static final int list_item_divider=0x7f02002d;
    public static final int listview_shadow_bottom=0x7f02002e;
    public static final int listview_shadow_top=0x7f02002f;
    public static final int noise_bg=0x7f020030;
    public static final int noise_bg_top=0x7f020031;
    /**
     * OverScrollHelper passes this drawable as the first and third arguments of
     * OverScrollDrawableHelper.setOverScrollDrawables.
     */
    public static final int overscroll_edge=0x7f020032;
    /**
     * OverScrollHelper passes this drawable, or wrappers built from its bitmap, as the second and
     * fourth arguments. The wrapping happens only when getDrawable returns a BitmapDrawable; any
     * other type is passed through as is.
     */
    public static final int overscroll_glow=0x7f020033;
    public static final int pushstate=0x7f020034;
    public static final int ring_loader=0x7f020035;
    public static final int row_bg_select=0x7f020036;
    public static final int row_no_background=0x7f020037;
    public static final int share_btn_bg=0x7f020038;
    public static final int share_btn_bg_pressed=0x7f020039;
    public static final int share_button=0x7f02003a;
    public static final int share_grad_divider_left=0x7f02003b;
    public static final int share_grad_divider_right=0x7f02003c;
    public static final int share_receipt_tile=0x7f02003d;
    public static final int share_receipt_top_tile=0x7f02003e;
    public static final int small_shadow_top=0x7f02003f;
    public static final int star_bg=0x7f020040;
    public static final int star_selected=0x7f020041;
    public static final int toggle_background=0x7f020042;
    /**
     * The highest value in this class, 0x7f020043.
     */
    public static final int transparent_logo=0x7f020043;
}
