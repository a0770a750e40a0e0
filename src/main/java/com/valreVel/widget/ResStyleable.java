/*
 * Groups attribute IDs into one array per custom view. The index constants give each attribute's
 * position in its array, and TypedArray results from Context.obtainStyledAttributes are read at
 * those positions. Each array lists its values in ascending order, so the indexes follow value
 * order, not the by-name order in which the index constants are declared. Since each array holds
 * literal copies of ResAttr values, reordering or changing an entry means updating every index
 * constant for that view.
 */
package com.valreVel.widget;

public final class ResStyleable {
    /**
     * Entry 0, 0x7f010009, equals ResAttr.columns, so DTCoverGridView_columns is 0.
     * minColumnMargin (0x7f01000b) comes last, so it is index 2 even though it is declared before
     * rowMargin.
     */
    public static final int[] DTCoverGridView = {
        0x7f010009, 0x7f01000a, 0x7f01000b
    };
    public static final int DTCoverGridView_columns = 0;
    public static final int DTCoverGridView_minColumnMargin = 2;
    public static final int DTCoverGridView_rowMargin = 1;
    /**
     * barHeightHorizontal has the lowest value, 0x7f01003d, so it is index 0. barCountCircular has
     * the highest, so it is index 3.
     */
    public static final int[] DTDialer = {
        0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040
    };
    public static final int DTDialer_barCountCircular = 3;
    public static final int DTDialer_barCountHorizontal = 2;
    public static final int DTDialer_barHeightHorizontal = 0;
    public static final int DTDialer_barThickness = 1;
    public static final int[] DTImageView = {
        0x7f010000
    };
    public static final int DTImageView_innerSrc = 0;
    /**
     * Fifteen entries, so valid indexes here are 0 to 14. autoPlay is 8 because 0x7f010028 is the
     * ninth value.
     */
    public static final int[] DTIndeterminateLogo = {
        0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 
        0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 
        0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e
    };
    public static final int DTIndeterminateLogo_autoPlay = 8;
    public static final int DTIndeterminateLogo_finalHeight = 1;
    public static final int DTIndeterminateLogo_finalMarginRight = 2;
    public static final int DTIndeterminateLogo_finalWidth = 0;
    public static final int DTIndeterminateLogo_frameCount = 6;
    public static final int DTIndeterminateLogo_frameH = 5;
    public static final int DTIndeterminateLogo_frameTime = 7;
    public static final int DTIndeterminateLogo_frameW = 4;
    public static final int DTIndeterminateLogo_procedural = 9;
    public static final int DTIndeterminateLogo_prog_base = 11;
    public static final int DTIndeterminateLogo_prog_layer_1 = 10;
    public static final int DTIndeterminateLogo_prog_layer_2 = 12;
    public static final int DTIndeterminateLogo_prog_layer_3 = 13;
    public static final int DTIndeterminateLogo_prog_layer_4 = 14;
    public static final int DTIndeterminateLogo_spriteSheet = 3;
    public static final int[] DTLinearLayout = {
        0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c
    };
    public static final int DTLinearLayout_backgroundBottom = 3;
    public static final int DTLinearLayout_backgroundMiddle = 2;
    public static final int DTLinearLayout_backgroundTop = 1;
    public static final int DTLinearLayout_padChild = 4;
    public static final int DTLinearLayout_pressable = 0;
    public static final int[] DTPagerHeader = {
        0x7f010018
    };
    public static final int DTPagerHeader_arrowBackground = 0;
    /**
     * Starts at 0x7f010001, so inner_padding_top (0x7f010005) falls at index 4, ahead of
     * inner_padding_bottom at 5.
     */
    public static final int[] DTSimpleRoundProgressBar = {
        0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 
        0x7f010006, 0x7f010007, 0x7f010008
    };
    public static final int DTSimpleRoundProgressBar_background_drawable = 0;
    public static final int DTSimpleRoundProgressBar_fill_drawable = 1;
    public static final int DTSimpleRoundProgressBar_handle_drawable = 2;
    public static final int DTSimpleRoundProgressBar_handle_padding = 3;
    public static final int DTSimpleRoundProgressBar_inner_padding_bottom = 5;
    public static final int DTSimpleRoundProgressBar_inner_padding_left = 6;
    public static final int DTSimpleRoundProgressBar_inner_padding_right = 7;
    public static final int DTSimpleRoundProgressBar_inner_padding_top = 4;
    /**
     * The first two entries are not ResAttr values; their index constants name them
     * android_textSize (0) and android_text (1). They sort ahead of the 0x7f01 values, which
     * shifts every custom attribute up by two. For example, shadowDy, 0x7f01000c, is index 2.
     */
    public static final int[] DTSlidingQueueView = {
        0x01010095, 0x0101014f, 0x7f01000c, 0x7f01000d, 0x7f01000e, 
        0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 
        0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017
    };
    public static final int DTSlidingQueueView_android_text = 1;
    public static final int DTSlidingQueueView_android_textSize = 0;
    public static final int DTSlidingQueueView_bannerOffsetFromCenter = 9;
    public static final int DTSlidingQueueView_bannerOverwidth = 10;
    public static final int DTSlidingQueueView_bannerPaddingBottom = 8;
    public static final int DTSlidingQueueView_bannerPaddingTop = 7;
    public static final int DTSlidingQueueView_coverMargin = 11;
    public static final int DTSlidingQueueView_defaultArt = 5;
    public static final int DTSlidingQueueView_minPeekSize = 12;
    public static final int DTSlidingQueueView_missingArt = 6;
    public static final int DTSlidingQueueView_shadowDx = 3;
    public static final int DTSlidingQueueView_shadowDy = 2;
    public static final int DTSlidingQueueView_shadowRadius = 4;
    public static final int DTSlidingQueueView_unfoldButton = 13;
    /**
     * multilineTextSize (0x7f01002f) is the smallest value, so it takes index 0. assetTypeface
     * follows at 1.
     */
    public static final int[] DTTextView = {
        0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033
    };
    public static final int DTTextView_assetTypeface = 1;
    public static final int DTTextView_multilineTextSize = 0;
    public static final int DTTextView_sizeTextToFit = 3;
    public static final int DTTextView_textColorPressed = 2;
    public static final int DTTextView_webTypeface = 4;
    /**
     * textOn (0x7f010034) comes before textOff (0x7f010035), so textOn is index 0 and textOff is
     * index 1.
     */
    public static final int[] DTToggleButton = {
        0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037
    };
    public static final int DTToggleButton_baseColor = 2;
    public static final int DTToggleButton_textColor = 3;
    public static final int DTToggleButton_textOff = 1;
    public static final int DTToggleButton_textOn = 0;
}
