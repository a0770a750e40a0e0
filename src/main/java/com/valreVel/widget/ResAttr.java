/*
 * Maps custom attribute names to integer IDs. ResStyleable groups these values per view, and its
 * index constants give their positions. The values run from 0x7f010000 to 0x7f010042, and each
 * appears once. ResStyleable repeats them as literals, not as references to these fields, so a
 * value changed here must also be changed in every array that holds it.
 */
package com.valreVel.widget;

public final class ResAttr {
    /**
     * These two are declared out of value order. ResStyleable.DTImageView holds only 0x7f010000,
     * which is innerSrc. DTSimpleRoundProgressBar starts at 0x7f010001, which is
     * background_drawable.
     */
    public static final int background_drawable=0x7f010001;
    public static final int innerSrc=0x7f010000;
    public static final int fill_drawable=0x7f010002;
    public static final int handle_drawable=0x7f010003;
    public static final int handle_padding=0x7f010004;
    public static final int inner_padding_top=0x7f010005;
    public static final int inner_padding_bottom=0x7f010006;
    public static final int inner_padding_left=0x7f010007;
    public static final int inner_padding_right=0x7f010008;
    /**
     * columns, rowMargin and minColumnMargin are, in this order, the three entries of
     * ResStyleable.DTCoverGridView.
     */
    public static final int columns=0x7f010009;
    public static final int rowMargin=0x7f01000a;
    public static final int minColumnMargin=0x7f01000b;
    /**
     * shadowDy has the lower value, so in DTSlidingQueueView it is index 2 and shadowDx is index
     * 3.
     */
    public static final int shadowDy=0x7f01000c;
    public static final int shadowDx=0x7f01000d;
    public static final int shadowRadius=0x7f01000e;
    public static final int defaultArt=0x7f01000f;
    public static final int missingArt=0x7f010010;
    public static final int bannerPaddingTop=0x7f010011;
    public static final int bannerPaddingBottom=0x7f010012;
    public static final int bannerOffsetFromCenter=0x7f010013;
    public static final int bannerOverwidth=0x7f010014;
    public static final int coverMargin=0x7f010015;
    public static final int minPeekSize=0x7f010016;
    public static final int unfoldButton=0x7f010017;
    public static final int arrowBackground=0x7f010018;
    public static final int loadIcon=0x7f010019;
    public static final int loadIconFrameW=0x7f01001a;
    public static final int loadIconFrameH=0x7f01001b;
    public static final int loadIconFrameCount=0x7f01001c;
    public static final int loadIconWidth=0x7f01001d;
    public static final int loadIconHeight=0x7f01001e;
    public static final int loadIconMarginRight=0x7f01001f;
    /**
     * The fifteen values from finalWidth through prog_layer_4 form
     * ResStyleable.DTIndeterminateLogo in this order. So finalWidth is index 0, prog_base is index
     * 11 and prog_layer_4 is index 14.
     */
    public static final int finalWidth=0x7f010020;
    public static final int finalHeight=0x7f010021;
    public static final int finalMarginRight=0x7f010022;
    public static final int spriteSheet=0x7f010023;
    public static final int frameW=0x7f010024;
    public static final int frameH=0x7f010025;
    public static final int frameCount=0x7f010026;
    public static final int frameTime=0x7f010027;
    public static final int autoPlay=0x7f010028;
    public static final int procedural=0x7f010029;
    public static final int prog_layer_1=0x7f01002a;
    public static final int prog_base=0x7f01002b;
    public static final int prog_layer_2=0x7f01002c;
    public static final int prog_layer_3=0x7f01002d;
    public static final int prog_layer_4=0x7f01002e;
    public static final int multilineTextSize=0x7f01002f;
    public static final int assetTypeface=0x7f010030;
    public static final int textColorPressed=0x7f010031;
    public static final int sizeTextToFit=0x7f010032;
    public static final int webTypeface=0x7f010033;
    public static final int textOn=0x7f010034;
    public static final int textOff=0x7f010035;
    public static final int baseColor=0x7f010036;
    public static final int textColor=0x7f010037;
    public static final int pressable=0x7f010038;
    /**
     * pressable through padChild, 0x7f010038 to 0x7f01003c, make up DTLinearLayout. pressable is
     * index 0 there and padChild is index 4.
     */
    public static final int backgroundTop=0x7f010039;
    public static final int backgroundMiddle=0x7f01003a;
    public static final int backgroundBottom=0x7f01003b;
    public static final int padChild=0x7f01003c;
    public static final int barHeightHorizontal=0x7f01003d;
    public static final int barThickness=0x7f01003e;
    public static final int barCountHorizontal=0x7f01003f;
    public static final int barCountCircular=0x7f010040;
    public static final int editTextStyle=0x7f010041;
    public static final int toggleButtonStyle=0x7f010042;
}
