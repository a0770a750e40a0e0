/*
 * Holds view ID constants. Each value from 0x7f040000 through 0x7f04002a is used exactly once.
 * Declaration order follows the values except for two swapped pairs: feature_content (0x7f040003)
 * comes before text (0x7f040002), and button_screenshots (0x7f04000c) comes before
 * button_holder_screenshots (0x7f04000b).
 */
package com.valreVel.widget;

public final class ResId {
    /**
     * Same name as ResDrawable.icon, whose value is 0x7f02002a. A view lookup must use this
     * constant, not the drawable one.
     */
    public static final int icon=0x7f040000;
    public static final int bullet=0x7f040001;
    /**
     * Lookups go by value, so the swapped placement of this field and text does not change which
     * view each finds.
     */
    public static final int feature_content=0x7f040003;
    public static final int text=0x7f040002;
    public static final int feature_name=0x7f040004;
    public static final int feature_summary=0x7f040005;
    public static final int price_ribbon=0x7f040006;
    public static final int hl_top=0x7f040007;
    public static final int hl_bottom=0x7f040008;
    public static final int feature_header=0x7f040009;
    public static final int detailed_feature_list=0x7f04000a;
    /**
     * Its value is one higher than button_holder_screenshots below. The positions of the two lines
     * do not affect this.
     */
    public static final int button_screenshots=0x7f04000c;
    public static final int button_holder_screenshots=0x7f04000b;
    public static final int button_holder_buy=0x7f04000d;
    public static final int button_buy=0x7f04000e;
    public static final int header_content=0x7f04000f;
    public static final int title=0x7f040010;
    public static final int item_name=0x7f040011;
    public static final int checkbox=0x7f040012;
    public static final int content=0x7f040013;
    public static final int logo=0x7f040014;
    public static final int message=0x7f040015;
    public static final int continue_button=0x7f040016;
    public static final int button_holder=0x7f040017;
    public static final int header=0x7f040018;
    public static final int header_shadow=0x7f040019;
    public static final int negative_button=0x7f04001a;
    public static final int positive_button=0x7f04001b;
    public static final int loading_logo=0x7f04001c;
    public static final int gallery=0x7f04001d;
    public static final int screenshot=0x7f04001e;
    public static final int loading=0x7f04001f;
    public static final int receipt_scroller_container=0x7f040020;
    public static final int receipt=0x7f040021;
    public static final int share_label=0x7f040022;
    public static final int share_item_title=0x7f040023;
    public static final int facebook=0x7f040024;
    public static final int twitter=0x7f040025;
    public static final int button_share=0x7f040026;
    public static final int button_cancel=0x7f040027;
    public static final int share_option_name=0x7f040028;
    public static final int toggle=0x7f040029;
    public static final int frag_container=0x7f04002a;
}
